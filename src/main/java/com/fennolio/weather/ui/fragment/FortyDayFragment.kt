/*
 * Drives a forty-day forecast screen made of a paged month calendar, a detail header for one day,
 * a summary headline, a lunar almanac panel, two ad views and a shareable screenshot. Data arrives
 * as LiveData from FortyDayViewModel into observers registered in initEvent. Calendar taps wired
 * in initView send requests back to the view model (loadWannianli, loadCacheByCityIdAndDay), and
 * the results return through those same observers. selectDay decides whether a new forecast list
 * may overwrite the header, while isOnresume and firstEnter link onResume, onPause and the ad
 * views. The host activity type picks the padding, back button, ad page and scroll margin.
 */
package com.fennolio.weather.ui.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.fennolio.lib.utils.IconUtils
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.R
import com.fennolio.weather.adapter.newcalendar.CustomCalendarAdapter
import com.fennolio.weather.bean.FortyWeatherBean
import com.fennolio.weather.databinding.FortyDayFragmentBinding
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.dialog.FortyShareDialog
import com.fennolio.weather.ui.activity.FortySnowRainActivity
import com.fennolio.weather.ui.activity.FrameLayoutActivity
import com.fennolio.weather.ui.activity.MainActivity
import com.fennolio.weather.ui.activity.WebActivity
import com.fennolio.weather.ui.base.BaseVmFragment
import com.fennolio.weather.ui.fragment.vm.FortyDayViewModel
import com.fennolio.weather.utils.AliLogEvent
import com.fennolio.weather.utils.CityUtils
import com.fennolio.weather.utils.DateFUtils
import com.fennolio.weather.utils.ShareTool
import com.fennolio.weather.view.calendar.CalculationDateForPostionTools
import com.fennolio.weather.view.calendar.CalendarRecyclerHelper
import com.fennolio.weather.view.calendar.CalendarView
import com.fennolio.weather.view.calendar.CustomDate
import com.pelvonia.dsl.span.buildSpannableString
import com.jy.common.Tools
import com.jy.common.ext.gone
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.visible
import com.jy.utils.AppGlobals
import com.jy.utils.cache.SpManager
import com.jy.utils.utils.UI
import com.quavifen.commonlib.utils.DisplayUtil
import com.quavifen.commonlib.utils.LogUtil
import com.quavifen.commonlib.utils.Typefaces
import com.zd.kltq.bean.CityInfoBean
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.regex.Matcher
import java.util.regex.Pattern

@Keep
class FortyDayFragment : BaseVmFragment<FortyDayFragmentBinding, FortyDayViewModel>() {
    override fun bindView(): FortyDayFragmentBinding {
        return FortyDayFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Pixel margin used by checkScreen. It is 40dp inside MainActivity and 0 elsewhere, so the ad
     * counts as off-screen once its top comes within this distance of either screen edge.
     */
    private var tmpSize = 0

    /**
     * Registers every view-model observer and the click and scroll listeners. Inside
     * FrameLayoutActivity the ems width is also computed at once, without setEMT's 200 ms delay.
     */
    override fun initEvent() {
        if (requireActivity() is com.fennolio.weather.ui.activity.FrameLayoutActivity) {
            setEMT2()
        }

        // Each new forecast list refreshes the temperature chart, the calendar adapter and the
        // page indicator. The header is filled from the first day only while selectDay is still
        // empty, so a day the user tapped is not overwritten.
        viewModel.fortyListBean?.observe(this) { it ->
            mBinding.fortyView.setTemps(it)
            it?.run {
                if (size > 0 && TextUtils.isEmpty(selectDay)) {
                    val bean = this[0]
                    mBinding.wind.text =
                        WeatherUtil.windDirection(bean.WIND_DIR.toDouble()) + "风" + WeatherUtil.windLevel(bean.WIND_SPEED.toDouble()) + "级"
                    try {
                        mBinding.tempTv.text = bean.TMINStr + "~" + bean.TMAXStr + "°"
                        mBinding.weatherText.text = WeatherUtil.convertToText(bean.SKYCON).toString()

                        // The timestamp is in seconds and is multiplied by 1000 to get
                        // milliseconds. It is formatted as yyyy-MM-dd in the default time zone,
                        // then used to load that day's cached data for the stored city id.
                        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")
                        val currentDate: String = format.format(Date(bean.timestamp * 1000))
                        viewModel.loadCacheByCityIdAndDay(cityID(), currentDate)
                    } catch (e: Exception) {
                    }
                }
            }
            // The cast relies on the CustomCalendarAdapter that initView installs through
            // CalendarRecyclerHelper.init. The full list is handed over and the whole adapter is
            // redrawn.
            val adapter = mBinding.recyclerView.adapter as CustomCalendarAdapter

            adapter.setData(it)
            adapter.notifyDataSetChanged()

            // The indicator gets one marker per calendar page, counted from the server date rather
            // than the device clock.
            val totalPageNumber = CalculationDateForPostionTools.totalPageNumber(DateFUtils.getServerDate())
            mBinding.tvPagerIndicator.setMarkersCount(totalPageNumber)
        }

        viewModel.summaryDataBean.observe(this) {
            // The heat and rain messages are joined with a full-width comma before the digit runs
            // are styled.
            val allStr = it.heat_msg + "，" + it.rain_msg
            try {
                // Digit runs are cut out of the text; the piece before the first run (with any
                // minus sign) comes first, then each run large and bold, followed by result[i + 1],
                // the piece after it. If the two counts don't line up, the index goes past the end
                // and the catch below shows the raw text.
                val result: Array<String> = CityUtils.splitStr(allStr, "(\\d)+")
                val list = ArrayList<String>()
                val pattern: Pattern = Pattern.compile("(\\d)+")
                val matcher: Matcher = pattern.matcher(allStr)
                while (matcher.find()) {
                    val group: String = matcher.group()
                    list.add(group)
                }
                mBinding.titlex.buildSpannableString {
                    addText(result[0])
                    for (i in list.indices) {
                        addText(list[i]) {
                            this.setTextSize(24)
                            this.setTextBold(true)
                        }
                        addText(result[i + 1])
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                mBinding.titlex.text = allStr + " err"
            }
        }

        // The icon is chosen from the text that WeatherUtil.airResText gives for the average chn
        // value. It is shown again here because the noaqiBean observer below hides it.
        viewModel.aqiBean.observe(this) {
            mBinding.windlevelIcon.setImageDrawable(
                IconUtils.getDayIcon(
                    requireActivity(), WeatherUtil.airResText(it.avg.chn.toDouble())
                )
            )
            mBinding.windlevelIcon.visible()
        }
        viewModel.noaqiBean.observe(this) {
            mBinding.windlevelIcon.gone()
        }

        // Almanac result. The suit and avoid lists arrive comma-separated and are shown separated
        // by spaces.
        viewModel.wanNianLiResp.observe(this) {
            mBinding.todayDate.text = it.lunarCalendar.toString()
            mBinding.rightTV.text = it.suit.replace(",", " ")
            mBinding.errTV.text = it.avoid.replace(",", " ")
            setEMT()
            resetHeight(2)
            try {
                // Turns yyyy-MM-dd into the MM月dd日 form followed by "|" and the DateFUtils day
                // text. If parsing fails the previous text stays as it was.
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                val sdf2 = SimpleDateFormat("MM月dd日")
                val date = sdf.parse(it.date)
                mBinding.todayDateYang.text = sdf2.format(date) + "|" + DateFUtils.getDateWhichDay(it.date)
            } catch (e: Exception) {
            }

            // Each setEMT call schedules its own delayed recompute 200 ms later.
            setEMT()
        }

        //下一页
        mBinding.rightClick.setOnClickListener {
            // Moves one page forward from the first visible page and stops at the last one. For
            // example, with 3 pages and page 2 visible, nothing scrolls.
            val layoutManager = mBinding.recyclerView.layoutManager as LinearLayoutManager
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            if (firstVisiblePosition < mBinding.recyclerView.adapter!!.itemCount - 1) {
                mBinding.recyclerView.smoothScrollToPosition(firstVisiblePosition + 1)
            }
        }

        // Opens the wn_url page from the settings response with today's date. Tapping a calendar
        // day later replaces this listener with one that passes the chosen date.
        mBinding.liveDesc.noDoubleClick {
            CityUtils.getSettDataResp()?.ad_data?.wn_url?.run {
                if (!TextUtils.isEmpty(this)) {
                    WebActivity.startActivity(
                        requireActivity(), CityUtils.getSettDataResp().ad_data.wn_url, "万年历", Tools.today()
                    )
                }
            }
        }

        //上一页
        mBinding.leftClick.setOnClickListener {
            val layoutManager = mBinding.recyclerView.layoutManager as LinearLayoutManager
            // A result of -1 means page 0 is showing, or no page is, so the scroll is skipped.
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition() - 1
            if (firstVisiblePosition >= 0) {
                mBinding.recyclerView.smoothScrollToPosition(firstVisiblePosition)
            }
        }

        mBinding.rainBtn.noDoubleClick {
            AliLogEvent.report("40ymyt")
            FortySnowRainActivity.startActivity(requireActivity())
        }

        // Every scroll re-checks whether the ad view is inside the visible band.
        mBinding.mNestedScrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                checkScreen()
            })
    }

    /**
     * Dims the arrow icon of the disabled direction (alpha 0.5), moves the indicator marker and
     * sets the month title for the first visible page.
     */
    private fun btnState() {
        val layoutManager = mBinding.recyclerView.layoutManager as LinearLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val itemCount = mBinding.recyclerView.adapter?.itemCount

        // A position of -1, meaning no item is visible yet, is treated like the first page.
        if (firstVisiblePosition == 0 || firstVisiblePosition == -1) {
            //第一页,日历组件，上一页，不可点击
            mBinding.imgCalLeft.alpha = 0.5f
            mBinding.imgCalRight.alpha = 1.0f
        }

        //设置分页指示器
        mBinding.tvPagerIndicator.setActiveMarker(firstVisiblePosition)

        // This check runs after the first-page one. When both hold, as with a single page, its
        // alpha values are the ones that remain.
        if (firstVisiblePosition == itemCount?.minus(1)) {
            //最后一页,日历组件，下一页，不可点击
            mBinding.imgCalRight.alpha = 0.5f
            mBinding.imgCalLeft.alpha = 1.0f
        }

        if ((itemCount != null) && (firstVisiblePosition < itemCount - 1) && (firstVisiblePosition > 0)) {
            //不是第一页也不是最后一页
            mBinding.imgCalRight.alpha = 1.0f
            mBinding.imgCalLeft.alpha = 1.0f
        }

        // A null result becomes the string "null" through toString, which is why that literal is
        // tested next to the empty check.
        val pageForYYYYMM = (CalculationDateForPostionTools.getPageForYYYYMM(firstVisiblePosition) as String?).toString()
        if (!TextUtils.isEmpty(pageForYYYYMM) && "null" != pageForYYYYMM) {
            mBinding.tvShowDate.text = pageForYYYYMM
        }
    }

    /**
     * Turns the ad view's on-window visibility on or off according to its top edge on screen.
     */
    private fun checkScreen() {
        // Skipped while paused, so scroll events cannot undo the hidden state that onPause set.
        if (!isOnresume) {
            return
        }
        val view = mBinding?.adlifeFrameView40
        view?.run {
            val loca = IntArray(2)
            getLocationOnScreen(loca)
            // For example, with a 2000 px screen and tmpSize 120, the ad is visible only while its
            // top y lies in [120, 1880).
            if (loca[1] < tmpSize || (loca[1] >= UI.getScreenHeight() - tmpSize)) {
                setVisibleOnWindow(false)
            } else {
                setVisibleOnWindow(true)
            }
        }
    }

    private fun resetHeight(type: Int) {
    }

    /**
     * After a 200 ms post, works out how many "易"-wide characters fit between rightTV's x position
     * and the screen width minus 40dp. For example, with (1080 − 200 − 120) / 40 = 19, the value
     * is stored under "maxNumber_XX" and set as ems on both almanac text views. The texts are then
     * assigned again so they lay out at the new width.
     */
    private fun setEMT() {
        mBinding.rightTV.postDelayed(Runnable {
            val txt1 = mBinding.rightTV.text.toString()
            val txt2 = mBinding.errTV.text.toString()
            val width = DisplayUtil.dp2px(40f)
            val x1 = mBinding.rightTV.getX()
            val paintX = mBinding.rightTV.getPaint().measureText("易")

            val textWidth: Int =
                ((AppGlobals.getApplication().resources.displayMetrics.widthPixels - x1 - width) / paintX).toInt()
            SpManager.save("maxNumber_XX", textWidth)
            mBinding.rightTV.setEms(textWidth)
            mBinding.errTV.setEms(textWidth)
            mBinding.rightTV.text = txt1
            mBinding.errTV.text = txt2
        }, 200)
    }

    /**
     * The same calculation as setEMT, but run immediately on the calling thread with the view's
     * current x position.
     */
    private fun setEMT2() {
        val txt1 = mBinding.rightTV.text.toString()
        val txt2 = mBinding.errTV.text.toString()
        val width = DisplayUtil.dp2px(40f)
        val x1 = mBinding.rightTV.getX()
        val paintX = mBinding.rightTV.getPaint().measureText("易")

        val textWidth: Int =
            ((AppGlobals.getApplication().resources.displayMetrics.widthPixels - x1 - width) / paintX).toInt()
        SpManager.save("maxNumber_XX", textWidth)
        mBinding.rightTV.setEms(textWidth)
        mBinding.errTV.setEms(textWidth)
        mBinding.rightTV.text = txt1
        mBinding.errTV.text = txt2
    }

    override fun loadData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Sets up host-specific layout, the almanac close button, the ad slot, the calendar pager with
     * its day-tap and page-change callbacks, today's almanac request and the share button.
     */
    override fun initView(view: View?) {
        if (requireActivity() is MainActivity) {
            tmpSize = UI.dip2px(40)
        } else {
            tmpSize = 0
        }

        if (requireActivity() is FrameLayoutActivity) {
            mBinding.leftback.visible()

            mBinding.leftback.noDoubleClick {
                requireActivity().finish()
            }
        }

        // Closing the almanac panel also hides its ad view.
        mBinding.wannianliClose.noDoubleClick {
            mBinding.wannianlilayout.gone()
            mBinding.adlifeFrameView.setVisibleOnWindow(false)
            resetHeight(1)
        }

        mBinding.todayDate.typeface = Typefaces.get(requireContext(), "songti.ttf")

        // pageFrom is 2 inside FrameLayoutActivity and 1 otherwise. Only the second case also gets
        // the extra 15dp top and 70dp bottom padding.
        if (activity is com.fennolio.weather.ui.activity.FrameLayoutActivity) {
            mBinding.adlifeFrameView40.pageFrom = 2
        } else {
            mBinding.adlifeFrameView40.pageFrom = 1
            mBinding.llTemp.setPadding(0, UI.dip2px(15), 0, UI.dip2px(70))
        }

        mBinding.adlifeFrameView40.setAdPostion("datu-40")
        mBinding.adlifeFrameView40.setAdType(2)

        //日历
        CalendarRecyclerHelper.init(requireActivity(),
            mBinding.recyclerView,
            CustomCalendarAdapter { customDate ->
                AliLogEvent.report("40ymtq")
                LogUtil.e("wannianli ${customDate.year} ${customDate.monthStr}  ${customDate.dayStr}  年月日")
                // The almanac key is the year followed by the adapter's month and day strings,
                // with no separator.
                viewModel.loadWannianli(customDate.year.toString() + customDate.monthStr + customDate.dayStr)
                // Days without forecast data hide the detail panel, but their almanac is still
                // requested above.
                if (customDate.tobj == null) {
                    mBinding.wannianlilayout.gone()
                }
                customDate.tobj?.run {
                    mBinding.wannianlilayout.visible()
                    mBinding.adlifeFrameView.setVisibleOnWindow(true)
                    val bean = this as FortyWeatherBean
                    mBinding.wind.text =
                        WeatherUtil.windDirection(bean.WIND_DIR.toDouble()) + "风" + WeatherUtil.windLevel(bean.WIND_SPEED.toDouble()) + "级"
                    mBinding.tempTv.text = bean.TMINStr + "~" + bean.TMAXStr + "°"
                    mBinding.weatherText.text = WeatherUtil.convertToText(bean.SKYCON).toString()
                    try {
                        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")
                        val currentDate: String = format.format(Date(bean.timestamp * 1000))
                        // Setting selectDay stops later forecast lists from resetting the header
                        // to the first day.
                        selectDay = currentDate
                        mBinding.liveDesc.noDoubleClick {
                            CityUtils.getSettDataResp()?.ad_data?.wn_url?.run {
                                if (!TextUtils.isEmpty(this)) {
                                    WebActivity.startActivity(
                                        requireActivity(), CityUtils.getSettDataResp().ad_data.wn_url, "万年历", currentDate
                                    )
                                }
                            }
                        }
                        viewModel.loadCacheByCityIdAndDay(cityID(), currentDate)
                    } catch (e: Exception) {
                    }
                }
            },
            object : CalendarView.OnCalendarPageChanged {
                override fun onPageChanged(showDate: CustomDate?) {
                    mBinding.tvShowDate.text = showDate?.year.toString() + '年' + showDate?.month.toString() + '月'
                    btnState()
                }
            })

        // Loads the almanac for today when the view is created, before any day is tapped.
        viewModel.loadWannianli(DateFUtils.getTodayYYYYMMDD().toString())

        // Builds the share image by capturing the scroll content from the top down to the bottom
        // of fortyDayView, scaling the forty_bg drawable to that size, and capturing the title bar
        // after its text is set to the city name. mergeBitmap then combines the three, and the
        // result is shown in FortyShareDialog.
        mBinding.imShare.noDoubleClick {
            AliLogEvent.report("forty_share")
            val sizeMap = BitmapFactory.decodeResource(resources, R.drawable.forty_bg)
            val scrollView = requireView().findViewById<NestedScrollView>(R.id.mNestedScrollView)
            val bitmapx = ShareTool.cacheBitmap2(
                scrollView, 0, scrollView.measuredWidth, (mBinding.fortyDayView.y + mBinding.fortyDayView.measuredHeight).toInt()
            )

            val scaleBitmap = ShareTool.scleBitmap(sizeMap, bitmapx.width, bitmapx.height)
            var cityName = CityUtils.getCurrentCityName()
            // Looks up the current city in the saved city list. A located city keeps only the part
            // before its first space, and only when that space is not the first character. Other
            // cities use their district, or citycn when the district is empty.
            AppRepo.getInstance().citiesSync?.run {
                val lastSelectBeans: Iterable<CityInfoBean> = this
                for (bean in lastSelectBeans) {
                    if (TextUtils.equals(bean.code, CityUtils.getCurrentCityID())) {
                        if (bean.isLocal) {
                            if (cityName.indexOf(" ") > 0) {
                                try {
                                    cityName = cityName.split(" ")[0].toString()
                                } catch (ex: Exception) {
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(bean.district)) {
                                cityName = bean.district
                            } else if (!TextUtils.isEmpty(bean.citycn)) {
                                cityName = bean.citycn
                            }
                        }
                    }
                }
            }

            mBinding.titleLayout.findViewById<TextView>(R.id.titleTv).text = cityName.toString()
            val headBitmap = ShareTool.cacheBitmap2(
                mBinding.titleLayout, 0, mBinding.titleLayout.measuredWidth, mBinding.titleLayout.measuredHeight
            )

            val bitmap: Bitmap = ShareTool.mergeBitmap(scaleBitmap, headBitmap, bitmapx)

            Tools.showCommonDialog(
                mActivity, FortyShareDialog(mActivity, bitmap, FortyShareDialog.Companion.Forty)
            )
        }
    }

    /**
     * Reads the city id from SpManager under "currentCityId" and returns an empty string when none
     * is stored. onResume instead takes the id from CityUtils.getCurrentCityID.
     */
    fun cityID(): String {
        val currentCityId = SpManager.getString("currentCityId", "")
        return currentCityId
    }

    /**
     * True between onResume and onPause. It gates checkScreen.
     */
    var isOnresume = false

    /**
     * Stays empty until a calendar day with forecast data is tapped. It then holds that day as
     * yyyy-MM-dd.
     */
    var selectDay = ""

    /**
     * Hides both ad views and re-arms firstEnter, so the next onResume sets up the timed ad again
     * and reports the page event.
     */
    override fun onPause() {
        super.onPause()
        mBinding.adlifeFrameView.setVisibleOnWindow(false)
        mBinding.adlifeFrameView40.setVisibleOnWindow(false)

        isOnresume = false
        firstEnter = true
    }

    val hashMap = HashMap<Int, Int>()
    var firstEnter = true

    /**
     * The one-time block runs on the first resume after creation or after any pause. Every resume
     * then re-checks the ad position, refreshes the title, which is limited to one line and 250dp
     * and ellipsized, reloads the city cache and recomputes the almanac width.
     */
    override fun onResume() {
        super.onResume()

        if (firstEnter) {
            mBinding.adlifeFrameView.setAdPostion("datuline_40")
            mBinding.adlifeFrameView.setAdType(1)
            mBinding.adlifeFrameView.lastVisibleState = true
            mBinding.adlifeFrameView.loadDatuForTimer()

            firstEnter = false

            AliLogEvent.report("40ym")
        }

        isOnresume = true
        checkScreen()
        mBinding?.title?.maxLines = 1
        mBinding?.title?.ellipsize = TextUtils.TruncateAt.END
        mBinding?.title?.maxWidth = UI.dip2px(250)
        mBinding?.title?.text = CityUtils.getCurrentCityName().toString()
        val cid = CityUtils.getCurrentCityID()
        viewModel.loadCache(cid)
        setEMT()

        val codes = AppRepo.getInstance().citiesSync
        val cityID = CityUtils.getCurrentCityID()

        // The matching saved city decides the title icon. A located city gets a 12×14dp location
        // drawable on the right with 3dp padding, and any other city clears it.
        for (city in codes) {
            val code = city
            if (TextUtils.equals(cityID, code.code)) {
                if (code.isLocal) {
                    mBinding?.title?.compoundDrawablePadding = UI.dip2px(3)
                    val drawable = mActivity.getDrawable(R.drawable.loc_icon)
                    drawable?.setBounds(0, 0, UI.dip2px(12), UI.dip2px(14))
                    if (drawable != null) {
                        mBinding?.title?.setCompoundDrawables(null, null, drawable, null)
                    }
                } else {
                    mBinding?.title?.setCompoundDrawables(null, null, null, null)
                }
            }
        }
    }

    /**
     * Reports the page event again and schedules a recompute of the almanac text width.
     */
    override fun onResumeProxy() {
        super.onResumeProxy()
        AliLogEvent.report("40ym")

        setEMT()
    }
}
