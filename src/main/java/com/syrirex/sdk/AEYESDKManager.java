package com.syrirex.sdk;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.syrirex.ro.db.DBDao;
import com.syrirex.ro.mvp.h5App.view.WebMainActivity;
import com.syrirex.ro.utils.ActivityUtils;
import com.syrirex.ro.utils.Utils;

/**
 * SDK entry: init once from the Application, then start opens the H5 page (WebMainActivity) with the bundle.
 */
public class AEYESDKManager {

    private AEYESDKManager() {
    }

    public static AEYESDKManager getInstance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * The holder class loads on the first getInstance, which gives lazy, thread-safe creation.
     */
    private static class SingletonInstance {
        private static final AEYESDKManager INSTANCE = new AEYESDKManager();
    }

    public void init(Application application) {
        Utils.init(application);
        DBDao.initDB(application);
    }

    /**
     * init must have run first, because Utils.getApp() is null before that and the Intent needs a
     * context.
     */
    public void start(Bundle bundle) {
        Intent intent = new Intent(Utils.getApp(), WebMainActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Started from the top activity when there is one, else from the Application with FLAG_ACTIVITY_NEW_TASK.
        ActivityUtils.startActivity(intent);
    }
}
