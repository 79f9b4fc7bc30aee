/*
 * Shows the signed-in user's account screen and sends taps on its rows to the phone, password and
 * face-verification screens. Profile values come from UserController: name and phone are masked
 * through SensitiveInfoUtils, and a missing avatar falls back to a default picked by the gender
 * derived from the ID number. Face verification comes back through onActivityResult, which runs an
 * identify request and then a user-info refresh that updates the certification label. A separate
 * avatar path runs a permission request, a camera or gallery pick, Luban compression, a square
 * crop, a Base64 upload and an icon change, and then refreshes the stored user info.
 */
package cn.melreza.app.neimenggu.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.melreza.app.commonlib.permission.PermissionManager;
import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.apireq.ChangeUserIconReq;
import cn.melreza.app.neimenggu.apireq.IDentifyReq;
import cn.melreza.app.neimenggu.apireq.UpLoadFileReq;
import cn.melreza.app.neimenggu.model.UplodaFileBean;
import cn.melreza.app.neimenggu.pop.ChoosePhotoPop;
import cn.melreza.app.neimenggu.util.GetAgeByIdCardUtil;
import cn.melreza.app.neimenggu.util.SensitiveInfoUtils;

import com.dorleren.baseandroiddevlibrary.activity.BaseActivity;
import com.dorleren.baseandroiddevlibrary.user.RefreshUserInfoUtil;
import com.dorleren.baseandroiddevlibrary.user.UserController;
import com.dorleren.baseandroiddevlibrary.user.UserException;
import com.dorleren.baseandroiddevlibrary.user.UserInfo;
import cn.melreza.app.neimenggu.util.Base64Utils;
import com.dorleren.baseandroiddevlibrary.utils.GlideUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;
import com.lxj.xpopup.XPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AccountInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes handed to GalleryFinal; the crop step reuses REQUEST_CODE_GALLERY.
     */
    public static final int REQUEST_CODE_CAMERA = 1;
    public static final int REQUEST_CODE_GALLERY = 2;
    private ImageView mIvHead;
    private TextView mTvNickName;
    private TextView mTvPhone;
    private TextView mTvCer;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarTransparent();
        ((TextView) findViewById(R.id.tv_centertitle)).setText(getResources().getString(R.string.string_info_titil));
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rl_head).setOnClickListener(this);
        mIvHead = (ImageView) findViewById(R.id.iv_head);
        // If getUserInfo throws UserException, avatar setup is skipped and the head view keeps
        // whatever image the layout gives it.
        try {
            String headImg = UserController.getUserInfo().getIcon();
            if (TextUtils.isEmpty(headImg)) {
                // With no icon URL, the gender derived from the stored ID number picks the
                // default: the female label selects girl_default_head, and any other result
                // selects default_head.
                if ("女".equals(GetAgeByIdCardUtil.getGenderByIdCard(UserController.getUserInfo().getCertNo()))) {
                    mIvHead.setImageResource(R.mipmap.girl_default_head);
                } else {
                    mIvHead.setImageResource(R.mipmap.default_head);
                }
            } else {
                // A non-empty icon URL is loaded as a circular image through GlideUtil.
                GlideUtil.showCircle(this, headImg, mIvHead);
            }
        } catch (UserException e) {

        }

        findViewById(R.id.rl_phone).setOnClickListener(this);
        findViewById(R.id.rl_pwd).setOnClickListener(this);
        findViewById(R.id.rl_realman).setOnClickListener(this);
        mTvNickName = findViewById(R.id.tv_nickname);
        mTvPhone = findViewById(R.id.tv_phone);
        mTvCer = findViewById(R.id.tv_cer);
        TextView tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        try {
            String username = UserController.getUserInfo().getName();
            if (!TextUtils.isEmpty(username)) {
                // Name and phone are masked before display; an empty name leaves the layout text
                // in place, while an empty phone clears the field.
                tv_nickname.setText(SensitiveInfoUtils.username(username));
            }
            // A crtfState of "1" counts as certified; any other value, including null, shows the
            // uncertified label.
            if ("1".equals(UserController.getUserInfo().getCrtfState())) {
                mTvCer.setText(getString(R.string.string_info_yrz));
            } else {
                mTvCer.setText(getString(R.string.string_info_wrz));
            }
            String phone = UserController.getUserInfo().getMobile();
            if (!TextUtils.isEmpty(phone)) {
                mTvPhone.setText(SensitiveInfoUtils.mobile(phone));
            } else {
                mTvPhone.setText("");
            }

        } catch (UserException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.rl_head) {
        } else if (v.getId() == R.id.rl_nickname) {
            startActivity(new Intent(this, SetNickNameActivity.class));
        } else if (v.getId() == R.id.rl_phone) {
            startActivity(new Intent(this, ChangePhoneTypeActivity.class));
        } else if (v.getId() == R.id.rl_realman) {
            try {
                // Only uncertified users are sent to MotionFaceActivity, with request code 100;
                // the result is handled in onActivityResult.
                if (!"1".equals(UserController.getUserInfo().getCrtfState())) {
                    startActivityForResult(new Intent(this, MotionFaceActivity.class), 100);
                } else {
                    ToastUtils.showLongToast(getString(R.string.string_info_yrztg));
                }
            } catch (UserException e) {
                e.printStackTrace();
            }

        } else if (v.getId() == R.id.rl_pwd) {
            startActivity(new Intent(this, ChangePwdActivity.class));
        }
    }

    /**
     * Shows ChoosePhotoPop through XPopup; the chosen item decides whether the permission grant
     * leads to the camera or to the gallery.
     */
    private void showChooseDialog() {
        ChoosePhotoPop pop = new ChoosePhotoPop(this);
        pop.setOnItemClickedListenner(new ChoosePhotoPop.OnItemClickedListenner() {
            @Override
            public void onItemClick(boolean isCamera) {
                getPermission(isCamera);
            }
        });

        new XPopup.Builder(this).asCustom(pop).show();
    }

    /**
     * Camera plus external storage read and write are requested as one group; the pick starts only
     * once all of them are granted, and the denial handler takes no action.
     */
    private void getPermission(final boolean isCamera) {
        new PermissionManager() {
            @Override
            protected void onGetAllPermissionSuc(List<String> list) {
                if (isCamera) {
                    openCamera();
                } else {
                    openGallery();
                }
            }

            @Override
            protected int getRequestCode() {
                return 0;
            }

            @Override
            protected void onPermissDenied(List<String> list) {

            }
        }.getPermissionGroups(this, getString(R.string.need_permission_cam_stor), Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }


    private void openCamera() {
        // Both the camera and the single gallery pick feed their result list into compressPhoto;
        // their failure callbacks take no action.
        GalleryFinal.openCamera(REQUEST_CODE_CAMERA, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                compressPhoto(resultList);
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }
        });
    }

    private void openGallery() {
        GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                compressPhoto(resultList);
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
            }
        });
    }

    /**
     * Copies the picked photo paths into a plain list, because Luban loads file paths rather than
     * PhotoInfo objects.
     */
    private void compressPhoto(List<PhotoInfo> resultList) {
        List<String> list = new ArrayList<>();
        list.clear();
        for (int i = 0; i < resultList.size(); i++) {
            list.add(resultList.get(i).getPhotoPath());
        }
        Luban.with(AccountInfoActivity.this)
                .load(list)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and paths ending in .gif in any letter case skip
                        // compression; for example "photo.GIF" lowercases to "photo.gif" and is
                        // excluded.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Each compressed file goes straight to the crop step.
                        openCrop(file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                })
                .launch();
    }

    private String getPath() {
        // The target directory is built under the external storage root; mkdirs creates any
        // missing folders and returns false when the folder already exists, which this code does
        // not treat as an error.
        String path = Environment.getExternalStorageDirectory() + "/qhyb/image/";
        File file = new File(path);
        if (file.mkdirs()) {

        }
        return path;
    }

    private void openCrop(String path) {

        // The crop is forced to a square, with editing and preview turned off.
        FunctionConfig config = new FunctionConfig.Builder()
                .setCropSquare(true)
                .setEnableEdit(false)
                .setEnablePreview(false)
                .build();
        GalleryFinal.openCrop(REQUEST_CODE_GALLERY, config, path, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, final List<PhotoInfo> resultList) {
                // Only the first cropped photo is used; its file name is the text after the last
                // slash, so "/a/b/c.jpg" gives "c.jpg".
                String filePath = resultList.get(0).getPhotoPath();
                final String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                // The upload runs first with the image encoded as Base64; the keyId it returns is
                // what ChangeUserIconReq sets as the new icon, and user info is refreshed only
                // after that call succeeds.
                new UpLoadFileReq() {
                    @Override
                    public void onUploadFileSuc(UplodaFileBean uplodaFileBean) {
                        new ChangeUserIconReq() {
                            @Override
                            public void onChangeHeadSuc(boolean isSuc) {
                                refreshUserInfo();
                            }

                            @Override
                            public void onChangeHeadFail(String errorMsg) {
                                ToastUtils.showLongToast(errorMsg);
                            }
                        }.changeUserIcon(uplodaFileBean.getKeyId());

                    }

                    @Override
                    public void onUploadFileFail(String errorMsg) {
                        ToastUtils.showLongToast(errorMsg);
                    }
                }.uploadFile(Base64Utils.imageToBase64((resultList.get(0).getPhotoPath())), fileName);

            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }
        });
    }

    /**
     * Fetches the latest user info, shows its icon in the head view, and stores it through
     * UserController.setLoginSuc.
     */
    private void refreshUserInfo() {
        new RefreshUserInfoUtil() {
            @Override
            public void onRefershUserInfoSuc(UserInfo userInfo) {
                GlideUtil.show(AccountInfoActivity.this, userInfo.getIcon(), mIvHead);
                UserController.setLoginSuc(userInfo);
            }

            @Override
            public void onRefershUserInfoFail(String errorMsg) {
                ToastUtils.showLongToast(errorMsg);
            }
        }.refreshUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1000 for request 100 starts identification; any other result is
        // ignored.
        if (requestCode == 100 && resultCode == 1000) {
            goRealMan();
        }
    }

    private void goRealMan() {
        // A loading indicator covers both the identify request and the refresh that follows it;
        // each of the three ending callbacks dismisses it.
        showLoading();

        new IDentifyReq() {
            @Override
            public void onIdentifySuc(boolean isIdentify) {
                new RefreshUserInfoUtil() {
                    @Override
                    public void onRefershUserInfoSuc(UserInfo userInfo) {
                        dismissLoading();
                        // The stored user info is replaced before crtfState is read again, so the
                        // label shows the refreshed state.
                        UserController.setLoginSuc(userInfo);
                        try {
                            if ("1".equals(UserController.getUserInfo().getCrtfState())) {
                                mTvCer.setText(getString(R.string.string_info_yrz));
                            } else {
                                mTvCer.setText(getString(R.string.string_info_wrz));
                            }
                        } catch (UserException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onRefershUserInfoFail(String errorMsg) {
                        dismissLoading();
                        ToastUtils.showLongToast(errorMsg);
                    }
                }.refreshUserInfo();
            }

            @Override
            public void onIdentifyFail(String errorMsg) {
                // An identify failure only hides the loader; no message is shown.
                dismissLoading();
            }
        }.identify();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_account_info;
    }
}
