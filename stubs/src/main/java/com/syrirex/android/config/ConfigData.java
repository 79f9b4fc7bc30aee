// Stand-in for the face SDK's config data: makes the directory the SDK keeps its files in.
package com.syrirex.android.config;

import com.syrirex.ro.utils.Utils;

import java.io.File;

public class ConfigData {
    public static boolean makeDestDir() {
        File dir = new File(Utils.getApp().getFilesDir(), "aeye");
        return dir.isDirectory() || dir.mkdirs();
    }
}
