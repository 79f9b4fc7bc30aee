/*
 * Checks a server for a newer version of the app and, if one exists, offers it in a dialog,
 * downloads the APK and opens the system installer. Each of the three checkUpdate entry points
 * stores the Activity, file name and save path in static fields and reads the installed version.
 * Two of them post a JSON request to a URL, and the third takes a ready JSON object; all three
 * hand the version block to checkVersion. checkVersion compares version codes and shows a forced
 * or optional dialog. Accepting leads to showProgressDownloadDialog, then the storage permission
 * request, the download, and finally installApp and launchUpgrade. All state is static and shared,
 * so a new check overwrites the fields of any earlier one, and mActivity is set to null on error
 * and no-update outcomes.
 */
package com.fenbetor.gad.checkupdatelib.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.fenbetor.gad.checkupdatelib.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新工具类
 */
public class CheckUpdateUtils {

    /**
     * Weak reference, so this holder does not keep the Activity alive; every later step reads it
     * through get().
     */
    private static WeakReference<Activity> mActivity;
    private static String currentVersionName;//当前版本名称
    /**
     * Compared against the server's versionCode in checkVersion, and sent to the server as a
     * string.
     */
    private static int currentVersionCode;//当前版本code

    /**
     * Filled by checkVersion from the server reply and read by the download step.
     */
    private static String downloadUrl;//下载路径
    /**
     * File name without extension; ".apk" is appended wherever it is used.
     */
    private static String apkName;//下载文件名
    /**
     * Must match the directory and file name that httpDownload writes to, because launchUpgrade
     * opens this path.
     */
    private static String appSavePath;//下载到本地地址

    /**
     * Reports only outcomes that do not lead to a download; the found-update path continues
     * through dialogs instead.
     */
    public interface CheckUpdateListener {
        /**
         * 没有新版本更新
         */
        void noFoundUpdate();

        /**
         * 可选升级，用户取消安装
         */
        void doNotUpdate();

        /**
         * 获取版本信息失败
         *
         * @param msg 错误信息
         */
        void error(String msg);
    }

    /**
     * Checks the package given by name rather than the caller's own package; a null or empty name
     * returns without calling the listener.
     */
    public static void checkUpdate(Activity activity, String packageName, String url, final CheckUpdateListener checkUpdateListener) {
        if (packageName == null || packageName.equals("")) {
            return;
        }
        // 取包名以"."分隔后的最后一段作为文件名，如 com.example.demo 得到 demo
        String[] packages = packageName.split("\\.");
        // The split uses an escaped regex dot; a name without dots yields the whole name.
        apkName = packages[packages.length - 1];
        mActivity = new WeakReference<>(activity);
        // 设置文件下载到本地的地址
        appSavePath = Environment.getExternalStorageDirectory() + "/" + apkName + ".apk";

        //获取当前应用版本包信息
        PackageInfo info = null;
        try {
            // NameNotFoundException leaves info null, which the check below turns into an error
            // callback.
            info = mActivity.get().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info == null) {
            Log.e("CheckUpdateUtils", "获取包名信息失败！");
            checkUpdateListener.error("获取包名信息失败！");
            // Cleared so the static field no longer points at the Activity once the check has
            // ended.
            mActivity = null;
            return;
        }

        currentVersionName = info.versionName;
        currentVersionCode = info.versionCode;

        //加载网络配置文件
        JSONObject jsonObject = new JSONObject();
        // Builds a request body such as
        // {"systemType":"ANDROID","versionCode":"12","packageName":"com.example.demo"}, with the
        // version code sent as a string.
        try {
            jsonObject.put("systemType", "ANDROID");
            jsonObject.put("versionCode", String.valueOf(currentVersionCode));
            jsonObject.put("packageName", packageName);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The response arrives asynchronously, so the listener is called after this method has
        // returned.
        CheckAsyncHttpUtils.httpPost(url, jsonObject, "utf-8", new CheckAsyncHttpUtils.HttpCallbackListener() {
            @Override
            public void onHandlerResponse(String msgReceived) {
                try {
                    JSONObject jsonObject = new JSONObject(msgReceived);
                    int resultCode = jsonObject.getInt("resultCode");
                    // A resultCode of 1 means success and passes resultBody on; any other code
                    // reports resultMsg through error().
                    if (resultCode == 1) {
                        checkVersion(jsonObject.getJSONObject("resultBody"), checkUpdateListener);
                        jsonObject.getString("resultMsg");
                    } else {
                        //网络出错
                        Log.d("TAG", jsonObject.getString("resultMsg"));
                        checkUpdateListener.error(jsonObject.getString("resultMsg"));
                        mActivity = null;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHandlerErrorResponse(String errorMsg) {
                // A transport failure is logged in full, but the listener receives a fixed
                // message.
                Log.e("TAG", errorMsg);
                checkUpdateListener.error("无法访问服务器！");
                mActivity = null;
            }
        });
    }

    /**
     * 检查升级
     *
     * @param activity            act
     * @param jsonObject          json
     * @param checkUpdateListener 升级监听回调
     */
    public static void checkUpdate(Activity activity, JSONObject jsonObject, final CheckUpdateListener checkUpdateListener) {
        // Uses the app_name resource as the file name and the calling app's own package; the
        // object must already be the version block that checkVersion reads, because no network
        // request is made.
        apkName = activity.getString(R.string.app_name);

        mActivity = new WeakReference<>(activity);
        // 设置文件下载到本地的地址
        appSavePath = Environment.getExternalStorageDirectory() + "/" + apkName + ".apk";

        //获取当前应用版本包信息
        PackageInfo info = null;
        try {
            info = mActivity.get().getPackageManager().getPackageInfo(mActivity.get().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info == null) {
            Log.e("CheckUpdateUtils", "获取包名信息失败！");
            checkUpdateListener.error("获取包名信息失败！");
            mActivity = null;
            return;
        }

        currentVersionName = info.versionName;
        currentVersionCode = info.versionCode;

        // Runs synchronously on the caller's thread, so a dialog or callback can occur before this
        // method returns.
        checkVersion(jsonObject, checkUpdateListener);
    }

    /**
     * 检查升级
     *
     * @param activity act
     * @param url      config url
     * @param checkUpdateListener 升级监听回调
     */
    public static void checkUpdate(Activity activity, String url, final CheckUpdateListener checkUpdateListener) {
        // Same flow as the package-name overload, but it always checks the calling app's own
        // package and names the file from app_name.
        apkName = activity.getString(R.string.app_name);

        mActivity = new WeakReference<>(activity);
        // 设置文件下载到本地的地址
        appSavePath = Environment.getExternalStorageDirectory() + "/" + apkName + ".apk";

        //获取当前应用版本包信息
        PackageInfo info = null;
        try {
            info = mActivity.get().getPackageManager().getPackageInfo(mActivity.get().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info == null) {
            Log.e("CheckUpdateUtils", "获取包名信息失败！");
            checkUpdateListener.error("获取包名信息失败！");
            mActivity = null;
            return;
        }

        currentVersionName = info.versionName;
        currentVersionCode = info.versionCode;

        //加载网络配置文件
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("systemType", "ANDROID");
            jsonObject.put("versionCode", String.valueOf(currentVersionCode));
            jsonObject.put("packageName", mActivity.get().getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CheckAsyncHttpUtils.httpPost(url, jsonObject, "utf-8", new CheckAsyncHttpUtils.HttpCallbackListener() {
            @Override
            public void onHandlerResponse(String msgReceived) {
                try {
                    JSONObject jsonObject = new JSONObject(msgReceived);
                    int resultCode = jsonObject.getInt("resultCode");
                    if (resultCode == 1) {
                        checkVersion(jsonObject.getJSONObject("resultBody"), checkUpdateListener);
                        jsonObject.getString("resultMsg");
                    } else {
                        //网络出错
                        Log.d("TAG", jsonObject.getString("resultMsg"));
                        checkUpdateListener.error(jsonObject.getString("resultMsg"));
                        mActivity = null;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onHandlerErrorResponse(String errorMsg) {
                Log.e("TAG", errorMsg);
                checkUpdateListener.error("无法访问服务器！");
                mActivity = null;
            }
        });
    }


    /**
     * Requires all five keys; any missing or mistyped key reports a JSON parse error and stops.
     */
    private static void checkVersion(JSONObject json, final CheckUpdateListener checkUpdateListener) {
        int newestVerCode = 0;
        String newestVerName = "";
        String desc = "";
        boolean force = false; // 强制更新设置
        try {
            newestVerCode = json.getInt("versionCode");
            newestVerName = json.getString("versionName");
            downloadUrl = json.getString("downloadUrl");
            desc = json.getString("description");
            force = json.getBoolean("force");
        } catch (JSONException e) {
            e.printStackTrace();
            checkUpdateListener.error("JSON解析异常");
            mActivity = null;
            return;
        }
        Log.i("TAG", String.format("当前版本:%s,最新版本:%s,描述信息:%s,apk下载地址:%s",
                newestVerName, newestVerCode, desc, downloadUrl));
        // With an installed code of 12, a server code of 12 or lower reports noFoundUpdate, while
        // 13 goes on to a dialog.
        if (newestVerCode <= currentVersionCode) {
            checkUpdateListener.noFoundUpdate();
            mActivity = null;
            return;
        }
        Log.d("TAG", "发现最新版本");
        // The forced dialog acts only on its center button, so the user cannot decline and the
        // listener gets no callback.
        if (force) {
            CheckDialogUtils.showForceDialog(mActivity.get(), "发现新版本（" + newestVerName + "）", desc, "立即更新", new CheckDialogUtils.MyDialogOnClickListener() {
                @Override
                public void onClickLeft() {

                }

                @Override
                public void onClickCenter() {
                    showProgressDownloadDialog();
                }

                @Override
                public void onClickRight() {

                }
            });
        } else {
            // The left button declines and reports doNotUpdate, leaving mActivity set; the right
            // button starts the download.
            CheckDialogUtils.showDialog(mActivity.get(), "发现新版本（" + newestVerName + "）", desc, "暂不更新", "立即更新",
                    new CheckDialogUtils.MyDialogOnClickListener() {
                        @Override
                        public void onClickLeft() {
                            checkUpdateListener.doNotUpdate();
                        }

                        @Override
                        public void onClickCenter() {

                        }

                        @Override
                        public void onClickRight() {
                            showProgressDownloadDialog();
                        }
                    });
        }
    }

    /**
     * 检查当前Android版本是否满足所需权限版本
     *
     * @param packageName 需要检查的权限名称
     * @return
     */
    private static boolean checkPermission(Context context, String packageName) {
        // Returns false below API 23 even though permissions are granted at install time there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (context.checkSelfPermission(packageName) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * 进度下载弹框,升级安装
     */
    private static void showProgressDownloadDialog() {
        // Needs mounted external storage; otherwise it shows a toast and returns without notifying
        // the listener.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(mActivity.get(), "找不到sd卡！", Toast.LENGTH_SHORT).show();
            return;
        }

        // The progress dialog appears before permissions are requested, and the download callback
        // fills its bar.
        final ProgressBar progressBar = CheckDialogUtils.showDialogDownload(mActivity.get());

        // Each negative permission outcome shows a toast and finishes the Activity.
        new CheckPermissionUtils(mActivity.get(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new CheckPermissionUtils.PermisstionListener() {
            @Override
            public void onGranted() {
                // Saves to the root of external storage as apkName.apk, which is the same file as
                // appSavePath.
                CheckAsyncHttpUtils.httpDownload(downloadUrl, Environment.getExternalStorageDirectory().getAbsolutePath(), apkName + ".apk", new CheckAsyncHttpUtils.HttpDownloadListener() {
                    @Override
                    public void inProgress(int progress) {
                        progressBar.setProgress(progress);
                    }

                    @Override
                    public void onSuccess() {
                        installApp();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        Toast.makeText(mActivity.get(), "无法下载新版APP", Toast.LENGTH_SHORT).show();
                        // A failed download finishes the Activity, so a forced update cannot be
                        // skipped by letting the download fail.
                        mActivity.get().finish();
                    }
                });
            }

            @Override
            public void onDenied(List<String> permissions) {
                Toast.makeText(mActivity.get(), "存储权限被拒绝，请到设置中开启权限", Toast.LENGTH_SHORT).show();
                mActivity.get().finish();
            }

            @Override
            public void onExplain(List<String> permissions) {
                Toast.makeText(mActivity.get(), "存储权限被拒绝，请到设置中开启权限", Toast.LENGTH_SHORT).show();
                mActivity.get().finish();
            }
        });

    }

    /**
     * 判断是否支持安装未知来源权限
     */
    private static void installApp() {
        // On API 26 and above the installer is launched in both branches; without install
        // permission, a toast is shown as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //判断版本是否大于等于26
            if (mActivity.get().getPackageManager().canRequestPackageInstalls()) {//判断应用是否有安装权限
                launchUpgrade();
            } else {//没有未知来源权限
                launchUpgrade();
                Toast.makeText(mActivity.get(), "允许安装未知来源权限被拒绝，请到设置中开启权限", Toast.LENGTH_LONG).show();
            }
        } else {
            launchUpgrade();
        }
    }

    /**
     * 安装apk文件
     */
    private static void launchUpgrade() {
        // ACTION_VIEW with the APK MIME type opens the system package installer.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(mActivity.get().getApplicationContext(), mActivity.get().getPackageName() + ".fileprovider", new File(appSavePath));
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            intent.setDataAndType(Uri.fromFile(new File(appSavePath)), "application/vnd.android.package-archive");
        }
        mActivity.get().startActivity(intent);
    }
}
