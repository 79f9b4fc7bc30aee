/*
 * Loading dialog built from the dialog_loading layout; its message view is looked up on the first
 * setMessage and then reused.
 */
package com.syrirex.ro.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syrirex.sdk.R;

public class LoadingDialog extends Dialog {

    private View mView;
    private TextView tvMsg;

    public LoadingDialog(Context context) {
        super(context, R.style.dialog_loading);
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        // Touching outside the dialog does not close it; the back key is not blocked here.
        this.setCanceledOnTouchOutside(false);
        setContentView(mView);
    }

    public void setMessage(String msg) {
        if (tvMsg == null) {
            tvMsg = (TextView) mView.findViewById(R.id.tv_msg);
        }
        tvMsg.setText(msg);
    }

}
