/*
 * Only supplies the layout; the ok/cancel handling and the Boolean passed to block come from
 * ConfirmDialog.
 */
package com.zd.kltq.dialog

import android.app.Activity

/**
 * Asks the user to allow location before the system prompt: block gets true from 去开启 (go on to
 * the prompt) and false from 手动添加.
 */
class OpenLocHintDialog(activity: Activity, block: (Boolean) -> Unit) : ConfirmDialog(activity, block) {
    override fun layoutId(): Int = com.zd.kltq.R.layout.dialog_open_loc_hint
}
