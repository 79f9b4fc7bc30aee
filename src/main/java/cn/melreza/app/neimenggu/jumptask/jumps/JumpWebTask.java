/*
 * Opens a menu item's Android URL in a web view after JumpTask's checks pass. The launch route
 * depends on the permit type and the item's encrypt flag.
 */
package cn.melreza.app.neimenggu.jumptask.jumps;

import android.app.Activity;
import android.text.TextUtils;

import cn.melreza.app.neimenggu.jumptask.JumpTask;
import cn.melreza.app.neimenggu.model.MenuData;
import cn.melreza.app.neimenggu.util.StartWebviewUtil;
import cn.melreza.app.neimenggu.web.WebViewActivity;

public class JumpWebTask extends JumpTask {
    @Override
    public void startJump(Activity context, MenuData data, int permitType) {
        jump2Web(context,data,permitType);
    }

    /**
     * 跳转到webview
     *
     * @param context
     * @param data
     */
    private void jump2Web(Activity context, MenuData data,int permitType) {
        String url = data.getAndroidUrl();
        // Type 0 goes straight to WebViewActivity, whose last argument is true only for an empty
        // item name. Any other type uses StartWebviewUtil, taking the default variant when
        // isEncryptFlag() is true.
        if (permitType == 0) {
            WebViewActivity.lunch(context, data.getItemName(), url, TextUtils.isEmpty(data.getItemName()));
        } else {
            if(data.isEncryptFlag()){
                StartWebviewUtil.startWebviewDefault(context, data.getItemName(), url);
            }else {
                StartWebviewUtil.startWebview(context, data.getItemName(), url);
            }
        }
    }
}
