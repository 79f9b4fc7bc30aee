/*
 * Confirmation dialog with a message, an OK button and an optional cancel button, configured
 * through chained setters that each return the dialog. A click calls the matching DialogListener
 * method, if one is set, and then dismisses. The constructor builds the view at once, so the
 * options read while building (cancel visibility and window offsets) take effect only if initView
 * is called again after they are set. The text setters act on the views already built.
 */
package com.syrirex.ro.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.syrirex.ro.callback.DialogListener;
import com.syrirex.ro.utils.ScreenUtils;
import com.syrirex.ro.utils.StringUtils;
import com.syrirex.sdk.R;

public class NoticeDialog extends Dialog implements View.OnClickListener {

    private DialogListener dialogListener = null;
    private boolean isShowCancel = false;
    private TextView tvMsg;
    private Button submit;
    private Button cancel;
    private Context mContext = null;
    private Integer axisX = null;
    private Integer axisY = null;

    public NoticeDialog(Context context) {
        super(context, R.style.dialogStyle);
        mContext = context;
        initView();
    }


    public NoticeDialog setOnClickListener(DialogListener callBackDialog) {
        this.dialogListener = callBackDialog;
        return this;
    }

    public NoticeDialog isShowCancel(boolean isShowCancel) {
        this.isShowCancel = isShowCancel;
        return this;
    }

    /**
     * The width is 90% of the screen width, for example 972 px on a 1080 px screen. The x and y
     * offsets are applied only when non-null, and setCancelable(false) stops the back key from
     * closing it.
     */
    public NoticeDialog initView() {
        View view = View.inflate(mContext, R.layout.dialog_notice, null);

        setContentView(view);
        this.setCancelable(false);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.9);
        if (axisX != null) {
            lp.x = axisX;
        }
        if (axisY != null) {
            lp.y = axisY;
        }
        dialogWindow.setAttributes(lp);

        tvMsg = (TextView) findViewById(R.id.tvNotice);
        submit = (Button) findViewById(R.id.btnSure);
        submit.setOnClickListener(this);
        // cancel stays null unless this branch runs, which makes setCancelText do nothing and
        // leaves the cancel button at its layout visibility.
        if (isShowCancel) {
            cancel = (Button) findViewById(R.id.btnCancle);
            cancel.setVisibility(View.VISIBLE);
            cancel.setOnClickListener(this);
        }
        return this;
    }


    public NoticeDialog setSubmitText(String text) {
        // Null or empty text is ignored, keeping the layout's label.
        if (submit != null && !StringUtils.isEmpty(text)) {
            submit.setText(text);
        }
        return this;
    }

    public NoticeDialog setCancelText(String text) {
        if (cancel != null && !StringUtils.isEmpty(text)) {
            cancel.setText(text);
        }
        return this;
    }

    public NoticeDialog setAxisX(Integer axisX) {
        this.axisX = axisX;
        return this;
    }

    public NoticeDialog setAxisY(Integer axisY) {
        this.axisY = axisY;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so it still sees the dialog while it is showing.
        int id = v.getId();
        if (id == R.id.btnSure) {//确定
            if (dialogListener != null) {
                dialogListener.onSubmit();
            }
            dismiss();
        } else if (id == R.id.btnCancle) {//取消
            if (dialogListener != null) {
                dialogListener.onCancel();
            }
            dismiss();
        }

    }

    public NoticeDialog setContent(String msg) {
        if (tvMsg != null) {
            tvMsg.setText(msg);
        }
        return this;
    }

    public void showDialog() {
        // Shows only for an Activity context and only when not already showing, so repeated calls
        // do not show it twice.
        if (mContext != null && mContext instanceof Activity && !isShowing()) {
            show();
        }
    }

    public void cancelDialog() {
        // cancel() also fires any cancel listener, unlike the dismiss() used by the buttons.
        if (mContext != null && mContext instanceof Activity && isShowing()) {
            cancel();
        }

    }


}
