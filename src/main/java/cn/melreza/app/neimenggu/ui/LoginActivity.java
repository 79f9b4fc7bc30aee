/*
 * Runs the login screen, where a user signs in either with an account (ID card or phone number)
 * and password, or with a phone number and an SMS code. A successful login request stores the
 * access and refresh tokens in Hawk, then chains getUserInfo, checkDevice and finally loginSuc,
 * with a real-name popup or a face-verification step inserted when the profile or device needs it.
 * A second path goes through the bound MkeysService: its callbacks turn results into messages for
 * the main-thread handler, which decides whether to bind, register or finish login. The service
 * binder is shared across threads and guarded by objLock, and initMkeysService blocks until the
 * connection arrives, so it is only called from worker threads.
 */
package cn.melreza.app.neimenggu.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.apireq.CheckDeviceReq;
import cn.melreza.app.neimenggu.apireq.LoginSmsReq;
import cn.melreza.app.neimenggu.apireq.SaveDeviceReq;
import cn.melreza.app.neimenggu.model.AuthResultBean;
import cn.melreza.app.neimenggu.motion.AliPayMotionUtil;
import cn.melreza.app.neimenggu.pop.RealNamePop;
import cn.melreza.app.neimenggu.util.Jump2LoginUtil;
import cn.melreza.app.neimenggu.util.PopDialogUtil;
import cn.melreza.app.neimenggu.views.PwdEdittext;

import com.jaeger.library.StatusBarUtil;
import com.dorleren.baseandroiddevlibrary.activity.BaseActivity;
import com.dorleren.baseandroiddevlibrary.user.GetUserInfoReq;
import com.dorleren.baseandroiddevlibrary.user.LoginBean;
import com.dorleren.baseandroiddevlibrary.user.LoginReq;
import com.dorleren.baseandroiddevlibrary.user.UserController;
import com.dorleren.baseandroiddevlibrary.user.UserException;
import com.dorleren.baseandroiddevlibrary.user.UserInfo;
import com.dorleren.baseandroiddevlibrary.utils.CenterToastUtil;
import com.dorleren.baseandroiddevlibrary.utils.SecurityUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;
import com.dorleren.baseandroiddevlibrary.utils.ValidateUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.orhanobut.hawk.Hawk;
import com.yf.mkeysca.MkeysService;
import com.yf.mkeysca.callback.MkeysCallBack;
import com.yf.mkeysca.cryptUtil.AddressUtils;
import com.yf.mkeysca.hwsupport.HwSEOperManager;

//登录页面
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Custom password view; its text is read through getmEtPwd(), both when logging in and when
     * hashing it in loginSuc.
     */
    private PwdEdittext mEtPwd;
    EditText mEtAccount;
    private Button mBtnLogin;
    private ImageView mIvDel;
    private TextView tvLoginWay;
    /**
     * True means password mode, false means SMS-code mode; flipped by tv_login_code and read by
     * the btn_login click to choose startLogin or loginByCode.
     */
    private boolean loginByPassword = true;
    /**
     * Trimmed password captured in startLogin just before the request is sent.
     */
    private String pwd;
    private RelativeLayout rlPhoneCode;
    private RelativeLayout rlPassword;
    private TextView tvCode;
    private EditText etCode;
    private CountDownTimer mCountDownTimer;
    /**
     * Seconds shown on the code button; decremented on each tick and set back to 60 when the
     * countdown finishes.
     */
    private int count = 60;
    /**
     * Assigned only in startLogin; the MKeys calls later pass it as the user identifier.
     */
    private String account;
    /**
     * Profile handed to UserController in loginSuc, so it must be assigned before any path reaches
     * loginSuc or the int overload of showFaceDialog.
     */
    UserInfo userInfo;
    /**
     * Fingerprint-login row, shown or hidden together with mLlOtherLogin by isShowOtherLogin.
     */
    private LinearLayout mLlFingerLogin;
    private LinearLayout mLlOtherLogin;


    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_login;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        // Light status-bar icons over a translucent bar tinted white, so the bar matches the page
        // background.
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setTranslucent(this);
        StatusBarUtil.setColor(this, Color.WHITE, 1);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_centertitle)).setText(getResources().getString(R.string.string_login_dl));

        mEtAccount = findViewById(R.id.et_account);
        mIvDel = findViewById(R.id.iv_del);
        mIvDel.setOnClickListener(this);
        mEtPwd = findViewById(R.id.pwd_input);
        mEtPwd.setIsShowPwdControl(true);
        mEtPwd.setHint(getResources().getString(R.string.string_login_pwdhint));
        tvLoginWay = findViewById(R.id.tv_login_code);
        mBtnLogin = findViewById(R.id.btn_login);
        rlPhoneCode = findViewById(R.id.rl_phone_code);
        rlPassword = findViewById(R.id.rl_password);
        tvCode = findViewById(R.id.tv_getcap);
        etCode = findViewById(R.id.et_cap);
        mBtnLogin.setOnClickListener(this);
        tvLoginWay.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        findViewById(R.id.tv_regist).setOnClickListener(this);
        findViewById(R.id.ll_finger).setOnClickListener(this);
        findViewById(R.id.tv_forgetpwd).setOnClickListener(this);

        // Prefills the last stored account, if any, and shows the clear icon only when there is
        // text to clear.
        String acct = Hawk.get("HNYBUSER_ACCT", "");
        if (!TextUtils.isEmpty(acct)) {
            mEtAccount.setText(acct);
            mIvDel.setVisibility(View.VISIBLE);
        } else {
            mIvDel.setVisibility(View.GONE);
        }


        // Keeps the clear icon visible exactly while the account field holds text, including after
        // the iv_del click empties it.
        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    mIvDel.setVisibility(View.VISIBLE);
                } else {
                    mIvDel.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mLlFingerLogin = findViewById(R.id.ll_finger);
        mLlOtherLogin = findViewById(R.id.ll_otherlogin);
        // Initial layout matches loginByPassword = true: password row shown, SMS-code row hidden.
        rlPhoneCode.setVisibility(View.GONE);
        rlPassword.setVisibility(View.VISIBLE);


        // Decides visibility once here and again on every onResume.
        isShowOtherLogin();


    }

    //是否显示其他登录方式
    private void isShowOtherLogin() {
        // The flag is stored per phone number of the stored user, under "HNYBSWICHFINGERUNLOCK"
        // plus the mobile; it defaults to false, which hides both rows.
        try {
            if (Hawk.get("HNYBSWICHFINGERUNLOCK" + UserController.getUserInfo().getMobile(), false)) {
                mLlFingerLogin.setVisibility(View.VISIBLE);
                mLlOtherLogin.setVisibility(View.VISIBLE);
            } else {
                mLlFingerLogin.setVisibility(View.GONE);
                mLlOtherLogin.setVisibility(View.GONE);
            }
        } catch (UserException e) {
            e.printStackTrace();
            mLlFingerLogin.setVisibility(View.GONE);
            mLlOtherLogin.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on resume so a flag changed on another screen is reflected when the user
        // comes back.
        isShowOtherLogin();

    }

    @Override
    protected void initData() {
        // The MKeys SDK setup runs once, when the activity's data is initialised.
        initSDK();


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login) {
            // The current mode decides the request: password login validates account format, while
            // code login only checks for empty fields.
            if (loginByPassword) {
                startLogin();
            } else {
                loginByCode();
            }

        } else if (v.getId() == R.id.tv_regist) {
            startActivity(new Intent(this, RegistActivity.class));
        } else if (v.getId() == R.id.ll_finger) {
            // Fingerprint entry is handed to Jump2LoginUtil together with a message string instead
            // of logging in here.
            new Jump2LoginUtil().jump2Login(this, getString(R.string.string_regist_unfinger));
        } else if (v.getId() == R.id.tv_forgetpwd) {
            startActivity(new Intent(this, ForgetPwdActivity.class));
        } else if (v.getId() == R.id.iv_del) {
            mEtAccount.setText("");
        } else if (v.getId() == R.id.tv_login_code) {
            // Toggling mode also limits the account field to 18 characters in password mode, where
            // an ID card number is accepted, and to 11 in code mode, where only a phone number is
            // expected; the button text names the other mode.
            loginByPassword = !loginByPassword;
            tvLoginWay.setText(loginByPassword ? "短信验证码登录" : "密码登录");
            rlPhoneCode.setVisibility(loginByPassword ? View.GONE : View.VISIBLE);
            rlPassword.setVisibility(loginByPassword ? View.VISIBLE : View.GONE);
            mEtAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter((loginByPassword ? 18 : 11))});
            mEtAccount.setHint(loginByPassword ? getResources().getString(R.string.string_login_phonehint) : getResources().getString(R.string.string_regist_phonehint));
        } else if (v.getId() == R.id.tv_getcap) {
            getCapCode();
        }
    }

    //开始登录
    private void startLogin() {
        // Checks run in order: empty account, empty password, then the account must pass either
        // the ID-card or the phone-number check.
        pwd = mEtPwd.getmEtPwd().getText().toString().trim();
        account = mEtAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            CenterToastUtil.showShortToast(getResources().getString(R.string.string_login_emptyaccount));
        } else if (TextUtils.isEmpty(pwd)) {
            CenterToastUtil.showShortToast(getResources().getString(R.string.string_login_emptypwd));
        } else if (!ValidateUtils.isIdCard(account) && !ValidateUtils.isPhoneNum(account)) {
            CenterToastUtil.showShortToast(getResources().getString(R.string.string_login_erroraccount));
        } else {
            // The button stays disabled and the loading view stays up until a failure callback, or
            // getUserInfo's result, re-enables it, which blocks double submission.
            mBtnLogin.setEnabled(false);
            showLoading();
            // The password is sent as its SHA-256 hash together with the trimmed account.
            new LoginReq() {
                @Override
                public void onLoginSuc(LoginBean loginBean) {
                    // Tokens are saved before the profile request starts.
                    Hawk.put("HNYBACCESSTOKEN", loginBean.getAccessToken());
                    Hawk.put("HNYBREFRESHTOKEN", loginBean.getRefreshToken());
                    getUserInfo(loginBean);
                }

                @Override
                public void onLoginFail(int code, String errorMsg) {
                    dismissLoading();
                    mBtnLogin.setEnabled(true);
                    // Codes 600046 and 600017 send the user to ChangePhoneByLoginActivity and
                    // close this screen; any other code only shows the server's message.
                    if (code == 600046 || code == 600017) {
                        CenterToastUtil.showShortToast("检测到该登录身份证绑定的手机号码发生改变，请进行修改绑定手机号码。");
                        startActivity(new Intent(LoginActivity.this, ChangePhoneByLoginActivity.class));
                        finish();
                    } else {
                        CenterToastUtil.showShortToast(errorMsg);
                    }
                }
            }.login(SecurityUtil.sha256Encode(pwd), account);

        }

    }

    //验证码登录
    private void loginByCode() {
        // Only emptiness is checked here; the phone format was already checked when the code was
        // requested in getCapCode.
        String phone = mEtAccount.getText().toString().trim();
        String capCode = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(getResources().getString(R.string.string_regist_qsrsjh));
        } else if (TextUtils.isEmpty(capCode)) {
            ToastUtils.showShortToast(getResources().getString(R.string.string_change_ce));
        } else {
            mBtnLogin.setEnabled(false);
            showLoading();
            new LoginReq() {
                @Override
                public void onLoginSuc(LoginBean loginBean) {
                    Hawk.put("HNYBACCESSTOKEN", loginBean.getAccessToken());
                    Hawk.put("HNYBREFRESHTOKEN", loginBean.getRefreshToken());
                    getUserInfo(loginBean);
                }

                @Override
                public void onLoginFail(int code, String errorMsg) {
                    dismissLoading();
                    mBtnLogin.setEnabled(true);
                    // Same handling as the password path: the two codes lead to the change-phone
                    // screen, and anything else shows the message.
                    if (code == 600017 || code == 600046) {
                        CenterToastUtil.showShortToast("检测到该登录身份证绑定的手机号码发生改变，请进行修改绑定手机号码。");
                        startActivity(new Intent(LoginActivity.this, ChangePhoneByLoginActivity.class));
                        finish();
                    } else {
                        CenterToastUtil.showShortToast(errorMsg);
                    }
                }
            }.loginByCode(phone, capCode);

        }
    }


    //获取用户信息
    private void getUserInfo(LoginBean loginBean) {
        // Shared by both login modes and by the real-name popup's success callback, which calls it
        // again with null to re-read the profile.
        new GetUserInfoReq() {
            @Override
            public void onGetUserInfoSuc(UserInfo userInfo) {
                // The button is re-enabled as soon as a profile arrives, even though the device
                // check may still be running.
                mBtnLogin.setEnabled(true);
                // A certification state of "0" or empty counts as uncertified and opens
                // RealNamePop; after its success the profile is fetched again, so the user keeps
                // returning here until the state changes.
                if ("0".equals(userInfo.getCrtfState()) || TextUtils.isEmpty(userInfo.getCrtfState())) {
                    dismissLoading();
                    CenterToastUtil.showShortToast(getString(R.string.string_sm_smplease));
                    new XPopup.Builder(LoginActivity.this).asCustom(new RealNamePop(LoginActivity.this, userInfo.getMobile()) {
                        @Override
                        protected void onReaNameSuc(boolean certifySuccess) {
                            showLoading();
                            LoginActivity.this.getUserInfo(null);
                        }

                        @Override
                        protected void onReaNameFail(String errMst) {
                            dismissLoading();
                            CenterToastUtil.showShortToast(errMst);
                        }
                    }).show();
                } else {
                    // Certified users continue to the device check, with the loading view still
                    // showing.
                    checkDevice(userInfo);
                }

            }

            @Override
            public void onGetUserInfoFail(String errorMsg) {
                dismissLoading();
                mBtnLogin.setEnabled(true);
                CenterToastUtil.showShortToast(errorMsg);
            }
        }.getUserInfo();

    }

    //检测设备
    private void checkDevice(UserInfo userInfo) {
        // The device check uses the current account field text; sysFlag true requires face
        // verification, and false records the profile and logs in directly.
        new CheckDeviceReq() {
            @Override
            public void onCheckDeviceSuc(LoginBean bean) {
                dismissLoading();

                if (bean.isSysFlag()) {
                    showFaceDialog(userInfo);
                } else {
                    LoginActivity.this.userInfo = userInfo;
                    loginSuc();
                }

            }

            @Override
            public void onCheckDeviceFail(String errorMsg) {
                // On failure the user stays on this screen; the button was already re-enabled in
                // getUserInfo.
                dismissLoading();
                CenterToastUtil.showShortToast(errorMsg);

            }
        }.checkDevice(mEtAccount.getText().toString().trim());
    }

    //认证设备
    private void authDevice() {
        // Runs on a new thread because initMkeysService blocks until the service connects. The
        // outcome arrives through onAuthUserInfo as handler message 1004.
        new Thread() {
            @Override
            public void run() {
                super.run();
                synchronized (objLock) {
                    // Called while holding objLock; wait() inside releases the lock, so
                    // onServiceConnected can still take it.
                    initMkeysService();
                    if (clsMkesService != null) {
                        clsMkesService.authUserInfo("6F6E6543617264556B65792E63888100", "0", null, account);
                    } else {
                        // Message 1 has no case in the handler's switch, so it reaches the empty
                        // default branch.
                        Message msg = Message.obtain();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                }
            }
        }.start();
    }

    // MKeys相关
    private MkeysService.MyBinder clsMkesService;
    /**
     * Monitor guarding clsMkesService: initMkeysService waits on it and onServiceConnected
     * notifies it.
     */
    private Object objLock = new Object();
    private ServiceConnection connService = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is set and notifyAll is called under the lock so that a thread waiting in
            // initMkeysService wakes up and sees the non-null value.
            synchronized (objLock) {
                clsMkesService = (MkeysService.MyBinder) service;
                objLock.notifyAll();
            }
            // 注册监听
            try {
                // Registration happens after the lock is released; results from the service then
                // arrive through mkeysCallBack.
                clsMkesService.regMKeysCallBack(mkeysCallBack);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing under the lock means worker threads checking clsMkesService != null never
            // act on a stale binder.
            synchronized (objLock) {
                clsMkesService = null;
            }
        }
    };
    /**
     * Every result is wrapped in a message (what = operation, arg1 = result code, obj = text) and
     * posted to handler, which performs all follow-up UI work and service calls.
     */
    private final MkeysCallBack mkeysCallBack = new MkeysCallBack() {
        @Override
        public void onInitialConfig(int res) {

        }

        @Override
        public void onBindDevice(int res) {
            Message msg = Message.obtain();
            msg.what = 1000;
            msg.arg1 = res;
            // 0 means success, 6032 gets its own text, and any other code is appended to a generic
            // failure text.
            if (res == 0) {
                msg.obj = "绑定设备成功" + "\n";
            } else if (res == 6032) {
                msg.obj = "该设备已绑定，绑定失败！！！！" + "\n";
            } else {
                msg.obj = "绑定设备失败：" + res + "\n";
            }
            handler.sendMessage(msg);
        }

        @Override
        public void onUnBindDevice(int res) {
            Message msg = Message.obtain();
            msg.what = 1001;
            msg.arg1 = res;
            // 0 means success, 6033 gets its own text, and any other code is appended to the
            // failure text.
            if (res == 0) {
                msg.obj = "解除绑定成功" + "\n";
            } else if (res == 6033) {
                msg.obj = "绑定设备不存在，解除绑定失败：" + "\n";
            } else {
                msg.obj = "解除绑定失败：" + res + "\n";
            }
            handler.sendMessage(msg);
        }


        @Override
        public void onRegUserInfo(int res) {
            Message msg = Message.obtain();
            msg.what = 1002;
            msg.arg1 = res;
            // 0 means success, 6034 gets its own text, and any other code is appended to the
            // failure text.
            if (res == 0) {
                msg.obj = "注册用户信息成功" + "\n";
            } else if (res == 6034) {
                msg.obj = "用户已注册" + "\n";
            } else {
                msg.obj = "注册用户信息失败：" + res + "\n";
            }
            handler.sendMessage(msg);
        }


        @Override
        public void onAuthUserInfo(int res) {
            Message msg = Message.obtain();
            msg.what = 1004;
            msg.arg1 = res;
            // 0 means success and 6030 gets its own text; the 1004 handler case passes the raw
            // code on to showFaceDialog(int), which branches on 6030.
            if (res == 0) {
                msg.obj = "认证用户信息成功" + "\n";
            } else if (res == 6030) {
                msg.obj = "用户信息不存在，认证用户信息失败：" + "\n";
            } else {
                msg.obj = "认证用户信息失败：" + res + "\n";
            }
            handler.sendMessage(msg);
        }

    };
    /**
     * Created in a field initializer, so it uses the looper of the thread that builds the
     * activity. Example trace: auth returns 6030, so case 1004 opens face verification, which then
     * calls regUserInfo; onRegUserInfo(0) arrives as 1002 and calls loginSuc.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("AAAAAA", "AAAAA>>" + msg.obj + msg.arg1);
            switch (msg.what) {
                // Bind result: 0 finishes login, and any other code closes the loading view and
                // shows the message text.
                case 1000:
                    if (msg.arg1 == 0) {
                        loginSuc();
                    } else {
                        dismissLoading();
                        ToastUtils.showShortToast(msg.obj.toString());
                    }
                    break;
                // Unbind result: binding is started on a worker thread whatever arg1 holds, so the
                // unbind branch of showFaceDialog(int) always continues with a bind attempt.
                case 1001:
                    dismissLoading();
                    //绑定设备
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (objLock) {
                                if (clsMkesService != null) {
                                    showLoading();

                                    clsMkesService.bindDevice("6F6E6543617264556B65792E63888100", "0", null, account);
                                }

                            }
                        }
                    }).start();


                    break;
                // Register result: 0 finishes login, and any other code falls back to binding the
                // device, whose result returns as 1000.
                case 1002:
                    if (msg.arg1 == 0) {
                        loginSuc();
                    } else {
                        showLoading();
                        //注册未成功，绑定设备
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                synchronized (objLock) {
                                    if (clsMkesService != null) {

                                        clsMkesService.bindDevice("6F6E6543617264556B65792E63888100", "0", null, account);
                                    }
                                }
                            }
                        }).start();
                    }

                    break;
                // Auth result: 0 finishes login, and any other code leads to face verification
                // followed by register (for 6030) or unbind (for other codes).
                case 1004:
                    if (msg.arg1 == 0) {
                        loginSuc();
                    } else {
                        dismissLoading();
                        showFaceDialog(msg.arg1);

                    }

                    break;
                default:
            }
        }
    };


    @Override
    protected void over20Minutes() {
        // Clears the typed password when the base activity reports twenty minutes have passed.
        super.over20Minutes();
        mEtPwd.getmEtPwd().setText("");
    }

    /**
     * 开始计时;
     */
    private void startTImer() {
        // Any running timer is cancelled first, so two timers never update the same label.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        tvCode.setEnabled(false);
        // 60 seconds with 1-second ticks; each tick shows count and then decrements it, and the
        // button stays disabled until onFinish.
        mCountDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                tvCode.setText(count + "s");
                count--;

            }

            @Override
            public void onFinish() {
                // Re-enables the button, restores its text and resets count for the next request.
                tvCode.setEnabled(true);
                tvCode.setText("获取验证码");
                count = 60;

            }
        }.start();
    }


    //获取验证码
    private void getCapCode() {

        // A code is requested only for a non-empty value that passes the phone-number check.
        String phone = mEtAccount.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(getResources().getString(R.string.string_regist_phonehint));
        } else if (!ValidateUtils.isPhoneNum(phone)) {
            ToastUtils.showShortToast(getResources().getString(R.string.string_change_notphone));
        } else {
            showLoading();
            new LoginSmsReq() {
                @Override
                public void onSendCpSuc(boolean isChangeSuc) {
                    dismissLoading();
                    // The countdown starts only after the server confirms the code was sent; on
                    // failure the button stays usable.
                    startTImer();
                }

                @Override
                public void onSendCpFail(String errorMsg) {
                    ToastUtils.showLongToast(errorMsg);
                    dismissLoading();
                }
            }.getCode(phone);

        }
    }


    /**
     * Initialises the HwSEOperManager singleton with this context and sets the server address used
     * by the MKeys SDK.
     */
    private void initSDK() {
        //初始化HwSEOperManager
        HwSEOperManager.getIntance(this);
        AddressUtils.getIntance().setMkeysAddress("http://203.0.113.10:8081/mkeysBase");
    }

    /**
     * 1.第一步绑定服务
     */
    private void initMkeysService() {
        // Starts and binds the service only when no binder is held yet; the same Intent is used
        // for both calls.
        synchronized (objLock) {
            if (clsMkesService == null) {
                Intent startService = new Intent(this, MkeysService.class);
                startService(startService);

                bindService(startService, connService, BIND_AUTO_CREATE);
            }
            // The loop repeats wait() until the binder is set, so spurious wakeups or interrupts
            // cannot let it return with null. It must not run on the main thread, because
            // onServiceConnected is delivered there and could never run while that thread is
            // blocked.
            while (clsMkesService == null) {
                try {
                    objLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //登录成功
    final void loginSuc() {
        // Stores the SHA-256 of the password field's current text under HNYBPERSONALINFO, then
        // hands userInfo to UserController and closes the screen.
        dismissLoading();
        CenterToastUtil.showShortToast("登录成功");
        Hawk.put("HNYBPERSONALINFO", SecurityUtil.sha256Encode(mEtPwd.getmEtPwd().getText().toString().trim()));
        UserController.setLoginSuc(userInfo);
        finish();
    }

    //未认证的通知
    private void showFaceDialog(int code) {
        // The face check uses this.userInfo's certificate number and name, so the field must
        // already be set. The code passed in chooses the next step after a successful check: 6030
        // registers the user, and anything else unbinds the device.
        PopDialogUtil.showConfirmDialog(this, "", "检测到您正在使用新设备登录，请完成人脸认证以继续后续操作", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                new AliPayMotionUtil() {
                    @Override
                    protected void onMotionSuc(AuthResultBean motionResultBean) {
                        //注册用户或解除绑定
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                // Runs on a new thread and holds objLock while calling the
                                // service; the result returns through mkeysCallBack to the
                                // handler.
                                synchronized (objLock) {
                                    if (clsMkesService != null) {
                                        showLoading();
                                        Log.e("AAAAAA11111", "AAAAA>>" + code);
                                        if (code == 6030) {
                                            clsMkesService.regUserInfo("6F6E6543617264556B65792E63888100", "0", null, account);
                                        } else {
                                            clsMkesService.unBindDevice("6F6E6543617264556B65792E63888100", account);
                                        }

                                    } else {
                                        Message msg = Message.obtain();
                                        msg.what = 1;
                                        handler.sendMessage(msg);
                                    }
                                }
                            }
                        }.start();
                    }

                    // A failed face check only shows the error; no MKeys call is made.
                    @Override
                    protected void onMotionFail(String errMsg) {
                        ToastUtils.showShortToast(errMsg);
                    }
                }.startMotion(LoginActivity.this, "", LoginActivity.this.userInfo.getCertNo(), LoginActivity.this.userInfo.getName(), false);


            }
        });
    }

    //是否认证设备
    private void showFaceDialog(UserInfo userInfo) {
        // The dialog cannot be dismissed by touching outside or pressing back, so the user must
        // confirm. Confirming starts the face check with this profile's certificate number and
        // name; success saves the device under the account field text and only then records the
        // profile and logs in.
        new XPopup.Builder(LoginActivity.this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asConfirm("温馨提示", "检测到您正在使用新设备登录，请完成人脸认证以继续后续操作",
                "", "前往认证", () -> {
                    showLoading();
                    new AliPayMotionUtil() {
                        @Override
                        protected void onMotionSuc(AuthResultBean motionResultBean) {
                            new SaveDeviceReq() {
                                @Override
                                public void onSaveDeviceSuc(boolean success) {
                                    //成功
                                    LoginActivity.this.userInfo = userInfo;
                                    loginSuc();


                                }

                                @Override
                                public void onSaveDeviceFail(String errorMsg) {
                                    // A failed device save closes the loading view and leaves the
                                    // user unlogged.
                                    dismissLoading();
                                    ToastUtils.showShortToast(errorMsg);
                                }
                            }.saveDevice(mEtAccount.getText().toString().trim());
                        }

                        @Override
                        protected void onMotionFail(String errMsg) {
                            dismissLoading();
                            ToastUtils.showShortToast(errMsg);
                        }
                    }.startMotion(LoginActivity.this, "", userInfo.getCertNo(), userInfo.getName(), false);
                }, null, true).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only while a binder is held, then clears it; if the service never connected,
        // nothing is unbound.
        if (clsMkesService != null) {
            unbindService(connService);
            clsMkesService = null;
        }
    }
}
