// Stand-in for XPopup (com.lxj:xpopup, not served): the options a Builder hands to its popup.
package com.lxj.xpopup.core;

public class PopupInfo {
    public boolean hasShadowBg = true;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    /**
     * A bottom popup can be dragged down to dismiss it.
     */
    public boolean enableDrag = true;
}
