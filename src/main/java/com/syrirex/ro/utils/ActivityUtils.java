/*
 * Starts and finishes activities using the list of open activities kept in Utils. It starts from
 * the top activity, or from the Application, and finishes by exact class.
 */
package com.syrirex.ro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void startActivity(Class<? extends Activity> clz) {
        // Goes through startActivity(Intent), so the NEW_TASK rule below applies.
        startActivity(new Intent(Utils.getApp(), clz));
    }

    /**
     * Started from the top activity; with none open, from the Application as a new task.
     */
    public static void startActivity(Intent intent) {
        // The last entry is the activity most recently created or resumed.
        Context context = Utils.ACTIVITIES.isEmpty() ? null : Utils.ACTIVITIES.getLast();
        if (context == null) {
            context = Utils.getApp();
            // Starting from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void finishActivity(Activity activity) {
        activity.finish();
    }

    public static void finishActivity(Class<? extends Activity> clz) {
        // Iterates over a copy, so lifecycle callbacks changing ACTIVITIES cannot break the loop.
        for (Activity activity : new ArrayList<>(Utils.ACTIVITIES)) {
            // Exact class match: instances of subclasses are left open.
            if (activity.getClass() == clz) {
                activity.finish();
            }
        }
    }
}
