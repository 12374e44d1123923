/*
 * Feeds `Chart24View` two data sets and draws it onto a canvas that only records filled circles,
 * one dot per hour. The dot positions show that the vertical scale comes from the latest data and
 * that each hour is centred in its own `itemWidth` column.
 */
package com.fennolio.weather.view.horizonview

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.fennolio.weather.bean.Hourly
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class Chart24ViewTest {

    /**
     * Builds one `Hourly` per temperature, with the index as its hour and fixed values for every
     * other field.
     */
    private fun hours(vararg temps: Int) = temps.mapIndexed { i, t ->
        Hourly(cloud = "晴", airQuaStr = "优", airQuaColor = 0, airQuaSelectColor = 0, fxTimeStr = "$i:00",
            timeStr = "$i:00", humidity = "0.5", icon = "icon_100d", pressure = "1000", temp = "$t",
            wind360 = "北风", windSpeed = "2级")
    }

    /** Centres of the filled dots the chart draws, one per hour. */
    private class DotCanvas : Canvas() {
        val dots = ArrayList<Pair<Float, Float>>()
        override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) {
            // Only filled circles are kept, so other circles drawn with the same call are ignored.
            if (paint.style == Paint.Style.FILL) dots.add(cx to cy)
        }
    }

    @Test
    fun hoursSpanTheLinesOfTheirOwnData() {
        val chart = Chart24View(RuntimeEnvironment.getApplication())
        chart.setData(hours(30, 35, 33))
        // The second `setData` replaces the first: with 10 to 20 as the range, 15 falls half way,
        // which would not hold if 30 to 35 still counted.
        chart.setData(hours(10, 15, 20))
        chart.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, chart.measuredWidth, 900)
        val canvas = DotCanvas()
        chart.draw(canvas)

        // An unspecified width lets the chart take its natural size, three columns wide.
        assertEquals(3 * chart.itemWidth, chart.measuredWidth)
        assertEquals(3, canvas.dots.size)
        // the coldest hour on the bottom line, the warmest on the top line, 15 half way
        assertEquals(chart.bottomLine, canvas.dots[0].second, 0.01f)
        assertEquals((chart.topLine + chart.bottomLine) / 2, canvas.dots[1].second, 0.01f)
        assertEquals(chart.topLine, canvas.dots[2].second, 0.01f)
        // The dot of hour 1 sits at the middle of the second column, 1.5 column widths from the
        // left.
        assertEquals(chart.itemWidth * 1.5f, canvas.dots[1].first, 0.01f)
    }
}
