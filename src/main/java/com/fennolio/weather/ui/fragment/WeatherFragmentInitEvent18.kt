/*
 * Click handler that posts ChangeTabEvent(1) on the default EventBus, ignoring the clicked view.
 */
package com.fennolio.weather.ui.fragment

import android.view.View
import com.jy.common.event.ChangeTabEvent
import org.greenrobot.eventbus.EventBus

object WeatherFragmentInitEvent18: Function1<View?, Unit> {
    override fun invoke(view: View?) {
        EventBus.getDefault().post(ChangeTabEvent(1))
    }
}
