/*
 * Runs runtime permission requests for CheckPermissionUtils as a framework Fragment. The
 * OnCreateListener given to the constructor fires in onCreate, once the fragment exists.
 * requestRuntimePermission keeps only the permissions not yet granted and requests them under
 * REQUEST_CODE. onRequestPermissionsResult then sorts the answers into denied and
 * needs-explanation lists and reports them to the stored listener.
 */
package com.fenbetor.gad.checkupdatelib.utils;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class RuntimePermissionFragment extends Fragment {

    private CheckPermissionUtils.PermisstionListener mPermisstionListener;
    /**
     * Identifies this fragment's request in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE = 1122;
    private CheckPermissionUtils.OnCreateListener mOnCreateListener;

    public RuntimePermissionFragment(CheckPermissionUtils.OnCreateListener onCreateListener) {
        mOnCreateListener = onCreateListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOnCreateListener.onCreate();
    }

    public void requestRuntimePermission(String[] permissions, CheckPermissionUtils.PermisstionListener permisstionListener) {
        // Below API 23 the listener is called at once and is not stored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //低于6.0不需要运行时权限请求
            permisstionListener.onGranted();
            return;
        }

        // Kept for the asynchronous result callback.
        mPermisstionListener = permisstionListener;
        //遍历申请的权限，把没有授权过的权限保存起来。
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            Log.e("TAG", "" + ContextCompat.checkSelfPermission(getActivity(), permission));
            // For example, if read and write are asked for and read is already granted, only write
            // is requested.
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }

        // If everything is already granted, onGranted runs synchronously and no system dialog
        // appears.
        if (!permissionList.isEmpty()) {//权限列表里面还有没有被授权的权限,就申请,否则已经全部授权直接回调监听
            //没有授权的权限进行申请
            requestPermissions(permissionList.toArray(new String[permissionList.size()]), REQUEST_CODE);
        } else {
            mPermisstionListener.onGranted();
        }
    }

    /**
     * 当权限申请完毕后会自动调用
     *
     * @param requestCode  申请时的code
     * @param permissions  将要处理的权限
     * @param grantResults 权限结果列表
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {//判断是否是申请启动权限的回掉
            // An empty result, as from an interrupted request, produces no callback at all.
            if (grantResults.length > 0) {//判断是否权限列表结果大于0
                List<String> deniedPermission = new ArrayList<>();//列表里面保存被拒绝的权限的集合
                List<String> explainPermission = new ArrayList<>();
                // permissions and grantResults are parallel arrays sharing the same index.
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    String permission = permissions[i];
                    //判断请求的权限问是否等于授权通过的权限码
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        //权限被拒绝
                        deniedPermission.add(permission);
                    }
                    // Checked for every permission, whether granted or not.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(permission)) {
                        //需要解释的方法,返回false的情况：1.用户之前拒绝权限的时候，勾选了不再提醒；2，设备策略禁止此应用获取这个权限的。
                        explainPermission.add(permission);
                    }
                }
                // Exactly one of onGranted or onDenied is called, and onExplain may follow, so a
                // denied permission can be reported twice.
                if (deniedPermission.isEmpty()) {
                    mPermisstionListener.onGranted();
                } else {
                    mPermisstionListener.onDenied(deniedPermission);
                }
                if (!explainPermission.isEmpty()) {
                    mPermisstionListener.onExplain(explainPermission);
                }
            }
        }
    }

    /**
     * Opens this app's details page in system settings.
     */
    private void openSatting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }
}
