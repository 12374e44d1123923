/*
 * Handles a tap on a search result. Unless the list is full, it stores the city and updates the
 * view model. It may then launch the main screen, broadcasts a refresh and closes with result
 * 1000.
 */
package com.zd.kltq.ui

import android.view.View
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.event.RefreshCityListEvent
import com.fennolio.weather.utils.ContentUtil
import com.jy.common.ext.showToast
import com.jy.utils.utils.LogUtils
import com.zd.kltq.bean.CityInfoBean
import org.greenrobot.eventbus.EventBus

class AddCityClickListener(
    private val cityBean: CityInfoBean,
    private val activity: AddAndSearchCityActivity
) : Function1<View?, Unit> {
    override fun invoke(view: View?) {
        LogUtils.showLog("---AppClient---", cityBean.code + " 添加 ")
        // With nine or more entries the add is refused; for example, size 9 is greater than 8.
        if (activity.allCityData.size > 8) {
            activity.showToast("最多添加9个")
            return
        }
        // The count is read before adding, so the branch below can tell whether this is the first
        // city.
        val cityCountBefore = AppRepo.instance.citiesSync.size
        AppRepo.instance.addNewCitySync(cityBean)
        ContentUtil.CITY_CHANGE = true
        activity.cityManagerVM.addCity(cityBean)
        activity.cityManagerVM.getCities_2()
        // This runs only when no activity lies below this one in the task; fromEvent is set before
        // mainactivityStart is called.
        if (activity.isTaskRoot) {
            val citiesSync = AppRepo.instance.citiesSync
            if (cityCountBefore <= 0) {
                activity.fromEvent = "new-city-down"
            } else {
                activity.fromEvent = ""
            }
            activity.mainactivityStart()
        }
        EventBus.getDefault().post(RefreshCityListEvent())
        activity.setResult(1000)
        activity.finish()
    }
}
