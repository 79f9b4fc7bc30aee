/*
 * Shows a full-width dialog pinned to the bottom of the window that lists BottomSheetBean entries
 * in a vertical RecyclerView and reports the user's pick. Both constructors build the whole view
 * at once through initView, which inflates the layout, sizes the window, wires the cancel button
 * and then the adapter. A click on an item or on cancel first dismisses the dialog and then calls
 * the listener, if one is set. setDlgTitle and setOnSheetListener return the dialog, so calls can
 * be chained before showDialog.
 */
package com.syrirex.ro.view.bottomsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrirex.ro.utils.StringUtils;
import com.syrirex.sdk.R;

import java.util.List;

/**
 * description：底部弹窗
 * 占满宽
 */
public class BottomSheetDlg extends Dialog {

    /**
     * The click handlers read this field when a click happens, so a listener set later through
     * setOnSheetListener still takes effect; if it is null, a click only dismisses.
     */
    private BottomSheetListener listener;//点击监听

    public BottomSheetDlg setOnSheetListener(BottomSheetListener listener) {
        this.listener = listener;
        return this;
    }

    private Context mContext;
    private TextView tvTitle;
    private TextView line;
    private TextView tvCancel;
    private RecyclerView recyclerView;

    private List<BottomSheetBean> sheetBeans;
    private BottomSheetAdapter adapter;

    public BottomSheetDlg(Context context, List<BottomSheetBean> sheetBeans) {
        super(context, R.style.dialogStyle);
        // Back-key and outside-touch cancelling are off, so the dialog closes only through the
        // cancel button, an item click or cancelDialog.
        setCancelable(false);
        mContext = context;
        this.sheetBeans = sheetBeans;
        initView();
    }

    public BottomSheetDlg(Context context, List<BottomSheetBean> sheetBeans, BottomSheetListener listener) {
        super(context, R.style.dialogStyle);
        setCancelable(false);
        mContext = context;
        this.sheetBeans = sheetBeans;
        this.listener = listener;
        initView();
    }

    /**
     * Must run after sheetBeans and mContext are assigned, because initAdapter reads both.
     */
    private void initView() {
        setContentView(View.inflate(mContext,R.layout.dialog_bottom, null));
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomInAndOutStyle);
        // The layout is set after setContentView, so the window spans the full width and is only
        // as tall as its content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        tvTitle = findViewById(R.id.tv_title);
        line = findViewById(R.id.line);
        tvCancel = findViewById(R.id.tv_cancel);
        recyclerView = findViewById(R.id.recyclerView);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already dismissed when onSheetCancel runs.
                dismiss();
                if (listener!=null){
                    listener.onSheetCancel();
                }
            }
        });

        initAdapter();
    }

    private void initAdapter(){
        adapter = new BottomSheetAdapter(sheetBeans);
        adapter.setOnItemClickListener(new BottomSheetAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BottomSheetBean sheetBean) {
                dismiss();
                if (listener!=null){
                    listener.onSheetItem(sheetBean);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    public BottomSheetDlg setDlgTitle(String title){
        if (tvTitle!=null){
            // An empty title hides both the title and its divider line, leaving only the list and
            // cancel button.
            if (StringUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }else{
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }

    public void showDialog() {
        // Does nothing unless the context is an Activity and the dialog is not already showing, so
        // repeated calls never show it twice.
        if (mContext != null && mContext instanceof Activity && !isShowing()) {
            show();
        }
    }

    public void cancelDialog() {
        // Uses cancel(), not dismiss(), and does not call the listener, so onSheetCancel fires
        // only from the cancel button.
        if (mContext != null && mContext instanceof Activity && isShowing()) {
            cancel();
        }
    }
}
