package com.dorleren.baseandroiddevlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 简化RecyclerViewAdapter。
 */
public abstract class SimpleRecyclerViewAdapter<T> extends RecyclerView.Adapter<SimpleRecyclerViewHolder> {
    private List<T> mData;//数据列表
    private int mLayoutResId;//布局id
    private Context mContext;

    /**
     * A layoutResId of 0 is ignored and mLayoutResId keeps its default of 0, which is then passed
     * to inflate.
     */
    public SimpleRecyclerViewAdapter(int layoutResId, List<T> data) {
        if(layoutResId!=0){
            mLayoutResId =layoutResId;
        }
        // A null list becomes a new empty list. A non-null list is kept by reference, so later
        // changes to it show up in getItemCount.
        mData = data==null?new ArrayList<T>():data;
    }

    @Override
    public void onBindViewHolder(SimpleRecyclerViewHolder holder, int position) {
        // The position is stored on the item view so the click listeners set in onCreateViewHolder
        // can read it back. Holders are reused, so this runs again on every bind.
        holder.itemView.setTag(position);
        // 设置数据值
        convert(holder,mData.get(position));
    }

    @Override
    public SimpleRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // 加载条目布局
        View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent,false);
        // Listeners are set once per created view and read the position from the tag at click
        // time, not from the position at creation.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v, (int) v.getTag());
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemLongClick(v, (int) v.getTag());
                // Returning true consumes the long press, so a plain click is not also delivered
                // for the same touch.
                return true;
            }
        });
        // 创建一个ViewHolder
        SimpleRecyclerViewHolder holder = new SimpleRecyclerViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 把数据和相应的View建立关系
     *
     * @param helper
     * @param item
     */
    protected abstract void convert(SimpleRecyclerViewHolder helper, T item);

    /**
     * 点击监听事件
     */
    protected abstract void onItemClick(View view, int pos);

    /**
     * 长按监听事件
     */
    protected abstract void onItemLongClick(View view, int pos);
}
