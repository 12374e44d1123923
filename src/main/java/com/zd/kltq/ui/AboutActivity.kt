/*
 * Shows the about screen from act_about and finishes when its back view is tapped.
 */
package com.zd.kltq.ui

import android.view.View
import com.jy.common.base.BaseActivity
import com.jy.common.ext.noDoubleClick
import com.zd.kltq.R
import com.zd.kltq.utils.PublicUtils

class AboutActivity : BaseActivity() {
    override fun initData() {
    }

    override fun layoutId(): Int {
        return R.layout.act_about
    }

    override fun initUI() {
        // The view is looked up by name at runtime; if nothing matches, no listener is attached.
        findViewById<View?>(PublicUtils.getIdByName("flBack"))?.noDoubleClick {
            finish()
        }
    }
}
