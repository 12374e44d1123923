/*
 * Shows a dialog that asks whether to leave, with a summary of the current city's weather and,
 * when the ad checks pass, an ad in a container sized from the application's configured width.
 * Each of the three buttons first dismisses the dialog and then passes its choice to the caller's
 * callback. The ad manager is created only by showDatu and is released in dismiss, so every button
 * releases the ad before the caller reacts.
 */
package com.zd.kltq.dialog

import android.app.Activity
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.fennolio.lib.utils.IconUtils
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.R
import com.fennolio.weather.bean.QueryBean
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.utils.DateFUtils
import com.pelvonia.ad.i.IDatuStateCall
import com.raltelin.ad.datu.DatuManager
import com.jy.common.BaseApplication
import com.jy.common.base.BaseDialog
import com.jy.common.ext.noDoubleClick
import com.jy.common.point.AliReport
import com.jy.utils.AppGlobals
import com.jy.utils.utils.UI
import com.zd.kltq.utils.PublicUtils

/**
 * The block gets true only from ivOk and false from ivClose and ivCancel.
 */
class RetainDialog(activity: Activity, private val cityName: String, private val queryBean: QueryBean, private val block: ((Boolean) -> Unit)): BaseDialog(activity) {
    override fun layoutId(): Int {
        return com.zd.kltq.R.layout.dialog_retain
    }

    /**
     * Stays null when the ad checks in initUI fail, so the safe call in dismiss then does nothing.
     */
    private var mDatuManager: DatuManager? = null

    companion object{
        /**
         * Used as the flAd tag, as the ad position given to DatuManager and as the second switch
         * in the open check.
         */
        const val adPosition = "datu-wanliu"
    }

    override fun dismiss() {
        super.dismiss()
        mDatuManager?.destory()
    }

    override fun initUI() {
        AliReport.reportAppEvent("wanliupv")
        // For example, if dip2px doubles values and dawuWidth is 300, the ad frame gets 600 px and
        // both outer frames get 620 px, leaving a 10 dp margin around the ad.
        val wImae = UI.dip2px(BaseApplication.getBaseApplication().dawuWidth)
        val dp10 = UI.dip2px(10)
        findViewById<FrameLayout>(R.id.flContent).layoutParams.width = dp10 + wImae
        findViewById<FrameLayout>(R.id.flAdParent).layoutParams.width = dp10 + wImae
        findViewById<FrameLayout>(R.id.flAd).layoutParams.width = wImae
        findViewById<FrameLayout>(R.id.flAd).tag = adPosition
        findViewById<FrameLayout>(R.id.ivClose).noDoubleClick {
            dismiss()
            block.invoke(false)
        }
        findViewById<ImageView>(R.id.ivCancel).noDoubleClick {
            AliReport.reportAppEvent("wanliujixu")
            dismiss()
            block.invoke(false)
        }
        findViewById<ImageView>(R.id.ivOk).noDoubleClick {
            AliReport.reportAppEvent("wanliutuichu")
            dismiss()
            block.invoke(true)
        }
        // The city drawables are removed only when a default notify city exists and is not local,
        // otherwise the layout's drawables stay.
        AppRepo.getInstance().defaultNotifyCitySync?.let {
            if (!it.isLocal) {
                findViewById<TextView>(R.id.tvCity).setCompoundDrawables(null, null, null, null)
            }
        }
        val tqName = WeatherUtil.convertToText(queryBean.result.realtime.skycon)
        findViewById<TextView>(R.id.tvCity).text = cityName
        // This is a fallback line showing the realtime temperature; the daily loop below
        // overwrites it when an entry matches today.
        findViewById<TextView>(R.id.tvTq).text = "${queryBean.result.realtime.temperature}° $tqName"
        findViewById<ImageView>(R.id.ivTq).setImageResource(
            IconUtils.getDayIconRes(
                mActivity, queryBean.result.realtime.res
            )
        )
        // The chn AQI value is turned into a Double and mapped by airResNotifyText to the air icon
        // resource.
        queryBean?.result?.realtime?.let { realtime_bean ->
            //空气质量
            findViewById<ImageView>(R.id.airIcon).setImageResource(
                IconUtils.getDrawableRes(
                    AppGlobals.getApplication(),
                    WeatherUtil.airResNotifyText(realtime_bean.air_quality.aqi.chn.toDouble()),
                    com.zd.kltq.R.drawable.tq_notify_air_1
                )
            )
        }
        queryBean?.result?.daily?.let {
            val today = DateFUtils.getToday()
            // The loop has no break, so if several dates start with today the last one sets the
            // text. For example, min "12.7" and max "25.3" are truncated to "今天12~25°" followed by
            // the sky text.
            it.temperature?.forEach { temperate ->
                if (temperate.date.startsWith(today)) {
                    // An empty skycon is not converted, so the text then ends after the degree
                    // sign.
                    var tq = queryBean?.result?.realtime?.skycon ?: ""
                    if (!TextUtils.isEmpty(tq)) tq = WeatherUtil.convertToText(tq)
                    findViewById<TextView>(R.id.tvTq).text = "今天${
                        temperate.min.toFloat().toInt()
                    }~${
                        temperate.max.toFloat().toInt()
                    }° $tq"
                }
            }
        }
        // The ad loads only when the registration-time check for "datu" passes and both "datu" and
        // adPosition are open.
        if (PublicUtils.checkAdCanLoadByRegTime("datu")){
            if (PublicUtils.checkAdTypeIsOpen("datu") && PublicUtils.checkAdTypeIsOpen(adPosition)) {
                showDatu()
            }
        }
    }

    private fun showDatu(){
        // All callbacks are empty, so ad events never change the dialog.
        mDatuManager = DatuManager(mActivity, findViewById(R.id.flAd), adPosition, object : IDatuStateCall {
            override fun onAdClick() {

            }
            override fun onAdShow() {

            }
            override fun onAdClose() {

            }

            override fun onNoAd() {

            }
        })
    }
}
