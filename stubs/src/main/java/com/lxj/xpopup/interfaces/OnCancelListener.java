// Stand-in for XPopup (com.lxj:xpopup, not served): hears the cancel button.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
