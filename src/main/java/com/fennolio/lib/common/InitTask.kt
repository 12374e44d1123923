/*
 * Contract for startup work that receives the Application to initialise.
 */
package com.fennolio.lib.common

import android.app.Application

interface InitTask {
    fun init(application: Application)
}
