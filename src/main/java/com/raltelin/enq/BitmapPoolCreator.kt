package com.raltelin.enq

import coil.bitmap.BitmapPool

/** Static entry point that creates a [BitmapPool]. */
object BitmapPoolCreator {
    /**
     * Lets Java call BitmapPoolCreator.create(maxSize) as a static method.
     */
    @JvmStatic
    @JvmName("create")
    fun create(maxSize: Int): BitmapPool {
        return BitmapPool(maxSize)
    }
}
