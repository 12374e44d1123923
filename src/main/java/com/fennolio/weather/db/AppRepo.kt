/*
 * Stores two kinds of data: the CacheDao table keeps Java-serialized objects, each with an
 * optional expiry, and the city list lives as Gson JSON of AllCityDataBean under the SpManager key
 * "all_city". Every city read parses that JSON again and returns a new list. A change to a
 * returned list only lasts once it is passed back to addCitySync or addCity. Callers reach the
 * shared instance through getInstance.
 */
package com.fennolio.weather.db

import android.text.TextUtils
import com.fennolio.lib.BaseApp
import com.fennolio.weather.MyApp
import com.fennolio.weather.bean.QueryBean
import com.fennolio.weather.db.dao.CacheDao
import com.fennolio.weather.db.dao.CityDao
import com.fennolio.weather.db.entity.CacheEntity
import com.fennolio.weather.db.entity.CityEntity
import com.fennolio.weather.utils.ContentUtil
import com.fennolio.weather.utils.WeatherUtils
import com.google.gson.Gson
import com.jy.utils.cache.SpManager
import com.zd.kltq.bean.AllCityDataBean
import com.zd.kltq.bean.CityInfoBean
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class AppRepo {
    /**
     * Both DAOs are fetched when the repository is constructed, so BaseApp.context must already be
     * set before the first getInstance call.
     */
    private val cacheDao: CacheDao = AppDatabase.getInstance(BaseApp.context).cacheDao()
    private val cityDao: CityDao = AppDatabase.getInstance(BaseApp.context).cityDao()

    /**
     * body must be Serializable (null is accepted), otherwise writeObject throws
     * NotSerializableException.
     */
    private fun <T> toByteArray(body: T): ByteArray {
        val bos = ByteArrayOutputStream()
        val oos = ObjectOutputStream(bos)
        oos.writeObject(body)
        oos.flush()
        oos.close()
        return bos.toByteArray()
    }

    /**
     * Reverses toByteArray and returns an untyped object that callers cast themselves.
     */
    private fun toObject(data: ByteArray): Any? {
        val bis = ByteArrayInputStream(data)
        val ois = ObjectInputStream(bis)
        val o = ois.readObject()
        ois.close()
        return o
    }

    suspend fun <T> saveCache(key: String, body: T) {
        saveCache(key, body, 0)
    }

    /**
     * saveTime is in seconds and 0 means the entry never expires; for example saveTime TIME_HOUR
     * at 1000000 s gives dead_line 1003600.
     */
    suspend fun <T> saveCache(key: String, body: T, saveTime: Int) {
        val cacheEntity = CacheEntity()
        cacheEntity.key = key
        cacheEntity.data = toByteArray(body)
        if (saveTime == 0) {
            cacheEntity.dead_line = 0
        } else {
            // dead_line is an absolute time in epoch seconds, not a duration.
            cacheEntity.dead_line = System.currentTimeMillis() / 1000 + saveTime
        }
        cacheDao.saveCache(cacheEntity)
    }

    suspend fun deleteCache(key: String) {
    }

    /**
     * 这个方法比较耗时，不能在主线程调用
     */
    suspend fun <T> getCache(key: String): T? {
        val entity = cacheDao.getCache(key)
        if (entity != null && entity.data != null) {
            // dead_line 0 means no expiry; otherwise the entry counts only while dead_line is
            // strictly greater than the current second, and an expired row is left in place but
            // yields null.
            if (entity.dead_line == 0L) {
                // The cast is unchecked, so a wrong T fails only where the caller uses the value.
                return toObject(entity.data!!) as T?
            } else {
                if (entity.dead_line > System.currentTimeMillis() / 1000) {
                    return toObject(entity.data!!) as T?
                }
            }
        }
        return null
    }

    /**
     * Applies the same expiry rules as getCache, but is not suspend and runs the DAO query on the
     * caller's thread.
     */
    fun <T> getCache2(key: String): T? {
        val entity = cacheDao.getCache(key)
        if (entity != null && entity.data != null) {
            return if (entity.dead_line == 0L) {
                toObject(entity.data!!) as T?
            } else {
                if (entity.dead_line > System.currentTimeMillis() / 1000) {
                    toObject(entity.data!!) as T?
                } else null
            }
        }
        return null
    }

    suspend fun addCity(city: CityEntity) {
        cityDao.addCity(city)
    }

    /**
     * Overwrites the stored list with citys instead of merging; a one-city list has that city
     * marked selected and notify first.
     */
    suspend fun addCity(citys: ArrayList<CityInfoBean>) {
        if (citys.size == 1) {//第一个城市,设置为通知
            citys[0].isSelected =true
            citys[0].isNotify = true
        }
        val allCityDataBean = AllCityDataBean(citys)
        SpManager.save("all_city", Gson().toJson(allCityDataBean))
    }

    /**
     * Skips the add when a non-local city has the same code and areacn; otherwise it deselects
     * all, selects bean, and inserts it right after a located city or at the head. For example,
     * [local A, B] plus C gives [A, C, B] with selectPostion 1.
     */
    fun addNewCitySync(bean: CityInfoBean) {
        try {
            val citiesSync = citiesSync
            //刷新不需要插入到第一位
            for (mBean in citiesSync) {
                // Located entries are left out of the duplicate check, so a city matching the
                // located one can still be added.
                if(!mBean.isLocal){
                    if(mBean.code == bean.code&&mBean.areacn==bean.areacn){
                        return
                    }
                }
            }
            //重置选中
            for (mBean in citiesSync) {
                mBean.isSelected = false
            }
            //新添加的城市选中
            bean.isSelected = true

            //如果有定位城市 插到定位城市下方
            var hasLocal = false
            for (it in citiesSync) {
                if (it.isLocal) {
                    hasLocal = true
                }
            }
            ContentUtil.CITY_CHANGE = true
            if (hasLocal) {
                MyApp.selectPostion = 1
                citiesSync.add(1, bean)
            } else {
                MyApp.selectPostion = 0
                citiesSync.add(0, bean)
            }
            addCitySync(citiesSync)
            //缓存城市名称
            SpManager.save("mCityId=" + bean.code + "Name", bean.areacn)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    @get:JvmName("citiesSyncList")
    val citiesSync: ArrayList<CityInfoBean>
        get() {
            // An empty string, unparsable JSON or a null list all produce an empty list.
            val gson = SpManager.getString("all_city", "")
            if (TextUtils.isEmpty(gson)) {
                return ArrayList()
            }
            var list: ArrayList<CityInfoBean>?
            try {
                val dataBean = Gson().fromJson(gson, AllCityDataBean::class.java)
                list = dataBean.list
                if (list == null) {
                    list = ArrayList()
                }
            } catch (e: java.lang.Exception) {
                list = ArrayList()
            }
            return list
        }

    /**
     * Returns the first city with isSelected, or null when none is selected.
     */
    fun getDefaultShowCitySync(): CityInfoBean? {
        for (bean in citiesSync) {
            if (bean.isSelected) {
                return bean
            }
        }
        return null
    }

    fun getCitiesSync(): ArrayList<CityInfoBean> = citiesSync

    @get:JvmName("defaultNotifyCity")
    val defaultNotifyCitySync: CityInfoBean? get() = getDefaultNotifyCitySync()

    /**
     * Returns the first city with isNotify, or null when none has it.
     */
    fun getDefaultNotifyCitySync(): CityInfoBean? {
        val citiesSync = citiesSync
        for (bean in citiesSync) {
            if (bean.isNotify) {
                return bean
            }
        }
        return null
    }

    /**
     * 插入第一个城市的时候，选中自己
     */
    fun addCitySync(citysx: ArrayList<CityInfoBean>) {
        // Changes the caller's list in place before saving it.
        if (citysx.size == 1) {//第一个城市,设置为通知
            citysx[0].isSelected =true
            citysx[0].isNotify = true
        } else if (citysx.any { it.isLocal}) {
            for (bean in citysx) {
                bean.isFirstCity = false
            }
        }
        try {
            if (citysx.size > 1) {
                // When the first two entries are both located, the second one is dropped so that
                // only the head keeps the located slot.
                if (citysx[0].isLocal) {
                    if (citysx[1].isLocal) {
                        citysx.removeAt(1)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val allCityDataBean = AllCityDataBean(citysx)
        val json = Gson().toJson(allCityDataBean)
        SpManager.save("all_city", json)
    }

    /**
     * 删除城市不自动选中其它城市
     */
    suspend fun removeCity(code: String) {
        // Matches on code only and removes the first hit; saving through addCity marks a single
        // remaining city selected and notify.
        val cityEntities = getCities()
        for (entity in cityEntities) {
            if (entity.code == code) {
                cityEntities.remove(entity)
                addCity(cityEntities)
                break
            }
        }
    }

    /**
     * 删除城市不自动选中其它城市
     */
    fun removeCity(bean: CityInfoBean) {
        // Saves directly without addCity, so the selected and notify flags of the remaining cities
        // stay as they were.
        val cityEntities = citiesSync
        for (city in cityEntities) {
            if (city.code == bean.code) {
                cityEntities.remove(city)
                val allCityDataBean = AllCityDataBean(cityEntities)
                SpManager.save("all_city", Gson().toJson(allCityDataBean))
                break
            }
        }
    }

    /**
     * Parses the same way as citiesSync, with the same empty-list fallbacks.
     */
    suspend fun getCities(): ArrayList<CityInfoBean> {
        val gson = SpManager.getString("all_city", "")
        if (TextUtils.isEmpty(gson)) {
            return ArrayList()
        }
        var list: ArrayList<CityInfoBean>?
        try {
            val dataBean = Gson().fromJson(gson, AllCityDataBean::class.java)
            list = dataBean.list
            if (list == null) {
                list = ArrayList()
            }
        } catch (e: java.lang.Exception) {
            list = ArrayList()
        }
        return list
    }

    suspend fun removeAllCity() {
        // Clears the city table in the database; the "all_city" list in SpManager stays as it is.
        cityDao.removeAllCity()
    }

    suspend fun getQueryBeanCache(key: String): QueryBean? {
        return WeatherUtils.getQueryBean(key)
    }

    /**
     * Reads "tq_sel_city_2" and returns null when it is missing or cannot be parsed.
     */
    fun getCity2Bean(): CityInfoBean? {
        try {
            val gson = SpManager.getString("tq_sel_city_2", null)
            if (gson != null) {
                return Gson().fromJson(gson, CityInfoBean::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    companion object {
        @Volatile
        private var sInstance: AppRepo? = null
        @JvmStatic
        fun getInstance(): AppRepo {
            // Double-checked locking: the volatile field lets the unsynchronized first check see a
            // fully built instance.
            if (sInstance == null) {
                synchronized(this) {
                    if (sInstance == null) {
                        sInstance = AppRepo()
                    }
                }
            }
            return sInstance!!
        }

        @get:JvmName("instanceValue")
        val instance: AppRepo get() = getInstance()
    }
}
