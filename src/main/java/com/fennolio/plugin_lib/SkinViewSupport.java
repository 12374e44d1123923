/*
 * One-method contract that callers invoke to make an implementing view apply its skin.
 */
package com.fennolio.plugin_lib;

public interface SkinViewSupport {
    void applySkin();
}
