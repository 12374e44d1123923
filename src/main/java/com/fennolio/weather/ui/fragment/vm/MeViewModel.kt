/*
 * A view model that adds no state to its base class.
 */
package com.fennolio.weather.ui.fragment.vm

import android.app.Application
import androidx.annotation.Keep
import com.fennolio.weather.ui.base.BaseViewModel

@Keep
class MeViewModel(val app: Application) : BaseViewModel(app) {
}
