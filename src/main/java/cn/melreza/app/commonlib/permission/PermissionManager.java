/*
 * Wraps runtime permission requests and reports the outcome through abstract callbacks that a
 * subclass implements. getPermissionGroups checks the current grant state with lacksPermissions.
 * When a permission is missing, it first shows a confirm popup with the caller's description and
 * then requests through PermissionX; otherwise it requests straight away. getPermissions uses
 * AndPermission instead, optionally attaching a rationale, and on a permanent denial it calls
 * onHasAlwayDenied before the denial callback. The request paths end in onGetAllPermissionSuc or
 * onPermissDenied and return this for chaining.
 */
package cn.melreza.app.commonlib.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.XPopup;
import com.permissionx.guolindev.PermissionX;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.runtime.PermissionRequest;

import java.util.List;

public abstract class PermissionManager {
    //这个是基础的activity的RequestCode编号
    public static  final  int  WELCOMEACTIVITY_REQUESTCODE=100;

    /**
     * Set only by getPermissions when its context is non-null; the other request paths take their
     * context as a parameter and leave this field unchanged.
     */
    Context context;

    /**
     * 申请权限前是否显示 rationale 提示
     */
    boolean needShowRational=true;




    /**
     * Returns a new RuntimeRationale on each call, so each getPermissions request gets its own
     * instance.
     */
    protected Rationale<List<String>> getRationale(){
        return  new RuntimeRationale();
    }

    /**
     * Read only while getPermissions builds its request, so it must be set before that call;
     * getPermissionGroups and startApplyPermission never read it.
     */
    public void setNeedShowRational(boolean needShowRational) {
        this.needShowRational = needShowRational;
    }

  /**
   * context must be a FragmentActivity, because both branches cast it for PermissionX.init; des is
   * the message of the first confirm popup. In the popup branch nothing is requested until the
   * user confirms, so this returns before any callback fires.
   */
  public PermissionManager getPermissionGroups(Activity context, String des, String... permissions) {
      //lacksPermissions 在缺少权限时返回 false，此时先弹出说明再申请
      boolean lacksPermissions = lacksPermissions(context, permissions);
      // Example: with camera granted but storage denied, lacksPermissions returns false, so the
      // popup with des is shown first; with both granted, the else branch requests at once.
      if (!lacksPermissions) {
          new XPopup.Builder(context)
                  .asConfirm("提示", des, () -> {
                      PermissionX.init((FragmentActivity) context)
                              .permissions(permissions)
                              .onForwardToSettings((scope, deniedList) -> {
                                  new XPopup.Builder(context)
                                          .asConfirm("提示", "需要去应用程序设置当中手动开启权限", "取消", "前往开启", () -> {
                                              Intent intent = new Intent();
                                              intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                              // The package URI tells the settings screen which
                                              // app's details page to open.
                                              Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                                              intent.setData(uri);
                                              context.startActivity(intent);
                                          }, null, true)
                                          .show();
                              })
                              .request((allGranted, grantedList, deniedList) -> {
                                  // Only grantedList reaches the subclass on success; on any
                                  // denial only deniedList is passed on.
                                  if (allGranted) {
                                      onGetAllPermissionSuc(grantedList);
                                  } else {
                                      onPermissDenied(deniedList);
                                  }
                              });
                  }, null).show();
      } else {
          // Every permission is already granted, so no explanation popup is shown before the
          // request.
          PermissionX.init((FragmentActivity) context)
                  .permissions(permissions)
                  .request((allGranted, grantedList, deniedList) -> {
                      if (allGranted) {
                          onGetAllPermissionSuc(grantedList);
                      } else {
                          onPermissDenied(deniedList);
                      }
                  });
      }
      return this;
  }

    /**
     * 显示权限用途说明弹窗，点击后开始申请权限
     */
    private void showIntroUseDialog(final Context context, final String des, final String[]... permissions){

        // The popup's button dismisses it and then starts the AndPermission request, so nothing is
        // asked until the user taps it.
        final PermissionPop pop=new PermissionPop(context,des);
        pop.setmOnKnowClickedListenner(new PermissionPop.OnKnowClickedListenner() {
            @Override
            public void onKnowClicked() {
                startApplyPermission(context,permissions);
            }
        });

        pop.setContent(des);

        // Drag, outside touch and back press are all disabled, so the button is the only way to
        // close this popup.
        new XPopup.Builder(context)
                .enableDrag(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(

                        pop

                )
                .show();
    }


    /**
     * 开始申请权限
     * @param context
     * @param permissions
     */
    private void startApplyPermission(final Context context,String[]... permissions){
        // Unlike getPermissions, this path attaches no rationale and ignores needShowRational.
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        onGetAllPermissionSuc(data);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        //判断是否有永久拒绝的权限
                        if (AndPermission.hasAlwaysDeniedPermission(context, data)) {
                            // The subclass hook sees the permanent denial before the toast and
                            // before onPermissDenied.
                            onHasAlwayDenied(context,data);
                            Toast.makeText(context,"权限获取失败，请到设置页面中打开权限",Toast.LENGTH_SHORT).show();
                            onPermissDenied(data);
                        } else {
                            Toast.makeText(context,"权限获取失败，请授予权限后重试",Toast.LENGTH_SHORT).show();
                            onPermissDenied(data);
                        }
                    }
                })
                .start();
    }



    /**
     * 申请权限，内部做了检查和封装，直接写好对应的权限就行
     *
     * @param permissions
     */
    public PermissionManager getPermissions(final Context context, String... permissions) {
        // A null context skips the request entirely: no callback fires and this is still returned.
        if(context!=null){
            this.context=context;
            PermissionRequest mPermissionRequest=AndPermission.with(context)
                    .runtime()
                    .permission(permissions);
                    if(needShowRational){
                        //如需更换提示，请复写getRationale这个方法
                        mPermissionRequest.rationale(getRationale());
                    }
                    mPermissionRequest .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            onGetAllPermissionSuc(data);
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            //判断是否有永久拒绝的权限
                            if (AndPermission.hasAlwaysDeniedPermission(context, data)) {
                                // Here onPermissDenied runs before the toast, the reverse of the
                                // order in startApplyPermission.
                                onHasAlwayDenied(context,data);
                                onPermissDenied(data);
                                Toast.makeText(context,"权限获取失败，请到设置页面中打开权限",Toast.LENGTH_SHORT).show();
                            } else {
                                // An exception from this toast is caught and printed, so
                                // onPermissDenied below still runs.
                                try {
                                    Toast.makeText(context,"权限获取失败，请授予权限后重试",Toast.LENGTH_SHORT).show();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                onPermissDenied(data);
                            }
                        }
                    })
                    .start();
        }
        return this;
    }



    //由子类提供requestCode
    protected abstract int getRequestCode();

 /**
  * True when the platform reports this single permission as denied for the given context.
  */
 private  static  boolean  lacksPermission(Context mContexts, String permission) {
     return ContextCompat.checkSelfPermission(mContexts, permission) ==
             PackageManager.PERMISSION_DENIED;
 }


 /**
  * Stops at the first denied entry and returns false; returns true only when every entry is
  * granted, and also for an empty array. Example: {camera granted, microphone denied} returns
  * false at the second entry.
  */
 public boolean lacksPermissions(Context mContexts, String[] mPermissions) {
     for (String permission :mPermissions ) {
         if (lacksPermission(mContexts,permission)) {
             return false;
         }
     }
     return true;
 }
    /**
     * 如果申请所有权限都确定，那么回调这个方法
     */
    protected abstract void onGetAllPermissionSuc(List<String> grantedList);

    /**
     * 如果有一个权限被拒绝了那么你复写这个方法处理
     */
    protected abstract void onPermissDenied(List<String> deniedList);

    /**
     * 当有权限被永久拒绝时回调该方法，默认不处理
     */
    protected void onHasAlwayDenied(Context context,List<String> permissionNames){
    }

    private void setPermission(){}
}
