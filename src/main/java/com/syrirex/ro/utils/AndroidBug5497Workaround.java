/*
 * Keeps an activity's content sized to the area above the soft keyboard by watching every global
 * layout pass of the first child of the android.R.id.content frame. The constructor, reached only
 * through assistActivity, grabs that child and its FrameLayout params, so setContentView must
 * already have run. On each pass it measures the visible window height. When the height differs
 * from the last value seen, a shrink of more than a quarter of the child's height counts as the
 * keyboard showing, and the child's height is pinned to the visible height. Otherwise the height
 * goes back to match parent.
 */
package com.syrirex.ro.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {
    
   private String TAG = getClass().getSimpleName();

    // To use this class, simply invoke assistActivity() on an Activity that
    // already has its content view set.

    public static void assistActivity(Activity activity) {
        // The registered layout listener keeps the instance alive; no reference is returned.
        new AndroidBug5497Workaround(activity);
    }

    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    private Activity activity;
    private int contentHeight;
    private boolean isfirst = true;
    private int statusBarHeight;

    private AndroidBug5497Workaround(Activity activity) {
        int resourceId = activity.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        this.activity = activity;
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Log.e(TAG, "onListener");
                possiblyResizeChildOfContent();

            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        Log.e(TAG, "create  statusBarHeight =" + statusBarHeight
                +",content childCount =" + content.getChildCount() +"content "+ content.getHeight()+","+content.getMeasuredHeight()
                +",mChildOfContent ="+mChildOfContent.getMeasuredHeight());
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        Log.e(TAG, "usableHeightNow =" + usableHeightNow);
        // usableHeightPrevious starts at 0, so the first layout pass always takes this branch.
        if (usableHeightNow != usableHeightPrevious) {
            Log.e(TAG, "change start");
            usableHeightPrevious = usableHeightNow;
            int oldHeight = mChildOfContent.getHeight();
             Log.e(TAG, "getRootView().getHeight ="+mChildOfContent.getRootView().getHeight()+", getHeight() ="+mChildOfContent.getHeight());
            int heightDifference = oldHeight - usableHeightNow;
            Log.e(TAG, "heightDifference =" + heightDifference);
            // Example: a child 1920 high with a visible frame 1100 tall gives a difference of 820,
            // which exceeds 480, so the child is set to 1100.
            if (heightDifference > (oldHeight / 4)) {
                //键盘弹出
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    frameLayoutParams.height = usableHeightNow;
                    Log.e(TAG, "keyboard visible height =" + frameLayoutParams.height);
                } else {
                    // keyboard probably just became visible
                    frameLayoutParams.height = usableHeightNow;
                }
            } else {
                //键盘收起
                frameLayoutParams.height = -1;

            }
            // The resulting layout pass measures the same visible height, so it skips this branch
            // and does not loop.
            mChildOfContent.requestLayout();
        }
    }



    private int computeUsableHeight() {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // This local only feeds the log, and it shadows the field of the same name.
        int statusBarHeight =  r.top;
         // r is overwritten with the child's visible frame, and its height, which excludes the
         // area the keyboard covers, is returned.
         mChildOfContent.getWindowVisibleDisplayFrame(r);
        Log.e(TAG,"computeUsableHeight statusBarHeight ="+statusBarHeight+",(r.bottom-r.top)="+(r.bottom-r.top));
        return (r.bottom - r.top);

    }
}
