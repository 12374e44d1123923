/*
 * Shows a closable tips dialog whose image height is scaled from the screen width. A tap outside
 * or on the close icon dismisses it, and the window uses a custom animation style with an
 * immersive status bar.
 */
package com.fennolio.weather.dialog

import android.content.Context
import android.view.ViewGroup
import com.fennolio.lib.dialog.BaseDialog
import com.fennolio.weather.R
import com.fennolio.weather.databinding.DialogAirTipsBinding

/**
 * 空气保护小tips
 */
class AirTipsDialog(
    context: Context
) : BaseDialog<DialogAirTipsBinding>(context, 1f, 1f) {

    override fun initEvent() {
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun initView() {
        setCanceledOnTouchOutside(true)
        val img = mBinding.image
        var imgLayoutParams = img.layoutParams
        // The screen width is divided by 0.612f, so the image is taller than it is wide: a 1080 px
        // wide screen gives 1080 / 0.612 ≈ 1764.7, truncated to 1764 px below.
        val height = context.resources.displayMetrics.widthPixels / 0.612f
        // When the view has no layout params yet, full-width params are created so the height can
        // still be applied.
        if (imgLayoutParams == null) {
            imgLayoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height.toInt())
        }
        // The height is set again here so that existing params also get the computed value.
        imgLayoutParams.height = height.toInt()
        img.layoutParams = imgLayoutParams
        window?.setWindowAnimations(R.style.botominBottomOut);
        immersionStatusBar()
    }

    override fun bindView(): DialogAirTipsBinding =
        DialogAirTipsBinding.inflate(layoutInflater)


}
