package com.fennolio.weather.view.horizonview

import com.fennolio.weather.bean.Temperature
import com.fennolio.weather.bean.Weather15DayBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class Chart15DayViewTest {

    private fun days(vararg lowHigh: Pair<Int, Int>) = lowHigh.map { (low, high) ->
        Weather15DayBean().apply { temperature = Temperature().apply { min = "$low"; max = "$high" } }
    }

    @Test
    fun theScaleSpansTheLowsAndHighsOfTheListItWasGivenLast() {
        val chart = Chart15DayView(RuntimeEnvironment.getApplication())
        chart.setData(days(-8 to -2, -6 to 1))
        chart.setData(days(12 to 20, 15 to 26, 10 to 18))

        assertEquals(10f, chart.min)
        assertEquals(26f, chart.max)
    }
}
