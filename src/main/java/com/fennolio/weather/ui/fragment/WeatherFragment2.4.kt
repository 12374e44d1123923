package com.fennolio.weather.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import androidx.annotation.Keep
import com.fennolio.lib.utils.IconUtils
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.adapter.LiveItemAdapterVersion2
import com.fennolio.weather.bean.LivingBean
import com.fennolio.weather.databinding.FragmentWeatherVersion2Binding
import com.fennolio.weather.databinding.LayoutLivingIndexNewVersion3Binding
import com.fennolio.weather.ui.activity.LivingDetailActivity
import com.fennolio.weather.ui.base.BaseVmFragment
import com.fennolio.weather.ui.fragment.vm.WeatherViewModel
import com.fennolio.weather.ui.reciver.CityMp3Creater
import com.fennolio.weather.utils.WeatherSkyUtils
import com.zd.kltq.bean.CityInfoBean
import kotlin.jvm.JvmStatic

@Keep
class WeatherFragment2 :BaseVmFragment<FragmentWeatherVersion2Binding, WeatherViewModel>() {

    private lateinit var livingBindding: LayoutLivingIndexNewVersion3Binding
    internal lateinit var mCityId: String


    companion object {
        @JvmStatic
        fun newInstance(
            param1: String,
            postion: Int,
            isLocal: Boolean,
            bean: CityInfoBean
        ): WeatherFragment2 {
            val fragment = WeatherFragment2()
            fragment.currentPage = postion

            val args = Bundle()
            args.putString(fragment.PARAM_CITY_ID, param1)
            args.putInt(fragment.PAGE_POSITION, postion)
            args.putBoolean(fragment.IS_LOCAL, isLocal)
            args.putSerializable(fragment.CITY_INFO_BEAN, bean)
            fragment.setArguments(args)
            return fragment
        }
    }

    private fun initLivesDataView(livingBeans : MutableList<LivingBean>?,initUltravioletIndexData: Boolean = false){
        livingBeans?.forEach {
            // Both sides are upper-cased, so type names match regardless of case, e.g.
            // "rainGearIndex" still hits the first branch.
            when(it.type?.toUpperCase()){
                "RainGearIndex".toUpperCase()->{
                      // Levels 1 to 3 have their own text; any other level falls through to "必须".
                      it.desc = when(it.level){
                         1 -> "不需要"
                         2-> "较需要"
                         3-> "需要"
                         else-> "必须"
                      }
                    livingBindding.daishanTV.setText(it.desc)
                    ( livingBindding.daishanTV.parent as ViewGroup)?.setOnClickListener {view-> LivingDetailActivity.startActivity(requireActivity(),it)
                    }

                }
                "UltravioletIndex".toUpperCase()->{
                    // The UV row is left untouched unless the caller asks for it; the parameter
                    // defaults to false.
                    if(initUltravioletIndexData){
                        it.desc = WeatherUtil.ultravioletToTextDay(it.level)
                        livingBindding.ziwaixianTV.setText("紫外线" + it.desc)
                        (livingBindding.ziwaixianTV.parent as ViewGroup)?.setOnClickListener {view-> LivingDetailActivity.startActivity(requireActivity(),it) }
                    }

                }

                "MorningExerciseIndex".toUpperCase()->{
                    it.desc = when(it.level){
                        1 -> "很适宜"
                        2-> "适宜"
                        3-> "较适宜"
                        4-> "较不宜"
                        else-> "不宜"

                    }
                    livingBindding.chenlianTV.setText(it.desc + "晨练")
                    (livingBindding.chenlianTV.parent as ViewGroup)?.setOnClickListener {view-> LivingDetailActivity.startActivity(requireActivity(),it) }

                }
                "TravelIndex".toUpperCase()->{
                    it.desc = when(it.level){
                        // Only levels 5, 6 and 7 count as suitable; every other level, including 1
                        // to 4, gives "不适宜".
                        5,7-> "比较适宜"
                        6 -> "适宜"
                        else->"不适宜"

                    }
                    livingBindding.lvxingTV.setText(it.desc + "旅游")
                    (livingBindding.lvxingTV.parent as ViewGroup)?.setOnClickListener {view->  LivingDetailActivity.startActivity(requireActivity(),it) }

                }
                "DryingIndex".toUpperCase()->{
                    //晾晒指数
                    livingBindding.liangshai.setText(it.desc +"晾晒")
                    ( livingBindding.liangshai.parent as ViewGroup)?.setOnClickListener {view->LivingDetailActivity.startActivity(requireActivity(),it) }

                }

                "AnglingIndex".toUpperCase()->{
                    //钓鱼指数
                    livingBindding.diaoyuTV.setText(it.desc)
                    ( livingBindding.diaoyuTV.parent as ViewGroup)?.setOnClickListener {view-> LivingDetailActivity.startActivity(requireActivity(),it) }

                }

                "DressingIndex".toUpperCase()->{
                    //穿搭指数
                    it.resName?.let {name->
                        livingBindding.closhImage.setImageDrawable(IconUtils.getIcon(requireContext(),name))
                    }
                    livingBindding.clotherLayout.setOnClickListener {view->
                        LivingDetailActivity.startActivity(requireActivity(),it)
                    }
                    val desc = LiveItemAdapterVersion2.changeDesc(it)
                    if(!TextUtils.isEmpty(desc)){
                        val descs = desc.split("\n")
                        livingBindding.closthTitle.setText(descs[0])
                        // Expects the text to contain a line break: the part before the first
                        // break becomes the title and the next line the description.
                        livingBindding.closthDesc.setText(descs[1])

                    }

                }


            }
        }
    }

    private fun initTodayTips(){
        // mCityId is lateinit, so it must be assigned before this runs or the access throws;
        // nothing is shown while no tip or query bean exists.
        val tip = CityMp3Creater().getLive(mCityId, true)
        if(tip != null){
            val bean = WeatherSkyUtils.getQueryBean(mCityId)
            if(bean != null) {
                var real = realTimeTip(bean.result)
                // The order is fixed: current conditions first, then the trimmed tip.
                var tips = arrayListOf<String>()
                tips.add("当前$real")
                // Keeps only the text between the first and second full-width comma, e.g. "A，B，C"
                // gives "B"; a tip with no such comma is used whole.
                val tip = if (tip.isNullOrEmpty()
                    || tip.indexOf("，") < 0
                ) tip else tip.split("，")[1]

                // Drops full stops and turns ASCII commas into full-width ones, so both scrolling
                // items use the same punctuation.
                tips.add(tip.replace("。","").replace(",","，"))
                val tipStr = mCityId+" " + real+" " + tip
                mBinding.tvGundong.settextSize(15.6f)
                // Stopped before the new list is bound, then restarted by startSwith.
                mBinding.tvGundong.stop()
                mBinding.tvGundong.bindData(tips)
                startSwith()
            }
        }

    }
}
