/*
 * Shows a consent dialog whose text turns the user-agreement, privacy and child-policy titles into
 * links that open web pages through H5Activity, and whose two buttons record the user's choice.
 * All the setup happens in initView. It finds the link ranges with indexOf in the companion
 * constants, wires the buttons, and then fills tvContent through a span builder. icallback is read
 * only when a button is pressed, so it must be set before then. Accept calls it after dismissing,
 * while refuse hands the decision to a second dialog that either calls it or closes every
 * activity.
 */
package com.fennolio.weather.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.fennolio.lib.dialog.BaseDialog
import com.fennolio.weather.R
import com.fennolio.weather.databinding.AppExplainBinding
import com.pelvonia.dsl.span.buildSpannableString
import com.jy.common.Tools
import com.jy.common.ext.noDoubleClick
import com.jy.common.i.ICallBack
import com.jy.common.ui.H5Activity
import com.jy.utils.cache.SpManager
import com.jy.utils.utils.UI
import com.zd.kltq.dialog.WanliuDialog
import com.jy.common.base.AppManager

class AppExplainDialog(val mActivity: Activity) :
    BaseDialog<AppExplainBinding>(mActivity, 1.0f, 1.0f) {
    /**
     * Runs on accept, or when the follow-up dialog reports true. When it is null, accepting only
     * dismisses the dialog.
     */
    var icallback: ICallBack? = null

    /**
     * Paints its range in a fixed blue without underline. On click it makes the TextView's tap
     * highlight transparent, then runs block.
     */
    class MClickableSpan(private val context: Context, private val block: () -> Unit) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            when (widget) {
                is TextView -> widget.highlightColor = Color.TRANSPARENT
            }
            block.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#3D91FB")
            ds.isUnderlineText = false
        }
    }

    override fun bindView(): AppExplainBinding {
        return AppExplainBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val sp = SpannableStringBuilder(CONTENT)
        // indexOf returns the first occurrence. Each token appears exactly once in CONTENT because
        // the constant interpolates it. If a token were missing, indexOf would give -1 and setSpan
        // would throw.
        val start = CONTENT.indexOf(YONGHUXIEYI)
        val start2 = CONTENT.indexOf(YINSIZHENGCE)
        val start3 = CONTENT.indexOf(CHILD_TEXT)
        // An INCLUSIVE_EXCLUSIVE range ends right after the token. For example, YONGHUXIEYI has
        // six characters, so its span covers start until start+6.
        sp.setSpan(
            MClickableSpan(mActivity) {
                H5Activity.jump(mActivity, "https://www.policy-site.example/api_v2/sett/ues?package=com.zd.kltq")
            },
            start, start + YONGHUXIEYI.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        sp.setSpan(
            MClickableSpan(mActivity) {
                H5Activity.jump(mActivity, "https://www.policy-site.example/api_v2/sett/pri?package=com.zd.kltq")
            },
            start2, start2 + YINSIZHENGCE.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        sp.setSpan(
            MClickableSpan(mActivity) {
                H5Activity.jump(mActivity, "https://www.policy-site.example/api_v2/sett/child?package=com.zd.kltq")
            },
            start3, start3 + CHILD_TEXT.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.tv_content).text = sp
        // LinkMovementMethod routes taps to the ClickableSpans. Without it the spans would only
        // change colour.
        findViewById<TextView>(R.id.tv_content).movementMethod = LinkMovementMethod.getInstance()
        // In TEXT the user-agreement token covers 2 until 8, and the privacy token covers 9 until
        // 15, after the single separator character.
        val spbt = SpannableStringBuilder(TEXT)
        val startbtongyi = TEXT.indexOf(YONGHUXIEYI)
        val startbyinsi = TEXT.indexOf(YINSIZHENGCE)
        spbt.setSpan(
            MClickableSpan(mActivity) {
                H5Activity.jump(mActivity, "https://www.policy-site.example/api_v2/sett/ues?package=com.zd.kltq")
            },
            startbtongyi,
            startbtongyi + YONGHUXIEYI.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spbt.setSpan(
            MClickableSpan(mActivity) {
                H5Activity.jump(mActivity, "https://www.policy-site.example/api_v2/sett/pri?package=com.zd.kltq")
            },
            startbyinsi,
            startbyinsi + YINSIZHENGCE.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        setCanceledOnTouchOutside(true)
        immersionStatusBar()
        // Accept stores a marker under yinshiBtnStr and dismisses the dialog. It then runs the
        // callback 200 ms later on the UI thread, so the callback fires after the dismiss call
        // rather than inside the click.
        mBinding.btnOk.noDoubleClick {
            SpManager.save("yinshiBtnStr","ystcty")
            dismiss()
            UI.runOnUIThread({
                icallback?.call()
            }, 200)
        }
        // Refuse stores a different marker under the same key and opens a follow-up dialog whose
        // Boolean result decides what happens next.
        mBinding.btnCancel.noDoubleClick {
            SpManager.save("yinshiBtnStr","ystcjj")
            Tools.showCommonDialog(mActivity, WanliuDialog(mActivity) {
                // true calls the callback while this dialog stays open. false dismisses it and
                // finishes every activity AppManager tracks.
                if (it) {
                    icallback?.call()
                } else {
                    dismiss()
                    AppManager.getAppManager().finishAllActivity()
                }
            })
        }
        // Builds the tvContent text piece by piece. The two bracketed titles get the link colour
        // and open their policy pages on tap, and the plain segments are black.
        mBinding.tvContent.buildSpannableString {
            val color = "#000000"
            val colorPrivate = "#399FFD"
            addText("为了更好地向您提供天气、图片、资讯等信息服务，快乐天气将会使用您的个人信息，")
            addText("请在使用前查看并同意") {
                setTextColor(color)
            }
            addText("《隐私政策》") {
                setTextColor(colorPrivate)
                setOnClick {
                    H5Activity.jump(mActivity, "https://www.policy-site.example/api_v2/sett/pri?package=com.zd.kltq")
                }
            }
            addText("与") {
                setTextColor(color)
            }
            addText("《服务协议》") {
                setTextColor(colorPrivate)
                setOnClick {
                    H5Activity.jump(mActivity, "https://www.policy-site.example/api_v2/sett/ues?package=com.zd.kltq")
                }
            }
            addText("，特别是其中加粗条款。若您选择不同意，您也可以使用游客模式进入本产品。") {
                setTextColor(color)
            }
            addText("\n在首次安装时，快乐天气将申请调用您的如下系统设备权限，您可以拒绝授权，但会影响相应功能的实现或最优效果。\n" +
                    "定位权限：用于提供定位地点天气和向您推荐其他与位置相关的信息。\n" +
                    "存储权限：用于上传图片、素材缓存、关注城市天气管理。\n" +
                    "电话权限：收集您的IMEI、IMSI用于统计分析、网络安全、一键登录以及获取通话状态，并帮助您在语音播报时正常接听电话。\n\n" +
                    "我们可能还会向您请求收集其他个人信息或者请求权限具体将在实际场景中向您询问并说明目的。您可以在设备的系统设置功能或本app的应用权限设置页面中更改权限授权。\n" +
                    "我们承诺会采用业界领先的安全技术保护您的个人信息。")
        }

    }

    override fun initEvent() {
    }

    /**
     * The tokens are interpolated into CONTENT and TEXT, so editing a token here keeps both texts
     * and the indexOf lookups in step.
     */
    companion object {
        const val YINSIZHENGCE = "《隐私政策》"
        const val YONGHUXIEYI = "《用户协议》"
        const val CHILD_TEXT = "《儿童个人信息保护协议》"
        const val CONTENT =
            "我们非常重视您的个人信息和隐私保护。为更好地保障您的个人权益，在使用产品前，请您认真阅读${YONGHUXIEYI}、${YINSIZHENGCE}的全部内容。如果您是未满14周岁的未成年人，请通知您的监护人共同阅读我们的${CHILD_TEXT}，并在您使用我们产品、提交个人信息之前，务必需要他们的同意。" +
                    "首次安装时，快乐天气将申请调用您的设备系统权限。您可以拒绝授权，但会影响相应功能的实现或最优效果。\n" +
                    "1、电话权限：基于设备信息提供个性化天气推送服务\n" +
                    "2、存储权限：用于缓存语音播放和天气背景，节约流量\n" +
                    "3、定位权限：用于提供当前地区准确的天气预报服务。 \n"
        const val TEXT =
            "同意${YONGHUXIEYI}和${YINSIZHENGCE}"
    }
}
