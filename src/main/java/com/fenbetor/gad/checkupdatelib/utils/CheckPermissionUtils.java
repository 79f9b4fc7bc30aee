/*
 * Asks Android for runtime permissions by adding a view-less framework Fragment to an Activity and
 * reporting the outcome through a PermisstionListener. The constructor or requestPermission adds
 * the fragment. When the fragment's onCreate runs, it drops the permissions already granted and
 * asks the system for the rest. The answer arrives in onRequestPermissionsResult, which reports
 * grant or denial, and may then report permissions needing a rationale.
 */
package com.fenbetor.gad.checkupdatelib.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class CheckPermissionUtils {

    /**
     * Holds the fragment most recently added. The anonymous OnCreateListener reads this field when
     * onCreate runs, which happens after commit has been processed, so the field is already
     * assigned by then.
     */
    private RuntimePermissionFragment runtimePermissionFragment;

    public CheckPermissionUtils(Activity activity, String[] permissions, final PermisstionListener listener) {
        // Below API 23 permissions are granted at install time, so the listener gets onGranted at
        // once and no fragment is added.
        if (Build.VERSION.SDK_INT < 23) {
            listener.onGranted();
            return;
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        runtimePermissionFragment = new RuntimePermissionFragment(new OnCreateListener() {
            @Override
            public void onCreate() {
                runtimePermissionFragment.requestRuntimePermission(permissions, listener);
            }
        });
        // commit only schedules the add, so the permission request starts later on the main
        // thread, not inside this constructor.
        beginTransaction.add(runtimePermissionFragment, "1122");
        beginTransaction.commit();
    }

    /**
     * @param permissions          需要申请的权限（数组）
     * @param mOnResultLisener     回调函数
     */
    public void requestPermission(Activity activity, String[] permissions, final PermisstionListener mOnResultLisener) {
        // Unlike the constructor, below API 23 this returns without calling the listener at all.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        runtimePermissionFragment = new RuntimePermissionFragment(new OnCreateListener() {
            @Override
            public void onCreate() {
                runtimePermissionFragment.requestRuntimePermission(permissions, mOnResultLisener);
            }
        });
        beginTransaction.add(runtimePermissionFragment, "1122");
        beginTransaction.commit();

    }


    @SuppressLint("NewApi")
    public static class RuntimePermissionFragment extends Fragment {
        /**
         * Matched in onRequestPermissionsResult so that results for other request codes are
         * ignored.
         */
        private static final int REQUEST_CODE = 1122;
        private PermisstionListener mPermisstionListener;
        private OnCreateListener mOnCreateListener;

        /**
         * The system uses this public no-argument constructor when it recreates the fragment.
         */
        public RuntimePermissionFragment() {
        }

        public RuntimePermissionFragment(OnCreateListener listener) {
            super();
            this.mOnCreateListener = listener;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment the system recreates has no listener and no request to make.
            if (mOnCreateListener != null) {
                mOnCreateListener.onCreate();
            }
        }

        /**
         * Keeps the listener because the answer comes back later in onRequestPermissionsResult.
         * Only ungranted permissions are requested: with CAMERA granted and RECORD_AUDIO not, only
         * RECORD_AUDIO is asked for. If all are granted, onGranted is called and no dialog is
         * shown.
         */
        public void requestRuntimePermission(String[] permissions, PermisstionListener mPermisstionListener) {
            if (Build.VERSION.SDK_INT < 23) {
                return;
            }
            this.mPermisstionListener = mPermisstionListener;
            List<String> permissionList = new ArrayList<>();

            for (String permission : permissions) {
                Log.e("TAG", ContextCompat.checkSelfPermission(getActivity(), permission) + "");
                if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission);
                }
            }

            if (!permissionList.isEmpty()) {
                requestPermissions(permissionList.toArray(new String[permissionList.size()]), REQUEST_CODE);
            } else {
                this.mPermisstionListener.onGranted();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            if (requestCode == REQUEST_CODE) {
                // An empty result array, as when the request is interrupted, calls no listener
                // method.
                if (grantResults.length > 0) {
                    List<String> deniedList = new ArrayList<>();
                    List<String> explainList = new ArrayList<>();
                    // permissions and grantResults are parallel arrays, so index i pairs a
                    // permission with its result.
                    for (int i = 0; i < grantResults.length; i++) {
                        int grantResult = grantResults[i];
                        String permission = permissions[i];
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            deniedList.add(permission);
                        }

                        if (Build.VERSION.SDK_INT >= 23) {
                            // Checked for every permission, granted or not, so a permission can
                            // appear in both lists.
                            if (shouldShowRequestPermissionRationale(permission)) {
                                explainList.add(permission);

                            }
                        }
                    }
                    // For results A granted and B denied with a rationale advised, this calls
                    // onDenied([B]) and then onExplain([B]). onExplain always comes after
                    // onGranted or onDenied.
                    if (deniedList.isEmpty()) {
                        mPermisstionListener.onGranted();
                    } else {
                        mPermisstionListener.onDenied(deniedList);
                    }
                    if (!explainList.isEmpty()) {
                        mPermisstionListener.onExplain(explainList);
                    }
                }
            }
        }

        @SuppressLint("NewApi")
        private void openSatting() {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A "package" URI naming the host app makes the settings screen open that app's
            // details page.
            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
            startActivity(intent);
        }
    }

    public interface OnCreateListener {
        void onCreate();
    }

    public interface PermisstionListener {
        void onGranted();

        void onDenied(List<String> deniedList);

        /**
         * Receives the permissions for which the system advises showing a rationale before asking
         * again.
         */
        void onExplain(List<String> el);
    }


}
