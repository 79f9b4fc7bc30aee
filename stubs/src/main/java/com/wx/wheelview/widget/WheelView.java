// Stand-in for WheelView (com.wx.wheelview, not served): a wheel of rows from an ArrayWheelAdapter with a
// chosen number of visible rows, loop, tap-to-select, skin and colours, reporting the row it settles on. It
// turns like the Android-PickerView wheel stand-in it builds on.
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

public class WheelView<T> extends com.contrarywind.view.WheelView {
    private ArrayWheelAdapter<T> wheelAdapter;
    private OnWheelItemSelectedListener<T> listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cyclic = false;
        clickToSelect = false;
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        wheelAdapter = adapter;
        invalidate();
    }

    public void setWheelData(List<T> data) {
        wheelAdapter.setData(data);
        setCurrentItem(0);
    }

    /**
     * How many rows show at once.
     */
    public void setWheelSize(int wheelSize) {
        // Any count is taken in this stub, where the library throws when the wheel size is an even
        // number.
        visibleItems = wheelSize;
        requestLayout();
    }

    public void setSelection(int selection) {
        setCurrentItem(selection);
    }

    public void setLoop(boolean loop) {
        setCyclic(loop);
    }

    public void setWheelClickable(boolean clickable) {
        clickToSelect = clickable;
    }

    public void setSkin(Skin skin) {
        // Common and Holo both only turn the dividers on in this stub, where the library draws
        // each skin its own way.
        dividers = skin != Skin.None;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        setBackgroundColor(style.backgroundColor);
        textColor = style.textColor;
        selectedTextColor = style.selectedTextColor;
        textSize = style.textSize > 0 ? sp(style.textSize) : textSize;
        selectedTextSize = style.selectedTextSize > 0 ? sp(style.selectedTextSize) : selectedTextSize;
        requestLayout();
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    @Override
    protected int getCount() {
        return wheelAdapter == null ? 0 : wheelAdapter.getCount();
    }

    @Override
    protected String getLabel(int index) {
        return String.valueOf(wheelAdapter.getItem(index));
    }

    @Override
    protected void onItemSelected(int index) {
        if (listener != null) {
            listener.onItemSelected(index, wheelAdapter.getItem(index));
        }
    }

    public enum Skin {
        Common, Holo, None
    }

    public static class WheelViewStyle {
        public int backgroundColor;
        public int textColor = 0xFFA8A8A8;
        public int selectedTextColor = 0xFF2A2A2A;
        /**
         * In sp; -1 keeps the default.
         */
        public int textSize = -1;
        public int selectedTextSize = -1;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }
}
