package com.raltelin.ad

import android.os.Bundle
import android.widget.FrameLayout
import com.jy.common.BaseApplication
import com.jy.common.base.BaseActivity
import com.tencent.mmkv.MMKV
import com.zd.kltq.server.LocalServer

/** The application the ad tests run in: a BaseApplication with plain values. */
class AdTestApp : BaseApplication() {
    override fun isDebug() = false
    override fun getAppVersionCode() = 200
    override fun getDawuWidth() = 340
    override fun ksDatuWidth() = 340
    override fun getUmengKey() = ""
    override fun getWeixinAppId() = ""
    override fun getWeixinAppSecret() = ""
    override fun getTongjiChannel() = "test"
    override fun getAppName() = "weather"
    override fun getXAppID() = ""
    override fun getMainActivity(): Class<*> = AdTestActivity::class.java
    override fun isNewRegisterUser() = false
    override fun afterPermissionInit() {}

    override fun onCreate() {
        LocalServer.url
        // a fresh store per test, as MyApp opens it
        MMKV.initialize(this)
        super.onCreate()
    }
}

/** A page whose content is one FrameLayout, `frame`. */
class AdTestActivity : BaseActivity() {
    lateinit var frame: FrameLayout
    override fun layoutId() = 0
    override fun initUI() {
        frame = FrameLayout(this)
        setContentView(frame)
    }

    override fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }
}
