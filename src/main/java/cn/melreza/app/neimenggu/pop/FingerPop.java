/*
 * Abstract centered popup for the fingerprint step. It inflates pop_finger, and its cancel button
 * dismisses the popup first and then calls onCancelClicked, which every subclass must implement to
 * react to the cancel.
 */
package cn.melreza.app.neimenggu.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import cn.melreza.app.neimenggu.R;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * Dialog shown while a fingerprint is scanned; its cancel button closes it and calls
 * onCancelClicked.
 */
public abstract class FingerPop extends CenterPopupView {

    public FingerPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_finger;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_finger_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onCancelClicked();
            }
        });
    }

    public abstract void onCancelClicked();
}
