/*
 * Shows the UV-index legend. initView builds one text row per band into the dialog's image
 * container. Each row has the icon, strength and protection that WeatherUtil gives for the band's
 * lowest value. initEvent lets the close icon dismiss it, and touching outside also closes it.
 */
package com.fennolio.weather.dialog

import android.app.Activity
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.fennolio.lib.dialog.BaseDialog
import com.fennolio.lib.utils.IconUtils
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.R
import com.fennolio.weather.databinding.DialogUltravioletBinding
import com.quavifen.commonlib.utils.DisplayUtil

/**
 * 紫外线强度说明: one row per UV band (0-2, 3-4, 5-6, 7-9, 10+) with its icon, strength and the
 * protection it needs.
 */
class UltravioltTipsDialog(
    activity: Activity
) : BaseDialog<DialogUltravioletBinding>(activity, 1f, 0f) {

    override fun initEvent() {
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun initView() {
        setCanceledOnTouchOutside(true)
        mBinding.image.setBackgroundColor(context.getColor(R.color.white))
        // Each pair is a band's lowest index and its label; that lowest value stands for the whole
        // band, e.g. 5 for 5-6.
        for (range in listOf(0 to "0-2", 3 to "3-4", 5 to "5-6", 7 to "7-9", 10 to "10+")) {
            val row = TextView(context)
            row.gravity = Gravity.CENTER_VERTICAL
            row.compoundDrawablePadding = DisplayUtil.dp2px(8f)
            row.setPadding(DisplayUtil.dp2px(16f), DisplayUtil.dp2px(8f), DisplayUtil.dp2px(16f), DisplayUtil.dp2px(8f))
            row.text = "紫外线指数${range.second}  ${WeatherUtil.ultravioletToText(range.first)}，${WeatherUtil.ultravioletToFH(range.first)}"
            val icon = IconUtils.getIcon(context, WeatherUtil.ultravioletToRes(range.first))
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to 24dp
            // here; a null icon leaves the row without one.
            icon?.setBounds(0, 0, DisplayUtil.dp2px(24f), DisplayUtil.dp2px(24f))
            row.setCompoundDrawables(icon, null, null, null)
            mBinding.image.addView(row, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        window?.setWindowAnimations(R.style.botominBottomOut)
    }

    override fun bindView(): DialogUltravioletBinding =
        DialogUltravioletBinding.inflate(layoutInflater)
}
