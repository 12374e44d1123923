// Stand-in for the mxl toast library (com.mxl.toast): the look an app gives its toasts, handed to
// ToastUtils2.init.
package com.mxl.toast;

public interface IToastStyle {
}
