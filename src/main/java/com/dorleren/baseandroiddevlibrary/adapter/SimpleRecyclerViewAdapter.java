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
        // The holder is stored on the item view so the click listeners set in onCreateViewHolder
        // can read its current adapter position back. Holders are reused, so this runs again on
        // every bind.
        holder.itemView.setTag(holder);
        // 设置数据值
        convert(holder,mData.get(position));
    }

    @Override
    public SimpleRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // 加载条目布局
        View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent,false);
        // Listeners are set once per created view and read the tagged holder's adapter position at
        // click time, not the position at creation.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = ((SimpleRecyclerViewHolder) v.getTag()).getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    onItemClick(v, pos);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = ((SimpleRecyclerViewHolder) v.getTag()).getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    onItemLongClick(v, pos);
                }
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
