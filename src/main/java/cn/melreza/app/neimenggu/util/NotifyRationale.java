/*
 * Explains a denied notification permission in a confirm dialog that lets the user either retry
 * the request or drop it.
 */
package cn.melreza.app.neimenggu.util;

import android.content.Context;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

/**
 * 功能描述：通知权限被拒绝的时候弹出提醒
 */
public class NotifyRationale implements Rationale<Void> {
    @Override
    public void showRationale(Context context, Void data, final RequestExecutor executor) {
        PopDialogUtil.showCusConfirmDialog(context, "提示", "开启通知",
                "下次再说", "去开启",
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Resumes the paused permission request.
                        executor.execute();
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        // Abandons the pending permission request.
                        executor.cancel();
                    }
                });
    }
}
