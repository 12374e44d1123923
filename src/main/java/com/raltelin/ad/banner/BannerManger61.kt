/*
 * Sizes a container and attaches a DatuManager to it for one ad position. The manager's show event
 * is passed on to onShown, and a close destroys the manager.
 */
package com.raltelin.ad.banner

import android.app.Activity
import android.view.ViewGroup
import androidx.annotation.Keep
import com.pelvonia.ad.i.IDatuStateCall
import com.raltelin.ad.datu.DatuManager

/**
 * Banner of an ad position: the container is sized width x height (px, when positive) and gets the
 * best native ad through DatuManager; onShown runs when the ad is on screen.
 */
@Keep
class BannerManger61(
    private val activity: Activity,
    private val container: ViewGroup,
    private val adPosition: String,
    private val width: Int,
    private val height: Int,
    private val onShown: () -> Unit
) {
    private var datuManager: DatuManager? = null

    fun load() {
        // Only a positive width or height overrides the layout; zero or less keeps the layout's
        // own value. A container without layout params is not resized.
        container.layoutParams?.let {
            if (width > 0) it.width = width
            if (height > 0) it.height = height
            container.layoutParams = it
        }
        // Any earlier DatuManager is destroyed first, so repeated load calls keep only one alive.
        datuManager?.destory()
        datuManager = DatuManager(activity, container, adPosition, object : IDatuStateCall {
            override fun onAdShow() = onShown()
            override fun onAdClick() {}
            override fun onAdClose() {
                // A close drops this banner's manager; a later load builds a new one.
                destory()
            }

            override fun onNoAd() {}
        })
    }

    fun destory() {
        datuManager?.destory()
        datuManager = null
    }
}
