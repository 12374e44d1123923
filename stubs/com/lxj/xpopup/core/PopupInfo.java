// Stand-in for the XPopup library (com.lxj.xpopup): the options a builder gives a popup.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public PopupAnimation popupAnimation;
}
