/*
 * Always opens MainActivity, whatever the method name suggests.
 */
package cn.melreza.app.neimenggu.util;

import android.app.Activity;
import android.content.Intent;

import cn.melreza.app.neimenggu.ui.MainActivity;

public class Jump2Main {
    public void jump2MainOrOldManMain(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
