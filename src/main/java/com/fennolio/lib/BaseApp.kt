/*
 * Base application that stores itself as the shared context in onCreate; reading context before
 * that throws IllegalStateException.
 */
package com.fennolio.lib

import android.content.Context
import com.jy.common.BaseApplication
import kotlin.properties.Delegates

abstract class BaseApp : BaseApplication() {
    companion object {
        var context: Context by Delegates.notNull<Context>()
            private set
    }

    override fun onCreate() {
        super.onCreate()
        context = this
    }

}
