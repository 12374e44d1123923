/*
 * Contract giving dialogs a ViewBinding factory plus view and event setup hooks.
 */
package com.fennolio.lib.dialog

import androidx.viewbinding.ViewBinding

interface DialogInit<out T : ViewBinding> {

    fun bindView(): T

    fun initView() //初始化view

    fun initEvent()//事件绑定
}
