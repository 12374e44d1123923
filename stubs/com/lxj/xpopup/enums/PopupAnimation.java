// Stand-in for the XPopup library (com.lxj.xpopup): how a popup appears.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    /** Grows from the centre while fading in. */
    ScaleAlphaFromCenter
}
