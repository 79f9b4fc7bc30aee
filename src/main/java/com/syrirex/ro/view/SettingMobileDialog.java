/*
 * Dialog for editing two URLs, the API host and the H5 page, prefilled from UrlConstants or from
 * defaults when none is stored. On confirm, both fields are trimmed and checked with
 * RegexUtils.isURL; the first invalid one shows a toast and keeps the dialog open. Only when both
 * pass are they stored through UrlConstants and the dialog dismissed. Cancel closes it without
 * saving.
 */
package com.syrirex.ro.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.syrirex.ro.utils.RegexUtils;
import com.syrirex.ro.utils.ScreenUtils;
import com.syrirex.ro.utils.StringUtils;
import com.syrirex.ro.utils.ToastUtils;
import com.syrirex.ro.utils.constant.UrlConstants;
import com.syrirex.sdk.R;

public class SettingMobileDialog extends Dialog implements View.OnClickListener {

    private EditText editHost;
    private EditText editH5;

    private Context mContext = null;

    public SettingMobileDialog(Context context) {
        super(context, R.style.dialogStyle);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.dialog_mobile_setting, null);

        setContentView(view);
        // setCancelable(false) means the back key is ignored, leaving the two buttons and
        // cancelDialog to close it.
        this.setCancelable(false);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.9);
        dialogWindow.setAttributes(lp);

        editHost = (EditText) view.findViewById(R.id.et_host);
        editH5 = (EditText) view.findViewById(R.id.et_h5);
        Button btnSure = (Button) view.findViewById(R.id.btnSure);
        btnSure.setOnClickListener(this);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancle);
        btnCancel.setOnClickListener(this);
        String baseUrl = UrlConstants.getBaseUrl();
        // With no stored host, the default is built from ZONEBASE_URL with every "platform"
        // replaced by "api". It is only shown in the field and is not saved until confirm.
        if (StringUtils.isEmpty(baseUrl)) {
            baseUrl = UrlConstants.ZONEBASE_URL.replace("platform", "api");
            editHost.setText(baseUrl);
        } else {
            editHost.setText(baseUrl);
        }
        String h5Url = UrlConstants.getH5Url();
        if (StringUtils.isEmpty(h5Url)) {
            h5Url = "file:///android_asset/h5_mobile.html";
            editH5.setText(h5Url);
        } else {
            editH5.setText(h5Url);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSure) {//确定
            String h5_url = editH5.getText().toString().trim();
            String base_url = editHost.getText().toString().trim();
            // H5 is checked before the host, so when both are invalid only the H5 error toast
            // appears.
            if (StringUtils.isEmpty(h5_url) || !RegexUtils.isURL(h5_url)) {
                ToastUtils.showShort(mContext.getString(R.string.error_invalid_h5));
                return;
            }
            if (StringUtils.isEmpty(base_url) || !RegexUtils.isURL(base_url)) {
                ToastUtils.showShort(mContext.getString(R.string.error_invalid_host));
                return;
            }
            // Both values are saved together, and only after both have passed.
            UrlConstants.setBaseUrl(base_url);
            UrlConstants.setH5Url(h5_url);
            dismiss();
        } else if (id == R.id.btnCancle) {//取消
            dismiss();
        }
    }

    public void showDialog() {
        try {
            // Skips showing when the Activity is finishing or the dialog is already up; any
            // exception from show() is printed and ignored.
            if (mContext != null && mContext instanceof Activity && !((Activity) mContext).isFinishing() && !isShowing()) {
                show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelDialog() {
        try {
            // Cancels only when the Activity is still alive and the dialog is showing; exceptions
            // are printed and ignored.
            if (mContext != null && mContext instanceof Activity && !((Activity) mContext).isFinishing() && isShowing()) {
                cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
