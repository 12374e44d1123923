/*
 * Supplies CalendarView pages with one shared CalendarDraw that paints every cell and handles
 * taps. setData fills days, and dataOf returns the first bean on the same day, or null. drawCell
 * uses the cell date's tobj to grey out days without data and to draw the range line. selected
 * starts null, so today carries the ring until the first tap. A tap stores the date, requests a
 * redraw and then calls onDayClick.
 */
package com.fennolio.weather.adapter.newcalendar

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.fennolio.weather.bean.FortyWeatherBean
import com.fennolio.weather.view.calendar.CalendarAdapter
import com.fennolio.weather.view.calendar.CalendarView
import com.fennolio.weather.view.calendar.Cell
import com.fennolio.weather.view.calendar.CustomDate
import com.quavifen.commonlib.utils.DisplayUtil

/**
 * The 40-day calendar pages. Each day gets its forecast (tobj) from the list given to setData, and
 * shows its day of the month with the forecast's low~high under it; today is marked and the
 * picked day is ringed. A tap picks the day and hands it to onDayClick.
 */
class CustomCalendarAdapter(private val onDayClick: (CustomDate) -> Unit) : CalendarAdapter() {
    private val days = ArrayList<FortyWeatherBean>()
    private var selected: CustomDate? = null
    private val today = CustomDate()

    /**
     * The three paints are reused for every cell; markPaint's colour is set per cell just before
     * its ring is drawn.
     */
    private val dayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = DisplayUtil.sp2px(15f).toFloat()
    }
    private val tempPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = DisplayUtil.sp2px(10f).toFloat()
        color = Color.parseColor("#7E7E7E")
    }
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = DisplayUtil.dp2px(1.5f).toFloat()
    }

    private val draw = object : CalendarView.CalendarDraw {
        override fun drawCell(canvas: Canvas, view: CalendarView, cell: Cell, rect: RectF) {
            val date = cell.date
            val hasData = date.tobj != null
            // A cell is ringed when it is the picked day, or when nothing is picked yet and it is
            // today; today's ring uses its own colour even when today is the picked day.
            if (date.isSameDay(selected) || (selected == null && date.isSameDay(today))) {
                markPaint.color = Color.parseColor(if (date.isSameDay(today)) "#228FFD" else "#FDB93B")
                // The stroke width is subtracted so the ring stays inside the cell, e.g. a 40x48
                // cell with a 3 px stroke gives 40/2 - 3 = 17.
                val r = minOf(rect.width(), rect.height()) / 2 - markPaint.strokeWidth
                canvas.drawCircle(rect.centerX(), rect.centerY(), r, markPaint)
            }
            dayPaint.color = Color.parseColor(if (hasData) "#1E1D23" else "#B8B8B8")
            // Today shows a fixed label in place of its day number.
            val dayText = if (date.isSameDay(today)) "今" else date.day.toString()
            canvas.drawText(dayText, rect.centerX(), rect.centerY(), dayPaint)
            (date.tobj as? FortyWeatherBean)?.let {
                // ascent() is negative, so subtracting it moves the baseline down by one line of
                // the small text, plus 2dp, which places the range under the day number.
                canvas.drawText("${it.TMINStr}~${it.TMAXStr}°", rect.centerX(),
                    rect.centerY() - tempPaint.ascent() + DisplayUtil.dp2px(2f), tempPaint)
            }
        }

        override fun onClick(view: CalendarView, cell: Cell) {
            selected = cell.date
            // The redraw removes the old ring and draws the new one before the caller reacts to
            // the tap.
            notifyDataSetChanged()
            onDayClick(cell.date)
        }
    }

    fun setData(list: List<FortyWeatherBean>?) {
        days.clear()
        list?.let { days.addAll(it) }
    }

    /**
     * Returns the first bean on the same day, or null for days the list does not cover.
     */
    override fun dataOf(date: CustomDate): Any? = days.firstOrNull { it.isSameDay(date) }

    override fun onBindPage(view: CalendarView, position: Int) {
        // Every page shares the same draw object, so the picked day is shared across pages.
        view.setCalendarDraw(draw)
    }
}
