package cn.melreza.app.neimenggu.views.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * Vertical ticker: shows the adapter's items one at a time, each sliding up to the next every
 * three seconds.
 */
public class XMarqueeView extends ViewFlipper {
    /**
     * 3000 ms between flips, of which each slide takes ANIM_DURATION (500 ms).
     */
    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * fromY and toY are fractions of the view's own height. With 1→0 the new item rises from one
     * height below; with 0→-1 the old item leaves one height upward.
     */
    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * Replaces the shown items with the adapter's; flipping runs only when there is more than one.
     */
    public void setAdapter(XMarqueeViewAdapter adapter) {
        // Any running flip is stopped before the views are replaced. A single item therefore stays
        // still, since flipping restarts only for two or more.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh view is created for every position; no views are reused.
            View view = adapter.onCreateView(this);
            adapter.onBindView(this, view, i);
            addView(view);
        }
        if (adapter.getItemCount() > 1) {
            startFlipping();
        }
    }
}
