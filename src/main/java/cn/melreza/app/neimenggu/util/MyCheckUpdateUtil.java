/*
 * Checks the server for a newer app build with UpdateAppManager and reports progress to subclass
 * hooks. The check is a POST to the version endpoint through OkGoUpdateHttpUtil. parseJson
 * converts the server's own JSON into an UpdateAppBean, and the library uses that bean to decide
 * whether to offer an update. onBefore, onAfter and noNewApp are forwarded to the abstract
 * methods.
 */
package cn.melreza.app.neimenggu.util;

import android.app.Activity;
import android.graphics.Color;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.http.OkGoUpdateHttpUtil;
import cn.melreza.app.neimenggu.model.MyUpdateBean;

import com.dorleren.baseandroiddevlibrary.http.ApiConfig;
import com.dorleren.baseandroiddevlibrary.utils.GsonUtil;
import com.dorleren.baseandroiddevlibrary.utils.PackageUtil;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

public abstract class MyCheckUpdateUtil {
    public void checkUpdate(Activity context) {
        // The activity hosts the update dialog. The top image and theme color style the dialog's
        // picture, buttons and progress bar.
        new UpdateAppManager
                .Builder()
                .setActivity(context)
                .setHttpManager(new OkGoUpdateHttpUtil())
                .setUpdateUrl(ApiConfig.BASE_SERVICE_URL + "/api/appInfo/queryVersion")
                .setPost(true)
                .setTopPic(R.mipmap.top_3)
                //为按钮,进度条设置颜色
                .setThemeColor(Color.parseColor("#39C1E9"))
                .build()
                .checkNewApp(new UpdateCallback() {
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            //自定义json格式
                            MyUpdateBean resultBean = GsonUtil.GsonToBean(json, MyUpdateBean.class);


                            // versionCode arrives as a string and is compared, as a double, with
                            // the installed numeric version code.
                            String new_version_code = resultBean.getVersionCode();

                            // Installed 12 against server 13 gives Yes. An equal or lower server
                            // value gives No.
                            if (PackageUtil.getAppVersionCode(context) < Double.valueOf(new_version_code)) {
                                updateAppBean
                                        //（必须）是否更新Yes,No
                                        .setUpdate("Yes");
                            } else {
                                updateAppBean
                                        //（必须）是否更新Yes,No
                                        .setUpdate("No");
                            }

                            updateAppBean
                                    //（必须）新版本号，
                                    .setNewVersion(resultBean.getVersion())
                                    //（必须）下载地址
                                    .setApkFileUrl(resultBean.getDownloadLine())
                                    //（必须）更新内容
                                    .setUpdateLog(resultBean.getUpdateContent())
                                    //是否强制更新
                                    .setConstraint("Y".equals(resultBean.getForceType()));
                        } catch (Exception e) {
                            // A missing field or an unparsable version ends up here, and the bean
                            // is returned with whatever had already been set.
                            e.printStackTrace();
                        }
                        return updateAppBean;
                    }

                    @Override
                    public void onBefore() {
                        // Forwarded so the subclass can react before the check runs.
                        onBeforeUpdate();
                    }

                    @Override
                    public void onAfter() {
                        onAfterUpdate();
                    }

                    @Override
                    protected void noNewApp(String error) {
                        // Keeps the library's default handling, then reports the fixed
                        // already-latest text instead of the library's error string.
                        super.noNewApp(error);
                        onNoNewUpdate("当前已是最新版本");
                    }
                });
    }

    public abstract void onAfterUpdate();

    public abstract void onBeforeUpdate();

    public abstract void onNoNewUpdate(String error);
}
