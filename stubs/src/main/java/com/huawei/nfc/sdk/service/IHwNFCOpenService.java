// Stand-in for the phone wallet's NFC open-API service interface (AIDL). The wallet is not on this host:
// a local implementation is handed back as it is, a remote binder's calls fail with RemoteException.
package com.huawei.nfc.sdk.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IHwNFCOpenService extends IInterface {

    int createSSD(String aids, String waterkey, String aid, String data) throws RemoteException;

    int deleteSSD(String aids, String waterkey, String aid, String data) throws RemoteException;

    int eSEInfoSync(String aids, String waterkey, String aid) throws RemoteException;

    String getCplc() throws RemoteException;

    abstract class Stub extends Binder implements IHwNFCOpenService {
        private static final String DESCRIPTOR = "com.huawei.nfc.sdk.service.IHwNFCOpenService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IHwNFCOpenService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IHwNFCOpenService) {
                return (IHwNFCOpenService) local;
            }
            // A generated AIDL proxy sends each call through the binder; this one answers every
            // method except asBinder by throwing RemoteException.
            return (IHwNFCOpenService) java.lang.reflect.Proxy.newProxyInstance(IHwNFCOpenService.class.getClassLoader(),
                    new Class<?>[]{IHwNFCOpenService.class}, (proxy, method, args) -> {
                        if (method.getName().equals("asBinder")) {
                            return obj;
                        }
                        throw new RemoteException("wallet NFC service not available");
                    });
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
