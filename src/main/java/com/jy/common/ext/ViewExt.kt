/*
 * Provides View visibility, debounced click and toast helpers both as Kotlin extensions and as
 * plain functions that Java callers reach through the ViewExt class.
 */
@file:JvmName("ViewExt")

package com.jy.common.ext

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.jy.utils.call.NoDoubleClick
import com.jy.utils.utils.Toast

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

@JvmName("goneView")
fun gone(view: View) = view.gone()

@JvmName("visibleView")
fun visible(view: View) = view.visible()

@JvmName("invisibleView")
fun invisible(view: View) = view.invisible()

/** Click listener that drops clicks within 1 s of the last one taken (NoDoubleClick). */
fun View.noDoubleClick(block: (View?) -> Unit) {
    setOnClickListener(object : NoDoubleClick() {
        override fun noDoubleCall(v: View?) {
            block(v)
        }
    })
}

@JvmName("noDoubleClickView")
fun noDoubleClick(view: View, block: (View?) -> Unit) = view.noDoubleClick(block)

fun Context.showToast(msg: String?) = Toast.show(msg)

fun Fragment.showToast(msg: String?) = Toast.show(msg)

@JvmName("showToastTo")
fun showToast(context: Context, msg: String?) = context.showToast(msg)
