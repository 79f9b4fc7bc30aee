// Stand-in for the phone's UKey manager interface; its implementation (org.ukey.android.manager.UKeyManager)
// is looked up by reflection at run time and is absent on this host.
package org.ukey.android.manager;

import android.content.Context;

public interface IUKeyManager {

    int getSDKVersion();

    int getUKeyVersion();

    int getUKeyStatus(String waterkey);

    void requestUKeyPermission(Context context, int pid);

    int createUKey(String aids, String waterkey, String aid, String data);

    int deleteUKey(String aids, String waterkey, String aid, String data);

    String getUKeyID();

    int syncUKey(String aids, String waterkey, String aid);
}
