/*
 * LinearLayout that consumes only the bottom system-window inset. It records the left, top and
 * right insets in mInsets and zeroes them before passing the insets on, so content can extend
 * under the top bar while still fitting the bottom edge. Older platforms go through
 * fitSystemWindows, newer ones through onApplyWindowInsets.
 */
package com.syrirex.ro.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

/**
 * 重写 LinearLayout 进行沉浸式设计
 */

public class ResizeLinearLayout extends LinearLayout {

    /**
     * Indexes 0, 1 and 2 hold the left, top and right insets last received.
     */
    private int[] mInsets = new int[4];

    public ResizeLinearLayout(Context context) {
        super(context);
    }

    public ResizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ResizeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    protected final boolean fitSystemWindows(Rect paramRect) {
        int i = Build.VERSION.SDK_INT;
        if (i >= 19) {
            this.mInsets[0] = paramRect.left;// 保存左边 inset
            this.mInsets[1] = paramRect.top;// 保存上方 inset
            this.mInsets[2] = paramRect.right;// 保存右边 inset
            paramRect.left = 0;// 左、上、右 inset 置0，只保留底部
            paramRect.top = 0;
            paramRect.right = 0;
        }
        return super.fitSystemWindows(paramRect);
    }

    /**
     * On API 20 and above, the insets are replaced with (0, 0, 0, bottom) before the default
     * handling; for example, (0, 63, 0, 126) becomes (0, 0, 0, 126). Below 20, the insets are
     * returned as given without calling super.
     */
    public final WindowInsets onApplyWindowInsets(WindowInsets paramWindowInsets) {
        int i = Build.VERSION.SDK_INT;
        if (i >= 20) {
            this.mInsets[0] = paramWindowInsets.getSystemWindowInsetLeft();
            this.mInsets[1] = paramWindowInsets.getSystemWindowInsetTop();
            this.mInsets[2] = paramWindowInsets.getSystemWindowInsetRight();
            paramWindowInsets = super.onApplyWindowInsets(paramWindowInsets.replaceSystemWindowInsets(0, 0, 0, paramWindowInsets.getSystemWindowInsetBottom()));
        }
        return paramWindowInsets;
    }

}
