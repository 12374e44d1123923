/*
 * Gives every view model of the app one launch helper. Blocks start on Dispatchers.Main.immediate,
 * so blocking work inside them runs on the main thread unless the block switches context.
 */
package com.fennolio.weather.ui.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * AndroidViewModel whose launch runs in viewModelScope, cancelled when the model is cleared.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)
}
