/*
 * Builds the update-check dialogs around two static slots: dialog holds the latest prompt and
 * progressDialog holds the latest loading or download dialog. Each show method inflates a layout,
 * fills its text views, stores the new dialog in its slot and shows it. Button handlers and
 * hideProgressDialog act on whatever the slots hold at that moment, not on the dialog they were
 * created with. Clicks dismiss the stored prompt and then forward to the caller's
 * MyDialogOnClickListener. Every dialog here is made non-cancellable.
 */
package com.fenbetor.gad.checkupdatelib.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenbetor.gad.checkupdatelib.R;

public class CheckDialogUtils {
    /**
     * Most recent prompt from showDialog or showForceDialog; each call overwrites it, and the
     * click handlers and the back-key listener read this field at event time.
     */
    public static AlertDialog dialog;
    /**
     * Most recent loading or download dialog; each showProgressDialog or showDialogDownload call
     * replaces the reference without dismissing the one it held.
     */
    public static Dialog progressDialog;

    /**
     * Two-button prompt: the left button maps to onClickLeft and the right to onClickRight. A null
     * listener is allowed, and a click then only dismisses.
     */
    public static void showDialog(final Context context, String title, String message, final String leftText, String rightText, final MyDialogOnClickListener listener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.dailog, null);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialog_message = (TextView) view.findViewById(R.id.dialog_message);
        TextView dialog_left_btn = (TextView) view.findViewById(R.id.dialog_left_btn);
        TextView dialog_right_btn = (TextView) view.findViewById(R.id.dialog_right_btn);
        dialog_title.setText(title);
        dialog_message.setText(message);
        dialog_left_btn.setText(leftText);
        dialog_right_btn.setText(rightText);

        // The handlers below are attached before the dialog exists; they read the static field
        // when clicked, so they reach the dialog assigned at the end of this method.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogStyle);
        dialog_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing before the callback lets the caller open another dialog from inside
                // it without this prompt still on screen.
                if (CheckDialogUtils.dialog != null) {
                    CheckDialogUtils.dialog.dismiss();
                }
                if (listener != null) {
                    listener.onClickLeft();
                    CheckDialogUtils.dialog.dismiss();
                }
            }
        });
        dialog_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckDialogUtils.dialog != null) {
                    CheckDialogUtils.dialog.dismiss();
                }
                if (listener != null) {
                    listener.onClickRight();
                }
            }
        });
        builder.setView(view);
        // Non-cancellable on both the builder and the built dialog, so back presses and outside
        // touches do nothing and the two buttons are the way out.
        builder.setCancelable(false);
        CheckDialogUtils.dialog = builder.create();
        CheckDialogUtils.dialog.setCancelable(false);
        CheckDialogUtils.dialog.show();
    }

    /**
     * 强制更新提示弹窗
     */
    public static void showForceDialog(final Context context, String title, String message, final String centerText, final MyDialogOnClickListener listener) {
        // Single-button variant for forced updates: the center button maps to onClickCenter, and
        // the back key is handled separately below.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.force_dialog, null);
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        TextView dialog_message = view.findViewById(R.id.dialog_message);
        TextView dialog_center_btn = view.findViewById(R.id.dialog_center_btn);
        dialog_title.setText(title);
        dialog_message.setText(message);
        dialog_center_btn.setText(centerText);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogStyle);
        dialog_center_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckDialogUtils.dialog != null) {
                    CheckDialogUtils.dialog.dismiss();
                }
                if (listener != null) {
                    listener.onClickCenter();
                    CheckDialogUtils.dialog.dismiss();
                }
            }
        });
        builder.setView(view);
        builder.setCancelable(false);
        CheckDialogUtils.dialog = builder.create();
        CheckDialogUtils.dialog.setCancelable(false);
        CheckDialogUtils.dialog.show();
        // Attached after show; because the dialog is not cancellable, this listener is what gives
        // the back key any effect on the forced prompt.
        CheckDialogUtils.dialog.setOnKeyListener(onKeyListener);
    }

    /**
     * Shared back-key handler for the forced prompt: a back press dismisses the stored prompt and
     * ends the process. Only ACTION_DOWN is checked, so the matching key-up does not act a second
     * time. Returning false leaves the event unconsumed.
     */
    private static DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
            if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                dialog.dismiss();
                System.exit(0);
            }
            return false;
        }
    };

    /**
     * 隐藏进度弹窗
     */
    public static void hideProgressDialog() {
        // Calls hide rather than dismiss, so the stored dialog keeps its window and can be shown
        // again; does nothing if no progress dialog has been created.
        if (CheckDialogUtils.progressDialog != null) {
            CheckDialogUtils.progressDialog.hide();
        }
    }

    /**
     * The iv_loading image must carry an AnimationDrawable, otherwise the cast throws
     * ClassCastException before the dialog is shown.
     */
    public static Dialog showProgressDialog(Context context) {
        progressDialog = new Dialog(context, R.style.DialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null);
        ImageView iv_loading = view.findViewById(R.id.iv_loading);
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) iv_loading.getDrawable();
        mAnimationDrawable.start();

        CheckDialogUtils.progressDialog.setCancelable(false);
        CheckDialogUtils.progressDialog.setContentView(view);
        CheckDialogUtils.progressDialog.show();
        return CheckDialogUtils.progressDialog;
    }

    /**
     * Same as the one-argument version, but also writes message into tv_progress_dialog, with no
     * blank check like the one showDialogDownload uses.
     */
    public static Dialog showProgressDialog(Context context, String message) {
        progressDialog = new Dialog(context, R.style.DialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null);
        TextView tv_progress = view.findViewById(R.id.tv_progress_dialog);
        tv_progress.setText(message);
        ImageView iv_loading = view.findViewById(R.id.iv_loading);
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) iv_loading.getDrawable();
        mAnimationDrawable.start();

        CheckDialogUtils.progressDialog.setCancelable(false);
        CheckDialogUtils.progressDialog.setContentView(view);
        CheckDialogUtils.progressDialog.show();
        return CheckDialogUtils.progressDialog;
    }

    /**
     * Passes null title and message, so the layout's own texts stay in place.
     */
    public static ProgressBar showDialogDownload(Context context) {
        return showDialogDownload(context, null, null);
    }

    public static ProgressBar showDialogDownload(Context context, String title, String message) {
        progressDialog = new Dialog(context, R.style.DialogStyle);
        View contextView = LayoutInflater.from(context).inflate(R.layout.progressbar_dialog_download, null);
        // A null, empty or whitespace-only title keeps the layout default; for example "  " trims
        // to "" and is skipped. The message below follows the same rule.
        if (title != null && !title.trim().equals("")) {
            TextView tv_title = contextView.findViewById(R.id.title);
            tv_title.setText(title);
        }
        if (message != null && !message.trim().equals("")) {
            TextView tv_message = contextView.findViewById(R.id.message);
            tv_message.setText(message);
        }
        // Returns the bar rather than the dialog: callers push progress into it and close the
        // dialog through the progressDialog field.
        ProgressBar progressBar = contextView.findViewById(R.id.pb_download);
        CheckDialogUtils.progressDialog.setContentView(contextView);
        CheckDialogUtils.progressDialog.setCancelable(false);
        CheckDialogUtils.progressDialog.show();
        return progressBar;
    }

    /**
     * One callback type serves both prompts: showDialog triggers only left and right, and
     * showForceDialog only center, so implementers can leave the unused methods empty.
     */
    public interface MyDialogOnClickListener {
        void onClickLeft();

        void onClickRight();

        void onClickCenter();
    }
}
