/*
 * A stateless singleton created on first use; every addLog passes the message to LogToFile.write
 * under the same tag.
 */
package com.fennolio.lib.logdb

import com.jy.utils.utils.LogToFile

/**
 * Trace of the weather effects; written through LogToFile under the "logdb" tag.
 */
class LogRepo private constructor() {
    fun addLog(msg: String) {
        LogToFile.write("logdb", msg)
    }

    companion object {
        private val repo by lazy { LogRepo() }

        @JvmStatic
        fun getInstance(): LogRepo = repo
    }
}
