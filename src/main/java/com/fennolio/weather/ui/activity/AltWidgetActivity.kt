/*
 * Activity whose initView observes the view model's windowBitmap and puts each emitted bitmap into
 * the bg image view; the other hooks are left empty.
 */
package com.fennolio.weather.ui.activity

import android.content.Intent
import androidx.annotation.Keep
import com.fennolio.weather.databinding.AltWidgetActBinding
import com.fennolio.weather.ui.activity.vm.AltWidgetModel
import com.fennolio.weather.ui.base.BaseVmActivity

@Keep
class AltWidgetActivity : BaseVmActivity<AltWidgetActBinding,AltWidgetModel>(){



    override fun prepareData(intent: Intent?) {

    }

    override fun bindView(): AltWidgetActBinding = AltWidgetActBinding.inflate(layoutInflater)
    override fun initView() {
        // The observer is tied to this activity's lifecycle, so updates stop once it is destroyed.
        viewModel.windowBitmap.observe(this){
            mBinding.bg.setImageBitmap(it)
        }
        viewModel.windowDrawable
    }



    override fun initData() {

    }

    override fun initEvent() {
    }
}
