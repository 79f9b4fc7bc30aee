// Stand-in for the emulator check of AntiFakerAndroidChecker (com.snail.antifake, not served), a device check:
// this host is taken for a real device.
package com.snail.antifake.jni;

import android.content.Context;

public class EmulatorDetectUtil {
    public static boolean isEmulator(Context context) {
        return false;
    }
}
