/*
 * Shows a web page in a Tencent X5 WebView and posts a refresh event carrying a timestamp every
 * time the activity finishes. Callers start it through jump, which stores the url and time extras
 * that initData and initUI read back. initUI applies the WebView settings, wires the close button
 * and stores the time. initData installs the clients and loads the url. Link clicks are reloaded
 * inside the same WebView, and page titles replace the text in tvTitle.
 */
package com.raltelin.ad.x5js

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.baidu.pushcore.EventRefreshData
import com.raltelin.base.R
import com.jy.common.base.BaseActivity
import com.jy.utils.utils.LogUtils
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import org.greenrobot.eventbus.EventBus

class X5JsActivity : BaseActivity() {

    /**
     * Time passed by the caller in the "time" extra, 0 when that extra is absent; it is only
     * echoed back in the event posted by finish.
     */
    private var curTime = 0L

    // Back only navigates inside the page; the page is closed through ivClose
    override fun onBackPressed() {
        if (findViewById<WebView>(R.id.x5WebView).canGoBack()) {
            findViewById<WebView>(R.id.x5WebView).goBack()
        }
    }

    override fun finish() {
        super.finish()
        // Posted after super.finish on every call, whether it comes from ivClose or elsewhere,
        // carrying curTime as read in initUI.
        EventBus.getDefault().post(EventRefreshData(curTime))
    }

    override fun layoutId(): Int {
        return R.layout.jy_act_x5js
    }

    override fun initData() {

        findViewById<WebView>(R.id.x5WebView).webViewClient = X5WebViewClient()
        findViewById<WebView>(R.id.x5WebView).webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                try {
                    // Null or empty titles are ignored, so tvTitle keeps whatever text it already
                    // had.
                    if (!TextUtils.isEmpty(title)) {
                        findViewById<TextView>(R.id.tvTitle).text = title
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        findViewById<WebView>(R.id.x5WebView).loadUrl(intent?.getStringExtra("url") ?: "")

    }

    override fun initUI() {
        findViewById<WebView>(R.id.x5WebView).settings.apply {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            loadsImagesAutomatically = true
            defaultTextEncodingName = "utf-8"
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            finish()
        }
        curTime = intent.getLongExtra("time", 0L)
    }


    class X5WebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            LogUtils.showLog("=====", "url: $url")
            // The check matches both http and https; for any other scheme nothing is loaded, and
            // because the method always returns true the WebView does not handle that url itself
            // either.
            if (url?.startsWith("http") == true) {
                view?.loadUrl(url)
            }
            return true
        }
    }

    companion object {

        @JvmStatic
        fun jump(activity: Activity, url: String, time: Long) {
            val intent = Intent(activity, X5JsActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("time", time)
            activity.startActivity(intent)
        }

    }
}
