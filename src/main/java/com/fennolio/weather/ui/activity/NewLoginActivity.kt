/*
 * Login screen that gates a bind action behind an agreement checkbox and two stored flags. initUI
 * wires the checkbox toggle, the agreement text and the login button, and initData hides the close
 * button when either stored flag is set. A login tap checks the "zhuxiaozhanghao" flag, then the
 * "loginOut" flag, then the checkbox, then runs A4Manager's risk check before WeChatManager.bind.
 * MyApp.isAllowFinish is cleared while the risk check runs and set back to true in its callback
 * and in finish().
 */
package com.fennolio.weather.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import com.fennolio.weather.MyApp
import com.fennolio.weather.R
import com.pelvonia.dsl.span.buildSpannableString
import com.raltelin.ad.sdkbridge.A4Manager
import com.jy.common.BaseApplication
import com.jy.common.Tools
import com.jy.common.base.BaseLoginActivity
import com.jy.common.ext.gone
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.showToast
import com.jy.common.ext.visible
import com.jy.common.ui.H5Activity
import com.jy.utils.cache.SpManager
import com.jy.utils.um.Report
import com.jy.wechat.WeChatManager
import java.util.HashMap

@Keep
class NewLoginActivity : BaseLoginActivity() {

    /**
     * Setting the flag after super.finish() means every exit path, including the close button and
     * a successful bind, leaves MyApp.isAllowFinish true.
     */
    override fun finish() {
        super.finish()
        MyApp.isAllowFinish = true
    }

    override fun initData() {
        BaseApplication.loginPoint()
        findViewById<ImageView>(R.id.close).noDoubleClick {
            finish()
        }
        // Both flags are read once, when the data is initialised, so resetting "loginOut" later on
        // this screen does not bring the close button back.
        val loginOut = SpManager.getBoolean("loginOut", false)
        val accountCancelled = SpManager.getBoolean("zhuxiaozhanghao", false)
        // No way to close the login screen after logout or account cancellation
        if (loginOut || accountCancelled) {
            findViewById<ImageView>(R.id.close).gone()
        }
    }

    override fun layoutId(): Int {
        return R.layout.act_login
    }

    override fun requestToken(map: HashMap<String, String>) {

    }

    override fun initUI() {
        // The visibility of v_check is the only agreement state; this toggle flips it, and the
        // login handler reads it back.
        findViewById<FrameLayout>(R.id.fl_check).setOnClickListener {
            findViewById<View>(R.id.v_check).apply {
                if (this.visibility == View.VISIBLE) {
                    this.gone()
                } else {
                    this.visible()
                }
            }
        }

        // The box starts ticked only when all three stored ints equal 1; missing keys default to
        // 0, so any unset key leaves it unticked.
        if (SpManager.getInt("yinsi_per_dingwei", 0) == 1
            && SpManager.getInt("yinsi_per_cuncu", 0) == 1
            && SpManager.getInt("yinsi_per_device", 0) == 1
        ) {
            findViewById<View>(R.id.v_check).visible()
        } else {
            findViewById<View>(R.id.v_check).gone()
        }


        // Builds the agreement sentence with two coloured, clickable spans, each opening its
        // policy page in H5Activity.
        findViewById<TextView>(R.id.tvXieyi).buildSpannableString {
            addText("登录即代表同意")
            addText("《用户协议》") {
                setTextColor("#3782CA")
                setOnClick {
                    H5Activity.jump(
                        mActivity,
                        "https://www.policy.example/api_v2/sett/ues?package=com.zd.kltq"
                    )
                }
            }
            addText("和")
            addText("《隐私政策》") {
                setTextColor("#3782CA")
                setOnClick {
                    H5Activity.jump(
                        mActivity,
                        "https://www.policy.example/api_v2/sett/pri?package=com.zd.kltq"
                    )
                }
            }
        }

        findViewById<ImageView>(R.id.v_wx_login).noDoubleClick {
            // This check runs before the "loginOut" check, so when both flags are true the user
            // only gets the toast and stays on this screen.
            if (SpManager.getBoolean("zhuxiaozhanghao", false)) {
                showToast("您已注销该账号，请切换账号登录")
                return@noDoubleClick
            }
            // With "loginOut" set, the tap skips both the agreement check and binding: it opens
            // MainActivity and clears the flag, so the next visit goes through the normal flow.
            if (SpManager.getBoolean("loginOut", false)) {
                val it = Intent(this, MainActivity::class.java)
                startActivity(it)
                SpManager.save("loginOut", false)
                finish()
                return@noDoubleClick
            }

            val hasAgree = findViewById<View>(R.id.v_check).visibility == View.VISIBLE
            if (hasAgree) {
                //风控
                MyApp.isAllowFinish = false
                A4Manager.isRiskUser { isRiskUser ->
                    MyApp.isAllowFinish = true
                    // A risky user only gets an event reported; there is no toast, and the screen
                    // stays open.
                    if (isRiskUser) {
                        Report.onEvent("isRiskUser", "isRiskUser")
                    } else {
                        //绑定微信

                        //开始绑定
                        WeChatManager.bind(mActivity) {
                            if (it) {
                                showToast("绑定成功")
                                // The screen is closed only when binding succeeds; on failure the
                                // user can tap again.
                                finish()
                            } else {
                                showToast("绑定失败")
                            }
                        }
                    }

                }
                // This event is sent as soon as the check starts, before its callback, on every
                // tap made with the box ticked.
                Report.onEvent("loginClick", "loginClick")

            } else {
                showToast("请先勾选用户协议与隐私政策~")
                Tools.loginTranslate(findViewById<LinearLayout>(R.id.ll_bottom))
            }
        }
    }


    companion object {
        fun jump(context: Context) {
            context.startActivity(Intent(context, NewLoginActivity::class.java))
        }

        fun jump(context: Context, isClose: Boolean) {
            val intent = Intent(context, NewLoginActivity::class.java)
            intent.putExtra("isClose", isClose)
            context.startActivity(intent)
        }
    }

    private fun showYinsiDialog() {

    }
}
