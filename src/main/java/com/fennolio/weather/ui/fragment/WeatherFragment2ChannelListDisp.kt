/*
 * A one-off callback that gives the weather fragment's frame layout a usable height when it has
 * collapsed below 20 dp, and flags the change through the shared boolean ref.
 */
package com.fennolio.weather.ui.fragment

import com.fennolio.weather.databinding.FragmentWeatherVersion2Binding
import com.jy.utils.utils.UI
import kotlin.jvm.internal.Ref

internal class WeatherFragment2ChannelListDisp(private val fragment: WeatherFragment2, private val isRefresh: Ref.BooleanRef): () -> Unit {
    override fun invoke() {
        // A collapsed container is stretched to the screen height minus the fixed bars
        if (((fragment.mBinding) as FragmentWeatherVersion2Binding).frameLayout.height < UI.dip2px(
                20
            )) {
            // The new height is computed from the full display height, not from the parent's size.
            val mArgumentSpread =
                fragment.resources.displayMetrics.heightPixels - UI.dip2px(78) - UI.dip2px(67)
            ((fragment.mBinding) as FragmentWeatherVersion2Binding).frameLayout.getLayoutParams().height =
                mArgumentSpread
            // This is set only when the height was changed, and nothing here clears it.
            isRefresh.element = true
        }
    }

}
