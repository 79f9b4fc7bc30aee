/*
 * Takes a face photo, either automatically through the face SDK camera or manually through the
 * system camera. It can check for a face and score liveness, and reports one outcome to the
 * FacePhotoListener held by FacePhotoControl. initView copies the singleton's settings into
 * fields; processParam then initialises the SDK and opens the manual or auto path. Auto results
 * arrive in onFinish and manual ones in onActivityResult, and some failures show a bottom sheet
 * whose choice re-enters either path. Each exit goes through finishPhotoData, finishPhotoCancel or
 * finishPhotoError, which hide the loading dialog, call the listener and close the screen.
 */
package com.syrirex.ro.hardware.facemanager;

import aeye.rxjava.android.schedulers.AndroidSchedulers;
import aeye.rxjava.functions.Consumer;
import aeye.rxjava.functions.Function;
import aeye.rxjava.schedulers.Schedulers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.syrirex.android.uitls.BitmapUtils;
import com.syrirex.face.AEFaceBean;
import com.syrirex.face.AEFaceInterface;
import com.syrirex.ro.base.BaseActivity;
import com.syrirex.ro.db.DBDao;
import com.syrirex.ro.utils.AdvancedLubanUtils;
import com.syrirex.ro.utils.DeviceUtils;
import com.syrirex.ro.utils.ImageUtils;
import com.syrirex.ro.utils.TakePhotoUtils;
import com.syrirex.ro.utils.facesdk.FaceSDKUtils;
import com.syrirex.ro.view.bottomsheet.BottomSheetBean;
import com.syrirex.ro.view.bottomsheet.BottomSheetListener;
import com.syrirex.ro.view.bottomsheet.BottomSheetStatus;
import com.syrirex.sdk.AEFaceUnhack;
import com.syrirex.sdk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FacePhotoActivity extends BaseActivity implements AEFaceInterface, BottomSheetListener {
    /**
     * Whether liveness is scored; read from the controller and cleared by handlerManualData.
     */
    private boolean isAlive = true;
    private boolean isCheckFace = true;
    private boolean isAutoOnly = false;
    private boolean isManualOnly = false;
    private boolean isCreate = false;
    private boolean isFrontCamera = false;
    /**
     * Label for the manual option in the bottom sheet; the controller returns a default when none
     * was set.
     */
    private String manualBtnContent = null;
    private FacePhotoListener photoListener = null;
    /**
     * Path of the compressed manual photo, written on the io thread in the map step and read on
     * the main thread in the subscriber.
     */
    private String photoPath;
    private Uri photoUri;
    /**
     * Face crop from the last manual photo, or null when none was found; the subscriber uses it to
     * tell a liveness failure from a missing face, and finishPhotoData adds it to faces.
     */
    private Bitmap manualPhotoByFace;

    @Override
    public int getLayoutId() {
        return R.layout.activity_empty_process;
    }

    @Override
    public void initView() {
        // Settings are read once here, so changes to FacePhotoControl after launch do not reach
        // this screen.
        isAlive = FacePhotoControl.getInstance().isAlive();
        isCheckFace = FacePhotoControl.getInstance().isCheckFace();
        manualBtnContent = FacePhotoControl.getInstance().getManualBtnContent();
        isAutoOnly = FacePhotoControl.getInstance().isAutoOnly();
        isManualOnly = FacePhotoControl.getInstance().isManualOnly();
        isCreate = FacePhotoControl.getInstance().isCreate();
        isFrontCamera = FacePhotoControl.getInstance().isFrontCamera();
        photoListener = FacePhotoControl.getInstance().getPhotoListener();
        // Without a listener no result can be delivered, so the screen closes at once;
        // finishPhotoError finds the listener null and only hides the dialog and finishes.
        if (null == photoListener) {
            finishPhotoError(new Throwable("please setPhotoListener first!"));
            return;
        }
        processParam();
    }

    private void processParam() {
        // The SDK is initialised before either path; the manual path also calls FaceSDKUtils to
        // crop faces.
        FaceSDKUtils.initSdk(this);
        // manualOnly opens the system camera directly; otherwise the auto camera is tried first
        // and manual capture is reached only through the bottom sheet.
        if (isManualOnly) {
            openManualPhoto();
        } else {
            openAutoPhoto();
        }
    }

    private void openAutoPhoto() {
        // Passes this activity as the callback, so results come back through onFinish.
        FaceSDKUtils.openFace(this, isCreate, isFrontCamera, this);
    }

    /**
     * The returned Uri is kept in photoUri, but the manual result is read later from
     * TakePhotoUtils.PHOTO_PATH.
     */
    private void openManualPhoto() {
        // 唤起本地相机
        photoUri = TakePhotoUtils.takePhoto(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 16: 拍照请求码
        if (requestCode == 16 && resultCode == RESULT_OK) {
            // Only a successful capture with request code 16 is processed.
            handlerManualData();
        } else if (resultCode == RESULT_CANCELED) {
            // Any cancelled result, whatever its request code, ends the flow as a cancel; other
            // combinations are ignored.
            finishPhotoCancel();
        }
    }

    /**
     * 手动拍照获取结果
     */
    private void handlerManualData() {
        showLoadingDialog("检测中...");
        // With isAlive cleared, a manual photo with a face skips liveness scoring and ends at the
        // final return true; the flag also stays false for any later handlerAutoData call.
        isAlive = false;
        // Compresses the captured file, moves decoding, rotation and face checks to the io
        // scheduler, then returns to the main thread for the outcome.
        AdvancedLubanUtils.compress(TakePhotoUtils.PHOTO_PATH)
                .observeOn(Schedulers.io())
                .map(new Function<File, Boolean>() {
                    @Override
                    public Boolean apply(File file) throws Exception {
                        try {
                            photoPath = file.getAbsolutePath();
                            Log.e("advancedLubanUtils", photoPath);
                            Log.e("advancedLubanUtils", file.length() / 1024 + "kb");
                            Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
                            // When isM323 is true, the photo is turned 90 degrees and written back
                            // as PNG over the compressed file, so photoPath then points at the
                            // rotated image.
                            if (DeviceUtils.isM323()) {
                                bitmap = FaceSDKUtils.rotate(bitmap, 90);
                                ImageUtils.save(bitmap, photoPath, Bitmap.CompressFormat.PNG);
                            }
                            // The map yields false when no face is found or an exception occurs,
                            // and true when face checking is off or a face is found; the liveness
                            // branch returns its score test instead.
                            if (isCheckFace) {
                                // Crops the face, passing the manual photo path from
                                // FacePhotoParam; null means no face was found.
                                manualPhotoByFace = FaceSDKUtils.cutFacePicRotate(FacePhotoParam.getManualPhotoPath(), bitmap);
                                if (null == manualPhotoByFace) {
                                    // 未检测到人脸
                                    DBDao.saveCheckFailPhoto(bitmap, false);
                                    return false;
                                } else if (isAlive) {
                                    // 活体检测
                                    int[] imgData = BitmapUtils.getBitmapData(manualPhotoByFace);
                                    // Scores the crop as 240 by 240 pixel data; a score of 0.7
                                    // passes, while 0.5 is recorded as a liveness failure and
                                    // returns false.
                                    float scoreFloat = AEFaceUnhack.getInstance().AEYE_AliveUnhack_Detect(imgData, 240, 240);
                                    if (scoreFloat < 0.6f) {
                                        // 活体检测失败
                                        DBDao.saveCheckFailPhoto(manualPhotoByFace, true);
                                    }
                                    return scoreFloat > 0.6f;
                                }
                            } else {
                                return true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        // Reached when a face was found and liveness is off.
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSuc) throws Exception {
                        // Both isCheckFace branches make the same call, passing the flag on as the
                        // containFace value.
                        if (isSuc) {
                            if (isCheckFace) {
                                finishPhotoData(FacePhotoParam.CODE.MANUAL, photoPath, isCheckFace);
                            } else {
                                finishPhotoData(FacePhotoParam.CODE.MANUAL, photoPath, isCheckFace);
                            }
                        } else if (manualPhotoByFace != null) {
                            hideLoadingDialog();
                            // 活体检测失败
                            showBottomSheetDlg(getString(R.string.face_alive_failed), BottomSheetStatus.facePhotoBean(isAutoOnly, isManualOnly, manualBtnContent), FacePhotoActivity.this);
                        } else finishPhotoData(FacePhotoParam.CODE.MANUAL, photoPath, false);
                    }
                }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors from compression or from the subscriber end the flow as an error.
                finishPhotoError(throwable);
            }
        });
    }

    @Override
    public void onPrompt(int requestCode, String msg) {
    }

    @Override
    public void onStart(int requestCode, String msg) {
    }

    @Override
    public void onFinish(int requestCode, String info) {
        try {
            if (requestCode == 0) {// 正常返回
                handlerAutoData(info);
            } else if (requestCode == -9) {
                if (isAutoOnly) {
                    finishPhotoCancel();
                } else
                    showBottomSheetDlg(BottomSheetStatus.facePhotoBean(isAutoOnly, manualBtnContent), this);
            } else {
                // Any other non-zero code counts as a failed capture: autoOnly closes with a
                // toast, otherwise the sheet shows the failure message.
                if (isAutoOnly) {
                    // 仅仅自动拍照
                    showToast(getString(R.string.checking_failed));
                    finishPhotoCancel();
                } else
                    showBottomSheetDlg(getString(R.string.face_check_failed), BottomSheetStatus.facePhotoBean(isAutoOnly, manualBtnContent), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions raised while handling the result are reported to the listener as errors.
            finishPhotoError(e);
        }
    }

    /**
     * 自动拍照获取结果
     */
    private void handlerAutoData(String imageBase64) {
        showLoadingDialog("检测中...");
        // Sends the SDK's Base64 image to the async check with isAlive passed through.
        FaceSDKUtils.checkAliveAsync(imageBase64, isAlive)
                .subscribe(new Consumer<AEFaceBean>() {
                    @Override
                    public void accept(AEFaceBean faceBean) throws Exception {
                        // Non-null images means the check passed; image 0 is returned as Base64
                        // with containFace true.
                        if (faceBean.images != null) {
                            // 识别成功
                            finishPhotoData(FacePhotoParam.CODE.AUTO, faceBean.getStrImage(0), true);
                        } else {
                            // Otherwise the dialog is hidden so the sheet can offer a retry.
                            hideLoadingDialog();
                            showBottomSheetDlg(getString(R.string.face_alive_failed), BottomSheetStatus.facePhotoBean(isAutoOnly, manualBtnContent), FacePhotoActivity.this);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        finishPhotoError(throwable);
                    }
                });
    }

    @Override
    public void onProcess(int requestCode, String processBundle) {
    }

    @Override
    public void onSheetItem(BottomSheetBean bean) {
        if (null != bean) {
            // Status 1 reopens the auto camera and 2 the system camera; other codes do nothing
            // here.
            switch (bean.getStatusCode()) {
                case 1:
                    // 自动拍照
                    openAutoPhoto();
                    break;
                case 2:
                    // 手动拍照
                    openManualPhoto();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onSheetCancel() {
        finishPhotoCancel();
    }

    /**
     * 返回结果给调用者
     */
    private void finishPhotoData(int code, String imageStr, boolean isFaceCheckSuc) {
        FacePhotoBean photoBean = new FacePhotoBean();
        photoBean.setCode(code);
        List<String> dataList = new ArrayList<>();
        dataList.add(imageStr);
        List<Bitmap> bitmaps = new ArrayList<>();
        List<Bitmap> faces = new ArrayList<>();
        // AUTO stores the Base64 string in photoBase64 and decodes it once for both bitmaps and
        // faces. MANUAL stores the file path in photoUrl, loads the file into bitmaps, and adds
        // the crop to faces only when one exists. Any other code leaves both lists empty.
        if (code == FacePhotoParam.CODE.AUTO){
            photoBean.setPhotoBase64(dataList);
            //此处的图片已经是人脸图片了
            Bitmap bitmap = BitmapUtils.AEYE_Base64Decode(imageStr);
            bitmaps.add(bitmap);
            faces.add(bitmap);
        } else  if (code == FacePhotoParam.CODE.MANUAL){
            photoBean.setPhotoUrl(dataList);
            bitmaps.add(stringPathToBitmap(imageStr));
            if (manualPhotoByFace != null) faces.add(manualPhotoByFace);
        }
        photoBean.setFaces(faces);
        photoBean.setBitmaps(bitmaps);
        photoBean.setContainFace(isFaceCheckSuc);
        // The dialog is hidden before the listener runs, and the screen finishes only after the
        // listener returns.
        hideLoadingDialog();
        if (null != photoListener) photoListener.photoData(photoBean);
        finishCurrentActivity();
    }

    /**
     * 取消
     */
    private void finishPhotoCancel(){
        hideLoadingDialog();
        // The listener may be null when initView bailed out early, so it is checked before use.
        if (null != photoListener) photoListener.photoCancel();
        finishCurrentActivity();
    }

    /**
     * 异常
     */
    private void finishPhotoError(Throwable throwable){
        hideLoadingDialog();
        if (null != photoListener) photoListener.photoError(throwable);
        finishCurrentActivity();
    }
}
