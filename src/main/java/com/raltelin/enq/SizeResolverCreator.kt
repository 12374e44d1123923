package com.raltelin.enq

import coil.size.Size
import coil.size.SizeResolver

/** Static entry point that creates a [SizeResolver] for [Size]. */
object SizeResolverCreator {
    /**
     * Lets Java call SizeResolverCreator.create(size) as a static method.
     */
    @JvmStatic
    @JvmName("create")
    fun create(size: Size): SizeResolver {
        return SizeResolver(size)
    }
}
