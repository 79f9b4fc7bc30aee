/*
 * Starts the SDK screen for the "智能监管" item. startZNJGSdk adds the access token read from Hawk to
 * the item's Android URL and passes the result to the SDK manager singleton in a Bundle under
 * "loadUrl".
 */
package cn.melreza.app.neimenggu.jumptask.jumps;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import cn.melreza.app.neimenggu.jumptask.JumpTask;
import cn.melreza.app.neimenggu.model.MenuData;

import com.syrirex.sdk.AEYESDKManager;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

public class JumpZNJGTask extends JumpTask{

    @Override
    public void startJump(Activity context, MenuData data, int permitType) {
        startZNJGSdk(context,data,permitType);
    }

    /**
     * 智能监管
     *
     * @param data
     */
    private void startZNJGSdk(Activity context, MenuData data,int permitType) {
        String url = data.getAndroidUrl();
        // 智能监管所需加入accessToken
        String accessToken = Hawk.get("HNYBACCESSTOKEN", "");
        String loadUrl = "";
        // The token is joined with "&" when the URL already has "?" and with "?" otherwise. For
        // example, "a?x=1" becomes "a?x=1&accessToken=T" and "a" becomes "a?accessToken=T". A
        // stored token that is absent yields an empty value after "=".
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                loadUrl = url + "&" + "accessToken=" + accessToken;
            } else {
                loadUrl = url + "?" + "accessToken=" + accessToken;
            }
        }
        if (TextUtils.isEmpty(loadUrl)) {
            ToastUtils.showLongToast("链接为空");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("loadUrl", loadUrl);
        AEYESDKManager.getInstance().start(bundle);
    }
}
