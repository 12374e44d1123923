/*
 * Tap handler for a city already in the list; it only shows a toast.
 */
package com.zd.kltq.ui

import android.view.View
import com.jy.common.ext.showToast

class AlreadyAddedClickListener(private val activity: AddAndSearchCityActivity) : Function1<View?, Unit> {
    override fun invoke(view: View?) {
        activity.showToast("该城市已添加~")
    }
}
