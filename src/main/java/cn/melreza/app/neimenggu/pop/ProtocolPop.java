/*
 * Center popup showing the user agreement and privacy policy notice, with two clickable spans that
 * each open one document in WebViewActivity. Confirm calls the OnAgreeListener, stores
 * PROTOCOL_STATUS as true in Hawk and closes the popup. Cancel finishes the hosting Activity, so
 * the popup must be created with an Activity context.
 */
package cn.melreza.app.neimenggu.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.web.WebViewActivity;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.orhanobut.hawk.Hawk;

public class ProtocolPop extends CenterPopupView {
    /**
     * If this is null, confirm does nothing, records nothing and leaves the popup open.
     */
    private final OnAgreeListener onClickListener;
    private TextView tv_protocol;

    public ProtocolPop(@NonNull Context context,OnAgreeListener onClickListener) {
        super(context);
        this.onClickListener=onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_protocol = findViewById(R.id.tv_protocol);
        initProtocol();
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (null != onClickListener) {
                onClickListener.onAgree();
                // Written only on confirm, and cancel leaves the key untouched.
                Hawk.put("PROTOCOL_STATUS", true);
                dismiss();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            ((Activity)getContext()).finish();
        });
    }

    @Override
    protected int getMaxWidth() {
        // Lets the popup span the full window width.
        return XPopupUtils.getWindowWidth(getContext());
    }

    /**
     * 初始化用户协议
     */
    private void initProtocol() {
        // The span offsets below are character positions in this exact text, so any edit to it
        // means recomputing them, or the links land on the wrong characters.
        String protocol = "感谢您信任并使用内蒙古医保APP，依据最新的法律要求，我们更新了用户协议、隐私政策。请您仔细阅读，充分理解《用户协议》和《隐私政策》各条款并确认了解我们对您的个人信息的处理原则。\n" +
                "如您同意《用户协议》和《隐私政策》，请点击“同意”后使用我们的产品和服务，我们依法全力保护您的个人信息安全。";
        SpannableString spannableString = new SpannableString(protocol);
        //用户协议
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.lunch(getContext(), "用户协议", "https://service.example/nmBase/#/myTransaction/agreement/userInstructions");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The link keeps the color from the ForegroundColorSpan below but has no
                // underline.
                ds.setUnderlineText(false); // 不添加下划线
            }
        }, 94, 100, 18);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.lunch(getContext(), "隐私政策", "https://service.example/nmBase/#/myTransaction/agreement/userInstructions2");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // 不添加下划线
            }
        }, 101, 107, 18);
        // Uses the same ranges as the clickable spans, so the tappable text is exactly the text
        // drawn in the primary color.
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorPrimary)), 94, 100, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorPrimary)), 101, 107, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for ClickableSpan taps to fire, and the transparent
        // highlight hides the press background.
        tv_protocol.setMovementMethod(LinkMovementMethod.getInstance());
        tv_protocol.setHighlightColor(Color.TRANSPARENT);
        tv_protocol.setText(spannableString);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_protocol;
    }

    public interface OnAgreeListener {
        void onAgree();
    }

}
