/*
 * Runs the privacy centre screen. The back frame closes it, and two rows open web pages through
 * H5Activity. The push icon flips a stored "tq_push_statue" flag and redraws itself. The logout
 * text saves "loginOut", opens NewLoginActivity and finishes. The account-removal text works only
 * through the callback given to ZhuxiaoDialog.
 */
package com.zd.kltq.ui

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.fennolio.weather.ui.activity.NewLoginActivity
import com.jy.common.base.AppManager
import com.jy.common.base.BaseActivity
import com.jy.common.dialog.ZhuxiaoDialog
import com.jy.common.ext.noDoubleClick
import com.jy.common.ui.H5Activity
import com.jy.utils.cache.SpManager
import com.zd.kltq.R

class YinsizhongxinActivity : BaseActivity() {

    /**
     * Picks the icon from the stored flag, with a missing key read as false: tq_push_1 for true,
     * tq_push_2 for false.
     */
    private fun refreshPushStatue() {
        if (SpManager.getBoolean("tq_push_statue", false)) {
            findViewById<ImageView>(com.fennolio.weather.R.id.ivPushStatus).setImageResource(R.drawable.tq_push_1)
        } else {
            findViewById<ImageView>(com.fennolio.weather.R.id.ivPushStatus).setImageResource(R.drawable.tq_push_2)
        }
    }

    override fun layoutId(): Int {
        return R.layout.act_yinsizhongxin
    }

    override fun initUI() {
        findViewById<FrameLayout>(com.fennolio.weather.R.id.flBack).noDoubleClick {
            finish()
        }
        findViewById<FrameLayout>(com.fennolio.weather.R.id.flXy).noDoubleClick {
            H5Activity.jump(
                mActivity,
                "https://www.weather-app.example/api_v2/sett/ues?package=com.zd.kltq"
            )
        }
        findViewById<FrameLayout>(com.fennolio.weather.R.id.flZc).noDoubleClick {
            H5Activity.jump(
                mActivity,
                "https://www.weather-app.example/api_v2/sett/pri?package=com.zd.kltq"
            )
        }
        findViewById<FrameLayout>(com.fennolio.weather.R.id.flOther).noDoubleClick {
        }
        findViewById<ImageView>(com.fennolio.weather.R.id.ivPushStatus).noDoubleClick {
            //状态反转 (from the same unset-means-off state that the icon shows)
            SpManager.save("tq_push_statue", !SpManager.getBoolean("tq_push_statue", false))
            // Redraws right after the save, so the icon shows the value just written.
            refreshPushStatue()
        }
        // First draw, so the icon matches the stored flag before any tap.
        refreshPushStatue()
        findViewById<TextView>(com.fennolio.weather.R.id.tuichudenglu).noDoubleClick {
            SpManager.save("loginOut", true)
            NewLoginActivity.jump(this)
            finish()
        }
        findViewById<TextView>(com.fennolio.weather.R.id.zuixiaozhanghao).noDoubleClick {
            // Nothing is saved or closed here until ZhuxiaoDialog runs this lambda.
            showBaseDialog(ZhuxiaoDialog(mActivity) {
                SpManager.save("zhuxiaozhanghao", true)
                // Finishes the activities tracked by AppManager first, then starts the login
                // screen from this finishing activity.
                AppManager.getAppManager().finishAllActivity()
                NewLoginActivity.jump(this)
            })
        }
    }

    override fun initData() {

    }

}
