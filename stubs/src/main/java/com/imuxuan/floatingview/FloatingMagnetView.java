// Stand-in for FloatingView (not served): a view the user drags around the screen; let go, it moves to the
// nearer side edge. A tap is a click.
package com.imuxuan.floatingview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class FloatingMagnetView extends FrameLayout {
    private MagnetViewListener listener;
    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;
    private boolean dragged;

    public FloatingMagnetView(Context context) {
        super(context);
        setClickable(true);
    }

    public void setMagnetViewListener(MagnetViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragged = true;
                }
                if (dragged) {
                    setX(downX + dx);
                    setY(downY + dy);
                }
                break;
            // Here a click is a release without a drag past the touch slop, and only a drag moves
            // the view to an edge; the library counts a short-lived touch as a click and moves to
            // the edge on every release.
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    moveToEdge();
                } else if (listener != null) {
                    listener.onClick(this);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        float maxX = parent.getWidth() - getWidth();
        float maxY = parent.getHeight() - getHeight();
        setY(Math.max(0, Math.min(getY(), maxY)));
        animate().x(getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : maxX).setDuration(200).start();
    }

    void onRemoved() {
        if (listener != null) {
            listener.onRemove(this);
        }
    }
}
