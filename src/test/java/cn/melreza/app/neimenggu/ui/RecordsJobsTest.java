package cn.melreza.app.neimenggu.ui;

import static cn.melreza.app.neimenggu.AppSteps.follow;
import static cn.melreza.app.neimenggu.AppSteps.pass;
import static cn.melreza.app.neimenggu.AppSteps.tap;
import static cn.melreza.app.neimenggu.AppSteps.text;
import static cn.melreza.app.neimenggu.AppSteps.type;
import static cn.melreza.app.neimenggu.AppSteps.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.orhanobut.hawk.Hawk;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.adapter.BanJianAdapter;
import cn.melreza.app.neimenggu.apireq.RollBackBJReq;
import cn.melreza.app.neimenggu.fragment.BanJianFragment;
import cn.melreza.app.neimenggu.model.WdbjBean;
import cn.melreza.app.neimenggu.model.YwLxBean;
import cn.melreza.app.neimenggu.views.PwdEdittext;
import standin.StandInServer;

/**
 * Records jobs from the start (Splash, Main, login): message center, business records, filter by
 * type, revoke, feedback, bank cards and share, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsJobsTest {

    /** Splash, agree, Main; a Me row sends the logged-out user to login, 15500000001 logs in. */
    static MainActivity loggedIn() {
        // setup() runs the full launch so the consent dialog exists before its confirm is tapped.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        tap(splash, R.id.tv_confirm);
        // Four seconds let the splash screen's delayed move to the main screen run.
        pass(Duration.ofSeconds(4));
        MainActivity main = follow(splash, MainActivity.class);
        // While logged out this row leads to the login screen.
        tap(main, R.id.rl_msg);
        LoginActivity login = follow(main, LoginActivity.class);
        type(login, R.id.et_account, "15500000001");
        ((PwdEdittext) login.findViewById(R.id.pwd_input)).getmEtPwd().setText("Ybfw8Kq3Tz");
        tap(login, R.id.btn_login);
        // The login screen closes only after a successful login, so its finishing marks success.
        waitUntil(login::isFinishing);
        return main;
    }

    /** The activity {@code from} started last, checked to be of the given class, with its controller. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // getNextStartedActivity takes the queued intent from the queue, so calling this twice in
        // a row meets two different starts.
        Intent intent = shadowOf(from.getApplication()).getNextStartedActivity();
        // Fails at once if the last start went to a different screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the started intent gives the new activity that intent's extras; the
        // controller is returned so callers can drive its lifecycle.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Row i of the list as its adapter binds it. */
    static View row(RecyclerView list, int i) {
        // A holder created and bound here shows the adapter's current data whether or not that row
        // is on screen; each call makes a new view, so a read never sees a stale binding.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    static String rowText(RecyclerView list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    /** Scrolls to the end of the list, where the load-more row asks for the next page. */
    static void scrollToEnd(RecyclerView list) {
        // The last position is the load-more row; scrolling there and idling the looper lets it
        // ask for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int count(RecyclerView list) {
        // Counts data items only, so the load-more footer that getItemCount includes is left out.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Both tabs list their messages by ten; a business message opens, is marked read, and the reload drops its mark. */
    @Test
    public void messageCenter() {
        MainActivity main = loggedIn();
        tap(main, R.id.iv_msg);
        ActivityController<MessageCenterActivity> center = open(main, MessageCenterActivity.class);
        RecyclerView business = page(center.get(), R.id.vp_msg, 0, R.id.rv_msg);
        RecyclerView notices = page(center.get(), R.id.vp_msg, 1, R.id.rv_msg);
        // Both tabs load their first page of ten.
        waitUntil(() -> count(business) == 10 && count(notices) == 10);
        // Business messages come newest first: there are twelve, so row 0 is the twelfth.
        assertEquals("业务办理通知12", rowText(business, 0, R.id.tv_msg_content));
        assertTrue(rowText(business, 0, R.id.tv_msg_time).matches("2024-06-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(View.VISIBLE, row(business, 0).findViewById(R.id.mv_unread).getVisibility());
        // Rows further down the first page are already read and show no unread dot.
        assertEquals(View.INVISIBLE, row(business, 9).findViewById(R.id.mv_unread).getVisibility());
        assertEquals("医保公告第13期", rowText(notices, 0, R.id.tv_msg_content));
        scrollToEnd(business);
        // Load-more adds the rest: two more business messages for twelve, three more notices for
        // thirteen.
        waitUntil(() -> count(business) == 12);
        scrollToEnd(notices);
        waitUntil(() -> count(notices) == 13);

        row(business, 0).performClick();
        MessageCenterDetailActivity detail = follow(center.get(), MessageCenterDetailActivity.class);
        assertEquals("您的第12笔业务已受理。", text(detail, R.id.tv_msg_content).trim());
        // Waits until no HTTP call is running, so the mark-read request is finished before the
        // reload that pause and resume set off.
        waitUntil(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Pausing and resuming the center makes it reload its lists, and the reloaded row 0 no
        // longer carries the unread dot.
        center.pause().resume();
        waitUntil(() -> row(business, 0).findViewById(R.id.mv_unread).getVisibility() == View.INVISIBLE);

        row(notices, 0).performClick();
        MessageCenterDetailActivity notice = follow(center.get(), MessageCenterDetailActivity.class);
        assertEquals("第13期医保政策公告正文。", text(notice, R.id.tv_msg_content).trim());
    }

    /** The list on page i of the activity's pager (its adapter gives the app's own fragments). */
    static RecyclerView page(Activity activity, int pager, int i, int list) {
        ViewPager vp = activity.findViewById(pager);
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(i).getView().findViewById(list);
    }

    /** Each Me entry opens its tab with the records of its status, as BanJianAdapter words them; refresh and load-more. */
    @Test
    public void businessRecords() {
        MainActivity main = loggedIn();
        tap(main, R.id.rl_bj_all);
        MyBanJianActivity all = follow(main, MyBanJianActivity.class);
        RecyclerView list = page(all, R.id.vp_banjian, 0, R.id.rv_sysmsg);
        waitUntil(() -> count(list) == 10);
        // Status words of the first seven rows as the adapter words them; only the two pending
        // rows offer a revoke button.
        String[] shown = {"待审核", "待审核", "审核通过", "审核不通过", "业务回退", "已审核", "已撤销"};
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i], rowText(list, i, R.id.tv_status));
            assertEquals(i < 2 ? View.VISIBLE : View.GONE, row(list, i).findViewById(R.id.tv_revoke).getVisibility());
        }
        // A row without a reason shows "-"; the rejected row shows its reason.
        assertEquals("-", rowText(list, 0, R.id.tv_statue));
        assertEquals("材料不全", rowText(list, 3, R.id.tv_statue));

        String path = "/app/manage/forward/web/queryUserPsnBizLogByPage";
        // failNext makes the next request to this path fail with 500 and a message; the refresh
        // then empties the list and toasts that message, and the following refresh loads normally.
        StandInServer.shared().failNext(path, 500, "服务繁忙");
        BanJianFragment tab = (BanJianFragment) ((FragmentPagerAdapter) ((ViewPager) all.findViewById(R.id.vp_banjian)).getAdapter()).getItem(0);
        tab.onRefresh();
        waitUntil(() -> count(list) == 0 && "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        tab.onRefresh();
        waitUntil(() -> count(list) == 10);
        scrollToEnd(list);
        // Load-more adds the single remaining record, for eleven in all.
        waitUntil(() -> count(list) == 11);

        // Each Me entry opens the records screen on tab t+1 with only its status: four pending,
        // three approved, one returned.
        int[] entries = {R.id.rl_bj_dsh, R.id.rl_bj_ysh, R.id.rl_bj_bth};
        String[] status = {"待审核", "审核通过", "业务回退"};
        int[] sizes = {4, 3, 1};
        for (int t = 0; t < 3; t++) {
            tap(main, entries[t]);
            MyBanJianActivity bj = follow(main, MyBanJianActivity.class);
            assertEquals(t + 1, ((ViewPager) bj.findViewById(R.id.vp_banjian)).getCurrentItem());
            RecyclerView records = page(bj, R.id.vp_banjian, t + 1, R.id.rv_sysmsg);
            int size = sizes[t];
            waitUntil(() -> count(records) == size);
            for (int i = 0; i < size; i++) {
                assertEquals(status[t], rowText(records, i, R.id.tv_status));
            }
        }
    }

    /** The chosen business type is shown, stored, and every open list reloads with that type only. */
    @Test
    public void filterByType() {
        MainActivity main = loggedIn();
        tap(main, R.id.rl_bj_all);
        MyBanJianActivity bj = follow(main, MyBanJianActivity.class);
        RecyclerView all = page(bj, R.id.vp_banjian, 0, R.id.rv_sysmsg);
        RecyclerView pending = page(bj, R.id.vp_banjian, 1, R.id.rv_sysmsg);
        waitUntil(() -> count(all) == 10 && count(pending) == 4);
        tap(bj, R.id.rl_ywlx);
        View decor = bj.getWindow().getDecorView();
        // The picker dialog lives in the decor view and must be laid out before a tap position can
        // be worked out from its height.
        waitUntil(() -> decor.findViewById(R.id.wheelview) != null && decor.findViewById(R.id.wheelview).getHeight() > 0);
        View wheel = decor.findViewById(R.id.wheelview);
        // The tap lands five sixths of the way down, below the centre row, so the wheel picks a
        // neighbouring item and not the current one.
        float below = wheel.getHeight() * 5 / 6f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, below, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, below, 0));
        tap(bj, R.id.tv_suredd);
        assertEquals("门诊慢特病申请", text(bj, R.id.tv_type));
        // The choice is stored in Hawk under this key, so it holds beyond this screen.
        assertEquals("BT02", Hawk.<YwLxBean>get("HNYBYWLX").getYwlxCode());
        // Both open lists reload with the chosen type: three records in all and one pending.
        waitUntil(() -> count(all) == 3 && count(pending) == 1);
        for (int i = 0; i < 3; i++) {
            assertEquals("门诊慢特病申请", rowText(all, i, R.id.tv_type));
        }
    }

    /** Revoking a pending record: confirm, "撤销成功", and the lists show it as 已撤销; it is the record tapped, though the lists refreshed while the question was open. */
    @Test
    public void revokePendingRecord() {
        MainActivity main = loggedIn();
        tap(main, R.id.rl_bj_dsh);
        MyBanJianActivity bj = follow(main, MyBanJianActivity.class);
        RecyclerView all = page(bj, R.id.vp_banjian, 0, R.id.rv_sysmsg);
        RecyclerView pending = page(bj, R.id.vp_banjian, 1, R.id.rv_sysmsg);
        waitUntil(() -> count(pending) == 4 && count(all) == 10);
        // A copy of the pending rows as they were before anything changed, kept to compare against
        // once the lists have refreshed.
        List<WdbjBean.ListBean> before = new ArrayList<>(((BanJianAdapter) pending.getAdapter()).getData());
        // Opens the confirm dialog for the second pending record.
        row(pending, 1).findViewById(R.id.tv_revoke).performClick();
        // the first record is revoked elsewhere meanwhile, and the lists refresh as after any revoke
        new RollBackBJReq() {
            @Override
            public void rollBackBJReqReqSuc() {
                EventBus.getDefault().post("changebjlx");
            }

            @Override
            public void rollBackBJReqReqFail(String errorMsg) {
            }
        }.rollBackBJReqReq(before.get(0).getLogId(), JSONObject.parseObject(before.get(0).getBizData()).getString("psnNo"));
        // Pending drops to three while the question is still open, so row 1 now holds a different
        // record.
        waitUntil(() -> count(pending) == 3);
        tap(bj, R.id.tv_confirm);
        waitUntil(() -> "撤销成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> count(pending) == 2 && "已撤销".equals(rowText(all, 1, R.id.tv_status)));
        // With the first and second records both revoked, the first pending row is the original
        // third, which proves the dialog revoked the record that was tapped.
        assertEquals(before.get(2).getLogId(), ((BanJianAdapter) pending.getAdapter()).getItem(0).getLogId());
    }

    /** An empty text toasts; the counter follows; a failed upload keeps the text; without a photo the feedback is saved. */
    @Test
    public void feedbackWithoutPhoto() {
        MainActivity main = loggedIn();
        tap(main, R.id.rl_feedback);
        FeedbackActivity fb = follow(main, FeedbackActivity.class);
        tap(fb, R.id.btn_submit);
        // An empty text only toasts; no request is sent.
        assertEquals(fb.getString(R.string.string_fb_emptycontent), ShadowToast.getTextOfLatestToast());
        type(fb, R.id.et_feedback, "报销进度查不到");
        // The counter shows the characters typed against the 200 limit: seven here.
        assertEquals("7/200", text(fb, R.id.tv_num));
        // The next upload call fails, so nothing is saved and the text stays for another try.
        StandInServer.shared().failNext("/app/helper/forward/helper/insertConsultFile", 500, "上传失败");
        tap(fb, R.id.btn_submit);
        waitUntil(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StandInServer.shared().feedbacks().isEmpty());
        tap(fb, R.id.btn_submit);
        waitUntil(fb::isFinishing);
        assertEquals(fb.getString(R.string.string_fb_suc), ShadowToast.getTextOfLatestToast());
        JSONObject saved = StandInServer.shared().feedbacks().get(0);
        assertEquals("报销进度查不到", saved.getString("csltCont"));
        // Name, ID number and phone come from the logged-in account's profile.
        assertEquals("张三", saved.getString("inqerName"));
        assertEquals("150102199001011230", saved.getString("inqerIdcard"));
        assertEquals("15500000001", saved.getString("inqerTel"));
        // Without a photo the saved feedback has an empty file list.
        assertEquals("", saved.getString("fileIds"));
    }

    /** A photo picked from the gallery is compressed for the preview, uploaded, and its file number saved with the text. */
    @Test
    public void feedbackWithPhoto() throws Exception {
        MainActivity main = loggedIn();
        tap(main, R.id.rl_feedback);
        FeedbackActivity fb = follow(main, FeedbackActivity.class);
        shadowOf(fb.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File photo = new File(fb.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 200 by 100 JPEG written to the cache, which the gallery will hand back on the next
            // pick.
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        GalleryFinal.setPickedPhoto(photo);
        ImageView preview = fb.findViewById(R.id.iv_addphoto);
        Drawable before = preview.getDrawable();
        tap(fb, R.id.iv_addphoto);
        tap(fb, R.id.tv_gallery);
        // The add button's image is replaced once the picked photo has been read.
        waitUntil(() -> preview.getDrawable() != before);
        type(fb, R.id.et_feedback, "附上截图");
        tap(fb, R.id.btn_submit);
        waitUntil(fb::isFinishing);
        String fileId = StandInServer.shared().feedbacks().get(0).getString("fileIds");
        // The file stored on the server under the saved file number holds exactly the bytes of the
        // picked photo.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), StandInServer.shared().file(fileId));
    }

    /** Each field's check toasts its string, in order; the valid entry ends on ShowSucActivity "添加成功". */
    @Test
    public void addBankCard() {
        MainActivity main = loggedIn();
        tap(main, R.id.rl_bank);
        MyBankCardActivity cards = follow(main, MyBankCardActivity.class);
        RecyclerView list = cards.findViewById(R.id.rv_bank);
        scrollToEnd(list);
        // The list's last item is the footer, whose first child is the add-card button.
        View footer = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
        ((ViewGroup) footer).getChildAt(0).performClick();
        AddCardActivity add = follow(cards, AddCardActivity.class);
        // Each step holds name, ID number, card number and the string resource name of the
        // expected toast; each step fills one more field. The two ID numbers differ only in the
        // last digit, and so do the two card numbers, so that digit alone decides whether the
        // check passes.
        String[][] steps = {
                {"", "", "", "string_bank_emptyname"},
                {"张三", "", "", "string_bank_emptyidnum"},
                {"张三", "150102199001011231", "", "string_bank_erroridnum"},
                {"张三", "150102199001011230", "", "string_bank_emptybanknum"},
                {"张三", "150102199001011230", "6222021234567890120", "string_bank_errbanknum"}};
        for (String[] step : steps) {
            type(add, R.id.et_name, step[0]);
            type(add, R.id.et_idcard, step[1]);
            type(add, R.id.et_yhk, step[2]);
            tap(add, R.id.btn_next);
            assertEquals(string(add, step[3]), ShadowToast.getTextOfLatestToast());
        }
        // Only the card number is corrected; name and ID remain from the last step.
        type(add, R.id.et_yhk, "6222021234567890128");
        tap(add, R.id.btn_next);
        VerifyPhoneActivity verify = follow(add, VerifyPhoneActivity.class);
        // Phone and code checks run in order: empty phone, a ten-digit number, then a valid phone
        // with no code.
        String[][] checks = {{"", "", "string_bank_sjhhint"}, {"1550000000", "", "string_change_notphone"},
                {"15500000001", "", "string_bank_yzmhint"}};
        for (String[] step : checks) {
            type(verify, R.id.et_phone, step[0]);
            type(verify, R.id.et_code, step[1]);
            tap(verify, R.id.btn_next);
            assertEquals(string(verify, step[2]), ShadowToast.getTextOfLatestToast());
        }
        type(verify, R.id.et_code, "123456");
        tap(verify, R.id.btn_next);
        ShowSucActivity done = follow(verify, ShowSucActivity.class);
        assertEquals(done.getString(R.string.string_suc_tjcg), text(done, R.id.tv_centertitle));
    }

    static String string(Activity activity, String name) {
        // Looks a string up by its resource name, so the step tables can hold names instead of
        // ids.
        return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
    }

    /** The QR code in iv_qr decodes back to the download address. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareQrCode() throws Exception {
        MainActivity main = loggedIn();
        tap(main, R.id.rl_share);
        ShareActivity share = follow(main, ShareActivity.class);
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_qr)).getDrawable()).getBitmap();
        // The ARGB pixels become a luminance source, are binarized and decoded by the QR reader.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("https://app.example/base/#/common/appDownload", new QRCodeReader().decode(image).getText());
    }
}
