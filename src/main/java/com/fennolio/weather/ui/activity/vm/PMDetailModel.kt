/*
 * Builds the fixed grading table for one air pollutant as a flat list of PMBean cells and
 * publishes it through a LiveData. loadPmList is the only entry point and takes a pollutant key.
 * Each call assembles a fresh local list: a header row, then six grade rows, and hands the list to
 * pmListBean. pmListBean is the only state the model keeps besides the Application. Each grade row
 * holds, in this order, the grade name, a leaf drawable and the concentration range as text, so
 * the list is read in groups of three cells. No measured value is read here; every range is a
 * constant string.
 */
package com.fennolio.weather.ui.activity.vm

import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.fennolio.weather.R
import com.fennolio.weather.bean.PMBean
import com.fennolio.weather.ui.base.BaseViewModel

/**
 * 空气指数详情 指标计算
 */
@Keep
class PMDetailModel(val app: Application) : BaseViewModel(app) {
    /**
     * Receives a whole, newly built list on each loadPmList call rather than an edited one.
     * Because the list is posted, observers see only the latest list if several calls land before
     * the main thread runs.
     */
    val pmListBean = MutableLiveData<List<PMBean>>()

    /**
     * The key is compared by exact, case-sensitive string equality, so "PM25" or "Co" match
     * nothing. For any key outside "co", "o3", "no2", "so2", "pm10" and "pm25", including an empty
     * string, no branch runs and the posted list holds only the two shared header cells. A known
     * key yields 21 cells: 2 shared headers, 1 unit header, then 6 rows of 3.
     */
    fun loadPmList(type: String) {
        // A new list per call means a list already handed to observers is never changed
        // afterwards.
        val list = ArrayList<PMBean>()
        // The first two header cells are the same for every pollutant. The third header carries
        // the unit, so each branch builds it itself. Header cells pair the grey text with the
        // light blue background.
        val bean0 = PMBean()
        bean0.textColor = "#797E86"
        bean0.text = "浓度等级"
        bean0.bgColor = "#EBF4FE"
        val bean00 = PMBean()
        bean00.textColor = "#797E86"
        bean00.text = "代表色值"
        bean00.bgColor = "#EBF4FE"
        // These two must be added before any branch runs, so that the branch's unit header becomes
        // the third cell of the first row.
        list.add(bean0)
        list.add(bean00)
        //co
        if (type == "co") {
            // The CO unit header says mg/m³, while all five other branches say ug/m³. CO's range
            // numbers are therefore on a different scale from the rest.
            val bean = PMBean()
            bean.textColor = "#797E86"
            bean.text = "24小时平均浓度\n（mg/m³）"
            bean.bgColor = "#EBF4FE"
            list.add(bean)

            // Grade-name cells set only text and textColor, without bgColor, which is what sets
            // them apart from header cells.
            val bean1 = PMBean()
            bean1.textColor = "#4F4F4F"
            bean1.text = "优"
            list.add(bean1)
            // Drawable cells set only res and no text. The six leaf drawables appear in the same
            // order in every branch, so a row's position alone fixes its icon.
            val bean10 = PMBean()
            bean10.res = R.drawable.best_small_leaf
            list.add(bean10)
            // The range is plain text, not a number. Each lower bound is one above the previous
            // upper bound, so whole-number readings fall into exactly one row.
            val bean2 = PMBean()
            bean2.textColor = "#4F4F4F"
            bean2.text = "0-5"
            list.add(bean2)

            val bean3 = PMBean()
            bean3.textColor = "#4F4F4F"
            bean3.text = "良"
            list.add(bean3)
            val bean11 = PMBean()
            bean11.res = R.drawable.good_small_leaf
            list.add(bean11)
            val bean4 = PMBean()
            bean4.textColor = "#4F4F4F"
            bean4.text = "6-10"
            list.add(bean4)

            // Worked example: a CO reading of 8 is above 5 and at most 10, so it belongs to the
            // second row (良, good_small_leaf), not this one. A reading of 20 lands here in 11-35.
            val bean5 = PMBean()
            bean5.textColor = "#4F4F4F"
            bean5.text = "轻度污染"
            list.add(bean5)
            val bean111 = PMBean()
            bean111.res = R.drawable.light_pollution_small_leaf
            list.add(bean111)
            val bean6 = PMBean()
            bean6.textColor = "#4F4F4F"
            bean6.text = "11-35"
            list.add(bean6)

            val bean7 = PMBean()
            bean7.textColor = "#4F4F4F"
            bean7.text = "中度污染"
            list.add(bean7)
            val bean112 = PMBean()
            bean112.res = R.drawable.moderate_pollution_small_leaf
            list.add(bean112)
            val bean8 = PMBean()
            bean8.textColor = "#4F4F4F"
            bean8.text = "36-60"
            list.add(bean8)

            val bean71 = PMBean()
            bean71.textColor = "#4F4F4F"
            bean71.text = "重度污染"
            list.add(bean71)
            val bean113 = PMBean()
            bean113.res = R.drawable.heavy_pollution_small_leaf
            list.add(bean113)
            val bean72 = PMBean()
            bean72.textColor = "#4F4F4F"
            bean72.text = "61-90"
            list.add(bean72)

            // The sixth row is always the last. For CO the table ends at its upper bound of 150.
            val bean73 = PMBean()
            bean73.textColor = "#4F4F4F"
            bean73.text = "严重污染"
            list.add(bean73)
            val bean114 = PMBean()
            bean114.res = R.drawable.serious__pollution_small_leaf
            list.add(bean114)
            val bean74 = PMBean()
            bean74.textColor = "#4F4F4F"
            bean74.text = "91-150"
            list.add(bean74)

            //o3
        } else if (type == "o3") {
            // The unit header repeats the shared header style (grey text, light blue background),
            // so the first three cells of the list always look alike.
            val bean = PMBean()
            bean.textColor = "#797E86"
            bean.text = "24小时平均浓度\n（ug/m³）"
            bean.bgColor = "#EBF4FE"
            list.add(bean)

            val bean1 = PMBean()
            bean1.textColor = "#4F4F4F"
            bean1.text = "优"
            list.add(bean1)
            val bean10 = PMBean()
            bean10.res = R.drawable.best_small_leaf
            list.add(bean10)
            val bean2 = PMBean()
            bean2.textColor = "#4F4F4F"
            bean2.text = "0-160"
            list.add(bean2)

            // Row boundaries for O3 are 160, 200, 300, 400 and 800. A value of exactly 200 is
            // still 良 because the row's upper bound is inclusive.
            val bean3 = PMBean()
            bean3.textColor = "#4F4F4F"
            bean3.text = "良"
            list.add(bean3)
            val bean11 = PMBean()
            bean11.res = R.drawable.good_small_leaf
            list.add(bean11)
            val bean4 = PMBean()
            bean4.textColor = "#4F4F4F"
            bean4.text = "161-200"
            list.add(bean4)

            val bean5 = PMBean()
            bean5.textColor = "#4F4F4F"
            bean5.text = "轻度污染"
            list.add(bean5)
            val bean111 = PMBean()
            bean111.res = R.drawable.light_pollution_small_leaf
            list.add(bean111)
            val bean6 = PMBean()
            bean6.textColor = "#4F4F4F"
            bean6.text = "201-300"
            list.add(bean6)

            val bean7 = PMBean()
            bean7.textColor = "#4F4F4F"
            bean7.text = "中度污染"
            list.add(bean7)
            val bean112 = PMBean()
            bean112.res = R.drawable.moderate_pollution_small_leaf
            list.add(bean112)
            val bean8 = PMBean()
            bean8.textColor = "#4F4F4F"
            bean8.text = "301-400"
            list.add(bean8)

            val bean71 = PMBean()
            bean71.textColor = "#4F4F4F"
            bean71.text = "重度污染"
            list.add(bean71)
            val bean113 = PMBean()
            bean113.res = R.drawable.heavy_pollution_small_leaf
            list.add(bean113)
            val bean72 = PMBean()
            bean72.textColor = "#4F4F4F"
            bean72.text = "401-800"
            list.add(bean72)

            val bean73 = PMBean()
            bean73.textColor = "#4F4F4F"
            bean73.text = "严重污染"
            list.add(bean73)
            val bean114 = PMBean()
            bean114.res = R.drawable.serious__pollution_small_leaf
            list.add(bean114)
            val bean74 = PMBean()
            bean74.textColor = "#4F4F4F"
            bean74.text = "801-1200"
            list.add(bean74)

            //no2
        } else if (type == "no2") {
            val bean = PMBean()
            bean.textColor = "#797E86"
            bean.text = "24小时平均浓度\n（ug/m³）"
            bean.bgColor = "#EBF4FE"
            list.add(bean)

            val bean1 = PMBean()
            bean1.textColor = "#4F4F4F"
            bean1.text = "优"
            list.add(bean1)
            val bean10 = PMBean()
            bean10.res = R.drawable.best_small_leaf
            list.add(bean10)
            val bean2 = PMBean()
            bean2.textColor = "#4F4F4F"
            bean2.text = "0-100"
            list.add(bean2)

            val bean3 = PMBean()
            bean3.textColor = "#4F4F4F"
            bean3.text = "良"
            list.add(bean3)
            val bean11 = PMBean()
            bean11.res = R.drawable.good_small_leaf
            list.add(bean11)
            val bean4 = PMBean()
            bean4.textColor = "#4F4F4F"
            bean4.text = "101-200"
            list.add(bean4)

            // Example: an NO2 value of 450 is above 200 and at most 700, so it falls in this third
            // row, 轻度污染, with light_pollution_small_leaf.
            val bean5 = PMBean()
            bean5.textColor = "#4F4F4F"
            bean5.text = "轻度污染"
            list.add(bean5)
            val bean111 = PMBean()
            bean111.res = R.drawable.light_pollution_small_leaf
            list.add(bean111)
            val bean6 = PMBean()
            bean6.textColor = "#4F4F4F"
            bean6.text = "201-700"
            list.add(bean6)

            val bean7 = PMBean()
            bean7.textColor = "#4F4F4F"
            bean7.text = "中度污染"
            list.add(bean7)
            val bean112 = PMBean()
            bean112.res = R.drawable.moderate_pollution_small_leaf
            list.add(bean112)
            val bean8 = PMBean()
            bean8.textColor = "#4F4F4F"
            bean8.text = "701-1200"
            list.add(bean8)

            val bean71 = PMBean()
            bean71.textColor = "#4F4F4F"
            bean71.text = "重度污染"
            list.add(bean71)
            val bean113 = PMBean()
            bean113.res = R.drawable.heavy_pollution_small_leaf
            list.add(bean113)
            val bean72 = PMBean()
            bean72.textColor = "#4F4F4F"
            bean72.text = "1201-2340"
            list.add(bean72)

            val bean73 = PMBean()
            bean73.textColor = "#4F4F4F"
            bean73.text = "严重污染"
            list.add(bean73)
            val bean114 = PMBean()
            bean114.res = R.drawable.serious__pollution_small_leaf
            list.add(bean114)
            val bean74 = PMBean()
            bean74.textColor = "#4F4F4F"
            bean74.text = "2341-3840"
            list.add(bean74)

            //so2
        } else if (type == "so2") {
            val bean = PMBean()
            bean.textColor = "#797E86"
            bean.text = "24小时平均浓度\n（ug/m³）"
            bean.bgColor = "#EBF4FE"
            list.add(bean)

            val bean1 = PMBean()
            bean1.textColor = "#4F4F4F"
            bean1.text = "优"
            list.add(bean1)
            val bean10 = PMBean()
            bean10.res = R.drawable.best_small_leaf
            list.add(bean10)
            val bean2 = PMBean()
            bean2.textColor = "#4F4F4F"
            bean2.text = "0-50"
            list.add(bean2)

            val bean3 = PMBean()
            bean3.textColor = "#4F4F4F"
            bean3.text = "良"
            list.add(bean3)
            val bean11 = PMBean()
            bean11.res = R.drawable.good_small_leaf
            list.add(bean11)
            val bean4 = PMBean()
            bean4.textColor = "#4F4F4F"
            bean4.text = "51-150"
            list.add(bean4)

            val bean5 = PMBean()
            bean5.textColor = "#4F4F4F"
            bean5.text = "轻度污染"
            list.add(bean5)
            val bean111 = PMBean()
            bean111.res = R.drawable.light_pollution_small_leaf
            list.add(bean111)
            val bean6 = PMBean()
            bean6.textColor = "#4F4F4F"
            bean6.text = "151-475"
            list.add(bean6)

            // Example: an SO2 value of 500 is above 475 and at most 800, so it lands in this
            // fourth row, 中度污染.
            val bean7 = PMBean()
            bean7.textColor = "#4F4F4F"
            bean7.text = "中度污染"
            list.add(bean7)
            val bean112 = PMBean()
            bean112.res = R.drawable.moderate_pollution_small_leaf
            list.add(bean112)
            val bean8 = PMBean()
            bean8.textColor = "#4F4F4F"
            bean8.text = "476-800"
            list.add(bean8)

            val bean71 = PMBean()
            bean71.textColor = "#4F4F4F"
            bean71.text = "重度污染"
            list.add(bean71)
            val bean113 = PMBean()
            bean113.res = R.drawable.heavy_pollution_small_leaf
            list.add(bean113)
            val bean72 = PMBean()
            bean72.textColor = "#4F4F4F"
            bean72.text = "801-1600"
            list.add(bean72)

            val bean73 = PMBean()
            bean73.textColor = "#4F4F4F"
            bean73.text = "严重污染"
            list.add(bean73)
            val bean114 = PMBean()
            bean114.res = R.drawable.serious__pollution_small_leaf
            list.add(bean114)
            val bean74 = PMBean()
            bean74.textColor = "#4F4F4F"
            bean74.text = "1601-2100"
            list.add(bean74)

            //pm10
        } else if (type == "pm10") {
            val bean = PMBean()
            bean.textColor = "#797E86"
            bean.text = "24小时平均浓度\n（ug/m³）"
            bean.bgColor = "#EBF4FE"
            list.add(bean)

            val bean1 = PMBean()
            bean1.textColor = "#4F4F4F"
            bean1.text = "优"
            list.add(bean1)
            val bean10 = PMBean()
            bean10.res = R.drawable.best_small_leaf
            list.add(bean10)
            val bean2 = PMBean()
            bean2.textColor = "#4F4F4F"
            bean2.text = "0-50"
            list.add(bean2)

            val bean3 = PMBean()
            bean3.textColor = "#4F4F4F"
            bean3.text = "良"
            list.add(bean3)
            val bean11 = PMBean()
            bean11.res = R.drawable.good_small_leaf
            list.add(bean11)
            val bean4 = PMBean()
            bean4.textColor = "#4F4F4F"
            bean4.text = "51-150"
            list.add(bean4)

            val bean5 = PMBean()
            bean5.textColor = "#4F4F4F"
            bean5.text = "轻度污染"
            list.add(bean5)
            val bean111 = PMBean()
            bean111.res = R.drawable.light_pollution_small_leaf
            list.add(bean111)
            val bean6 = PMBean()
            bean6.textColor = "#4F4F4F"
            bean6.text = "151-250"
            list.add(bean6)

            val bean7 = PMBean()
            bean7.textColor = "#4F4F4F"
            bean7.text = "中度污染"
            list.add(bean7)
            val bean112 = PMBean()
            bean112.res = R.drawable.moderate_pollution_small_leaf
            list.add(bean112)
            val bean8 = PMBean()
            bean8.textColor = "#4F4F4F"
            bean8.text = "251-350"
            list.add(bean8)

            // The PM10 heavy row is narrow, 351-420, compared with its neighbours of width 100 and
            // 180.
            val bean71 = PMBean()
            bean71.textColor = "#4F4F4F"
            bean71.text = "重度污染"
            list.add(bean71)
            val bean113 = PMBean()
            bean113.res = R.drawable.heavy_pollution_small_leaf
            list.add(bean113)
            val bean72 = PMBean()
            bean72.textColor = "#4F4F4F"
            bean72.text = "351-420"
            list.add(bean72)

            val bean73 = PMBean()
            bean73.textColor = "#4F4F4F"
            bean73.text = "严重污染"
            list.add(bean73)
            val bean114 = PMBean()
            bean114.res = R.drawable.serious__pollution_small_leaf
            list.add(bean114)
            val bean74 = PMBean()
            bean74.textColor = "#4F4F4F"
            bean74.text = "421-600"
            list.add(bean74)

            //汉字优：0~50；良：51~150；轻度污染:151~250；中度污染：251~350；
            // 重度污染：351~420；严重污染：421~600。
            // 24小时平均浓度限值（uq/m3）：35；75；115；150；250；500。

            //pm25
        } else if (type == "pm25") {
            val bean = PMBean()
            bean.textColor = "#797E86"
            bean.text = "24小时平均浓度\n（ug/m³）"
            bean.bgColor = "#EBF4FE"
            list.add(bean)
            val bean1 = PMBean()
            bean1.textColor = "#4F4F4F"
            bean1.text = "优"
            list.add(bean1)
            val bean10 = PMBean()
            bean10.res = R.drawable.best_small_leaf
            list.add(bean10)
            val bean2 = PMBean()
            bean2.textColor = "#4F4F4F"
            bean2.text = "0-35"
            list.add(bean2)
            val bean3 = PMBean()
            bean3.textColor = "#4F4F4F"
            bean3.text = "良"
            list.add(bean3)
            val bean11 = PMBean()
            bean11.res = R.drawable.good_small_leaf
            list.add(bean11)
            val bean4 = PMBean()
            bean4.textColor = "#4F4F4F"
            bean4.text = "36-75"
            list.add(bean4)
            // Example: a PM2.5 value of 80 is above 75 and at most 115, so it falls in this third
            // row, 轻度污染.
            val bean5 = PMBean()
            bean5.textColor = "#4F4F4F"
            bean5.text = "轻度污染"
            list.add(bean5)
            val bean111 = PMBean()
            bean111.res = R.drawable.light_pollution_small_leaf
            list.add(bean111)
            val bean6 = PMBean()
            bean6.textColor = "#4F4F4F"
            bean6.text = "76-115"
            list.add(bean6)
            val bean7 = PMBean()
            bean7.textColor = "#4F4F4F"
            bean7.text = "中度污染"
            list.add(bean7)
            val bean112 = PMBean()
            bean112.res = R.drawable.moderate_pollution_small_leaf
            list.add(bean112)
            val bean8 = PMBean()
            bean8.textColor = "#4F4F4F"
            bean8.text = "116-150"
            list.add(bean8)
            val bean71 = PMBean()
            bean71.textColor = "#4F4F4F"
            bean71.text = "重度污染"
            list.add(bean71)
            val bean113 = PMBean()
            bean113.res = R.drawable.heavy_pollution_small_leaf
            list.add(bean113)
            val bean72 = PMBean()
            bean72.textColor = "#4F4F4F"
            bean72.text = "151-250"
            list.add(bean72)
            val bean73 = PMBean()
            bean73.textColor = "#4F4F4F"
            bean73.text = "严重污染"
            list.add(bean73)
            val bean114 = PMBean()
            bean114.res = R.drawable.serious__pollution_small_leaf
            list.add(bean114)
            // The last PM2.5 range, 251-500, closes the table. After it the cell count is 21, as
            // in every other known branch.
            val bean74 = PMBean()
            bean74.textColor = "#4F4F4F"
            bean74.text = "251-500"
            list.add(bean74)
        }
        // postValue lets loadPmList run on any thread. The value reaches observers on the main
        // thread later, so pmListBean.value read right after this call may still hold the previous
        // list.
        pmListBean.postValue(list)
    }
}
