package com.syrirex.ocr;

import android.content.Context;

/**
 * Resource ids looked up by type and name in the app's package.
 */
public class MResource {
    /**
     * getIdentifier returns 0 when no resource matches, so check for 0 before use.
     */
    public static int getResourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getIdByName(Context context, String type, String name) {
        return getResourceId(context, type, name);
    }
}
