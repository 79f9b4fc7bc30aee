// Stand-in for XPopup (com.lxj:xpopup, not served): a popup is a full-window layer added to the activity's decor view.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private boolean isCreated;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * Layout of the popup's content.
     */
    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * Widest the content may be in px; 0 means no limit.
     */
    protected int getMaxWidth() {
        return 0;
    }

    /**
     * Runs once, after the content is inflated, before the first show.
     */
    protected void onCreate() {
    }

    /**
     * Where the content sits in the window.
     */
    protected int getContentGravity() {
        return android.view.Gravity.CENTER;
    }

    /**
     * Adds the layer at once in this stub, with no animation; XPopup animates the popup and its
     * shadow in.
     */
    public BasePopupView show() {
        if (!isCreated) {
            isCreated = true;
            initPopupContent();
            onCreate();
        }
        if (getParent() == null) {
            ViewGroup decorView = (ViewGroup) getActivity(getContext()).getWindow().getDecorView();
            decorView.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        requestFocus();
        return this;
    }

    /**
     * Removes the layer at once here; XPopup first plays its dismiss animation.
     */
    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public boolean isShow() {
        return getParent() != null;
    }

    private void initPopupContent() {
        View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        LayoutParams params = (LayoutParams) content.getLayoutParams();
        params.gravity = getContentGravity();
        int maxWidth = getMaxWidth();
        if (maxWidth > 0 && (params.width == LayoutParams.MATCH_PARENT || params.width > maxWidth)) {
            params.width = maxWidth;
        }
        // The content takes its own touches, so only touches outside it reach this layer.
        content.setClickable(true);
        addView(content, params);
        if (popupInfo.hasShadowBg) {
            setBackgroundColor(0x7F000000);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupInfo.dismissOnTouchOutside) {
                    dismiss();
                }
            }
        });
        setFocusableInTouchMode(true);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) {
                    dismiss();
                }
                return true;
            }
        });
    }

    private static Activity getActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
