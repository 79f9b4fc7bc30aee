/*
 * Wraps an item view in a ViewHolder with no extra fields, for adapters that only need the view.
 */
package com.dorleren.baseandroiddevlibrary.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleRecyclerViewHolder extends RecyclerView.ViewHolder {

    public SimpleRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
