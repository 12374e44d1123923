/*
 * Singleton InitTask whose init does nothing with the given Application.
 */
package com.fennolio.lib.common

import android.app.Application

object CommonInitTask:InitTask {
    override fun init(application: Application) {

    }
}
