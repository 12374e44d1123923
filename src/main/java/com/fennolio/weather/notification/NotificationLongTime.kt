/*
 * init must run once before update. It keeps the application context, the channel id and the
 * notification id, and on Android O and later it creates the channel if it does not exist. Each
 * call to update rebuilds the whole notification from a NoticeBean and posts it under the same id,
 * so it replaces the previous one. The two custom layouts are filled by views and share one play
 * intent.
 */
package com.fennolio.weather.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.fennolio.weather.R
import com.fennolio.weather.ui.activity.SplashActivity
import com.zd.kltq.bean.NoticeBean

/**
 * The resident weather notification: one ongoing notification (channel and id given to init)
 * that update() redraws with a city's weather. Its play button broadcasts the notification click
 * that starts the voice broadcast; tapping it opens the app through the splash, which turns to
 * the notification's city ("click_notify").
 */
class NotificationLongTime private constructor() {

    private var context: Context? = null
    private var channelId = ""
    private var notifyId = 0

    fun init(context: Context, channelId: String, id: Int) {
        this.context = context.applicationContext
        this.channelId = channelId
        notifyId = id
        // Channels exist only from Android O on. IMPORTANCE_LOW shows the notification without
        // sound. An existing channel is left untouched, so the user's settings for it stay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(channelId, "天气通知", NotificationManager.IMPORTANCE_LOW)
                )
            }
        }
    }

    /** Does nothing before init. */
    fun update(bean: NoticeBean) {
        val ctx = context ?: return
        // FLAG_UPDATE_CURRENT writes the new extras into an existing PendingIntent that has the
        // same request code and intent. Newer Android versions require a mutability flag, and
        // FLAG_IMMUTABLE is the one given.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // setPackage limits the broadcast to this app's own receivers.
        val play = PendingIntent.getBroadcast(
            ctx, notifyId, Intent("NotificationReciver_clickcom.zd.kltq").setPackage(ctx.packageName), flags
        )
        val open = PendingIntent.getActivity(
            ctx, notifyId, Intent(ctx, SplashActivity::class.java).putExtra("click_notify", true), flags
        )
        // Ongoing keeps the user from swiping the notification away, and only-alert-once stops
        // each re-post from alerting again.
        val notification = NotificationCompat.Builder(ctx, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(bean.temp)
            .setContentText("${bean.weatherChange} 空气${bean.airTxt}")
            .setCustomContentView(views(ctx, R.layout.notify_small_notification, bean, play))
            .setCustomBigContentView(views(ctx, R.layout.notify_big_notification, bean, play))
            .setContentIntent(open)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
        val manager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(notifyId, notification)
    }

    private fun views(ctx: Context, layout: Int, bean: NoticeBean, play: PendingIntent): RemoteViews {
        val views = RemoteViews(ctx.packageName, layout)
        // A zero resource id means no icon, so the layout's own image stays.
        if (bean.weaherIcon != 0) views.setImageViewResource(R.id.weaherIcon, bean.weaherIcon)
        if (bean.airQuitlyBg != 0) views.setImageViewResource(R.id.airQualiybg, bean.airQuitlyBg)
        views.setTextViewText(R.id.temp, bean.temp)
        views.setTextViewText(R.id.weatherTv, bean.weatherChange)
        views.setTextViewText(R.id.airQualiy, bean.airTxt)
        views.setOnClickPendingIntent(R.id.bofang, play)
        return views
    }

    object notificationSingleton {
        private val instance = NotificationLongTime()

        fun getInstance(): NotificationLongTime = instance
    }

    companion object {
        fun getInstance(): NotificationLongTime = notificationSingleton.getInstance()
    }
}
