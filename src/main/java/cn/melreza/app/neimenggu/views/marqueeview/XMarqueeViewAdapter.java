package cn.melreza.app.neimenggu.views.marqueeview;

import android.view.View;

import java.util.List;

/**
 * Supplies the items of an XMarqueeView: one view per item, made by onCreateView and filled by
 * onBindView.
 */
public abstract class XMarqueeViewAdapter<T> {
    protected List<T> mDatas;

    public XMarqueeViewAdapter(List<T> datas) {
        this.mDatas = datas;
    }

    public int getItemCount() {
        // A null list counts as empty, so setAdapter adds no views and never starts flipping.
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract View onCreateView(XMarqueeView parent);

    /**
     * position runs from 0 to getItemCount()-1, in display order.
     */
    public abstract void onBindView(View parent, View view, int position);
}
