/*
 * Consent screen that shows a styled explanation with two tappable document titles and makes the
 * user agree or decline. Agreeing posts a `WanliuEvent` on the default EventBus and then closes
 * the screen. Declining opens a `WanliuDialog`. If the user agrees in the dialog, the same event
 * path follows; if not, `AppManager` finishes every activity. Back presses are ignored, so these
 * buttons are the only way off the screen.
 */
package com.zd.kltq.ui

import android.graphics.Color
import android.widget.TextView
import com.pelvonia.dsl.span.buildSpannableString
import com.jy.common.base.AppManager
import com.jy.common.base.BaseActivity
import com.jy.common.ext.noDoubleClick
import com.jy.common.point.AliReport
import com.zd.kltq.R
import com.zd.kltq.dialog.WanliuDialog
import com.zd.kltq.event.WanliuEvent
import org.greenrobot.eventbus.EventBus

/**
 * 用户条款
 */
class ExplainActivity : BaseActivity() {

    /**
     * Left empty so the back key cannot dismiss the screen without a choice.
     */
    override fun onBackPressed() {}

    override fun layoutId() = R.layout.app_explain

    override fun initData() {
        val color = "#399FFD"
        val tvContent = findViewById<TextView>(com.fennolio.weather.R.id.tv_content)
        // Pieces are appended in call order. Each optional block styles its own piece through
        // `ds`.
        tvContent.buildSpannableString {
            addText(
                "为了更好地向您提供天气、图片、资讯等信息服务，快乐天气将会使用您的个人信息，",
            )
            addText(
                "请在使用前查看并同意"
            ) {
                this.ds.color = Color.parseColor("#000000")
                this.ds.isUnderlineText = false
            }
            addText("《隐私政策》") {
                this.ds.color = Color.parseColor(color)
                this.ds.isUnderlineText = false
                // Tapping this title runs `PrivacyPolicyLink`, which opens the policy page.
                onClick(PrivacyPolicyLink(this@ExplainActivity))
            }
            addText("与"){
                this.ds.color = Color.parseColor("#000000")
                this.ds.isUnderlineText = false
            }
            addText("《服务协议》") {
                this.ds.color = Color.parseColor(color)
                this.ds.isUnderlineText = false
                onClick(UserAgreementLink(this@ExplainActivity))
            }
            addText(
                "，特别是其中加粗条款。若您选择不同意，您也可以使用游客模式进入本产品。"
            ) { this.ds.color = Color.parseColor("#000000") }
            addText(
                "\n在首次安装时，快乐天气将申请调用您的如下系统设备权限，您可以拒绝授权，但会影响相应功能的实现或最优效果。\n定位权限：用于提供定位地点天气和向您推荐其他与位置相关的信息。\n存储权限：用于上传图片、素材缓存、关注城市天气管理。\n电话权限：收集您的IMEI、IMSI用于统计分析、网络安全、一键登录以及获取通话状态，并帮助您在语音播报时正常接听电话。\n\n我们可能还会向您请求收集其他个人信息或者请求权限具体将在实际场景中向您询问并说明目的。您可以在设备的系统设置功能或本app的应用权限设置页面中更改权限授权。\n我们承诺会采用业界领先的安全技术保护您的个人信息。"
            )
        }
    }

    override fun initUI() {
        AliReport.reportAppEvent("xinystcbg");
        val btnOk = findViewById<TextView>(com.fennolio.weather.R.id.btn_ok)
        btnOk.noDoubleClick {
            AliReport.reportAppEvent("xinystcyes");
            // The event is posted before `finish` so subscribers learn of consent while this
            // screen still exists.
            EventBus.getDefault().post(WanliuEvent())
            finish()
        }

        val btnC = findViewById<TextView>(com.fennolio.weather.R.id.btn_cancel)
        btnC.noDoubleClick {
            AliReport.reportAppEvent("xinystcno");
            // The dialog reports its outcome as a boolean `agree`.
            showBaseDialog(WanliuDialog(mActivity) { agree ->
                if (agree) {
                    EventBus.getDefault().post(WanliuEvent())
                    finish()
                } else {
                    // Declining a second time closes all activities that `AppManager` tracks.
                    AppManager.getAppManager().finishAllActivity()
                }
            })
        }
    }


}
