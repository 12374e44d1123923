/*
 * Builds the share sheet from the current city's cached weather. initUI makes at most one card,
 * puts it in an endless ViewPager2 and keeps ShareHomeViewCreater.shareItem on the card that is
 * shown. Each share button closes the sheet, logs an event and calls ShareTool.shareHome with its
 * target. Saving to the gallery first needs the write-storage permission, which is requested
 * through PermissionX when missing.
 */
package com.fennolio.weather.dialog

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.R
import com.fennolio.weather.adapter.ShareViewPagerAdapter
import com.fennolio.weather.bean.ShareItem
import com.fennolio.weather.utils.AliLogEvent
import com.fennolio.weather.utils.CalendarUtil
import com.fennolio.weather.utils.CityUtils
import com.fennolio.weather.utils.DateFUtils
import com.fennolio.weather.utils.QRcode
import com.fennolio.weather.utils.ShareHomeViewCreater
import com.fennolio.weather.utils.ShareTool
import com.fennolio.weather.utils.WeatherUtils
import com.fennolio.weather.view.TouchTextView
import com.jy.common.BaseApplication
import com.jy.common.base.BaseDialog
import com.jy.common.ext.noDoubleClick
import com.jy.utils.utils.UI
import com.permissionx.guolindev.PermissionX
import com.umeng.socialize.bean.SHARE_MEDIA
import java.util.Date

/**
 * The home share sheet: a pager of share cards of the current city (from its cached weather) and
 * the targets WeChat, moments, QQ and save to the gallery. The card on screen becomes
 * ShareHomeViewCreater.shareItem, which ShareTool.shareHome renders off-screen and hands on.
 */
class ShareDialog(contextxx: Activity, val type: Int) : BaseDialog(contextxx) {

    /**
     * Holds at most the current city's card; it is filled once in initUI and stays empty when that
     * city has no cached weather.
     */
    val sharelist: ArrayList<ShareItem> = ArrayList()

    override fun layoutId(): Int = R.layout.dialog_share

    override fun initUI() {
        currentCityItem()?.let { sharelist.add(it) }
        // Set before any page change fires, so a share right away uses the first card; null when
        // the list is empty.
        ShareHomeViewCreater.shareItem = sharelist.firstOrNull()
        val vp2 = findViewById<ViewPager2>(R.id.vp2)
        vp2.adapter = ShareViewPagerAdapter(sharelist, getMActivity().resources.displayMetrics.heightPixels)
        vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (sharelist.isNotEmpty()) {
                    // Pager positions run far past the list size, so the modulo maps them back;
                    // with one card every position gives index 0.
                    ShareHomeViewCreater.shareItem = sharelist[position % sharelist.size]
                }
            }
        })
        if (sharelist.isNotEmpty()) {
            // The pager is endless: start in its middle so it scrolls both ways.
            val middle = Int.MAX_VALUE / 2
            // Rounds the start down to a multiple of the list size so the first card shows; with 2
            // cards, 1073741823 becomes 1073741822.
            vp2.setCurrentItem(middle - middle % sharelist.size, false)
        }
        findViewById<TouchTextView>(R.id.cancleBtn).noDoubleClick { dismiss() }
        share(R.id.wxBtn, SHARE_MEDIA.WEIXIN, "home_share_wx")
        share(R.id.friendBtn, SHARE_MEDIA.WEIXIN_CIRCLE, "home_share_pyq")
        share(R.id.qqBtn, SHARE_MEDIA.QQ, "home_share_qq")
        findViewById<LinearLayout>(R.id.qqkjBtn).noDoubleClick {
            // Dismissed before the permission check, so the PermissionX request runs with the
            // sheet already closed.
            dismiss()
            AliLogEvent.report("home_share_download")
            val activity = getMActivity()
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // The save action reaches ShareTool.shareHome as SHARE_MEDIA.RENREN, and the
                // callback does nothing.
                ShareTool.shareHome(activity, SHARE_MEDIA.RENREN) {}
            } else {
                // The cast requires the dialog's activity to be a FragmentActivity; if permission
                // is denied, nothing happens.
                PermissionX.init(activity as FragmentActivity)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request { allGranted, _, _ ->
                        if (allGranted) ShareTool.shareHome(activity, SHARE_MEDIA.RENREN) {}
                    }
            }
        }
    }

    /**
     * Wires one share button: close the sheet, log the event, then have ShareTool.shareHome send
     * the shown card to media.
     */
    private fun share(buttonId: Int, media: SHARE_MEDIA, event: String) {
        findViewById<LinearLayout>(buttonId).noDoubleClick {
            dismiss()
            AliLogEvent.report(event)
            ShareTool.shareHome(getMActivity(), media) {}
        }
    }

    /** The card of the current city; null while it has no cached weather. */
    private fun currentCityItem(): ShareItem? {
        val cityId = CityUtils.getCurrentCityID()
        // Reads the cached query under now_<cityId>; if there is no cache or no result, the
        // function returns null and no card is added.
        val result = WeatherUtils.getQueryBean("now_$cityId")?.result ?: return null
        // The chn AQI is converted to Double once and fed to every WeatherUtil air helper below.
        val aqi = result.realtime.air_quality.aqi.chn.toDouble()
        val today = DateFUtils.getToday()
        val calendarDetail = CalendarUtil.getCalendarDetail(Date())
        // Takes the daily entry whose date starts with today's date; if none matches, the
        // temperature text is empty.
        val temperature = result.daily.temperature.firstOrNull { it.date.startsWith(today) }
        return ShareItem().apply {
            this.cityId = cityId
            // Only the part before the first space is shown; a name without a space is kept whole.
            city = CityUtils.getCurrentCityName().split(" ")[0]
            date = DateFUtils.getDate(0, "yyyy年MM月dd日") + " " + calendarDetail.weekDay + " " + calendarDetail.lunar
            temptv = if (temperature != null) "${temperature.min}~${temperature.max}°" else ""
            airTv = WeatherUtil.airText(aqi)
            airIcon = WeatherUtil.airResLeaf(aqi) + "_small_leaf"
            // The slogan depends on whether the app name contains 欢乐.
            title = if (BaseApplication.getBaseApplication().appName.contains("欢乐")) "了解天气，欢乐生活" else "冷暖提前知，快乐好生活"
            detail = WeatherUtil.airDescText(aqi)
            // An android.resource URI to the drawable named after the air level plus _bg.
            img = "android.resource://${getMActivity().packageName}/drawable/${WeatherUtil.airResText(aqi)}_bg"
            // The QR code encodes the invite URL from the settings data, drawn 80dp square.
            bitmap = QRcode.generateBitmap(CityUtils.getSettDataResp().ad_data.invite_url, UI.dip2px(80), UI.dip2px(80), true)
        }
    }

    companion object {
        /**
         * The type value for the home share sheet.
         */
        const val HOME = 1
    }
}
