/*
 * Shows a fixed age-limit notice. The confirm image closes this dialog and opens AgeCheckDialog,
 * passing along the same activity and block callback.
 */
package com.pelvonia.agecheck.dialog

import android.widget.ImageView
import android.widget.TextView
import com.raltelin.base.R
import com.jy.common.Tools
import com.jy.common.base.BaseActivity
import com.jy.common.base.BaseDialog
import com.jy.common.ext.noDoubleClick

class AgeCheckHintDialog(activity: BaseActivity, private val block: () -> Unit) :
    BaseDialog(activity) {

    override fun layoutId(): Int = R.layout.dialog_age_hint

    override fun initUI() {

        //提示文案
        val text = "本应用仅限16岁(含16岁)以上玩家娱乐，我们等你长大哦～如您已满16周岁，请在点击确定后完善身份信息以便正常进入游戏~"
        findViewById<TextView>(R.id.tvMsg).text = text

        //确定按钮：关闭提示并打开身份信息弹窗
        findViewById<ImageView>(R.id.ivOk).noDoubleClick {
            // Closed before the identity dialog is shown, so the notice does not stay behind it.
            dismiss()
            Tools.showCommonDialog(mActivity, AgeCheckDialog(mActivity, block))
        }
    }
}
