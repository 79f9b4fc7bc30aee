/*
 * Holds a single address string in one shared instance that getIntance creates on first use.
 * setAddressAndPort and setMkeysAddress both simply overwrite that string.
 */
package com.yf.mkeysca.cryptUtil;

public class AddressUtils {
    private String mkeysAddress;
    private static AddressUtils mIntance;

    public static AddressUtils getIntance() {
        if (mIntance == null) {
            mIntance = new AddressUtils();
        }
        return mIntance;
    }


    public void setAddressAndPort(String address){
        this.mkeysAddress = address;
    }

    public String getMkeysAddress() {
        return mkeysAddress;
    }

    public void setMkeysAddress(String mkeysAddress) {
        this.mkeysAddress = mkeysAddress;
    }
}
