/*
 * Subclasses supply bindView, initView and initEvent through DialogInit. The binding is lazy and
 * is built on first access to mBinding, whether that access comes from a caller before show or
 * from onCreate itself. onCreate sets the binding's root as content, sizes the window from the
 * screen and the two ratios, then runs initView before initEvent.
 */
package com.fennolio.lib.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding

/**
 * Dialog on a ViewBinding: the binding is made at construction (so its views can be filled
 * before show); initView and initEvent run when the dialog is first shown. widthRatio is the
 * part of the screen width it takes; heightOrGravityRatio the part of the screen height, or 0 to
 * wrap its content in the middle.
 */
abstract class BaseDialog<VB : ViewBinding>(
    context: Context,
    private val widthRatio: Float,
    private val heightOrGravityRatio: Float
) : Dialog(context), DialogInit<VB> {

    val mBinding: VB by lazy { bindView() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        window?.run {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val metrics = context.resources.displayMetrics
            // A ratio of 0 or less means wrap content; on a 1080 px wide screen, 0.8 gives 864 px.
            val width = if (widthRatio > 0) (metrics.widthPixels * widthRatio).toInt()
            else ViewGroup.LayoutParams.WRAP_CONTENT
            // Height follows the same rule, so 0.5 on a 2400 px screen gives 1200 px; gravity is
            // set to centre whatever this ratio is.
            val height = if (heightOrGravityRatio > 0) (metrics.heightPixels * heightOrGravityRatio).toInt()
            else ViewGroup.LayoutParams.WRAP_CONTENT
            setLayout(width, height)
            setGravity(Gravity.CENTER)
        }
        initView()
        initEvent()
    }

    /** Draws the dialog under a transparent status bar. */
    fun immersionStatusBar() {
        window?.run {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to take effect, and
            // the layout flags then let the content extend under the bar.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }
}
