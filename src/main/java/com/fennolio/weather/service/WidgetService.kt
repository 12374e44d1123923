package com.fennolio.weather.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.fennolio.lib.utils.IconUtils
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.R
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.notification.NotificationLongTime
import com.fennolio.weather.utils.WeatherUtils
import com.jy.utils.utils.LogUtils
import com.zd.kltq.bean.NoticeBean
import com.zd.kltq.widget.BaseWidget
import com.zd.kltq.widget.WidgetDataRepository

/**
 * Posting another notification with this same id replaces the one shown.
 */
const val Notify_Id=999

/**
 * Keeps the resident weather notification: every start redraws it (id Notify_Id) with the cached
 * weather of the city chosen for notifications, and has the home-screen widgets checked against
 * the city list and reloaded. The splash hands on how the app was opened ("from", "type").
 */
class WidgetService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.showLog(TAG, "from=${intent?.getStringExtra("from")} type=${intent?.getStringExtra("type")}")
        try {
            showNotice()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // the home-screen widgets follow the city list and the login
        if (BaseWidget.hasWidget()) WidgetDataRepository.checkCityStatus(this)
        return START_NOT_STICKY
    }

    /** Nothing is shown before the city has cached weather. */
    private fun showNotice() {
        val city = AppRepo.getInstance().defaultNotifyCitySync ?: return
        val realtime = WeatherUtils.getQueryBean("now_" + city.code)?.result?.realtime ?: return
        val aqi = realtime.air_quality.aqi.chn.toDouble()
        val notice = NoticeBean()
        notice.weaherIcon = IconUtils.getDrawableRes(this, realtime.res, R.drawable.icon_100d)
        notice.temp = "${realtime.temperature}°C"
        notice.weatherChange = WeatherUtil.convertToText(realtime.skycon)
        notice.airTxt = WeatherUtil.airText(aqi)
        notice.airQuitlyBg = IconUtils.getDrawableRes(this, WeatherUtil.airResText(aqi) + "_bg", R.drawable.icon_100d)
        val notification = NotificationLongTime.getInstance()
        notification.init(this, "resident_notification_id", Notify_Id)
        notification.update(notice)
    }

    companion object {
        private const val TAG = "WidgetService"

        fun start(context: Context) {
            startFromSplash(context, null, null)
        }

        fun startFromSplash(context: Context, from: String?, type: String?) {
            try {
                val intent = Intent(context, WidgetService::class.java)
                intent.putExtra("from", from)
                intent.putExtra("type", type)
                context.startService(intent)
            } catch (e: Exception) {
                // a background app may not start services
                e.printStackTrace()
            }
        }
    }
}
