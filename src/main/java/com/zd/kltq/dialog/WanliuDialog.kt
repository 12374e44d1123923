/*
 * Exit dialog that shows a visitor-mode consent text with two policy links. Its three buttons each
 * report their own event, dismiss the dialog and pass a choice to the callback. tvOut passes
 * false, while tvYouke and tvOk both pass true, so only the reported event tells those two apart.
 */
package com.zd.kltq.dialog

import android.app.Activity
import android.text.Html
import android.widget.TextView
import com.fennolio.weather.R
import com.pelvonia.dsl.span.buildSpannableString
import com.jy.common.base.BaseDialog
import com.jy.common.ext.noDoubleClick
import com.jy.common.point.AliReport
import com.jy.common.ui.H5Activity

class WanliuDialog(activity: Activity, private val block: ((Boolean) -> Unit)): BaseDialog(activity) {
    override fun layoutId(): Int {
        return com.zd.kltq.R.layout.dialog_wanliu
    }

    override fun initUI() {
        AliReport.reportAppEvent("yswlpv")
        // The HTML u tag underlines the exit label.
        findViewById<TextView>(R.id.tvOut).text =
            Html.fromHtml("<u>退出APP</u>")
        findViewById<TextView>(R.id.tvOut).noDoubleClick {
            AliReport.reportAppEvent("yswltc")
            dismiss()
            block.invoke(false)
        }
        findViewById<TextView>(R.id.tvYouke).noDoubleClick {
            AliReport.reportAppEvent("yswlno")
            dismiss()
            block.invoke(true)
        }
        findViewById<TextView>(R.id.tvOk).noDoubleClick {
            AliReport.reportAppEvent("yswlyes")
            dismiss()
            block.invoke(true)
        }

        // The spans are added in reading order: the lead sentence, two blue clickable policy
        // titles that each open their page in H5Activity, and the closing phrase.
        findViewById<TextView>(R.id.tv_content).buildSpannableString {
            addText("游客模式访问不会收集您的个人信息，但可能导致部分功能无法使用，同意")
            addText("《隐私政策》") {
                setTextColor("#399FFD")
                setOnClick {
                    H5Activity.jump(mActivity,"https://www.policy.example/api_v2/sett/pri?package=com.zd.kltq")
                }
            }
            addText("《服务协议》") {
                setTextColor("#399FFD")
                setOnClick {
                    H5Activity.jump(mActivity,"https://www.policy.example/api_v2/sett/ues?package=com.zd.kltq")
                }
            }
            addText("，体验精准天气预报同城时景等功能!")
        }
    }
}
