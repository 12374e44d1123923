/*
 * Lays out six 50-pixel items in a 3-column grid 600 pixels wide, with `GridSpacingItemDecoration`
 * set to spacing 30. It then reads back the offsets the decoration gives each child, once with the
 * outer edges spaced and once without.
 */
package com.fennolio.weather.view

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GridSpacingItemDecorationTest {

    /**
     * Returns one offset `Rect` per laid-out child, in adapter order; an 800-pixel height leaves
     * room for both rows, so all six children exist.
     */
    private fun offsets(includeEdge: Boolean): List<Rect> {
        val context = RuntimeEnvironment.getApplication()
        val rv = RecyclerView(context)
        rv.layoutManager = GridLayoutManager(context, 3)
        rv.addItemDecoration(GridSpacingItemDecoration(3, 30, includeEdge))
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50)
                }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 6
        }
        // Measure and layout must both run before the children exist to be queried.
        rv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 600, 800)
        return (0 until rv.childCount).map { i ->
            Rect().also { rv.layoutManager!!.calculateItemDecorationsForChild(rv.getChildAt(i), it) }
        }
    }

    @Test
    fun withEdgesEveryGapIsTheSpacing() {
        val r = offsets(true)
        // The side offsets of neighbouring cells add up to 30, for example 10 right of column 0
        // plus 20 left of column 1, and the outer edges also get 30.
        assertEquals(listOf(30, 20, 10), r.take(3).map { it.left })
        assertEquals(listOf(10, 20, 30), r.take(3).map { it.right })
        assertEquals(listOf(30, 30, 30, 0, 0, 0), r.map { it.top })
        assertEquals(30, r[5].bottom)
    }

    @Test
    fun withoutEdgesOuterSidesAndFirstRowGetNone() {
        val r = offsets(false)
        // Here the 30 comes from 20 right of column 0 plus 10 left of column 1, while column 0's
        // left and column 2's right get nothing.
        assertEquals(listOf(0, 10, 20), r.take(3).map { it.left })
        assertEquals(listOf(20, 10, 0), r.take(3).map { it.right })
        assertEquals(listOf(0, 0, 0, 30, 30, 30), r.map { it.top })
    }
}
