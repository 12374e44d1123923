/*
 * Builds a shareable weather card, attaches it to the activity's templayout frame and later draws
 * it into a bitmap. createView fills one layout from the cached "now" query for the current city,
 * while createView2 fills another from the shared shareItem and falls back to createView when that
 * is null. Both return null; the picture is taken afterwards by createrBitmap, which renders the
 * first child of templayout through cacheBitmap2 at its measured height. Background images load
 * asynchronously through Glide and report through callBack, which is read when the load finishes,
 * so it must be assigned before then.
 */
package com.fennolio.weather.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.fennolio.lib.bean.SunTime
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.R
import com.fennolio.weather.bean.ShareItem
import com.fennolio.weather.view.plugin.PluginImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jy.common.Tools
import com.jy.utils.AppGlobals
import com.jy.utils.utils.UI
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class ShareHomeViewCreater {

    @Throws(ParseException::class)
    public fun createView(activity: Activity): Bitmap? {

        val currentCityID = CityUtils.getCurrentCityID()
        // The cache key joins the prefix and the city id, so id "42" reads "now_42".
        val queryBean = WeatherUtils.getQueryBean("now" + "_" + currentCityID)
        if (queryBean != null) {
            WeatherSkyUtils.filterIcons(currentCityID, queryBean!!.result)
            WeatherSkyUtils.filerData(currentCityID, queryBean)
            queryBean!!.unit = "loadCache"

            val view = LayoutInflater.from(activity).inflate(
                R.layout.layout_home_share_new_view,
                null
            )
            val currentCityName = CityUtils.getCurrentCityName()
            // The full name is set first so it remains if splitting below throws; any such
            // exception is swallowed.
            view!!.findViewById<TextView>(R.id.locName).text = CityUtils.getCurrentCityName()
                .toString()
            try {
                if (!TextUtils.isEmpty(currentCityName)){
                    // Only the first part of the city name is shown
                    val split = currentCityName!!.toString().split(" ")

                    // Keeps only the first space-separated token, so "Alpha Beta" shows "Alpha".
                    view!!.findViewById<TextView>(R.id.locName).text = split[0]
                }

            }catch (e:Exception){
            }
            val calendarDetail = CalendarUtil.getCalendarDetail(Date())
            view!!.findViewById<TextView>(R.id.date).text =
                DateFUtils.getDate(0, "yyyy年MM月dd日") + " " + calendarDetail.weekDay + " " + calendarDetail.lunar
            // Width matches the screen width that cacheBitmap2 later uses as the bitmap width.
            view!!.layoutParams = ViewGroup.LayoutParams(
                AppGlobals.getApplication().resources.displayMetrics.widthPixels,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            val imgBg = view!!.findViewById<ImageView>(R.id.imgBg)
            // With shareItem null no background load starts and callBack is never invoked from
            // this method.
            if (shareItem != null) {
                val o = Glide.with(activity).asBitmap()
                    .load(shareItem!!.img)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            UI.runOnUIThread { imgBg.setImageBitmap(resource) }

                            callBack?.handleMessage(Message())
                        }
                    })
            }

            // Both the text and the leaf icon derive from the same chn AQI value, converted to
            // double.
            view!!.findViewById<TextView>(com.fennolio.weather.R.id.airTV).text =
                WeatherUtil.airText(queryBean!!.result.realtime.air_quality.aqi.chn.toDouble())
                    .toString()
            view!!.findViewById<PluginImageView>(com.zd.kltq.R.id.airIcon).setImageResourceName(
                WeatherUtil.airResLeaf(
                    queryBean!!.result.realtime.air_quality.aqi.chn.toDouble()
                ) + "_small_leaf"
            )

            val today = DateFUtils.getToday()
            // The index i of the daily sky entry dated today also selects that day's temperature
            // and both half-day sky entries, so these arrays must line up by day.
            for ((i, skycon) in queryBean!!.result.daily.skycon.withIndex()) {
                val date = skycon.date

                if (date.startsWith(today)) {
                    view!!.findViewById<TextView>(R.id.temptv).text =
                        "${queryBean!!.result.daily.temperature[i].min}~${queryBean!!.result.daily.temperature[i].max}°"
                    // Both half-day arrays are needed; weatherChange stores the change for this
                    // city, and getWeatherChange then reads it back for today.
                    if (queryBean!!.result.daily.skycon_20h_32h != null && queryBean!!.result.daily.skycon_08h_20h != null) {
                        WeatherSkyUtils.weatherChange(
                            currentCityID,
                            queryBean!!.result.daily.skycon_08h_20h[i],
                            queryBean!!.result.daily.skycon_20h_32h[i]
                        )
                        val weatherChange =
                            WeatherSkyUtils.getWeatherChange(currentCityID, today)
                        if (weatherChange != null) {
                            view!!.findViewById<TextView>(R.id.weatherTv).text =
                                weatherChange.toString()
                        }
                    }
                }
            }


            val daily = queryBean!!.result.daily
            if (daily != null && daily.astro != null) {
                for (o in daily.astro) {
                    val time = o as SunTime
                    val date = time.date
                    if (date.startsWith(Tools.today())) {
                        val start = (Tools.today() + " " + time.sunrise.time)

                        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
                        val parse = simpleDateFormat.parse(start)
                        val end = (Tools.today() + " " + time.sunset.time)
                        val parse2 = simpleDateFormat.parse(end)
                        val date = Date()
                        if (date.time >= parse.time && date.time < parse2.time) {
                        }
                    }
                }
            }
            // The QR code encodes the invite URL from the settings response as an 80 dp square.
            view!!.findViewById<ImageView>(R.id.erweima).setImageBitmap(
                QRcode.generateBitmap(
                    CityUtils.getSettDataResp().ad_data.invite_url,
                    UI.dip2px(80), UI.dip2px(80), true
                )
            )
            // Attaching and measuring with UNSPECIFIED specs gives the view the measuredHeight
            // that createrBitmap uses as the bitmap height.
            UI.runOnUIThread {
                activity.window.decorView.findViewById<FrameLayout>(R.id.templayout).addView(
                    view, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                )

                view!!.requestLayout()
                view!!.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                view!!.invalidate()
            }
        }


        return null
    }

    @Throws(ParseException::class)
    public fun createView2(activity: Activity): Bitmap? {

        if (shareItem != null) {
            val view = LayoutInflater.from(activity).inflate(
                R.layout.layout_share_item_new_view,
                null
            )
            view.findViewById<TextView>(R.id.locName).text = shareItem!!.city.toString()
            view.findViewById<TextView>(R.id.date).text = shareItem!!.date.toString()
            view.findViewById<TextView>(R.id.temptv).text = shareItem!!.temptv.toString()
            view.findViewById<TextView>(R.id.airTV).text = shareItem!!.airTv
            view.findViewById<TextView>(R.id.descTitle).text = shareItem!!.title

            view.findViewById<TextView>(R.id.desc).text = shareItem!!.detail
            view.findViewById<PluginImageView>(com.zd.kltq.R.id.airIcon)
                .setImageResourceName(shareItem!!.airIcon)

            val cityId = shareItem!!.cityId
            // Unlike createView, this only reads a change stored earlier and computes none, so the
            // text is left as inflated when nothing is stored.
            val weatherChange = WeatherSkyUtils.getWeatherChange(cityId, Tools.today())
            if (weatherChange != null) {
                view.findViewById<TextView>(R.id.weatherTv).text =
                    weatherChange.toString()
            }

            // The QR code, attachment and measurement all run in one posted block, so the view is
            // measured before any capture that follows.
            UI.runOnUIThread {
                view.findViewById<ImageView>(R.id.erweima).setImageBitmap(
                    QRcode.generateBitmap(
                        CityUtils.getSettDataResp().ad_data.invite_url,
                        UI.dip2px(80), UI.dip2px(80), true
                    )
                )
                activity.window.decorView.findViewById<FrameLayout>(R.id.templayout).addView(
                    view, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                )
                view.requestLayout()
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                view.invalidate()

            }

            val imgBg = view.findViewById<ImageView>(R.id.imgBg)
            val value = shareItem!!.img.toString()
            // The load starts after the attach is posted; the card can therefore be measured and
            // captured before the background arrives.
            Glide.with(activity).asBitmap()
                .load(shareItem!!.img)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        UI.runOnUIThread {
                            imgBg.setImageBitmap(resource)
                            // callBack runs after the image is set on the UI thread, so a capture
                            // it triggers includes the background.
                            callBack?.handleMessage(Message())
                        }

                    }
                })

        } else {
            // Without a shareItem the home-screen card from the cached query is built instead.
            return createView(activity)
        }


        return null
    }

    /**
     * Notified with an empty Message once a background image has loaded.
     */
    var callBack: Handler.Callback? = null

    val mm = "asdasda"
    /**
     * Captures only the first child of templayout and leaves it attached; when the frame is empty,
     * it posts a clear and returns null.
     */
    public fun createrBitmap(activity: Activity): Bitmap? {
        val viewGroup = activity.window.decorView.findViewById<FrameLayout>(R.id.templayout)
        if (viewGroup.childCount > 0) {
            val childAt = viewGroup.getChildAt(0)
            childAt.isDrawingCacheEnabled = true
            return cacheBitmap2(
                childAt,
                0,
                AppGlobals.getApplication().resources.displayMetrics.widthPixels,
                childAt.measuredHeight
            )

        } else {
            UI.runOnUIThread { viewGroup.removeAllViews() }
        }
        return null
    }

    /**
     * Draws view into a new ARGB_8888 bitmap over the color_bg fill; width and height must be
     * positive, since Bitmap.createBitmap rejects zero sizes, so a view not yet measured
     * (measuredHeight 0) fails here.
     */
    fun cacheBitmap2(view: View, startY: Int, width: Int, height: Int): Bitmap? {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        view!!.setLayerPaint(paint)
        canvas.drawColor(view.resources.getColor(R.color.color_bg))
        // Lays the view out from startY down to height using its current width; with startY 0 and
        // height 1200 the view spans rows 0 to 1200.
        view.layout(0, startY, view.width, height)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Same capture as createrBitmap but for a view the caller already holds.
     */
    fun cretearBitmap(view: View): Bitmap? {
        view!!.isDrawingCacheEnabled = true
        return cacheBitmap2(
            view,
            0,
            AppGlobals.getApplication().resources.displayMetrics.widthPixels,
            view.measuredHeight
        )
    }


    /**
     * The removal is posted, so the returned child may still be attached when this returns; null
     * means the frame was empty.
     */
    fun removeView(activity: Activity): View? {
        val viewGroup = activity.window.decorView.findViewById<FrameLayout>(R.id.templayout)
        if (viewGroup.childCount > 0) {
            val childAt = viewGroup.getChildAt(0)

            UI.runOnUIThread { viewGroup.removeAllViews() }

            return childAt
        }
        return null
    }


    companion object {
        /**
         * Shared across all instances; its presence selects the createView2 path and supplies the
         * background image and card texts.
         */
        public var shareItem: ShareItem? = null
    }
}
