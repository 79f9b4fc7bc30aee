/*
 * Builds and shows a dialog anchored at the bottom of the screen, holding one non-cyclic wheel
 * filled from the given adapter. When the confirm view is tapped, the chosen index goes to the
 * listener. The dialog is returned so the caller can keep or dismiss it.
 */
package cn.melreza.app.neimenggu.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.listener.OnWheelSelectedListener;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

public class WheelSelectDialog {

    public static Dialog showSelectWheelDialog(Activity context, ArrayWheelAdapter arrayWheelAdapter, final OnWheelSelectedListener listener) {
        final Dialog dialog = new Dialog(context, R.style.custom_dialog2);
        // Back press, an outside touch or the cancel view closes the dialog without calling the
        // listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);//设置点击返回键时，对话框消失

        View view = context.getLayoutInflater().inflate(R.layout.dialog_wheel, null);
        View cancelView = view.findViewById(R.id.tv_cancel);
        View confirmView = view.findViewById(R.id.tv_confirm);
        final WheelView wheelView = (WheelView) view.findViewById(R.id.wheel_view);
        wheelView.setCyclic(false);
        //设置数据
        wheelView.setAdapter(arrayWheelAdapter);
        cancelView.setOnClickListener(v -> {
            if (dialog.isShowing())
                dialog.dismiss();
        });

        // The dialog is dismissed first, and then the wheel's current index is passed on, for
        // example 2 for the third adapter item. With a null listener, the dialog just closes.
        confirmView.setOnClickListener(v -> {
            if (dialog.isShowing())
                dialog.dismiss();
            if (listener != null)
                listener.onItemSelectedListener(wheelView.getCurrentItem());
        });

        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.dialog_anim);
            // The window is widened to the full screen width and placed at the bottom, with the
            // dialog_anim animations.
            WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(p);

        }
        // The dialog is not shown if the activity is finishing, but it is still returned.
        if (!context.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }
}
