/*
 * Error callback that only prints the throwable's stack trace.
 */
package com.zd.kltq.ui

object LocationErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
