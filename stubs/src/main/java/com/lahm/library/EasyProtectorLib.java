// Stand-in for EasyProtector (com.lahm.library, not served), checks of the device: this host runs no
// multi-instance app, is not rooted and has no Xposed, so every check finds nothing and no callback comes.
package com.lahm.library;

public class EasyProtectorLib {
    /**
     * These return a fixed false in this stub; EasyProtector inspects the device.
     */
    public static boolean checkIsRunningInVirtualApk(String uniqueMsg, VirtualCheckCallback callback) {
        return false;
    }

    public static boolean checkIsRoot() {
        return false;
    }

    public static boolean checkIsXposedExist() {
        return false;
    }
}
