// Stand-in for FloatingView (not served): one floating magnet view (an icon or a custom layout) that each
// attached activity shows over its content.
package com.imuxuan.floatingview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class FloatingView {
    private static final FloatingView INSTANCE = new FloatingView();

    private FloatingMagnetView enView;
    private WeakReference<FrameLayout> container;
    private int icon;
    private int layoutId;
    private ViewGroup.LayoutParams layoutParams;
    private MagnetViewListener listener;

    public static FloatingView get() {
        return INSTANCE;
    }

    public FloatingView icon(int resId) {
        icon = resId;
        return this;
    }

    public FloatingView customView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public FloatingView layoutParams(ViewGroup.LayoutParams params) {
        layoutParams = params;
        if (enView != null) {
            enView.setLayoutParams(params);
        }
        return this;
    }

    public FloatingView listener(MagnetViewListener magnetViewListener) {
        listener = magnetViewListener;
        if (enView != null) {
            enView.setMagnetViewListener(magnetViewListener);
        }
        return this;
    }

    /**
     * Makes the floating view (once) and shows it in the activity attached last.
     */
    public FloatingView add() {
        if (enView == null) {
            FrameLayout content = getContainer();
            // With no activity attached, this stub returns without making the view, so a later
            // attach shows nothing until add is called again; the library makes the view anyway,
            // and attach then puts it into the new activity.
            if (content == null) {
                return this;
            }
            Context context = content.getContext().getApplicationContext();
            enView = new FloatingMagnetView(context);
            if (layoutId != 0) {
                LayoutInflater.from(context).inflate(layoutId, enView, true);
            } else {
                ImageView image = new ImageView(context);
                image.setImageResource(icon);
                enView.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            enView.setLayoutParams(layoutParams != null ? layoutParams
                    : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            enView.setMagnetViewListener(listener);
            content.addView(enView);
        }
        return this;
    }

    public FloatingView remove() {
        if (enView != null) {
            if (enView.getParent() != null) {
                ((ViewGroup) enView.getParent()).removeView(enView);
            }
            enView.onRemoved();
            enView = null;
        }
        return this;
    }

    public FloatingView attach(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (enView != null && enView.getParent() != content) {
            if (enView.getParent() != null) {
                ((ViewGroup) enView.getParent()).removeView(enView);
            }
            content.addView(enView);
        }
        container = new WeakReference<>(content);
        return this;
    }

    public FloatingView detach(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (enView != null && enView.getParent() == content) {
            content.removeView(enView);
        }
        if (getContainer() == content) {
            container = null;
        }
        return this;
    }

    private FrameLayout getContainer() {
        return container == null ? null : container.get();
    }
}
