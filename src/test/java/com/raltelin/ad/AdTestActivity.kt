/*
 * Hosts ad views in a bare activity whose whole content is one `FrameLayout`, `frame`, which tests
 * add views to.
 */
package com.raltelin.ad

import android.os.Bundle
import android.widget.FrameLayout
import com.jy.common.base.BaseActivity

/** A page of the app whose content is one FrameLayout, `frame`: the host of ad parts no screen of the app opens. */
class AdTestActivity : BaseActivity() {
    /**
     * Set in `initUI`, so it is ready once the activity has been set up.
     */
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
