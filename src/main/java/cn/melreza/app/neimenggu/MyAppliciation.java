/*
 * Application entry point that sets up every shared library once per process in onCreate, before
 * any screen runs. It keeps itself in a static field so code without a Context can reach it. It
 * configures the GalleryFinal picker with the app colour and a photo folder, and gives the HTTP
 * layer the build's server addresses. Callers of the static getter depend on onCreate having
 * already run.
 */
package cn.melreza.app.neimenggu;

import android.content.Context;
import android.os.Environment;
import android.os.StrictMode;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.melreza.app.neimenggu.util.FontDisplayUtil;
import cn.melreza.app.neimenggu.util.MyGlideImageLoader;

import com.alipay.mobile.android.verify.sdk.MPVerifyService;
import com.dorleren.baseandroiddevlibrary.BaseAppliciation;
import com.dorleren.baseandroiddevlibrary.http.ApiConfig;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.io.File;

public class MyAppliciation extends BaseAppliciation {
    /**
     * Set in onCreate, so any read before that returns null.
     */
    private static Context mAppliciationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mAppliciationContext = this;
        XPopup.setPrimaryColor(getResources().getColor(R.color.colorPrimary));
        Hawk.init(this).build();
        ToastUtils.init(this, true);
        // Both timeouts are 30 * 1000 = 30,000 ms, which is 30 seconds.
        MyHttpUtil.init(30 * 1000L, 30 * 1000L);
        initGalleryFinal();
        Logger.addLogAdapter(new AndroidLogAdapter());
        FontDisplayUtil.initFontDisplay(this);
        // Passes BuildConfig's server URL, H5 URL and DEBUG_SERVER flag (false in this build) to
        // ApiConfig.
        initServer();
        MPVerifyService.setup(this);
    }

    private void initGalleryFinal() {
        //配置主题
        ThemeConfig theme = new ThemeConfig.Builder()
                .setTitleBarBgColor(getResources().getColor(R.color.colorPrimary))
                .setFabNornalColor(getResources().getColor(R.color.colorPrimary))
                .setFabPressedColor(getResources().getColor(R.color.colorPrimary))
                .build();
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnablePreview(true)
                .build();
        // Photos taken through the picker go under DCIM/qhyb/ on external storage.
        String TAKE_PHOTO_DIR = Environment.getExternalStorageDirectory() + "/DCIM/qhyb/";
        CoreConfig coreConfig = new CoreConfig.Builder(this, new MyGlideImageLoader(), theme)
                .setFunctionConfig(functionConfig)
                .setAnimation(R.anim.photo_animation)
                .setTakePhotoFolder(new File(TAKE_PHOTO_DIR))
                .build();
        // Registers the theme, the Glide-based loader, the preview option, the animation and the
        // photo folder built above with GalleryFinal.
        GalleryFinal.init(coreConfig);

        // An empty VM policy avoids FileUriExposedException when sharing file:// URIs
        StrictMode.VmPolicy.Builder localBuilder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(localBuilder.build());
        localBuilder.detectFileUriExposure();

    }

    private void initServer(){
        ApiConfig.init(BuildConfig.SERVER_URL,BuildConfig.WEB_H5_URL,BuildConfig.DEBUG_SERVER);
    }
    /**
     * Static access to the application Context for classes that hold none. It is null until
     * onCreate runs.
     */
    public static Context getAppliciationContext() {
        return mAppliciationContext;
    }
}
