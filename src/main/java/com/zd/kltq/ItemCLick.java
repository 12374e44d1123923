/*
 * Generic callback for a tap on a data item at a list position.
 */
package com.zd.kltq;

public interface ItemCLick<T> {
    public void itemClick(T data,int position);
}
