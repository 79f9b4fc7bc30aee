/*
 * Declares five callbacks, each receiving an integer result code for one operation.
 */
package com.yf.mkeysca.callback;

public interface MkeysCallBack {
    void onInitialConfig(int code);
    void onBindDevice(int code);
    void onUnBindDevice(int code);
    void onRegUserInfo(int code);
    void onAuthUserInfo(int code);

}
