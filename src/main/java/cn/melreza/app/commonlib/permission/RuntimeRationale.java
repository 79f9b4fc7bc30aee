/*
 * Explains the needed permissions before a runtime permission request goes on: the permission
 * strings are turned into readable names, joined with 、 into one message and shown in a confirm
 * popup, whose 继续 button resumes the request through the executor and whose 取消 button cancels it.
 */
package cn.melreza.app.commonlib.permission;

import android.content.Context;
import android.text.TextUtils;

import com.lxj.xpopup.XPopup;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * 功能描述：申请权限前说明所需权限，确认后继续申请，取消则放弃
 */
public class RuntimeRationale implements Rationale<List<String>> {
    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = "需要以下权限：" + TextUtils.join("、", permissionNames);
        new XPopup.Builder(context)
                .asConfirm("提示", message, "取消", "继续", () -> executor.execute(),
                        () -> executor.cancel(), false)
                .show();
    }
}
