/*
 * Hosts a WebView page and bridges its script calls to native face capture, ID card OCR, a
 * settings dialog and closing the screen. initView reads an optional "loadUrl" extra, binds the
 * WebView, configures it, loads the page and exposes the presenter to scripts. takePhoto and
 * ocrIdCard start singleton capture flows. Their listener callbacks build a response entity,
 * serialize it with GsonUtils and run it in the page as a call to the JavaScript function named by
 * functionName. The presenter field is filled in createPresenter and must be non-null before
 * initWebSet registers it.
 */
package com.syrirex.ro.mvp.h5App.view;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syrirex.android.uitls.BitmapUtils;
import com.syrirex.ro.entity.CardReadInfo;
import com.syrirex.ro.hardware.facemanager.FacePhotoBean;
import com.syrirex.ro.hardware.facemanager.FacePhotoControl;
import com.syrirex.ro.hardware.facemanager.FacePhotoListener;
import com.syrirex.ro.hardware.facemanager.FacePhotoParam;
import com.syrirex.ro.hardware.ocrmanager.OCRProcessControl;
import com.syrirex.ro.hardware.ocrmanager.OCRProcessListener;
import com.syrirex.ro.mvp.BaseMVPActivity;
import com.syrirex.ro.mvp.h5App.contract.WebMainActivityContract;
import com.syrirex.ro.mvp.h5App.presenter.WebMainActivityPresenterImpl;
import com.syrirex.ro.sdk.H5Constant;
import com.syrirex.ro.sdk.IDCardResponseEntity;
import com.syrirex.ro.sdk.PhotoResponseEntity;
import com.syrirex.ro.utils.FileUtils;
import com.syrirex.ro.utils.GsonUtils;
import com.syrirex.ro.utils.ImageUtils;
import com.syrirex.ro.utils.LogUtils;
import com.syrirex.ro.utils.StringUtils;
import com.syrirex.ro.utils.constant.UrlConstants;
import com.syrirex.ro.view.SettingMobileDialog;
import com.syrirex.sdk.R;

public class WebMainActivity extends BaseMVPActivity<WebMainActivityContract.View, WebMainActivityPresenterImpl>
        implements WebMainActivityContract.View {

    //加载的url
    private String loadUrl;

    @Override
    public int getLayoutId() {
        return R.layout.web_main_act;
    }

    @Override
    public void initView() {
        // Order matters: initWebSet dereferences webView, so initUI must run first, and loadUrl
        // must be read before the first load.
        getIntentData();
        initUI();
        initWebSet();
    }

    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        // The key check only avoids an absent extra; a present but null or blank value is still
        // caught later by StringUtils.isSpace.
        if (bundle != null && bundle.containsKey("loadUrl")) {
            loadUrl = bundle.getString("loadUrl");
        }
    }

    /**
     * Set only by initUI; the result callbacks check it for null before injecting script.
     */
    private WebView webView;

    /**
     * 初始化Web
     */
    private void initWebSet() {
        WebSettings settings = webView.getSettings();
        // 允许使用javascript
        settings.setJavaScriptEnabled(true);
        // Wide viewport plus overview mode lays the page out at its declared viewport width and
        // zooms out to fit the screen.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        //支持缩放，默认为true
        settings.setSupportZoom(true);
        //设置内置的缩放控件，若为false，则该WebView不可缩放
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);

        //支持hybrid app交互
        webView.loadUrl(StringUtils.isSpace(loadUrl) ? UrlConstants.getH5Url() : loadUrl);
        // Injects the presenter into page scripts as the global object "android", so page calls
        // reach it by that name.
        webView.addJavascriptInterface(webMainActivityPresenter, "android");

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.d("onPageFinished");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handling reached through super cancels the load, so a page with a
                // certificate error is not shown; the error is only logged.
                super.onReceivedSslError(view, handler, error);
                LogUtils.d("onReceivedSslError");
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

        });
    }

    /**
     * 初始化UI控件
     */
    private void initUI() {
        webView = findViewById(R.id.webView);
    }

    private String TAG = getClass().getSimpleName();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page history; only when there is no earlier page, or no WebView,
        // does the default activity handling run.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected WebMainActivityPresenterImpl createPresenter() {
        // The assignment also stores the instance in the field, so the same presenter is
        // registered as the JavaScript interface.
        return webMainActivityPresenter = new WebMainActivityPresenterImpl();
    }

    private WebMainActivityPresenterImpl webMainActivityPresenter;

    /**
     * OCR识别身份证信息并返回H5
     *
     * @param cardReadInfo 基础数据详情
     * @param functionName 方法名
     */
    private void doResponseCallIdCard(int code, String message, CardReadInfo cardReadInfo,
                                      String functionName) {
        LogUtils.d("doResponseCallIdCard " + message);
        IDCardResponseEntity responseEntity = new IDCardResponseEntity();
        if (cardReadInfo != null) {
            IDCardResponseEntity.IDCardData idCardData = new IDCardResponseEntity.IDCardData();
            idCardData.setAddress(cardReadInfo.getAddress());
            idCardData.setBirth(cardReadInfo.getBirth());
            idCardData.setCardType(cardReadInfo.getCardType());
            idCardData.setEndDate(cardReadInfo.getEndDate());
            idCardData.setErrorMsg(cardReadInfo.getErrorMsg());
            idCardData.setIdNo(cardReadInfo.getIdNo());
            idCardData.setIssue(cardReadInfo.getIssue());
            idCardData.setName(cardReadInfo.getName());
            idCardData.setNation(cardReadInfo.getNation());
            if (cardReadInfo.getPhoto() != null)
                idCardData.setPhoto(BitmapUtils
                        .AEYE_Base64Encode(cardReadInfo.getPhoto()));
            idCardData.setSex(cardReadInfo.getSex());
            idCardData.setStartDate(cardReadInfo.getStartDate());
            responseEntity.setData(idCardData);
        }
        responseEntity.setCode(code);
        responseEntity.setMessage(message);
        String json = GsonUtils.toJson(responseEntity, true);
        LogUtils.d("json=" + json);
        if (webView != null) {
            // The JSON object literal becomes the call argument, e.g. functionName "onCard" yields
            // onCard({"code":20,...}); the script's return value is ignored.
            webView.evaluateJavascript(functionName + "(" + json + ")",
                    new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
        }
    }

    @Override
    public void takePhoto(String photoModel, String manualBtnContent,
                          boolean checkAlive, boolean useFrontCarmera, String functionName) {
        doTakePhoto(photoModel, manualBtnContent, checkAlive, useFrontCarmera, functionName);
    }


    /**
     * Kept so a repeated startSet cancels the previous dialog first, leaving at most one open.
     */
    SettingMobileDialog settingMobileDialog = null;

    @Override
    public void startSet() {
        if (settingMobileDialog != null) {
            settingMobileDialog.cancelDialog();
            settingMobileDialog = null;
        }
        settingMobileDialog = new SettingMobileDialog(this);
        settingMobileDialog.showDialog();
        // The page is reloaded only when both the base URL and the H5 URL are non-blank after the
        // dialog closes, so a half-filled setting leaves the current page untouched.
        settingMobileDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (!StringUtils.isSpace(UrlConstants.getBaseUrl()) &&
                        !StringUtils.isSpace(UrlConstants.getH5Url())) {
                    // The reload is posted to the UI thread, where WebView calls must run.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (webView != null) {
                                webView.loadUrl(StringUtils.isSpace(loadUrl) ?
                                        UrlConstants.getH5Url() : loadUrl);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void goBack() {
        // Closes the activity outright, unlike the back key, which first tries page history.
        finishCurrentActivity();
    }


    @Override
    public void ocrIdCard(String functionName) {
        doOcrIdCard(functionName);
    }

    /**
     * 开始OCR
     */
    private void doOcrIdCard(String functionName) {
        //开始OCR
        OCRProcessControl.getInstance().toOCRProcess(new OCRProcessListener() {
            @Override
            public void OCRData(CardReadInfo fpinfo) {
                // Success depends only on fpinfo being non-null: null gives CODE_TAKE_PHOTO_FAIL
                // (21) with no data, otherwise code 20 with the card fields.
                int code;
                String message;
                code =
                        fpinfo != null ? H5Constant.CODE_TAKE_PHOTO_SUCCESS :
                                H5Constant.CODE_TAKE_PHOTO_FAIL;
                message = fpinfo != null ? "成功" : "失败";
                //数据返回给H5
                doResponseCallIdCard(code, message, fpinfo, functionName);
            }

            @Override
            public void OCRCancel() {
                doResponseCallIdCard(H5Constant.CODE_CANCEL, "用户取消", null, functionName);
            }

            @Override
            public void OCRError(Throwable e) {
                // A null exception message concatenates as "错误:null".
                String message = "错误:" + e.getMessage();
                doResponseCallIdCard(H5Constant.CODE_TAKE_PHOTO_ERROR, message, null, functionName);
            }
        });
    }

    /**
     * 拍摄照片
     *
     * @param photoModel       拍照模式
     * @param checkAlive       是否活检
     * @param functionName     方法名
     */
    private void doTakePhoto(String photoModel, String manualBtnContent, boolean checkAlive,
                             boolean useFrontCarmera, String functionName) {
        // destroy runs on the shared singleton before the builder chain sets this request's
        // options.
        FacePhotoControl.getInstance().destroy();
        // Any photoModel other than exactly "ManualPhoto", including null, selects non-manual
        // capture; calling equals on the constant tolerates null.
        boolean isManualPhoto = H5Constant.PHOTO_MODEL_MANUAL.equals(photoModel);
        LogUtils.d("doTakePhoto checkAlive =" + checkAlive);
        FacePhotoControl.getInstance()
                .setAlive(checkAlive)   //设置活检模式
                .setManualOnly(isManualPhoto)
                .setManualBtnContent(manualBtnContent)
                .setFrontCamera(useFrontCarmera)
                .setPhotoListener(new FacePhotoListener() {
                    @Override
                    public void photoData(FacePhotoBean bean) {
                        String photo = null;
                        String photoUrl = null;
                        boolean hasFace = false;
                        int code = 0;
                        String message = null;
                        // The photo is encoded from the first bitmap when a face was found, and
                        // otherwise decoded from the file at photoUrl. getLocalFaceUrl still runs
                        // in both cases and may write a PNG.
                        if (bean != null) {
                            hasFace = bean.isContainFace();
                            code = bean.getCode();      //拍照模式
                            message = "成功";
                            photoUrl = getLocalFaceUrl(bean);   //照片URL地址
                            photo = bean.isContainFace() ?
                                    BitmapUtils.AEYE_Base64Encode(bean.getBitmaps().get(0)) :
                                    BitmapUtils.AEYE_Base64Encode(BitmapFactory.decodeFile(photoUrl));   //图片base64的string值
                        } else {
                            LogUtils.d("photoData =" + getString(R.string.face_detection_failure));
                            message = "失败";
                        }
                        //判断当前拍摄是否成功
                        int responseCode =
                                bean != null ? H5Constant.CODE_TAKE_PHOTO_SUCCESS :
                                        H5Constant.CODE_TAKE_PHOTO_FAIL;
                        doResponseCallTakePhoto(responseCode, message, code, hasFace, photo,
                                functionName);
                    }

                    @Override
                    public void photoCancel() {
                        // Capture code -1 maps to the "CancelPhoto" capture mode.
                        doResponseCallTakePhoto(H5Constant.CODE_CANCEL, "用户取消", -1, false, null,
                                functionName);
                    }

                    @Override
                    public void photoError(Throwable e) {
                        String message = "错误:" + e.getMessage();
                        doResponseCallTakePhoto(H5Constant.CODE_TAKE_PHOTO_ERROR
                                , message, -1, false, null, functionName);
                    }
                }).toFacePhoto();
    }

    private void releaseFile(String filepath) {
        LogUtils.d("releaseFile photoUrl=" + filepath);
        try {
            FileUtils.delete(filepath);
        } catch (Exception e) {
            LogUtils.e("releaseFile error=" + e.getCause() + "," + e.getMessage());
        }
    }

    /**
     * 拍照结果返回H5
     *
     * @param responseFaceType 拍照模式码，101 自动，102 手动
     * @param functionName     方法名
     */
    private void doResponseCallTakePhoto(int code, String message, int responseFaceType,
                                         boolean isContain, String photoStr, String functionName) {
        LogUtils.d("doResponseCallTakePhoto " + message);
        PhotoResponseEntity responseEntity = new PhotoResponseEntity();
        PhotoResponseEntity.PhotoData photoData = new PhotoResponseEntity.PhotoData();
        photoData.setHasFace(isContain);
        photoData.setPhoto(photoStr);
        if (responseFaceType == 101) {
            photoData.setCaptureMode(H5Constant.PHOTO_MODEL_AUTO);
        } else if (responseFaceType == 102) {
            photoData.setCaptureMode(H5Constant.PHOTO_MODEL_MANUAL);
        } else {
            photoData.setCaptureMode(H5Constant.PHOTO_MODEL_CANCEL);
        }
        // The button text is read back from the singleton, as set by doTakePhoto's builder chain,
        // not taken as a parameter.
        photoData.setManualBtnContent(FacePhotoControl.getInstance().getManualBtnContent());
        responseEntity.setData(photoData);
        responseEntity.setCode(code);
        responseEntity.setMessage(message);
        String json = GsonUtils.toJson(responseEntity, true);
        LogUtils.d("json=" + json);
        if (webView != null) {
            webView.evaluateJavascript(functionName + "(" + json + ")",
                    new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 获取本地人脸图片的路径
     */
    public static String getLocalFaceUrl(FacePhotoBean facePhotoBean) {
        String photoUrl = null;
        // 自动拍照时先把图片保存到本地
        if (facePhotoBean.getCode() == 101) {
            photoUrl = FacePhotoParam.getAutoPhotoPath();
            ImageUtils.savePNG(facePhotoBean.getBitmaps().get(0), photoUrl);
        } else {
            photoUrl = facePhotoBean.getPhotoUrl().get(0);
        }
        return photoUrl;
    }

}
