/*
 * Shows and toggles a per-user fingerprint-unlock switch, stored in Hawk under
 * "HNYBSWICHFINGERUNLOCK" plus the logged-in user's mobile number. Turning the switch off writes
 * the new value at once. Turning it on first opens a FingerPop that can't be dismissed and starts
 * a fingerprint check through FingerUnlockUtil, and only that check's success callback stores the
 * value and flips the icon. mFingerPop and mFingerUnLockUtil are shared between the popup and the
 * scanner callbacks. The scanner is stopped on cancel, pause and destroy.
 */
package cn.melreza.app.neimenggu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.pop.FingerPop;
import cn.melreza.app.neimenggu.util.FingerUnlockUtil;

import com.dorleren.baseandroiddevlibrary.activity.BaseActivity;
import com.dorleren.baseandroiddevlibrary.user.UserController;
import com.dorleren.baseandroiddevlibrary.user.UserException;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.orhanobut.hawk.Hawk;

public class FingerSettingActivity extends BaseActivity implements View.OnClickListener{
    private ImageView mIvSwith;
    private BasePopupView mFingerPop;
    private FingerUnlockUtil mFingerUnLockUtil;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarTransparent();
        findViewById(R.id.rl_finger_switch).setOnClickListener(this);
        TextView tv_centertitle = findViewById(R.id.tv_centertitle);
        tv_centertitle.setText(getResources().getString(R.string.string_setting_finger));
        findViewById(R.id.iv_back).setOnClickListener(this);
        mIvSwith = findViewById(R.id.iv_switch);
        // If getUserInfo throws UserException, the default false is kept and the switch shows off.
        boolean isFingerOpen = false;
        try {
            isFingerOpen = Hawk.get("HNYBSWICHFINGERUNLOCK" + UserController.getUserInfo().getMobile(),false);
        } catch (UserException e) {
            e.printStackTrace();
        }
        if(isFingerOpen){
            mIvSwith.setImageResource(R.mipmap.switch_on);
        }else{
            mIvSwith.setImageResource(R.mipmap.switch_off);
        }
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_finger_setting;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // The state is read again from Hawk on each tap rather than taken from the icon, so the
        // toggle follows the stored value.
        if(v.getId() == R.id.rl_finger_switch){
            boolean isFingerOpen = false;
            try {
                isFingerOpen = Hawk.get("HNYBSWICHFINGERUNLOCK" + UserController.getUserInfo().getMobile(),false);
            } catch (UserException e) {
                e.printStackTrace();
            }
            if(isFingerOpen){
                mIvSwith.setImageResource(R.mipmap.switch_off);
                try {
                    // Stores false. If getUserInfo throws, the icon already shows off but nothing
                    // is written.
                    Hawk.put("HNYBSWICHFINGERUNLOCK"+UserController.getUserInfo().getMobile(),!isFingerOpen);
                } catch (UserException e) {
                    e.printStackTrace();
                }
            }else{
                checkFinger();
            }
        }else if(v.getId() == R.id.iv_back){
            finish();
        }
    }

    /**
     * 校验指纹
     */
    private void checkFinger() {
        // Drag, outside taps and Back are all disabled, so the popup closes only through the
        // scanner callbacks below or its own cancel handling. The override here only stops the
        // scanner.
        mFingerPop = new XPopup.Builder(this)
                .enableDrag(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new FingerPop(this) {
                    @Override
                    public void onCancelClicked() {
                        // Null-checked because the popup is shown before mFingerUnLockUtil is
                        // assigned below.
                        if (mFingerUnLockUtil != null){
                            mFingerUnLockUtil.stopFinger();
                        }
                    }
                });
        mFingerPop.show();

        mFingerUnLockUtil = new FingerUnlockUtil() {
            @Override
            protected void success() {
                if(mFingerPop!=null){
                    mFingerPop.dismiss();
                }
                mIvSwith.setImageResource(R.mipmap.switch_on);
                // Reads the current flag and stores its inverse. This path is reached only when
                // the flag was read as off, so it normally stores true.
                boolean isFingerOpen = false;
                try {
                    isFingerOpen = Hawk.get("HNYBSWICHFINGERUNLOCK" + UserController.getUserInfo().getMobile(),false);
                } catch (UserException e) {
                    e.printStackTrace();
                }
                try {
                    Hawk.put("HNYBSWICHFINGERUNLOCK"+UserController.getUserInfo().getMobile(),!isFingerOpen);
                } catch (UserException e) {
                    e.printStackTrace();
                }
                ToastUtils.showLongToast(getResources().getString(R.string.string_finger_suc));
            }

            @Override
            protected void unEnabled(String msg) {
                ToastUtils.showShortToast(msg);
                if(mFingerPop!=null){
                    mFingerPop.dismiss();
                }
            }

            @Override
            protected void failed(boolean isDeviceLocked, String noticeMsg) {
                if(mFingerPop!=null){
                    mFingerPop.dismiss();
                }
                ToastUtils.showLongToast(noticeMsg);
                finish();
            }

            @Override
            protected void startFailedByDeviceLocked(String msg) {
                if(mFingerPop!=null){
                    mFingerPop.dismiss();
                }
                ToastUtils.showLongToast(msg);
                finish();
            }

            @Override
            protected void notMatch(int availableTimes, String noticeMsg) {
                if(mFingerPop!=null){
                    mFingerPop.dismiss();
                }
                ToastUtils.showShortToast(noticeMsg);
            }

            @Override
            protected void initFail(Throwable exception) {
                // An init failure closes the popup and shows no message.
                if(mFingerPop!=null){
                    mFingerPop.dismiss();
                }
            }
        };
        mFingerUnLockUtil.startFinger(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (mFingerUnLockUtil != null) {
            mFingerUnLockUtil.stopFinger();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mFingerUnLockUtil != null) {
            mFingerUnLockUtil.stopFinger();
        }
    }
}
