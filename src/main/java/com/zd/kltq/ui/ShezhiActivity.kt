/*
 * A settings screen with back, logout and update actions. Confirming the logout dialog clears the
 * cached token, and tapping the update row runs an update check.
 */
package com.zd.kltq.ui

import com.fennolio.weather.utils.UpdateTools
import com.jy.common.base.BaseActivity
import com.jy.common.dialog.ZhuxiaoDialog
import com.jy.common.ext.noDoubleClick
import com.jy.utils.cache.CacheManager
import com.zd.kltq.R
import kotlinx.android.synthetic.main.act_shezhi.*

class ShezhiActivity : BaseActivity() {
    override fun layoutId() = R.layout.act_shezhi

    override fun initData() {

    }

    override fun initUI() {
        noDoubleClick(flBack) {
            finish()
        }

        noDoubleClick(ivLogout) {
            showBaseDialog(ZhuxiaoDialog(mActivity) {
                CacheManager.clearToken()
            })
        }

        // The version text is hard-coded, so it must be edited by hand when the app version
        // changes.
        tvVersion.text = "v1.5.2 >"


        noDoubleClick(updateLayout) {
            UpdateTools.checkUpdate(this, true)
        }
    }

}
