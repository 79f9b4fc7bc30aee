// Stand-in for XPopup (com.lxj:xpopup, not served): hears the confirm button.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
