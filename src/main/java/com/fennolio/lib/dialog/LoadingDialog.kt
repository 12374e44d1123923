/*
 * Loading dialog showing an animated drawable made from a sun and a cloud image, plus an optional
 * tip. initView builds the drawable and puts it into the binding's image view. show and dismiss
 * then start and stop its animation after the base call.
 */
package com.fennolio.lib.dialog

import android.content.Context
import android.graphics.drawable.Animatable
import com.fennolio.lib.view.LoadingDrawable
import com.quavifen.commonlib.R
import com.quavifen.commonlib.databinding.DialogLoadingBinding

class LoadingDialog(context: Context) :
    BaseDialog<DialogLoadingBinding>(context, 0.38f, 0f) {

    var loadingDrawable: LoadingDrawable? = null

    override fun initView() {
        val drawableSun = context.resources.getDrawable(R.drawable.ic_loading_sun)//获取太阳图片
        val drawableCloud = context.resources.getDrawable(R.drawable.ic_loading_cloud)//获取云朵图片
        loadingDrawable = LoadingDrawable(drawableSun, drawableCloud)
        mBinding?.ivLoading?.setImageDrawable(loadingDrawable)
    }

    override fun initEvent() {
    }


    fun setTip(tip: String?) {
        // A null or empty tip keeps the current text rather than clearing it.
        if (tip.isNullOrEmpty()) return
        mBinding?.tvLoadingTip?.text = tip
    }

    /**
     * If loadingDrawable is still null, the nullable cast yields null and nothing starts.
     */
    override fun show() {
        super.show()
        (loadingDrawable as Animatable?)?.start()
    }

    override fun dismiss() {
        super.dismiss()
        (loadingDrawable as Animatable?)?.stop()
    }


    override fun bindView(): DialogLoadingBinding {
        return DialogLoadingBinding.inflate(layoutInflater)
    }
}
