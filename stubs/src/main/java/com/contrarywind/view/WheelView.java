// Stand-in for Android-PickerView's wheel (com.contrarywind:wheelview, not served): a vertical wheel of text rows.
// Dragging turns it and it settles on the row nearest the middle; tapping a row above or below the middle selects
// that row. The middle row is the selected one.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;

public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private int currentItem;
    private float offset;
    private float downY;
    private float lastY;
    protected boolean cyclic = true;
    protected boolean clickToSelect = true;
    protected boolean dividers = true;
    protected int visibleItems = 5;
    protected int textColor = 0xFFA8A8A8;
    protected int selectedTextColor = 0xFF2A2A2A;
    protected float textSize;
    protected float selectedTextSize;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = sp(16);
        selectedTextSize = sp(18);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    protected float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Unlike the library's WheelView, which stores the index as given, this stub ignores the call
     * while the adapter is empty and otherwise wraps the index when cyclic or clamps it; with 5
     * items, 7 becomes 2 when cyclic and 4 when not.
     */
    public void setCurrentItem(int index) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        currentItem = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
        offset = 0;
        invalidate();
    }

    protected int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    protected String getLabel(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    /**
     * Called after the user turned or tapped the wheel to a row.
     */
    protected void onItemSelected(int index) {
    }

    private float itemHeight() {
        return selectedTextSize * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * visibleItems), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        if (dividers) {
            paint.setColor(textColor);
            canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paint);
            canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paint);
        }
        int reach = (int) (centerY / h) + 2;
        for (int i = -reach; i <= reach && count > 0; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * h + offset;
            boolean selected = Math.abs(y - centerY) < h / 2;
            paint.setColor(selected ? selectedTextColor : textColor);
            paint.setTextSize(selected ? selectedTextSize : textSize);
            canvas.drawText(getLabel(index), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = getCount();
        float h = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                if (!cyclic) {
                    offset = Math.max(-(count - 1 - currentItem) * h, Math.min(offset, currentItem * h));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int steps;
                if (Math.abs(event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    steps = clickToSelect ? Math.round((event.getY() - getHeight() / 2f) / h) : 0;
                } else {
                    steps = Math.round(-offset / h);
                }
                int before = currentItem;
                // The wheel jumps straight to the new row on release. The library instead flings
                // on a fast swipe and scrolls smoothly into place. It reports the row to a
                // listener given to setOnItemSelectedListener, where this stub calls the
                // onItemSelected hook.
                setCurrentItem(currentItem + steps);
                if (count > 0 && (steps != 0 || before != currentItem)) {
                    onItemSelected(currentItem);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
