/*
 * Holds the home page's LiveData. Writers post from any thread with postValue, so when several
 * values are posted before the main thread runs, observers see only the last one.
 */
package com.fennolio.weather.ui.activity.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.fennolio.lib.utils.IconUtils
import com.fennolio.weather.bean.HomeBgCityCodeAndSkyConBean
import com.fennolio.weather.bean.TempUnit
import com.fennolio.weather.bean.UpgradeBean
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.ui.base.BaseViewModel
import com.fennolio.weather.utils.ContentUtil
import com.zd.kltq.bean.CityInfoBean

/**
 * State of the home page: the saved cities (one page each), the sky code that picks the
 * background, the temperature unit, and the title height the pages lay out under.
 */
class MainViewModel(application: Application) : BaseViewModel(application) {
    val mCities = MutableLiveData<List<CityInfoBean>>()
    val mCurCondCode = MutableLiveData<HomeBgCityCodeAndSkyConBean>()
    /** The newer version the upgrade dialog offers. */
    val newVersion = MutableLiveData<UpgradeBean>()
    /** A page asks for the title height. */
    val weatherRVPost = MutableLiveData<Any>()
    val mTitleHeight = MutableLiveData<Float>()

    /** Reads the saved cities (SpManager all_city) and posts them to mCities. */
    fun getCities() {
        // Runs through BaseViewModel.launch, so the block starts on the main thread,
        // viewModelScope's dispatcher.
        launch {
            mCities.postValue(AppRepo.getInstance().getCities())
        }
    }

    /** The page of cityId shows sky code code, by day or night at that city. */
    fun setCondCode(code: String, cityId: String) {
        mCurCondCode.postValue(HomeBgCityCodeAndSkyConBean(cityId, code, IconUtils.isDay3(cityId)))
    }

    fun changeUnit(unit: TempUnit) {
        // Only the static tag in ContentUtil changes; nothing here stores it or notifies
        // observers, so screens pick up the new unit when they next read it.
        ContentUtil.APP_SETTING_UNIT = unit.tag
    }
}
