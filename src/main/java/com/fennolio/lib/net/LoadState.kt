/*
 * Sealed, so a when over the five singleton states can be exhaustive without an else branch.
 */
package com.fennolio.lib.net

/**
 * Stage of a screen's data load.
 */
sealed class LoadState {
    object Start : LoadState()
    object Error : LoadState()
    object Finish : LoadState()
    /** The cached data has been shown. */
    object CacheSucc : LoadState()
    /** Loading ended early (e.g. the page was left). */
    object ForceFinish : LoadState()
}
