/*
 * Collects a name and ID number in a centered popup and, after local checks, runs a chain of
 * asynchronous steps: a motion check started through AliPayMotionUtil, then UpdatePhoneReq with
 * the ID number and the phone given to the constructor, then RealnameReq. Each step is started
 * only from the success callback of the step before it, so a failure stops the chain there.
 * Results reach the subclass through the two abstract hooks. The popup dismisses itself whenever
 * the phone update or real-name step ends. The context must be an Activity, because it is cast to
 * one to start the motion check and to finish on certain failures.
 */
package cn.melreza.app.neimenggu.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.apireq.RealnameReq;
import cn.melreza.app.neimenggu.apireq.UpdatePhoneReq;
import cn.melreza.app.neimenggu.model.AuthResultBean;
import cn.melreza.app.neimenggu.motion.AliPayMotionUtil;
import cn.melreza.app.neimenggu.ui.ChangePhoneByLoginActivity;

import com.dorleren.baseandroiddevlibrary.utils.CenterToastUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;
import com.dorleren.baseandroiddevlibrary.utils.ValidateUtils;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Subclasses supply the success and failure hooks; the layout must contain btn_next, et_name and
 * et_cer.
 */
public abstract class RealNamePop extends CenterPopupView implements View.OnClickListener {
    private Context context;
    private String phone;
    private EditText mEtName;
    private EditText mEtCer;

    /**
     * phone is kept for the phone update step; context is kept because the nested callbacks start
     * activities with it and cast it to Activity.
     */
    public RealNamePop(Context context, String phone) {
        super(context);
        this.context = context;
        this.phone = phone;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.btn_next).setOnClickListener(this);
        mEtName = findViewById(R.id.et_name);
        mEtCer = findViewById(R.id.et_cer);
    }

    @Override
    public void onClick(View v) {
        final String realname = mEtName.getText().toString();
        final String idcard = mEtCer.getText().toString();
        // Checks run in order and stop at the first failure, each with its own toast: empty name,
        // then empty ID number, then an ID number that ValidateUtils rejects.
        if (TextUtils.isEmpty(realname)) {
            ToastUtils.showShortToast(getResources().getString(R.string.string_regist_qsrzsxm));
            return;
        }
        if (TextUtils.isEmpty(idcard)) {
            ToastUtils.showShortToast(getResources().getString(R.string.string_regist_qsrsfzh));
            return;
        }
        if (!ValidateUtils.isIdCard(idcard)) {
            ToastUtils.showShortToast(getResources().getString(R.string.string_regist_qsrzqdsfzh));
            return;
        }
        // The motion check receives the Activity, an empty string, the trimmed ID number, the
        // trimmed name and false; only its success callback continues the flow.
        new AliPayMotionUtil() {
            @Override
            protected void onMotionSuc(AuthResultBean motionResultBean) {
                // The phone update must succeed before the real-name request is sent; the Boolean
                // it returns is not inspected.
                new UpdatePhoneReq() {
                    @Override
                    public void onUpdatePhoneSuc(Boolean aBoolean) {
                        new RealnameReq() {
                            @Override
                            public void onRealNameSuc(boolean suc) {
                                // Success always reports true to the subclass before the popup
                                // closes.
                                onReaNameSuc(true);
                                dismiss();
                            }

                            @Override
                            public void onRealNameFail(int code, String errorMsg) {
                                // For either of these two codes the user is sent to
                                // ChangePhoneByLoginActivity and the host activity finishes,
                                // without calling onReaNameFail; any other code goes to the
                                // failure hook and a toast with the server message.
                                if (code == 600017 || code == 600046) {
                                    CenterToastUtil.showShortToast("检测到该登录身份证绑定的手机号码发生改变，请进行修改绑定手机号码。");
                                    context.startActivity(new Intent(context, ChangePhoneByLoginActivity.class));
                                    ((Activity) context).finish();
                                } else {
                                    onReaNameFail(errorMsg);
                                    CenterToastUtil.showShortToast(errorMsg);
                                }
                                // Dismissal happens on both branches, after the navigation or the
                                // toast.
                                dismiss();
                            }
                        }.realName(realname, idcard);
                    }

                    @Override
                    public void onUpdatePhoneFail(String errorMsg) {
                        // A failed phone update goes through the same hook as a real-name failure,
                        // so the subclass gets only the message and cannot tell which step failed.
                        onReaNameFail(errorMsg);
                        CenterToastUtil.showShortToast(errorMsg);
                        dismiss();

                    }
                }.uploadPhone(mEtCer.getText().toString().trim(), phone);

            }

            @Override
            protected void onMotionFail(String errMsg) {

            }
        }.startMotion(((Activity) context), "", mEtCer.getText().toString().trim(), mEtName.getText().toString().trim(), false);
    }

    /**
     * Called with true from the real-name success path, just before the popup dismisses.
     */
    protected abstract void onReaNameSuc(boolean isReaName);

    /**
     * Receives the server message from either a phone update failure or a real-name failure that
     * is not one of the two redirect codes.
     */
    protected abstract void onReaNameFail(String errorMsg);

    @Override
    protected int getImplLayoutId() {
        return R.layout.realname_pop_item;
    }
}
