/*
 * Launches one coroutine in the receiver scope on Main, and only block runs on IO, so all three
 * callbacks may touch views. A cancellation while block runs arrives as a CancellationException,
 * which onError receives before onComplete.
 */
package com.fennolio.lib.ext

import com.fennolio.weather.bean.QueryBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reads a cached weather answer off the main thread in this scope, then hands it (or the
 * failure) to the main thread; onComplete runs on the main thread after either.
 */
fun CoroutineScope.IOThread(
    block: suspend () -> QueryBean?,
    onSuccess: (QueryBean?) -> Unit,
    onError: (Exception) -> Unit,
    onComplete: () -> Unit
) {
    launch(Dispatchers.Main) {
        try {
            val result = withContext(Dispatchers.IO) { block() }
            onSuccess(result)
        } catch (e: Exception) {
            onError(e)
        } finally {
            onComplete()
        }
    }
}
