/*
 * Callback that supplies each popup item's display text and handles a tap on that item.
 */
package com.quavifen.commonlib.widget.spinner;

public interface OnPopupWindowListener<T> {
    /** 点击条目*/
    void onClick(T item, int position);
    /** 显示条目标题*/
    String getText(T item);
}
