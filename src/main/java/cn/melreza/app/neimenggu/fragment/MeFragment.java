/*
 * Shows the signed-in user's profile on a "me" screen and sends taps on its rows to other screens.
 * initView binds the views, registers with EventBus and calls refreshUI. refreshUI fills the
 * phone, name, code, avatar and verification badge from UserController, or clears them when no one
 * is signed in. The same refresh runs on pull-to-refresh and on the login and logout string
 * events. onClick sends a signed-out user to login whatever row was tapped; for a signed-in user
 * it opens the matching screen, flips the elder-mode flag kept in Hawk, or starts account
 * deletion. Deletion runs as a chain: popup, then the AliPayMotionUtil face check, then
 * DeleteAccountReq, whose success posts the logout event that leads back into refreshUI.
 */
package cn.melreza.app.neimenggu.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.apireq.DeleteAccountReq;
import cn.melreza.app.neimenggu.model.AuthResultBean;
import cn.melreza.app.neimenggu.motion.AliPayMotionUtil;
import cn.melreza.app.neimenggu.pop.DeleteAccountPop;
import cn.melreza.app.neimenggu.ui.AccountInfoActivity;
import cn.melreza.app.neimenggu.ui.ChooseCityActivity;
import cn.melreza.app.neimenggu.ui.FeedbackActivity;
import cn.melreza.app.neimenggu.ui.MessageCenterActivity;
import cn.melreza.app.neimenggu.ui.MyBanJianActivity;
import cn.melreza.app.neimenggu.ui.MyBankCardActivity;
import cn.melreza.app.neimenggu.ui.SettingActivity;
import cn.melreza.app.neimenggu.ui.ShareActivity;
import cn.melreza.app.neimenggu.util.GetAgeByIdCardUtil;
import cn.melreza.app.neimenggu.util.Jump2LoginUtil;
import cn.melreza.app.neimenggu.util.Jump2Main;
import cn.melreza.app.neimenggu.util.PopDialogUtil;
import cn.melreza.app.neimenggu.util.SensitiveInfoUtils;
import cn.melreza.app.neimenggu.util.StartWebviewUtil;

import com.dorleren.baseandroiddevlibrary.fragment.BaseFragment;
import com.dorleren.baseandroiddevlibrary.http.Api;
import com.dorleren.baseandroiddevlibrary.user.UserController;
import com.dorleren.baseandroiddevlibrary.user.UserException;
import com.dorleren.baseandroiddevlibrary.utils.GlideUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment implements View.OnClickListener , SwipeRefreshLayout.OnRefreshListener
{

    /**
     * Builds the fragment with an empty arguments bundle; it takes no parameters.
     */
    public static Fragment newInstance() {
        MeFragment fragment = new MeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Count labels for the four case rows (all, dsh, ybj, bth), bound in initView; showNumString
     * decides whether one is shown.
     */
    private TextView mTvNumAll;
    private TextView mTvNumDsh;
    private TextView mTvNumYbj;
    private TextView mTvNumBth;
    private TextView mTvChange;
    /**
     * Pull-to-refresh container. refreshUI ends by calling getBjNum, which stops its spinner,
     * unless reading the user info throws UserException first.
     */
    private SwipeRefreshLayout mRefersher;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_me;
    }


    private ImageView mIvHead;
    private TextView mTvPhone;
    private TextView mTvCer;
    private TextView mTvName;
    private TextView mTvId;

    private RelativeLayout mRlRylx;
    private TextView mTvCbry;

    @Override
    protected void initView(View view) {
        // Registered here for the login and logout string events and unregistered in onDestroy, so
        // events arrive for the whole life of the fragment instance.
        EventBus.getDefault().register(this);
        mIvHead = (ImageView) findViewById(R.id.iv_head);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvCer = (TextView) findViewById(R.id.tv_cer);

        mTvName = (TextView) findViewById(R.id.tv_name);

        mTvId = (TextView) findViewById(R.id.tv_id);

        mTvChange = (TextView) findViewById(R.id.tv_change);

        mRefersher = (SwipeRefreshLayout) findViewById(R.id.swipe);
        mRefersher.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mRefersher.setOnRefreshListener(this);

        // All of these rows share onClick, which first checks login and then dispatches on the
        // view id.
        findViewById(R.id.rl_setting).setOnClickListener(this);
        findViewById(R.id.rl_feedback).setOnClickListener(this);
        findViewById(R.id.rl_bank).setOnClickListener(this);
       findViewById(R.id.rl_info).setOnClickListener(this);
        findViewById(R.id.rl_msg).setOnClickListener(this);
        findViewById(R.id.rl_grjbxx).setOnClickListener(this);
        findViewById(R.id.rl_share).setOnClickListener(this);
        findViewById(R.id.rl_changeoldman).setOnClickListener(this);
        findViewById(R.id.rl_qqzh).setOnClickListener(this);
        findViewById(R.id.rl_bj_all).setOnClickListener(this);
        findViewById(R.id.rl_bj_dsh).setOnClickListener(this);
        findViewById(R.id.rl_bj_ysh).setOnClickListener(this);
        findViewById(R.id.rl_bj_bth).setOnClickListener(this);
        findViewById(R.id.rl_changecity).setOnClickListener(this);
        findViewById(R.id.rl_old).setOnClickListener(this);
        findViewById(R.id.rl_delete).setOnClickListener(this);

        mTvNumAll = (TextView) findViewById(R.id.tv_num_all);
        mTvNumDsh = (TextView) findViewById(R.id.tv_num_dsh);
        mTvNumYbj = (TextView) findViewById(R.id.tv_num_ybj);
        mTvNumBth = (TextView) findViewById(R.id.tv_num_bth);

        mRlRylx = (RelativeLayout) findViewById(R.id.rl_rylx);
        mRlRylx.setOnClickListener(this);
        mTvCbry = (TextView) findViewById(R.id.tv_cbry);
        // The profile is filled before the elder-mode label is set; the two do not depend on each
        // other.
        refreshUI();
        //初始化适老模式
        if(Hawk.get("HNYBIS_OLDMAN_MAIN",false)){
            mTvChange.setText(getString(R.string.string_me_standard));
        } else {
            mTvChange.setText(getString(R.string.string_me_oldman));
        }

    }

    /**
     * Delivered on the main thread, so refreshUI can touch views directly. Only the two exact
     * strings act here; any other String posted on the bus is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if(event.equals("login_suc_event")){
            refreshUI();
        }else if(event.equals("logout_suc_event")){
            refreshUI();
        }
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            getBjNum();
        }
    }

    /**
     * For a signed-in user each field is read fresh from UserController.getUserInfo(), and an
     * empty value clears its label rather than leaving the previous user's text. When signed out,
     * every label is reset to a placeholder.
     */
    private void refreshUI() {
        if(UserController.isLogin()){
            try {
                String phone = UserController.getUserInfo().getMobile();
                if(!TextUtils.isEmpty(phone)) {
                    // The number goes through SensitiveInfoUtils.mobile before display rather than
                    // being shown as stored.
                    mTvPhone.setText(SensitiveInfoUtils.mobile(phone));
                }else {
                    mTvPhone.setText("");
                }

                UserController.getUserInfo().getCrtfState();
                String name = UserController.getUserInfo().getName();
                if(!TextUtils.isEmpty(name)){
                    mTvName.setText(SensitiveInfoUtils.username(name));
                } else {
                    mTvName.setText("");
                }

                String isCretAuth = UserController.getUserInfo().isCretAuth();

                // The auth code is shown only when isCretAuth is non-empty and getAuthCode is
                // non-empty; otherwise mTvId keeps the text it already had, which the signed-out
                // branch sets to empty.
                if(("true".equals(isCretAuth) || !TextUtils.isEmpty(isCretAuth)) && !TextUtils.isEmpty(UserController.getUserInfo().getAuthCode())){
                    mTvId.setText(UserController.getUserInfo().getAuthCode());
                }

                String icon = UserController.getUserInfo().getIcon();
                // With no icon URL the default avatar follows the gender read from the certificate
                // number: "女" gets girl_default_head, and any other result gets default_head.
                if(TextUtils.isEmpty(icon)){
                    String gender = GetAgeByIdCardUtil.getGenderByIdCard(UserController.getUserInfo().getCertNo());
                    if ("女".equals(gender)) {
                        mIvHead.setImageResource(R.mipmap.girl_default_head);
                    } else {
                        mIvHead.setImageResource(R.mipmap.default_head);
                    }
                }else {
                    // With an icon URL, GlideUtil loads it into mIvHead as a circular image.
                    GlideUtil.showCircle(getActivity(), icon, mIvHead);
                }

                // A crtfState of "1" gives "已实人" in dark text on the orange background. Any other
                // value, including null, gives "未实人" in white on the white background.
                if("1".equals(UserController.getUserInfo().getCrtfState())){
                    mTvCer.setText("已实人");
                    mTvCer.setTextColor(Color.parseColor("#333333"));
                    mTvCer.setBackgroundResource(R.drawable.orange_alph_corner_bg);
                }else {
                    mTvCer.setText("未实人");
                    mTvCer.setTextColor(Color.WHITE);
                    mTvCer.setBackgroundResource(R.drawable.white_alph_corner_bg);
                }

                refreshChacter();
                getBjNum();
            } catch (UserException e) {
                e.printStackTrace();
            }
        }else {
            mTvPhone.setText("");
            mTvName.setText("");
            mTvId.setText("");
            mTvCer.setText("未实人");
            // Only the text of mTvCer is reset here; its colour and background stay as the last
            // signed-in refresh left them.
            mIvHead.setImageResource(R.mipmap.default_head);
            getBjNum();
        }
    }

    /**
     * Makes no request; it only ends the swipe refresh started by a pull.
     */
    private void getBjNum() {
        mRefersher.setRefreshing(false);
    }

    /**
     * A count of "0" hides the label. Any other string, including an empty one, shows the label
     * with that text, e.g. "3" makes it visible with "3".
     */
    public void showNumString(TextView tv, String num){
        if("0".equals(num)){
            tv.setVisibility(View.GONE);
        }else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(num);
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {



    }

    @Override
    protected void initOnceData() {

    }

    @Override
    public void onClick(View v) {
        // Login gate shared by every row: no screen or action below runs for a signed-out user.
        if(UserController.isLogin()){
            if(v.getId()==R.id.rl_setting){
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }else if(v.getId()==R.id.rl_feedback){
                Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(intent);
            }else if(v.getId()==R.id.rl_bank){
                Intent intent = new Intent(getActivity(), MyBankCardActivity.class);
                startActivity(intent);
            }else if(v.getId()==R.id.rl_info){
                Intent intent = new Intent(getActivity(), AccountInfoActivity.class);
                startActivity(intent);
            }else if(v.getId()==R.id.rl_msg){
                Intent intent = new Intent(getActivity(), MessageCenterActivity.class);
                startActivity(intent);
            }else if(v.getId()==R.id.rl_grjbxx){
                // rl_grjbxx and rl_info both open AccountInfoActivity.
                Intent intent = new Intent(getActivity(), AccountInfoActivity.class);
                startActivity(intent);
            }else if(v.getId()==R.id.rl_qqzh){
                showNoticeDialog();
            }else if(v.getId()==R.id.rl_share){
                Intent intent = new Intent(getActivity(), ShareActivity.class);
                startActivity(intent);
            }else if(v.getId()==R.id.rl_changeoldman){
                // The label is set from the old flag value, then the inverted value is saved, then
                // Jump2Main is called. For example, with the flag false the label gets
                // string_me_oldman, true is saved, and the jump follows.
                boolean isOldMan = Hawk.get("HNYBIS_OLDMAN_MAIN", false);
                if(isOldMan){
                    mTvChange.setText(getString(R.string.string_me_standard));
                } else {
                    mTvChange.setText(getString(R.string.string_me_oldman));
                }
                Hawk.put("HNYBIS_OLDMAN_MAIN", !isOldMan);
                new Jump2Main().jump2MainOrOldManMain(getActivity());
            }else if(v.getId()==R.id.rl_bj_all){
                MyBanJianActivity.actionStart(getActivity(), MyBanJianActivity.BJ_TYPE_ALL);
            }else if(v.getId()==R.id.rl_bj_dsh){
                MyBanJianActivity.actionStart(getActivity(), MyBanJianActivity.BJ_TYPE_DSH);
            }else if(v.getId()==R.id.rl_bj_ysh){
                MyBanJianActivity.actionStart(getActivity(), MyBanJianActivity.BJ_TYPE_YBJ);
            }else if(v.getId()==R.id.rl_bj_bth){
                MyBanJianActivity.actionStart(getActivity(), MyBanJianActivity.BJ_TYPE_BTH);
            }else if(v.getId()==R.id.rl_changecity){
                // Opens the city picker for a result under request code 100.
                startActivityForResult(new Intent(getActivity(), ChooseCityActivity.class), 100);
            }else if(v.getId()==R.id.rl_rylx){
            }else if(v.getId()==R.id.rl_old){
                // Opens a web view titled "长者专区" on Api.WEB_ZZZQ_URL.
                StartWebviewUtil.startWebview(getActivity(), "长者专区", Api.WEB_ZZZQ_URL);
            }else if(v.getId() == R.id.rl_delete){
                showDeleteDialog();
            }
        }else {
            // Any tap while signed out, whichever row it was, leads to the login screen.
            new Jump2LoginUtil().jump2Login(getActivity());
        }

    }

    private void showNoticeDialog() {
        // Confirm dialog with an empty title and the string_not_publish message; confirming does
        // nothing further.
        PopDialogUtil.showConfirmDialog(getActivity(), "", getString(R.string.string_not_publish), new OnConfirmListener() {
            @Override
            public void onConfirm() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    //刷新
    @Override
    public void onRefresh() {
        refreshUI();
    }

    /**
     * The popup's item callback starts the face check; nothing is deleted until that check
     * succeeds.
     */
    private void showDeleteDialog() {
        DeleteAccountPop pop = new DeleteAccountPop(getActivity());
        pop.setOnItemClickedListenner(() -> startFace());
        new XPopup.Builder(getActivity()).asCustom(pop).show();
    }

    /**
     * Passes the current user's certificate number and name to startMotion. Success goes on to
     * deleteAccount and failure shows the message in a long toast. If getUserInfo throws, the
     * error is only printed and no check starts.
     */
    private void startFace() {
        try {
            String certNo = UserController.getUserInfo().getCertNo();
            String name = UserController.getUserInfo().getName();
            new AliPayMotionUtil() {
                @Override
                protected void onMotionSuc(AuthResultBean motionResultBean) {
                    deleteAccount();
                }

                @Override
                protected void onMotionFail(String errMsg) {
                    ToastUtils.showLongToast(errMsg);
                }
            }.startMotion(getActivity(), "", certNo, name, false);
        } catch (UserException e) {
            e.printStackTrace();
        }
    }

    /**
     * The loading view is shown before the request and dismissed in both callbacks. On success,
     * two Hawk keys are removed and "logout_suc_event" is posted, which makes onMessageEvent here
     * call refreshUI and makes MessageListFragment clear its list. On failure the error goes into
     * a short toast and the stored keys stay.
     */
    private void deleteAccount() {
        showLoading();
        new DeleteAccountReq() {
            @Override
            public void onDeleteSuc() {
                dismissLoading();
                ToastUtils.showLongToast("注销成功");
                Hawk.delete("HNYBUSER_ACCT");
                Hawk.delete("HNYBis_logined");
                EventBus.getDefault().post("logout_suc_event");
            }

            @Override
            public void onDeleteFail(String errorMsg) {
                dismissLoading();
                ToastUtils.showShortToast(errorMsg);
            }
        }.delete();
    }

    private void refreshChacter() {
    }

}
