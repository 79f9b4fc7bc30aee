/*
 * Robolectric tests of the SDK's WebMainActivity and the WebMainActivityPresenterImpl it registers
 * on its WebView as the JavaScript object "android". Each test opens the activity through open()
 * and calls the presenter's methods directly as the page would. It then drives any screen started:
 * the OCR scan, the face capture or the settings dialog. Replies are read from the last JavaScript
 * the WebView evaluated, written as callback(json), by answer(). Engine and capture outcomes are
 * queued in advance on TRECAPIImpl and AEFacePack.
 */
package com.syrirex.ro.mvp.h5App.view;

import static cn.melreza.app.neimenggu.AppSteps.follow;
import static cn.melreza.app.neimenggu.AppSteps.pass;
import static cn.melreza.app.neimenggu.AppSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.idcard.TFieldID;
import com.idcard.TRECAPIImpl;
import com.idcard.TStatus;
import com.syrirex.face.AEFacePack;
import com.syrirex.ocr.IdCardScanActivity;
import com.syrirex.ocr.camera.CameraManager;
import com.syrirex.ro.hardware.facemanager.FacePhotoActivity;
import com.syrirex.ro.hardware.ocrmanager.OCRProcessActivity;
import com.syrirex.ro.mvp.h5App.presenter.WebMainActivityPresenterImpl;
import com.syrirex.ro.utils.TakePhotoUtils;
import com.syrirex.ro.utils.Utils;
import com.syrirex.ro.utils.constant.UrlConstants;
import com.syrirex.sdk.AEYESDKManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import cn.melreza.app.neimenggu.AppSteps;
import com.syrirex.sdk.R;

/** The 智能监管 H5 module: the page's calls are made on the "android" object WebMainActivity registered. */
@RunWith(RobolectricTestRunner.class)
public class ZnjgJobsTest {

    /** The SDK keeps the first Application it is given in a static; each test has a new one. */
    @Before
    public void forgetTheLastTestsApplication() {
        // Setting sApp to null makes the SDK take this test's Application. Emptying ACTIVITIES
        // drops activities listed by earlier tests.
        ReflectionHelpers.setStaticField(Utils.class, "sApp", null);
        ReflectionHelpers.<List<?>>getStaticField(Utils.class, "ACTIVITIES").clear();
    }

    /** Without a URL the page comes from the stored H5 address; back goes back in the page's history first. */
    @Test
    public void noUrlFallsBackToStoredH5AndBackGoesBack() {
        // This must be set before open(null), because without a loadUrl extra the activity loads
        // this stored address.
        UrlConstants.setH5Url("http://h5.stand-in/znjg");
        WebMainActivity web = open(null);
        WebView webView = webView(web);
        assertEquals("http://h5.stand-in/znjg", shadowOf(webView).getLastLoadedUrl());
        // With canGoBack true, back calls goBack on the WebView instead of finishing; the count of
        // 1 and the open activity show both.
        shadowOf(webView).setCanGoBack(true);
        back(web);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(web.isFinishing());
    }

    /** ocrIdCard: the scan reads a camera frame, the engine's fields come back to the page with code 20. */
    @Test
    public void ocrIdCardAnswersThePageWithTheCard() throws Exception {
        WebMainActivity web = open("http://h5.stand-in/znjg");
        // No birth field is given to the engine, yet the reply's birth is asserted as 19900101,
        // the eight digits after the first six of NUM.
        Map<TFieldID, String> card = new EnumMap<>(TFieldID.class);
        card.put(TFieldID.NAME, "张三");
        card.put(TFieldID.SEX, "男");
        card.put(TFieldID.FOLK, "汉");
        card.put(TFieldID.ADDRESS, "呼和浩特市新城区");
        card.put(TFieldID.NUM, "150102199001011230");
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        // A 40 × 50 PNG is queued with the fields as the card's head image, which the reply's
        // non-empty photo reflects.
        Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, head);
        TRECAPIImpl.setNextCard(card, head.toByteArray());
        page(web).ocrIdCard("onCard");
        OCRProcessActivity ocr = follow(web, OCRProcessActivity.class);
        IdCardScanActivity scan = scan(ocr);
        // The Camera is read from CameraManager's private camera field, so preview frames can be
        // pushed into it.
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        // 640 × 480 pixels at 1.5 bytes each is 460,800 bytes, the size of a YUV 4:2:0 preview
        // frame.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // A frame is fed again on every check until the scan activity finishes.
        waitUntil(() -> {
            shadowOf(camera).invokePreviewCallback(frame);
            return scan.isFinishing();
        });
        // Passing ocr and scan hands the scan's result back to OCRProcessActivity before the
        // page's reply is awaited.
        JSONObject answer = answer(web, "onCard", ocr, scan);
        assertEquals(20, answer.getInt("code"));
        JSONObject data = answer.getJSONObject("data");
        assertEquals("张三", data.getString("name"));
        assertEquals("男", data.getString("sex"));
        assertEquals("汉", data.getString("nation"));
        assertEquals("呼和浩特市新城区", data.getString("address"));
        assertEquals("150102199001011230", data.getString("idNo"));
        assertEquals("19900101", data.getString("birth"));
        assertFalse(data.getString("photo").isEmpty());
    }

    /** Back on the scan answers code 10; an engine that won't start answers code 22 with its message. */
    @Test
    public void ocrCancelAndEngineError() throws Exception {
        WebMainActivity web = open("http://h5.stand-in/znjg");
        page(web).ocrIdCard("onCard");
        OCRProcessActivity ocr = follow(web, OCRProcessActivity.class);
        IdCardScanActivity scan = scan(ocr);
        // Back on the scan sets its result, and answer forwards it, giving code 10.
        scan.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(10, answer(web, "onCard", ocr, scan).getInt("code"));

        // The next engine start-up returns TR_TIME_OUT, and the page gets code 22 with 错误:OCR引擎过期.
        // answer is called without ocr or scan, since only the page's reply is awaited.
        TRECAPIImpl.setNextStartUp(TStatus.TR_TIME_OUT);
        // A new callback name keeps the wait from matching the onCard reply already evaluated.
        page(web).ocrIdCard("onError");
        follow(web, OCRProcessActivity.class);
        JSONObject answer = answer(web, "onError", null, null);
        assertEquals(22, answer.getInt("code"));
        assertEquals("错误:OCR引擎过期", answer.getString("message"));
    }

    /** takePhoto: the face capture takes the picture, the page gets it in Base64 with hasFace. */
    @Test
    public void takePhotoAnswersThePageWithTheFace() throws Exception {
        WebMainActivity web = open("http://h5.stand-in/znjg");
        // The picture is queued before takePhoto, so the capture finds it and answers code 20.
        AEFacePack.setNextPicture(picture());
        page(web).takePhoto("AUTOPhoto", "手工拍照", true, false, "onPhoto");
        follow(web, FacePhotoActivity.class);
        JSONObject answer = answer(web, "onPhoto", null, null);
        assertEquals(20, answer.getInt("code"));
        JSONObject data = answer.getJSONObject("data");
        assertTrue(data.getBoolean("hasFace"));
        assertEquals("AUTOPhoto", data.getString("captureMode"));
        assertFalse(data.getString("photo").isEmpty());
    }

    /** Manual mode: the camera app's picture is checked for a face and comes back as ManualPhoto. */
    @Test
    public void manualPhotoAnswersThePageWithTheCameraPicture() throws Exception {
        WebMainActivity web = open("http://h5.stand-in/znjg");
        page(web).takePhoto("ManualPhoto", "手工拍照", false, false, "onPhoto");
        FacePhotoActivity face = follow(web, FacePhotoActivity.class);
        // Manual mode starts IMAGE_CAPTURE for a result, and the intent is kept to send the result
        // back for it.
        Intent capture = shadowOf(face).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        // The result below carries null data, so the picture is read from
        // TakePhotoUtils.PHOTO_PATH. The parent folder is made first so renameTo can move the file
        // there.
        File taken = new File(TakePhotoUtils.PHOTO_PATH);
        taken.getParentFile().mkdirs();
        picture().renameTo(taken);
        shadowOf(face).receiveResult(capture, Activity.RESULT_OK, null);
        JSONObject answer = answer(web, "onPhoto", null, null);
        assertEquals(20, answer.getInt("code"));
        JSONObject data = answer.getJSONObject("data");
        assertTrue(data.getBoolean("hasFace"));
        assertEquals("ManualPhoto", data.getString("captureMode"));
        assertFalse(data.getString("photo").isEmpty());
    }

    /** A failed capture offers the sheet: 重新检测 captures again; its cancel answers code 10. */
    @Test
    public void failedCaptureSheetRetriesOrCancels() throws Exception {
        WebMainActivity web = open("http://h5.stand-in/znjg");
        page(web).takePhoto("AUTOPhoto", "手工拍照", false, false, "onPhoto");
        follow(web, FacePhotoActivity.class);
        // This is queued only after FacePhotoActivity has started, so the sheet shows. 重新检测 then
        // captures again and answers code 20.
        AEFacePack.setNextPicture(picture());
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // The RecyclerView has no layout pass here, so it is measured and laid out by hand for its
        // first child to exist.
        items.measure(0, 0);
        items.layout(0, 0, 1000, 1000);
        assertEquals("重新检测", ((TextView) items.getChildAt(0)).getText().toString());
        items.getChildAt(0).performClick();
        assertEquals(20, answer(web, "onPhoto", null, null).getInt("code"));

        // onCancel keeps the wait from matching the earlier onPhoto reply.
        page(web).takePhoto("AUTOPhoto", "手工拍照", false, false, "onCancel");
        FacePhotoActivity face = follow(web, FacePhotoActivity.class);
        // sheetDlg is read from the activity field, as the sheet shown for a failed capture.
        waitUntil(() -> face.sheetDlg != null && face.sheetDlg.isShowing());
        face.sheetDlg.findViewById(R.id.tv_cancel).performClick();
        assertEquals(10, answer(web, "onCancel", null, null).getInt("code"));
    }

    /** startSet: invalid addresses are refused with their messages; valid ones are stored and the page reloads. */
    @Test
    public void settingsCheckStoreAndReload() {
        UrlConstants.setH5Url("");
        WebMainActivity web = open(null);
        page(web).startSet();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText host = dialog.findViewById(R.id.et_host);
        EditText h5 = dialog.findViewById(R.id.et_h5);
        // An address without a scheme is refused with error_invalid_h5.
        h5.setText("h5.stand-in/znjg");
        sure(dialog);
        assertEquals(web.getString(R.string.error_invalid_h5), ShadowToast.getTextOfLatestToast());
        h5.setText("http://h5.stand-in/new");
        // With a valid H5 address, a host that is not a URL is refused with error_invalid_host,
        // and the dialog stays open.
        host.setText("no host");
        sure(dialog);
        assertEquals(web.getString(R.string.error_invalid_host), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // With both valid, the host becomes UrlConstants' base URL, the dialog closes, and the
        // WebView loads the new H5 address.
        host.setText("http://api.stand-in/medical-api");
        sure(dialog);
        AppSteps.waitUntil(() -> !dialog.isShowing());
        assertEquals("http://api.stand-in/medical-api", UrlConstants.getBaseUrl());
        assertEquals("http://h5.stand-in/new", shadowOf(webView(web)).getLastLoadedUrl());
    }

    /** Local values round-trip, the device id answers, goBack closes the module. */
    @Test
    public void bridgeUtilities() {
        WebMainActivity web = open("http://h5.stand-in/znjg");
        WebMainActivityPresenterImpl page = page(web);
        // ANDROID_ID is set in secure settings, so getDeviceId has a known value to return.
        Settings.Secure.putString(web.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0c9b7d2f4e31");
        page.putLocalValue("orgCode", "H15010200001");
        assertEquals("H15010200001", page.getLocalValue("orgCode"));
        assertEquals("5a1e0c9b7d2f4e31", page.getDeviceId());
        page.goBack();
        assertTrue(web.isFinishing());
    }

    private static WebMainActivity open(String url) {
        // The SDK manager is initialised with this test's Application before the activity is
        // built.
        AEYESDKManager.getInstance().init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebMainActivity.class);
        if (url != null) {
            intent.putExtra("loadUrl", url);
        }
        return Robolectric.buildActivity(WebMainActivity.class, intent).setup().get();
    }

    private static void sure(Dialog dialog) {
        dialog.findViewById(R.id.btnSure).performClick();
        // The idle runs work the click posted, so the toast or dialog state asserted next is up to
        // date.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void back(Activity activity) {
        // A down event then an up event make one full back press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static WebView webView(WebMainActivity web) {
        return web.findViewById(R.id.webView);
    }

    private static WebMainActivityPresenterImpl page(WebMainActivity web) {
        // The presenter is fetched from the WebView as the object registered under the name
        // android.
        return (WebMainActivityPresenterImpl) shadowOf(webView(web)).getJavascriptInterface("android");
    }

    /** The scan screen OCRProcessActivity started, with its preview surface made. */
    private static IdCardScanActivity scan(OCRProcessActivity ocr) {
        IdCardScanActivity scan = Robolectric.buildActivity(IdCardScanActivity.class,
                shadowOf(ocr).getNextStartedActivityForResult().intent).setup().get();
        // The preview SurfaceView is looked up by its resource name at run time.
        SurfaceView preview = scan.findViewById(scan.getResources().getIdentifier("previewSV", "id", scan.getPackageName()));
        // Robolectric's fake surface holder never creates a surface, so each registered callback
        // is told by hand that one was created.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        pass(Duration.ofSeconds(1));
        return scan;
    }

    /** Hands the scan's result to OCRProcessActivity (when given), then the JSON the page's callback got. */
    private static JSONObject answer(WebMainActivity web, String callback, OCRProcessActivity ocr, Activity scan) throws Exception {
        if (ocr != null) {
            // The scan's intent, result code and result intent are fed to OCRProcessActivity as
            // its activity result.
            shadowOf(ocr).receiveResult(scan.getIntent(),
                    shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        }
        // String.valueOf turns a null, before any script ran, into text. The wait ends when the
        // last script starts with the callback name and an opening parenthesis.
        waitUntil(() -> String.valueOf(shadowOf(webView(web)).getLastEvaluatedJavascript()).startsWith(callback + "("));
        String js = shadowOf(webView(web)).getLastEvaluatedJavascript();
        // The JSON is what lies between callback( and the final ), so onCard({"code":20}) gives
        // {"code":20}.
        return new JSONObject(js.substring(callback.length() + 1, js.length() - 1));
    }

    /** A picture file made by the run. */
    private static File picture() throws Exception {
        // Every call writes the same cache file, so a new 320 × 400 PNG replaces the previous one.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(320, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
