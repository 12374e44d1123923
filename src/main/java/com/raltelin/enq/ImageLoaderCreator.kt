package com.raltelin.enq

import android.content.Context
import coil.ImageLoader

/** Static entry point that creates an [ImageLoader]. */
object ImageLoaderCreator {
    /**
     * Lets Java call ImageLoaderCreator.create(context) as a static method.
     */
    @JvmStatic
    @JvmName("create")
    fun create(context: Context): ImageLoader = ImageLoader(context)
}
