/*
 * Shows the detail page for one living index, passed in as a serializable LivingBean under the
 * "bean" extra that getBean reads back on every call. initView styles the status bar and action
 * bar and caches the bean as JSON for the current city. initEvent fills the header from the bean,
 * asks LivingDetailModel to load cached data for the city, day and type, and observes three
 * LiveData streams. Detail emissions go to a lazily inflated ultraviolet or fishing stub, or else
 * to a grid whose cell widths come from measured text. The two-day weather list fills a clothing
 * stub once, and the action bar title joins the current city's name with the index name.
 */
package com.fennolio.weather.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.text.TextPaint
import android.text.TextUtils
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.fennolio.lib.utils.IconUtils
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.R
import com.fennolio.weather.bean.After40DayBean
import com.fennolio.weather.bean.LivingBean
import com.fennolio.weather.databinding.ActivityLivesDetailBinding
import com.fennolio.weather.databinding.LayoutActionbarBinding
import com.fennolio.weather.databinding.LayoutLiveDetailClotherBinding
import com.fennolio.weather.databinding.LayoutLiveDetailFishingBinding
import com.fennolio.weather.databinding.LayoutLiveDetailItemBinding
import com.fennolio.weather.databinding.LayoutLiveDetailUltravioletraysBinding
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.ui.activity.vm.LivingDetailModel
import com.fennolio.weather.ui.base.BaseVmActivity
import com.fennolio.weather.ui.fragment.vm.WeatherViewModel
import com.fennolio.weather.ui.reciver.CityMp3Creater
import com.fennolio.weather.utils.AliLogEvent
import com.fennolio.weather.utils.CityUtils
import com.google.gson.Gson
import com.jy.common.Tools
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.rv.bindData
import com.jy.common.ext.rv.vertical
import com.jy.utils.cache.SpManager
import com.jy.utils.utils.StatusBars
import com.jy.utils.utils.UI
import com.quavifen.commonlib.utils.DisplayUtil
import com.quavifen.commonlib.utils.LogUtil

@Keep
class LivingDetailActivity :
    BaseVmActivity<ActivityLivesDetailBinding, LivingDetailModel>() {

    companion object {
        /**
         * Entry point for this screen; the bean must be Serializable because getBean reads it back
         * with getSerializableExtra under the same "bean" key.
         */
        fun startActivity(context: Context, bean: LivingBean) {
            context.startActivity(Intent(context, LivingDetailActivity::class.java).apply {
                putExtra("bean", bean)
                LogUtil.e("clotherSub $bean")
            })
        }
    }

    /**
     * Assigned in initView from the activity-scoped provider.
     */
    private lateinit var weatherViewModel: WeatherViewModel

    /**
     * Bound over the activity root in initView and read in initEvent for the title, so it must be
     * bound before initEvent runs.
     */
    private lateinit var actionBarLayoutBidding: LayoutActionbarBinding
    /**
     * Assigned only when the weatherBeanList observer inflates the clothing stub for the first
     * time.
     */
    private lateinit var layoutLiveDetailClotherBinding: LayoutLiveDetailClotherBinding
    /**
     * Null until the ultraviolet stub is inflated; later detail emissions refill this same
     * binding.
     */
    private var ultravioletBinding: LayoutLiveDetailUltravioletraysBinding? = null
    /**
     * Null until the fishing stub is inflated, following the same tag-guarded pattern as the
     * ultraviolet stub.
     */
    private var fishingBinding: LayoutLiveDetailFishingBinding? = null

    override fun prepareData(intent: Intent?) {
    }


    private fun detailWith() {

        // Keeps one cached bean per city: the key appends the current city id, so opening another
        // index for the same city overwrites the earlier entry.
        SpManager.spSave("liveDetail"+cityID(), Gson().toJson(getBean()))

    }

    fun cityID() = CityUtils.getCurrentCityID()

    fun cityName():String{
        // Reads the name stored under a key built from the current city id; it returns an empty
        // string when nothing has been stored.
        return SpManager.getString("mCityId=${cityID()}Name","")
    }



    override fun finish() {
        // Sets the exit animation before super.finish() so the slide pair applies to this close.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out)
        super.finish()

    }
    var adapterData: ArrayList<After40DayBean> = ArrayList<After40DayBean>()

    override fun initEvent() {
        viewModel.liveDetailBeanMutableLiveData.observe(this, { bean ->

            val paint: TextPaint = mBinding.typeName.paint

          // Finds the widest "name：value" string, measured with the index-name TextView's paint
          // rather than the item's. An empty list folds to 0f, which makes non-3-column cells
          // exactly 30dp wide.
          val  maxWidth = bean.keyValues.fold(0f) { acc, keyValue ->
                val measureText = paint.measureText(keyValue.name + "："+keyValue.value)
                Math.max(acc,measureText)
            }

            mBinding.icon.setImageResource(bean.res)

             // Inside run, type and datetime belong to the bean from the intent, while bean.*
             // refers to the emitted detail.
             getBean()?.run {

                 // For today's dressing index the emission stops here, so neither the stubs nor
                 // the grid are bound from it.
                 if ("dressingindex" == type && datetime.startsWith(Tools.today())) {
                     return@observe
                 }
                 if (type == "ultravioletindex" || type == "morningexerciseindex") {
                     // The tag marks the stub as inflated. A ViewStub leaves its parent on
                     // inflate, so a second inflate() would throw. Later emissions reuse the
                     // inflated binding and refill it.
                     if (mBinding.ultravioSub.getTag(R.id.stub) == null) {
                         mBinding.ultravioSub.setTag(R.id.stub, "1231")
                         ultravioletBinding = LayoutLiveDetailUltravioletraysBinding.bind(mBinding.ultravioSub.inflate())
                     }
                     // The return at the end sits inside let, so control reaches the main grid
                     // below only if the binding were still null.
                     ultravioletBinding?.let { ultraviolet ->
                         ultraviolet.recyclerView.vertical(bean.spanCound).bindData(bean.keyValues, R.layout.layout_live_detail_item){ holder, keyValue, postion ->
                             LogUtil.e("holder  bean=$keyValue  postion=$postion")
                             val liveDetailItemBinding = LayoutLiveDetailItemBinding.bind(holder.itemView)
                             val itemView = holder.itemView
                             val itemViewLayoutParams  = itemView.layoutParams as ViewGroup.MarginLayoutParams
                             liveDetailItemBinding.itemlive.text = Html.fromHtml("<font color='#B4D8FF'>${keyValue.name}：</font>${keyValue.value}")
                             // With 3 columns each cell gets a third of the screen width less
                             // 20dp. For example, 1080px with 20dp = 60px gives 1020 / 3 = 340px.
                             if (bean.spanCound ==3){
                                 val displayWidth = (itemView.resources.displayMetrics.widthPixels - DisplayUtil.dp2px(20f))/3
                                    itemViewLayoutParams.width = displayWidth
                                 // Matches positions 0, 3, 6 and so on, which are the first cell
                                 // of each row. Those cells get a left margin of half the space
                                 // left after the third entry's text. If that text measures 200px,
                                 // then (340 - 200) / 2 = 70px.
                                 if ((postion+1)%3==1){

                                     // Every row is centred using the third entry, so three-column
                                     // data needs at least three keyValues.
                                     val value = bean.keyValues[2]

                                     val measureText = paint.measureText(value.name+"："+value.value)
                                     itemViewLayoutParams.leftMargin = (displayWidth-measureText).toInt()/2

                                 }

                             }else{
                                 itemViewLayoutParams.width =  maxWidth.toInt() + DisplayUtil.dp2px(30f)
                             }
                        }
                         ultraviolet.detail.setText(bean.desc)
                         return@observe
                     }
                 } else if (type == "anglingindex") {
                     // Same guard as the ultraviolet stub: the tag makes inflate() run only once
                     // per activity.
                     if (mBinding.fishingSub.getTag(R.id.stub) == null) {
                         mBinding.fishingSub.setTag(R.id.stub, "1231")

                         fishingBinding = LayoutLiveDetailFishingBinding.bind(mBinding.fishingSub.inflate())
                     }
                     fishingBinding?.let { binding ->
                         bean.keyValues.forEach {
                             // The first branch whose substring matches wins, and names matching
                             // no branch are dropped. The wind branch also copies the entry's own
                             // name as its label.
                             when {
                                 it.name.contains("天气") -> {
                                     binding.weatherTv.text = it.value.toString()
                                 }
                                 it.name.contains("温度") -> {
                                     binding.tempTv.text = it.value.toString()
                                 }
                                 it.name.contains("气压") -> {
                                     binding.pha.text = it.value.toString()
                                 }
                                 it.name.contains("风") -> {
                                     binding.windtv.text = "${it.name}："
                                     binding.windlevel.text = it.value.toString()
                                 }
                                 it.name.contains("昼夜温差") -> {
                                     binding.zhouyewencha.text = it.value.toString()
                                 }
                             }
                         }

                         return@observe
                     }

                 }
            }

            // The spanSizeLookup cast below expects vertical() to have installed a
            // GridLayoutManager.
            mBinding.recyclerView.vertical(bean.spanCound)

            var isTravel = false
            getBean()?.run {
                if (type == "travelindex") {
                    // the fifth item spans two columns in the travel grid
                    (mBinding.recyclerView.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return if (position == 4) {
                                2
                            } else 1
                        }
                    }
                    // Captured by the bind lambda below so that the widened fifth cell also gets a
                    // fixed width.
                    isTravel = true
                }
            }

            // Cell sizing repeats the ultraviolet grid's rules: a third of the screen with the
            // first column centred when spanCound is 3, otherwise the widest text plus 30dp.
            mBinding.recyclerView.bindData(bean.keyValues, R.layout.layout_live_detail_item){ holder, keyValue, postion ->
                LogUtil.e("holder  bean=$keyValue  postion=$postion")
                val liveDetailItemBinding = LayoutLiveDetailItemBinding.bind(holder.itemView)
                val itemView = holder.itemView
                val itemViewLayoutParams  = itemView.layoutParams as ViewGroup.MarginLayoutParams
                liveDetailItemBinding.itemlive.text = Html.fromHtml("<font color='#B4D8FF'>${keyValue.name}：</font>${keyValue.value}")

                if (bean.spanCound ==3){
                    val displayWidth = (itemView.resources.displayMetrics.widthPixels - DisplayUtil.dp2px(20f))/3
                    itemViewLayoutParams.width = displayWidth
                    if ((postion+1)%3==1){

                        val value = bean.keyValues[2]

                        val measureText = paint.measureText(value.name+"："+value.value)
                        itemViewLayoutParams.leftMargin = (displayWidth-measureText).toInt()/2

                    }
                    // The 130dp width for position 4 applies only in the 3-column branch; other
                    // column counts ignore the travel case.
                    if (isTravel ) {
                        if (postion==4){
                            itemViewLayoutParams.width = UI.dip2px(130)
                        }
                    }


                }else{
                    itemViewLayoutParams.width =  maxWidth.toInt() + DisplayUtil.dp2px(30f)


                }
            }
        })


        viewModel.weatherBeanList.observe(this, { list ->
            val tag = mBinding.clotherSub.getTag(R.id.stub)
            LogUtil.e(" clotherSub=" + System .currentTimeMillis())
            if (tag == null) {
                // Index 0 is shown as yesterday and index 1 as today, so the list needs at least
                // two entries.
                val yesterDay = list[0]
                val weatherBean = list[1]
                mBinding.clotherSub.setTag(R.id.stub, "1231")
                layoutLiveDetailClotherBinding = LayoutLiveDetailClotherBinding.bind(mBinding.clotherSub.inflate())

                layoutLiveDetailClotherBinding.tvWeekYesterday.text = yesterDay.whichDay.toString()
                layoutLiveDetailClotherBinding.tvTempYesterDay.text = yesterDay.temperature.min.toString() + "/" + yesterDay.temperature.max.toString() + "°C"
                val res = yesterDay.skyCon.res

                layoutLiveDetailClotherBinding.iv3fDayYesterDay.setImageResourceName(res)
                layoutLiveDetailClotherBinding.weatherYesterday.text = WeatherUtil.convertToText(yesterDay.skyCon.value).toString()


                layoutLiveDetailClotherBinding.today.text = weatherBean.whichDay.toString()
                layoutLiveDetailClotherBinding.tvTemp.text = weatherBean.temperature.min.toString() + "/" + weatherBean.temperature.max.toString() + "°C"
                val res1 = (weatherBean.skyCon.res)
                layoutLiveDetailClotherBinding.iv3fDay.setImageResourceName(res1)
                layoutLiveDetailClotherBinding.weatherToday.text = WeatherUtil.convertToText(weatherBean.skyCon.value).toString()

                // Direction and level are both derived from the average wind, with units appended
                // as literal suffixes.
                layoutLiveDetailClotherBinding.windtv.text = WeatherUtil.windDirection(weatherBean.wind.avg.direction) + "风"

                layoutLiveDetailClotherBinding.windlevel.text = WeatherUtil.windLevel(weatherBean.wind.avg.speed).toString() + "级"


                // Humidity is a fraction scaled to a truncated percent; for example, 0.637 × 100 =
                // 63.7 becomes "63%".
                layoutLiveDetailClotherBinding.tvHumidity.text = ((weatherBean.humidity.avg * 100).toInt()).toString() + "%"
                // Converting to Float and then to Int truncates rather than rounds, so 23.8 shows
                // as "23°C".
                layoutLiveDetailClotherBinding.temp.text = weatherBean.temperature.avg.toFloat().toInt().toString() + "°C"
                getBean()?.let {
                    var str: String? = CityMp3Creater().getliveStr(it)

                    layoutLiveDetailClotherBinding.detail.text = str.toString()

                    // Hands the intent bean, today's weather and the index type to the view model;
                    // the weatherBean observer below makes the same call.
                    it.type?.let {type-> viewModel.parseData(it,weatherBean,type) }
                }
            }


        })


        // Re-parses on every weather emission, using the type from the intent bean, and skips the
        // call when type is null.
        viewModel.weatherBean.observe(this@LivingDetailActivity, Observer { weather ->

            getBean()?.let {
                it.type?.let { type-> viewModel.parseData(it, weather, type) }

            }
        })



        getBean()?.run {
            type?.run {

                // Looks up a string resource named after the index type and uses its text as the
                // description.
                val idString = IconUtils.getRes(application ,"string",this, R.string.about)

                mBinding.desc.text = resources.getString(idString).toString()

                // The index name set here is appended to the action bar title further down, so
                // this block must run before the city loop.
                mBinding.typeName.text = WeatherUtil.liveToName(this)+"指数"

            }
            mBinding.weatherDetail.text = desc.toString()
            // Requests the cached data for the current city, the bean's day and the bean's type.
            viewModel.loadCacheByCityIdAndDay(cityID(),datetime,type)


        }



        // The city list is read synchronously. The loop does not stop at the first match, so each
        // entry with the current city's code rewrites the title.
        var list = AppRepo.getInstance().citiesSync;
        var currentCityID = CityUtils.getCurrentCityID();

        for (cityAppBean in list) {

            if (TextUtils.equals(
                    currentCityID, cityAppBean.code
                )
            ) {
                // The name falls back from district to citycn to areacn, using the first one that
                // is not empty.
                if (!TextUtils.isEmpty(cityAppBean.district)) {

                    actionBarLayoutBidding.title.text = cityAppBean.district + mBinding.typeName.text
                } else if (!TextUtils.isEmpty(cityAppBean.citycn)) {


                    actionBarLayoutBidding.title.text = cityAppBean.citycn + mBinding.typeName.text

                } else {
                    actionBarLayoutBidding.title.text = cityAppBean.areacn+ mBinding.typeName.text
                }
                // Only the city flagged as local gets the location icon to the right of the title.
                if (cityAppBean.isLocal) {
                    actionBarLayoutBidding.title.compoundDrawablePadding =
                        UI.dip2px(3)
                    var drawableRight = getDrawable(R.drawable.loc_icon)

                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // here to 12×14dp before it is attached.
                    drawableRight
                        ?.setBounds(
                            0, 0,
                            UI.dip2px(12),
                            UI.dip2px(14)
                        )
                    if (drawableRight != null) {
                        actionBarLayoutBidding.title.setCompoundDrawables(
                            null,
                            null,
                            drawableRight,
                            null
                        )
                    }
                }
            }
        }
getBean()?.run{

    // Each known index type reports its own event key once each time initEvent runs; any other
    // type reports nothing.
    when (type) {
        "ultravioletindex" -> {
            AliLogEvent.report("shzszwx")
        }
        "sportindex" -> {
            AliLogEvent.report("shzsyd")
        }
        "dressingindex" -> {
            AliLogEvent.report("shzscy")
        }
        "travelindex" -> {
            AliLogEvent.report("shzsly")
        }
        "anglingindex" -> {
            AliLogEvent.report("shzscd")
        }
        "morningexerciseindex" -> {
            AliLogEvent.report("chenlian")
        }
        "raingearindex" -> {
            AliLogEvent.report("shzsyj")
        }
        "dryingindex" -> {
            AliLogEvent.report("shzsls")
        }
        else -> {
        }
    }

}

    }


    fun getBean(): LivingBean? {
        // Reads the extra again on every call, so every getBean() in this class sees the bean from
        // the launching intent.
        val bean: LivingBean? = intent?.getSerializableExtra("bean") as LivingBean
        return bean
    }


    override fun initView() {

        weatherViewModel = ViewModelProvider(this).get(WeatherViewModel::class.java)
        hideTitleBar()
        StatusBars.setStatusBarUI(this, false)
        StatusBars.setStatusBarTextColor(this, false)

        // The action bar views live inside the activity root, so they are bound from mBinding.root
        // instead of being inflated separately.
        actionBarLayoutBidding =  LayoutActionbarBinding.bind(mBinding.root)
        actionBarLayoutBidding.titleback.noDoubleClick { finish() }
        actionBarLayoutBidding.titlelayoutback.setBackgroundResource(R.color.trancet)
        actionBarLayoutBidding.titleback.setImageResource(R.drawable.title_back_white)
        actionBarLayoutBidding.title.setTextColor(Color.WHITE)

        // Saves the bean for the current city as soon as the view is set up.
        detailWith()

    }

    override fun initData() {

    }

    /**
     * Builds the binding for activity_lives_detail, which the rest of the class reaches through
     * mBinding.
     */
    override fun bindView(): ActivityLivesDetailBinding {
        return ActivityLivesDetailBinding.inflate(layoutInflater)
    }


}
