/*
 * Declares a single method, initUm, with no arguments and no result.
 */
package com.jy.common.i

/**
 * A screen that starts Umeng itself once the start-up is over.
 */
interface IUmDelayInit {
    fun initUm()
}
