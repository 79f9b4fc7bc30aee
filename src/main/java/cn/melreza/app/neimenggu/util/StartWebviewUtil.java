/*
 * Opens WebViewActivity on a URL after appending an accessToken query parameter. startWebview
 * takes the token from Hawk storage. startWebviewDefault builds the token by AES-encrypting a JSON
 * object holding the current user's certificate number and name. Both methods append with & when
 * the URL already contains ?, and with ? otherwise, and both pass whether menuName is empty as the
 * last argument to WebViewActivity.lunch.
 */
package cn.melreza.app.neimenggu.util;

import android.content.Context;
import android.text.TextUtils;

import cn.melreza.app.neimenggu.web.WebViewActivity;

import com.dorleren.baseandroiddevlibrary.user.UserController;
import com.dorleren.baseandroiddevlibrary.user.UserException;
import com.dorleren.baseandroiddevlibrary.utils.AESUtil;
import com.orhanobut.hawk.Hawk;

import org.json.JSONException;
import org.json.JSONObject;

public class StartWebviewUtil {

    /**
     * 将accessToken添加到URL进行跳转
     */
    public static void startWebview(Context context,String menuName,String url){
        // If no token is stored, the empty default is used, so the URL ends in accessToken= with
        // no value.
        String HNYBACCESSTOKEN = Hawk.get("HNYBACCESSTOKEN", "");
        String webview_url = "";
        if(!TextUtils.isEmpty(url)){
            if(url.contains("?")){
                webview_url=url+"&accessToken="+HNYBACCESSTOKEN;
            }else {
                webview_url=url+"?accessToken="+HNYBACCESSTOKEN;
            }
        }
        // A null or empty url leaves webview_url empty, so no activity is started.
        if(TextUtils.isEmpty(webview_url)){
            return;
        }
        WebViewActivity.lunch(context,menuName,webview_url,TextUtils.isEmpty(menuName));
    }


    /**
     * 用默认密钥
     */
    public static void startWebviewDefault(Context context,String menuName,String url){
        try {
            // User info is read before the url check. A UserException here is caught below, and
            // nothing is opened even when url is valid.
            String certNo = UserController.getUserInfo().getCertNo();
            String name = UserController.getUserInfo().getName();

            if(TextUtils.isEmpty(url)){
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("certNo",certNo);
            jsonObject.put("userName",name);
            // org.json drops a key whose value is put as null, so a missing certNo or name is left
            // out of the encrypted JSON.
            String access = AESUtil.aesEncrypt(jsonObject.toString());
            String lasturl = url.contains("?")?url+"&accessToken="+access:url+"?accessToken="+access;
            WebViewActivity.lunch(context,menuName,lasturl,TextUtils.isEmpty(menuName));
        } catch (JSONException | UserException e) {
            e.printStackTrace();
        }
    }
}
