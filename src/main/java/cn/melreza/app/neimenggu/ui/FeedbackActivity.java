/*
 * Collects a text feedback message and a photo, then sends both to the server in two chained
 * requests. Tapping the add-photo image opens a camera/gallery chooser and asks for camera and
 * storage permissions. The picked photo then goes to Luban for compression, whose success callback
 * stores the original path and file name in mPhotoPath and mFileName and shows the compressed copy
 * as a preview. On submit the photo is uploaded as Base64 first, and the file number returned by
 * that upload is sent with the trimmed text in the feedback request. The activity closes only when
 * the feedback request succeeds.
 */
package cn.melreza.app.neimenggu.ui;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.melreza.app.commonlib.permission.PermissionManager;
import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.apireq.FeedBackReq;
import cn.melreza.app.neimenggu.apireq.NewUpLoadFileReq;
import cn.melreza.app.neimenggu.pop.ChoosePhotoPop;

import com.dorleren.baseandroiddevlibrary.activity.BaseActivity;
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

public class FeedbackActivity extends BaseActivity implements View.OnClickListener{
    private EditText mEtFb;
    private ImageView mIvPhoto;
    private TextView mTvNum;
    /**
     * Set only in compressPhoto's success callback and read by submit, so both keep their initial
     * values until a photo has been compressed.
     */
    private String mPhotoPath = "";
    private String mFileName = "";
    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarTransparent();
        TextView tv_centertitle = findViewById(R.id.tv_centertitle);
        tv_centertitle.setText(getResources().getString(R.string.string_feedback));
        findViewById(R.id.iv_back).setOnClickListener(this);
        mIvPhoto = findViewById(R.id.iv_addphoto);
        mIvPhoto.setOnClickListener(this);
        mEtFb = findViewById(R.id.et_feedback);
        mTvNum = findViewById(R.id.tv_num);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        mEtFb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only displays the count against 200; nothing in this listener blocks or cuts
                // longer input. For example, 37 characters shows "37/200".
                mTvNum.setText(s.length()+"/"+"200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_back){
            finish();
        }else if(v.getId() == R.id.iv_addphoto){
            showChooseDialog();
        }else if(v.getId() == R.id.btn_submit){
            submit();
        }
    }

    private void submit(){
        // Trimmed first, so input made only of whitespace counts as empty and is rejected below.
        String content = mEtFb.getText().toString().trim();
        if(TextUtils.isEmpty(content)){
            ToastUtils.showLongToast(getString(R.string.string_fb_emptycontent));
            return;
        }
        // Every callback path below calls dismissLoading: upload failure, feedback failure and
        // feedback success.
        showLoading();
        // Uploads the file at mPhotoPath, Base64-encoded by Base64Utils, under the name mFileName.
        // That path is the original photo, not the compressed copy shown in the preview.
        new NewUpLoadFileReq(){
            @Override
            public void onUploadFileSuc(String fileNo) {
                new FeedBackReq(){
                    @Override
                    public void onFeedBackSuc(boolean isFeedbacksuc) {
                        dismissLoading();
                        ToastUtils.showLongToast(getString(R.string.string_fb_suc));
                        // Closes only on success; on either failure the screen stays open with the
                        // text kept, so the user can submit again.
                        finish();
                    }

                    @Override
                    public void onFeedBackFail(String errorMsg) {
                        dismissLoading();
                        ToastUtils.showLongToast(errorMsg);
                    }
                }.feedback(content,fileNo);
            }

            @Override
            public void onUploadFileFail(String errorMsg) {
                dismissLoading();
                ToastUtils.showLongToast(errorMsg);
            }
        }.uploadFile(Base64Utils.imageToBase64(mPhotoPath),mFileName);
    }
    //相册类型
    public static final int REQUEST_CODE_CAMERA = 1;
    public static final int REQUEST_CODE_GALLERY = 2;
    /**
     * The chooser reports whether camera (true) or gallery (false) was picked, and the permission
     * check then decides whether that source opens.
     */
    private void showChooseDialog() {
        ChoosePhotoPop choosePhotoPop = new ChoosePhotoPop(this);
        choosePhotoPop.setOnItemClickedListenner(new ChoosePhotoPop.OnItemClickedListenner() {
            @Override
            public void onItemClick(boolean isCarmera) {
                getPermission(isCarmera);
            }
        });
        new XPopup.Builder(this).asCustom(choosePhotoPop).show();
    }

    /**
     * b carries the camera choice through to onGetAllPermissionSuc. A source opens only when every
     * requested permission is granted; a denial does nothing.
     */
    private void getPermission(boolean b) {
        new PermissionManager() {
            @Override
            protected int getRequestCode() {
                return 0;
            }

            @Override
            protected void onGetAllPermissionSuc(List<String> list) {
                if(b){
                    openCamera();
                }else{
                    openGallery();
                }
            }

            @Override
            protected void onPermissDenied(List<String> list) {

            }
        }.getPermissionGroups(this,getString(R.string.need_permission_cam_stor),
                Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

    }
    private void openCamera() {
        // The request code comes back as the callback's int argument. Failures are ignored and
        // leave the current photo and preview unchanged.
        GalleryFinal.openCamera(REQUEST_CODE_CAMERA, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int i, List<PhotoInfo> list) {
                compressPhoto(list);
            }

            @Override
            public void onHanlderFailure(int i, String s) {

            }
        });
    }

    private void openGallery() {
        // Single-selection gallery; it uses the same compress path as the camera, so only the
        // first returned photo is kept.
        GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int i, List<PhotoInfo> list) {
                compressPhoto(list);
            }

            @Override
            public void onHanlderFailure(int i, String s) {

            }
        });
    }
    /**
     * Copies each picked photo's path into a list for Luban. The filter below skips empty paths
     * and .gif files, so those are not compressed.
     */
    private void compressPhoto(final List<PhotoInfo> reqList) {
        List<String> photoList = new ArrayList<>();
        photoList.clear();
        for (int i = 0; i < reqList.size(); i++) {
            photoList.add(reqList.get(i).getPhotoPath());
        }
        // ignoreBy(100) makes Luban leave files at or under its 100 KB threshold uncompressed.
        // Output goes to the folder returned by getPath.
        Luban.with(this)
                .load(photoList)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {}

                    @Override
                    public void onSuccess(File file) {
                        // Stores the first picked photo's original path, not the compressed file's
                        // path. The name is the text after the last '/'; for example
                        // "/storage/DCIM/a.jpg" gives "a.jpg", and a path with no '/' gives
                        // lastindex -1 and keeps the whole string.
                        mPhotoPath = reqList.get(0).getPhotoPath();
                        int lastindex = mPhotoPath.lastIndexOf("/");
                        mFileName = mPhotoPath.substring(lastindex+1);
                        GlideUtil.showLocal(FeedbackActivity.this,file.getAbsolutePath(), mIvPhoto);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }

    /**
     * Builds the compression target folder under external storage and tries to create it. The
     * mkdirs result is not checked, so the path is returned whether or not the folder exists.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/qhyb/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }
}
