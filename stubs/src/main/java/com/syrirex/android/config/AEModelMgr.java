// Stand-in for the face SDK's model manager: the models are part of the absent native engine.
package com.syrirex.android.config;

import android.content.Context;

public class AEModelMgr {
    public static boolean checkVersion(Context context, String version) {
        return true;
    }
}
