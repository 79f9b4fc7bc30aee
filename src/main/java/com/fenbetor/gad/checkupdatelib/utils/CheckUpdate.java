/*
 * Runs an in-app update check that starts in the constructor. It reads the installed version code,
 * posts it with the package name as JSON to the check URL, and compares it with versionCode from
 * the response's resultBody. A newer code passes through a storage-permission check to a forced
 * single-button prompt or an optional two-button prompt. Accepting shows a progress bar while the
 * APK downloads to the external storage root, then launches the package installer and finishes the
 * activity. Error and no-update outcomes go to CheckUpdateListener, and mActivity is set to null
 * on those paths.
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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckUpdate {
    /**
     * Set to null when the check ends with an error or no update, so it is only usable while a
     * prompt, permission request or download is pending.
     */
    private Activity mActivity;
    /**
     * Built once from the external storage root and the app_name string; for a name "Foo" it is
     * <root>/Foo.apk. The download target and installApp both use this same location.
     */
    private String appSavePath;//apk保存路径
    /**
     * Filled by checkVersion from resultBody before any prompt can start a download.
     */
    private String downloadUrl;//最新apk下载地址
    private String currentVersionName;//当前版本名称
    /**
     * Sent to the server as a string and compared with the server's versionCode.
     */
    private int currentVersionCode;//当前版本码
    private CheckUpdateListener mCheckUpdateListener;

    /**
     * CheckUpdate的构造函数
     *
     * @param activity              调用activity
     * @param versionCheckUrl       检查版本接口地址
     * @param checkUpdateChelisener 接口结果回调函数
     */
    public CheckUpdate(Activity activity, String versionCheckUrl, CheckUpdateListener checkUpdateChelisener) {
        // The constructor does all the work; callers only create the object and wait for listener
        // callbacks or the prompts.
        this.mActivity = activity;
        this.mCheckUpdateListener = checkUpdateChelisener;
        this.appSavePath = Environment.getExternalStorageDirectory() + "/" + mActivity.getString(R.string.app_name) + ".apk";
        PackageInfo packageInfo = null;
        try {
            packageInfo = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Without package info there is no version to compare, so the check ends with error and no
        // request is sent.
        if (packageInfo == null) {
            Log.e("CheckUpdateUtils", "获取包名信息失败！");
            mCheckUpdateListener.error("获取包名信息失败！");
            this.mActivity = null;
            return;
        }
        this.currentVersionName = packageInfo.versionName;
        this.currentVersionCode = packageInfo.versionCode;
        // A JSONException from put is only printed, and the request still goes out with whichever
        // fields were added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("systemType", "ANDROID");//系统类型
            jsonObject.put("versionCode", String.valueOf(currentVersionCode));//版本号
            jsonObject.put("packageName", mActivity.getPackageName());//包名
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CheckAsyncHttpUtils.httpPost(versionCheckUrl, jsonObject, "utf-8", new CheckAsyncHttpUtils.HttpCallbackListener() {
            @Override
            public void onHandlerResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int resultCode = json.getInt("resultCode");
                    // resultCode 1 means success; any other code passes resultMsg to error. A
                    // malformed body or a missing field throws JSONException, which is only
                    // printed, and the listener gets no callback.
                    if (resultCode == 1) {
                        checkVersion(json.getJSONObject("resultBody"));
                        json.getString("resultMsg");
                    } else {
                        Log.d("TAG", json.getString("resultMsg"));
                        mCheckUpdateListener.error(json.getString("resultMsg"));
                        mActivity = null;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHandlerErrorResponse(String response) {
                Log.e("TAG", response);
                mCheckUpdateListener.error("无法访问服务器！");
                mActivity = null;
            }
        });
    }

    /**
     * Parses resultBody. All five fields are required, because one missing key jumps to the catch
     * and reports error. After storage permission is granted it runs again with the same JSON, so
     * parsing repeats.
     */
    private void checkVersion(JSONObject infoJson) {
        int latestVersionCode = 0;
        String latestVersionName = "";
        String description = "";
        boolean force = false;
        try {
            latestVersionCode = infoJson.getInt("versionCode");
            latestVersionName = infoJson.getString("versionName");
            downloadUrl = infoJson.getString("downloadUrl");
            description = infoJson.getString("description");
            force = infoJson.getBoolean("force");
        } catch (JSONException e) {
            e.printStackTrace();
            mCheckUpdateListener.error("JSON解析异常");
            mActivity = null;
            return;
        }
        Log.i("TAG", String.format("当前版本:%s,最新版本:%s,描述信息:%s,apk下载地址:%s", latestVersionName, latestVersionCode, description, downloadUrl));
        // Only a strictly larger code counts as an update: with current 12, a server value of 12
        // leads to noFoundUpdate and 13 leads to a prompt.
        if (latestVersionCode > currentVersionCode) {
            // Writing the APK needs both storage permissions. If either is missing, both are
            // requested and this call returns; the check resumes through onGranted.
            if (!checkPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                    !checkPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String[] permissions = new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                new CheckPermissionUtils(mActivity, permissions, new CheckPermissionUtils.PermisstionListener() {
                    @Override
                    public void onGranted() {
                        checkVersion(infoJson);
                    }

                    @Override
                    public void onDenied(List<String> deniedList) {
                        Toast.makeText(mActivity, "存储权限被拒绝，请到设置中开启权限", Toast.LENGTH_SHORT).show();
                        // Denial finishes the calling activity instead of reporting through the
                        // listener.
                        mActivity.finish();
                    }

                    @Override
                    public void onExplain(List<String> el) {
                        Toast.makeText(mActivity, "存储权限被拒绝，请到设置中开启权限", Toast.LENGTH_SHORT).show();
                        mActivity.finish();
                    }
                });
                return;
            }
            Log.d("TAG", "发现最新版本");
            // A forced update uses the prompt whose back key exits the process, so the user can
            // either update or leave the app.
            if (force) {
                CheckDialogUtils.showForceDialog(mActivity, "发现新版本（" + latestVersionName + "）", description, "立即更新", new CheckDialogUtils.MyDialogOnClickListener() {
                    @Override
                    public void onClickLeft() {

                    }

                    @Override
                    public void onClickRight() {

                    }

                    @Override
                    public void onClickCenter() {
                        showProgressDownloadDialog();
                    }

                });
            } else {
                // Optional prompt: the left button declines through doNotUpdate and the right one
                // starts the download. mActivity is not cleared on the decline path.
                CheckDialogUtils.showDialog(mActivity, "发现新版本（" + latestVersionName + "）", description, "暂不更新", "立即更新", new CheckDialogUtils.MyDialogOnClickListener() {
                    @Override
                    public void onClickLeft() {
                        mCheckUpdateListener.doNotUpdate();
                    }

                    @Override
                    public void onClickRight() {
                        showProgressDownloadDialog();
                    }

                    @Override
                    public void onClickCenter() {

                    }
                });
            }
        } else {
            mCheckUpdateListener.noFoundUpdate();
            mActivity = null;
        }
    }

    /**
     * 检查是否已授予指定权限
     */
    private boolean checkPermission(Context context, String permission) {
        // Runtime permissions start at API 23; on earlier versions, permissions granted at install
        // time count as held.
        return Build.VERSION.SDK_INT < 23 || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 安装apk
     */
    private void installApp() {
        // Opens the downloaded APK with the system installer through a VIEW intent.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uriForFile = FileProvider.getUriForFile(mActivity.getApplicationContext(), mActivity.getPackageName() + ".fileprovider", new File(appSavePath));
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(appSavePath)), "application/vnd.android.package-archive");
        }
        mActivity.startActivity(intent);
    }

    private void showProgressDownloadDialog() {
        final ProgressBar progressBar;
        //检查SD卡是否挂载
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            progressBar = CheckDialogUtils.showDialogDownload(mActivity);
        } else {
            Toast.makeText(mActivity, "找不到sd卡！", Toast.LENGTH_SHORT).show();
            return;
        }
        //下载apk
        CheckAsyncHttpUtils.httpDownload(downloadUrl, Environment.getExternalStorageDirectory().getAbsolutePath(), mActivity.getString(R.string.app_name) + ".apk", new CheckAsyncHttpUtils.HttpDownloadListener() {
            @Override
            public void inProgress(int progress) {
                // The value is passed to the bar unchanged, so its scale has to match the bar's
                // maximum.
                progressBar.setProgress(progress);
            }

            @Override
            public void onSuccess() {
                // The installer starts while the activity is still alive; only then is the
                // download dialog closed and the activity finished.
                installApp();
                CheckDialogUtils.progressDialog.dismiss();
                mActivity.finish();
            }

            @Override
            public void onError(String e) {
                // A failed download finishes the activity instead of calling the listener.
                Toast.makeText(mActivity, "无法下载新版APP", Toast.LENGTH_SHORT).show();
                mActivity.finish();
            }
        });
    }

    /**
     * doNotUpdate fires when the user declines and noFoundUpdate when the server version is not
     * newer. error carries a message for package-info, server, result-code and resultBody
     * failures.
     */
    public interface CheckUpdateListener {
        void doNotUpdate();

        void noFoundUpdate();

        void error(String message);
    }
}
