/*
 * Shows one centered text row per BottomSheetBean, building each row's TextView in code, with no
 * layout file. Each bind attaches a click listener that passes the row's bean to the listener set
 * on the adapter. The list is kept as given, so callers must notify the adapter after changing it.
 */
package com.syrirex.ro.view.bottomsheet;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One text row per BottomSheetBean; a click hands the row's bean to the listener.
 */
public class BottomSheetAdapter extends RecyclerView.Adapter<BottomSheetAdapter.Holder> {
    /**
     * Kept by reference, not copied.
     */
    private final List<BottomSheetBean> data;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, BottomSheetBean sheetBean);
    }

    public BottomSheetAdapter(List<BottomSheetBean> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        // Converts 14dp to pixels: at density 2.0 this is 28 px on each side.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, parent.getResources().getDisplayMetrics());
        // RecyclerView.LayoutParams is used because the row's parent is the RecyclerView.
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return new Holder(tv);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final BottomSheetBean bean = data.get(position);
        holder.text.setText(bean.getTitle());
        // Set on each bind, so a recycled view reports the bean of its current row.
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after binding.
                if (listener != null) {
                    listener.onItemClick(v, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
