/*
 * Gives two static factories for a Coil ViewSizeResolver on a view. One uses Coil's default
 * padding handling, and the other lets the caller choose whether padding is subtracted.
 */
package com.raltelin.enq

import android.view.View
import coil.size.ViewSizeResolver

/** Static entry points that create a [ViewSizeResolver] for a view. */
object ViewSizeResolverCreator {
    @JvmStatic
    @JvmName("create")
    @JvmOverloads
    fun <T : View> create(view: T): ViewSizeResolver<T> {
        return ViewSizeResolver(view)
    }

    @JvmStatic
    @JvmName("create")
    @JvmOverloads
    fun <T : View> createWithOption(view: T, subtractPadding: Boolean): ViewSizeResolver<T> {
        return ViewSizeResolver(view, subtractPadding)
    }
}
