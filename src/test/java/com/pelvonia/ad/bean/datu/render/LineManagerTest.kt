/*
 * Applies a cached "datu_line" config with one kuaishou id, loads it through `LineManager` and
 * shows it in a container. It checks that the load callback ran and that a `LineAdView` became the
 * container's first child. `tearDown` drops the config so no later test finds it.
 */
package com.pelvonia.ad.bean.datu.render

import android.widget.FrameLayout
import com.pelvonia.ad.bean.datu.render.view.LineAdView
import com.raltelin.ad.AdConfigs
import com.raltelin.ad.AdConfigs.ids
import com.raltelin.ad.AdTestActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LineManagerTest {

    @After
    fun tearDown() {
        AdConfigs.clear()
    }

    @Test
    fun aLoadedLineAdIsDrawnIntoItsContainer() {
        AdConfigs.apply(JSONObject().put("cache", AdConfigs.cache("datu_line", 1, "kuaishou" to ids("9101" to 3))))
        val activity = Robolectric.buildActivity(AdTestActivity::class.java).setup().get()
        var over = false
        LineManager.getInstance().loadAdCache(activity) { over = true }
        AdConfigs.idle()
        val container = FrameLayout(activity)
        // The container is attached to the activity's view tree before `showAd` draws into it.
        activity.frame.addView(container)

        LineManager.getInstance().showAd(activity, container)
        AdConfigs.idle()

        // `over` is set by the callback passed to `loadAdCache`, which proves the load finished.
        assertTrue(over)
        assertTrue(container.getChildAt(0) is LineAdView)
    }
}
