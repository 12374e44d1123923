/*
 * Builds log records from JSON objects, maps or plain arguments and hands them to
 * LogProducerClient instances held in a static map keyed by log store name. Clients must be
 * registered through addClient before a report can be sent; when its store has no client a report
 * is dropped, except that reportAppEvent, reportLocationEvent and reportCitys also pass the event
 * to AliLogQueue. The oneLog helpers copy every source field into a Log and then add user id,
 * android id or timestamp fields, while the event methods assemble package, channel, version,
 * device and time fields themselves. Several paths first check a SpManager switch that defaults to
 * on, and memory size and network type are cached in static fields so repeated reports skip those
 * lookups.
 */
package com.jy.common.point;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerResult;
import com.google.gson.Gson;
import com.raltelin.ad.AdPointContent;
import com.raltelin.apiad.utils.ChapingPingEvent;
import com.ad.pushcore.AliLogQueue;
import com.jy.common.BaseApplication;
import com.jy.common.InitCommonData;
import com.jy.common.Tools;
import com.jy.common.net.CommonApiService;
import com.jy.utils.AppGlobals;
import com.jy.utils.cache.CacheManager;
import com.jy.utils.cache.SpManager;
import com.jy.utils.utils.LogToFile;
import com.jy.utils.utils.LogUtils;
import com.jy.utils.utils.PhoneUtils;

import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AliReport
{
    /**
     * Registry of log clients keyed by each AliyunPoint's log store; every send method looks up
     * its store constant here, and a missing entry means that report is not sent.
     */
    public static final HashMap<String, AliyunPoint> aliyunPointHashMap = new HashMap<>();
    public static final String TAG = "---AliReport---";
    /**
     * Store name for reportAD; like the constants below it, it doubles as a lookup key in
     * aliyunPointHashMap.
     */
    public static final String AD = "app-ad-info";

    /**
     * Each store name here must equal the getLogStore value of the AliyunPoint registered for it,
     * or the matching report method finds no client and sends nothing.
     */
    public static final String app_start_log = "app-start-log";//app启动日志，
    public static final String reportTaskEvent = "app-event-install";//激励任务上报的阿里日志
    public static final String reportDeepLinkUrl = "app-event-detail";
    public static final String AD_TT_UPLOAD_PKLIST= "tt-upload-pklist";
    public static final String CACHE_CHECK= "yh-ad-clin";
    public static final String AD_CONFIG_SETTING = "tt-ad-config";//广告配置日志
    public static final String SDK_INIT = "app-init-time";
    public static final String PACK_REMOVE = "tt-pack-remove";//穿山甲移除包
    public static final String ADTIME = "ADTIME";
    public static final String APP_ALIVE_TIME = "app-alive-time";//用户在线时长
    /** arpu.进入首页的相关内容核算*/
    public static final String ARPU_SHOW_NUM = "app-arpu-shownum";
    public static final String APK_LIST = "app-upload-install";

    /** 手机信息上报日志，用于分析问题*/
    public static final String APP_DEVICE_INFO = "app-device-info";
    /** 手机信息上报日志，用于分析问题*/
    public static final String APP_DEVICE_INFO2 = "app-device-info2";
    public static final String APP_EVENT_WORK = "app-event-work";
    /** 手机定位信息上报日志，用于分析问题*/
    public static final String APP_LOCATION_EVENT = "weather-req-detail";
    public static final String APP_MEMBER_LOCATION = "weather-member-location";
    /** 广告事件日志*/
    public static final String AD_EVENT_TAG = "app-event-log";
    /**
     * Set only by close() and read only through isClose(); the send methods in this class do not
     * check it.
     */
    public static boolean reportClose = false;

    /**
     * Static flag kept for callers; nothing in this class reads or sets it.
     */
    public static AtomicBoolean adInfoUpload = new AtomicBoolean();

    /**
     * Keyed by the point's log store, so registering a second point for the same store replaces
     * the first.
     */
    public static void addClient(AliyunPoint aliyunPoint) {
        aliyunPointHashMap.put(aliyunPoint.getLogStore(), aliyunPoint);
    }

    /**
     * In-memory copy of the formatted memory size, such as "6GB"; null or empty means
     * getTotalMemory must look in preferences or query the system.
     */
    private static String _memory =null;

    /**
     * 附加基本数据信息 手机系统版本，品牌信息 ,网络类型 ,总内存信息
     */
    public static void addPhoneInfo(JSONObject collector) {
        // Any exception from preferences or Build lookups is printed, and the collector keeps
        // whatever fields were already put into it.
        try {
            // The save runs only when a value is already stored; getTotalMemory itself saves the
            // value the first time it computes it.
            if(!TextUtils.isEmpty(SpManager.getString("total_memory_size",null))) {
                SpManager.save("total_memory_size", getTotalMemory());
            }
            collector.put("brand", android.os.Build.BRAND);
            collector.put("model", android.os.Build.MODEL);
            collector.put("system_version", android.os.Build.VERSION.RELEASE);
            // Goes through the five-second cache in getNetWorkClass, so a burst of reports
            // triggers at most one network type lookup.
            collector.put("netType", getNetWorkClass(
                    AppGlobals.getApplication().getApplicationContext()));


            // Usually served from _memory or preferences rather than a fresh ActivityManager
            // query.
            collector.put("memory", getTotalMemory());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Flips reportClose for the rest of the process; nothing here sets it back to false.
     */
    public static void close() {
        reportClose = true;
    }

    public static boolean isClose() {
        return reportClose;
    }

    /**
     * Returns the network type string from PhoneUtils and caches it for five seconds; the context
     * argument is not consulted.
     */
    public static String getNetWorkClass(Context context) {

        // Example: a lookup at 0 ms caches the type, a call at 3000 ms returns the cached string,
        // and a call at 6000 ms queries again; an empty cached type always forces a new query.
        long lastIntervalTime = System.currentTimeMillis() - lastGetTime;
        if (lastIntervalTime < 5 * 1000 && !TextUtils.isEmpty(lastType)) {
            return lastType;
        }

        lastType = PhoneUtils.getNetworkTypeStr();
        lastGetTime = System.currentTimeMillis();

        return lastType;
    }

    public static String getTotalMemory()
    {
        try {
            // Lookup order is the in-memory field, then the stored preference, then a live
            // ActivityManager query whose result fills both caches.
            if (!TextUtils.isEmpty(_memory))
            {
                return _memory;
            }

            String t = SpManager.getString("total_memory_size",null);
            if(!TextUtils.isEmpty(t)) {
                _memory =t;
                return _memory;
            }


            ActivityManager actManager = (ActivityManager) AppGlobals.getApplication().getApplicationContext().
                    getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            actManager.getMemoryInfo(memInfo);

            // totalMem is in bytes and is divided by 1024 three times to reach gigabytes, then
            // rounded up; for example 5,905,580,032 bytes becomes 5.5 and ceil gives "6GB".
            float totalRam = (float) memInfo.totalMem / 1024F; //获取全部内存大小（转换为GB）
            totalRam = totalRam / 1024F / 1024F;
            int Ram = (int) Math.ceil(totalRam);

            _memory = Ram + "GB";
            SpManager.save("total_memory_size", _memory);
            return _memory;
        } catch (Exception ex){
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Time and value of the last network type lookup, shared by getNetWorkClass calls for its
     * five-second cache.
     */
    private static long lastGetTime = 0;
    private static String lastType = "";
    /**
     * Reads total RAM from the kernel's memory table instead of ActivityManager, using the same
     * round-up-to-whole-gigabytes format.
     */
    public static String getTotalRam() {
        String path = "/proc/meminfo";
        String firstLine = null;
        int totalRam = 0;
        try {
            FileReader fileReader = new FileReader(path);
            BufferedReader br = new BufferedReader(fileReader,
                    4096);
            // The first line has the form "MemTotal: 3866720 kB"; splitting on whitespace puts the
            // kB count at index 1, and 3866720 / 1048576 is about 3.69, which rounds up to "4GB".
            firstLine = br.readLine().split("\\s+")[1];
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the file could not be read or parsed, firstLine stays null and the result is "0GB".
        if (firstLine != null) {
            totalRam = (int) Math.ceil((Float.parseFloat(firstLine) / (1024 * 1024)));
        }

        return totalRam + "GB";
    }

    /**
     * Copies every map entry into a Log as its toString value, adding no extra fields; used only
     * by reportApkList.
     */
    private static Log oneLog(Map params)
    {
        Log log = new Log();
        Set<String> keys = (Set<String>) params.keySet();
        for (String key : keys) {
            // Keys are cast to String, so a non-String key fails this loop.
            log.putContent(key, params.get(key).toString());
        }
        return log;
    }

    /**
     * Copies each JSON field as a string, then adds uid and memberId (both the cached user id) and
     * adTimeStamp in epoch milliseconds.
     */
    private static Log oneLog(JSONObject jsonObject)
    {
        Log log = new Log();
        Iterator<String> keys=jsonObject.keys();
        while(keys.hasNext()){
            String key=keys.next();

            Object o = null;
            try {
                o = jsonObject.get(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A failed get leaves o null, so the toString call here throws and the exception
            // leaves this method.
            log.putContent(key,o.toString());
        }

        // A failure reading the user id is caught here, so the record is still built without uid
        // and memberId.
        try {
            String userId = CacheManager.getUserId();
            log.putContent("uid", userId);
            log.putContent("memberId", userId);
        }catch (Exception e){
            e.printStackTrace();
        }
        log.putContent("adTimeStamp", Long.toString(System.currentTimeMillis()));
        return log;
    }

    /**
     * Builds ad-style records: JSON fields first, then android_id, adTimeStamp and uid; the
     * per-store ad reports add ad_time on top of this.
     */
    private static Log oneLogAD(JSONObject jsonObject)
    {

        Log log = new Log();

        Iterator<String> keys=jsonObject.keys();
        while(keys.hasNext()){
            String key=keys.next();

            Object o = null;
            try {
                o = jsonObject.get(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A missing value is written as an empty string rather than stopping the copy.
            log.putContent(key,o==null?"":o.toString());
        }

        log.putContent("android_id", AliyunPoint.androidId());
        log.putContent("adTimeStamp", Long.toString(System.currentTimeMillis()));
        try {
            String userId = CacheManager.getUserId();
            log.putContent("uid", userId);
        }catch (Exception e){
            e.printStackTrace();
        }
        return log;
    }

    /**
     * Copies the JSON fields and adds only memberId, with no timestamp or device fields.
     */
    private static Log oneLogAddMemberId(JSONObject jsonObject)
    {

        Log log = new Log();

        Iterator<String> keys=jsonObject.keys();
        while(keys.hasNext()){
            String key=keys.next();
            Object o = null;
            try {
                o = jsonObject.get(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            log.putContent(key,o.toString());
        }

        try {
            String userId = CacheManager.getUserId();
            log.putContent("memberId", userId);
        }catch (Exception e){
            e.printStackTrace();
        }

        return log;
    }


    /**
     * Shared sender behind arpuOrShowNumEvent: checks the event-log switch, looks up the client
     * for clientKey, and sends a record built by oneLogAddMemberId.
     */
    private static void report(JSONObject Log,String clientKey){
        try {
            LogUtils.showLog("---AliReportAdEvent---", "log result" + Log.toString());
            // "ali_log_switch_eventLog" defaults to true; storing false silences this path and
            // every other event method that reads the same key.
            boolean v = SpManager.getBoolean("ali_log_switch_eventLog",true);
            if(!v){
                return;
            }

            // No client for the key means no record is built and nothing is sent.
            AliyunPoint adPoint = AliReport.aliyunPointHashMap.get(clientKey);
            if (adPoint != null) {
                Log oneLog = AliReport.oneLogAddMemberId(Log);
                LogProducerResult result = null;
                try {
                    result = adPoint.getClient().addLog(oneLog);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // result stays null when addLog threw, so the debug line reports "log resultnull".
                LogUtils.showLog(AliReport.TAG, "log result" + result);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends ad info records to the AD store, gated by its own "ali_log_switch_adInfo" switch,
     * which also defaults to on.
     */
    public static void reportAD(JSONObject Log) {

        boolean v = SpManager.getBoolean("ali_log_switch_adInfo",true);
        if(!v){
            return;
        }

        try {

            AliyunPoint adPoint = AliReport.aliyunPointHashMap.get(AliReport.AD);
            if (adPoint != null) {
                Log oneLog = oneLogAD(Log);
                try {
                    // ad_time is the local wall clock formatted as "yyyy-MM-dd HH:mm:ss"; a
                    // formatting failure only drops this field.
                    oneLog.putContent("ad_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                }catch (Exception e){
                    e.printStackTrace();
                }

                LogProducerResult result = null;
                try {
                    result = adPoint.getClient().addLog(oneLog);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.showLog(AliReport.TAG, "log result" + result);
            }

        } catch (Exception e) {
        }
    }

    /** 广告配置日志*/
    public static void reportAdConfig(JSONObject jsonObject) {

        // Same flow as reportAD but to the ad config store, with no preference switch, so it sends
        // whenever a client is registered.
        try {
            AliyunPoint adPoint = AliReport.aliyunPointHashMap.get(AliReport.AD_CONFIG_SETTING);
            if (adPoint != null) {
                Log oneLog = oneLogAD(jsonObject);
                try {
                    oneLog.putContent("ad_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                }catch (Exception e){
                    e.printStackTrace();
                }
                LogProducerResult result = null;
                try {
                    result = adPoint.getClient().addLog(oneLog);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.showLog(AliReport.TAG, "log result" + result);
            }

        } catch (Exception e) {
        }

    }

    /**
     * Forwards the event only when ad_action is present and equals AdPointContent.close; every
     * other action, or a missing one, is ignored.
     */
    public static void reportADEvent(JSONObject Log) {
        String adaction =  Log.optString("ad_action");
        if (TextUtils.isEmpty(adaction)) {
            return;
        }

        if(!adaction.equals(AdPointContent.close)){
            return;
        }

        LogUtils.showLog(AliReport.TAG,Log.toString());
        reportAdEvent(Log);


    }

    /** 广告事件上报*/
    public static void reportADEvent2(JSONObject Log) {

        // Unfiltered entry point: every event is forwarded, whatever its ad_action.
        reportAdEvent(Log);


    }

    /**
     * Shared ad event sender: may notify EventBus subscribers, then sends to the app-event-log
     * store with default values for fields the caller left out.
     */
    private static void reportAdEvent(JSONObject Log) {
        try {
            // Posted before the switch check, so EventBus subscribers get "chaping" events even
            // when event logging is turned off.
            if(Log.optString("ad_type").equals("chaping")) {
                EventBus.getDefault().post(new ChapingPingEvent(Log));
            }
        } catch (Exception ex){

        }
        try {
            LogUtils.showLog("---AliReportAdEvent---", "log result" + Log.toString());
            boolean v = SpManager.getBoolean("ali_log_switch_eventLog",true);
            if(!v){
                return;
            }

            AliyunPoint adPoint = AliReport.aliyunPointHashMap.get(AD_EVENT_TAG);
            if (adPoint != null) {
                // Uses oneLog(JSONObject), so uid, memberId and adTimeStamp are added; the has()
                // checks below look at the source JSON, not at the built record.
                Log oneLog = oneLog(Log);
                // 缺省字段补默认值
                if (!Log.has("exposureTime")) {
                    oneLog.putContent("exposureTime", "0");
                }
                if (!Log.has("reqId")) {
                    oneLog.putContent("reqId", "");
                }
                if (!Log.has("re_time")) {
                    oneLog.putContent("re_time", "0");
                }
                if (!Log.has("pv_time")) {
                    oneLog.putContent("pv_time", "0");
                }
                LogProducerResult result = null;
                try {
                    result = adPoint.getClient().addLog(oneLog);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.showLog(AliReport.TAG, "log result" + result);
            }
        } catch (Exception e) {
        }


    }


    /**
     * Sends a record built by oneLogAD, plus ad_time, to the tt-upload-pklist store; like the
     * per-store methods below it, it has no preference switch.
     */
    public static void reportAdInitCallBack(JSONObject Log){
        try {
            AliyunPoint adPoint = AliReport.aliyunPointHashMap.get(AD_TT_UPLOAD_PKLIST);
            if (adPoint != null) {
                Log oneLog = oneLogAD(Log);
                try {
                    oneLog.putContent("ad_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                }catch (Exception e){
                    e.printStackTrace();
                }
                LogProducerResult result = null;
                try {
                    result = adPoint.getClient().addLog(oneLog);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.showLog(AliReport.TAG, "log result" + result);
            }

        } catch (Exception e) {
        }
    }


    /**
     * Same oneLogAD plus ad_time flow, sent to the app-event-install store.
     */
    public static void reportTaskEvent(JSONObject Log){
        try {
            AliyunPoint adPoint = AliReport.aliyunPointHashMap.get(reportTaskEvent);
            if (adPoint != null) {
                Log oneLog = oneLogAD(Log);
                try {
                    oneLog.putContent("ad_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                }catch (Exception e){
                    e.printStackTrace();
                }
                LogProducerResult result = null;
                try {
                    result = adPoint.getClient().addLog(oneLog);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.showLog(AliReport.TAG, "log result" + result);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Same oneLogAD plus ad_time flow, sent to the app-event-detail store.
     */
    public static void reportDeepLinkUrl(JSONObject Log){
        try {
            AliyunPoint adPoint = AliReport.aliyunPointHashMap.get(reportDeepLinkUrl);
            if (adPoint != null) {
                Log oneLog = oneLogAD(Log);
                try {
                    oneLog.putContent("ad_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                }catch (Exception e){
                    e.printStackTrace();
                }
                LogProducerResult result = null;
                try {
                    result = adPoint.getClient().addLog(oneLog);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.showLog(AliReport.TAG, "log result" + result);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Same oneLogAD plus ad_time flow, sent to the yh-ad-clin store.
     */
    public static void reportTaskCacheCheck(JSONObject Log){
        try {
            AliyunPoint adPoint = AliReport.aliyunPointHashMap.get(CACHE_CHECK);
            if (adPoint != null) {
                Log oneLog = oneLogAD(Log);
                try {
                    oneLog.putContent("ad_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                }catch (Exception e){
                    e.printStackTrace();
                }
                LogProducerResult result = null;
                try {
                    result = adPoint.getClient().addLog(oneLog);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.showLog(AliReport.TAG, "log result" + result);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Same oneLogAD plus ad_time flow, sent to the tt-pack-remove store.
     */
    public static void reportRemovePack(JSONObject Log){
        try {
            AliyunPoint adPoint = AliReport.aliyunPointHashMap.get(PACK_REMOVE);
            if (adPoint != null) {
                Log oneLog = oneLogAD(Log);
                try {
                    oneLog.putContent("ad_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                }catch (Exception e){
                    e.printStackTrace();
                }
                LogProducerResult result = null;
                try {
                    result = adPoint.getClient().addLog(oneLog);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.showLog(AliReport.TAG, "log result" + result);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Synchronized so that concurrent calls do not interleave the read-then-save steps on the
     * stored request id, install time and per-type new flags.
     */
    public static synchronized void appStartLog(int pType){
        try {
            JSONObject log = new JSONObject();
            // The request id is created once and stored, so every start log from this install
            // carries the same reqId.
            String reqId = SpManager.getString("app_start_log_req_id", "");
            if(TextUtils.isEmpty(reqId)){
                Random r = new Random();
                // nextInt(9000) gives 0 to 8999, so adding 1000 appends a four-digit number from
                // 1000 to 9999 to the UUID.
                reqId = PhoneUtils.getUUID()+ (r.nextInt(9000) + 1000);
                SpManager.save("app_start_log_req_id",reqId);
            }

            log.put("reqId",reqId);
            log.put("type",pType);

            // Type 0 sends an empty imei; every other type reads it from PhoneUtils.
            String imei = pType==0?"":PhoneUtils.getIMEI();

            log.put("imei",imei);
            // Recorded at the first start log and stored, so later logs repeat that first time
            // instead of the current time.
            String install_time = SpManager.getString("ali_app_start_install_time","");
            if(TextUtils.isEmpty(install_time)){
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                install_time = simpleDateFormat.format(new Date());
                SpManager.save("ali_app_start_install_time",install_time);
            }
            log.put("install_time",install_time);
            // The flag key includes pType, so each type reports is_new = 1 once and 0 on every
            // later call; for example type 0 and type 1 each get their own first 1.
            String is_new_save_key = "ali_app_start_log_is_new"+pType;
            boolean is_new = SpManager.getBoolean(is_new_save_key,true);
            if(is_new){
                int new_v=1;
                SpManager.save(is_new_save_key, false);
                log.put("is_new",new_v);
            } else {
                int new_v=0;
                log.put("is_new",new_v);
            }

            String userId = CacheManager.getUserId();
            log.put("member_id",userId);
            log.put("system","android");
            log.put("system_version",android.os.Build.VERSION.RELEASE);
            log.put("manufacturer",android.os.Build.BRAND);
            log.put("model",android.os.Build.MODEL);
            log.put("channel", PhoneUtils.getChannel());
            log.put("package", Tools.getPkgName());
            log.put("app_version",PhoneUtils.getAppVersion());
            // When file logging is on, a copy of the JSON is cached locally before it is sent.
            if(LogToFile.isLogToFile){
                LogToFile.cacheAdLog("appStartLog: "+log.toString());
            }
            // Type 0 goes as a key-value map to the firstStart API on an io scheduler, and its
            // result and errors are only printed; other types go to the app-start-log store.
            if(pType==0){
                Iterator<String> keys=log.keys();
                HashMap<String, Object> kv = new HashMap<>();
                while(keys.hasNext()){
                    String key=keys.next();
                    kv.put(key,log.opt(key));
                }
                CommonApiService.getApi().firstStart(kv).subscribeOn(Schedulers.io()).subscribe(r -> { }, e -> e.printStackTrace());
            }else {
                AliyunPoint adPoint = AliReport.aliyunPointHashMap.get(app_start_log);
                if (adPoint != null) {
                    // oneLogAddMemberId adds memberId even though member_id is already in the
                    // JSON.
                    Log oneLog = oneLogAddMemberId(log);
                    LogProducerResult result = null;
                    try {
                        result = adPoint.getClient().addLog(oneLog);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogUtils.showLog(AliReport.TAG, "log result" + result);
                }
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }

    }


    /**
     * Adds the package name to the caller's JSONObject before checking for a client, so the object
     * is changed even when nothing is sent.
     */
    public static void sdkInit(JSONObject jsonObject){
        try {
            LogUtils.showLog(AliReport.TAG, jsonObject.toString());
            AliyunPoint adPoint = AliReport.aliyunPointHashMap.get(SDK_INIT);
            jsonObject.put("pack", AppGlobals.getApplication().getPackageName());
            if (adPoint != null) {
                Log oneLog = oneLogAD(jsonObject);
                try {
                    oneLog.putContent("ad_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                }catch (Exception e){
                    e.printStackTrace();
                }
                LogProducerResult result = null;
                try {
                    result = adPoint.getClient().addLog(oneLog);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.showLog(AliReport.TAG, "log result" + result);
            }

        } catch (Exception e) {
        }
    }

    /**
     * The switch check and record building run outside any try block, so an exception from them
     * reaches the caller; only addLog itself is guarded.
     */
    public static void reportApkList(JSONObject jsonObject){
        boolean v = SpManager.getBoolean("ali_log_switch_pkList",true);
        if(!v){
            return;
        }

        AliyunPoint adPoint = AliReport.aliyunPointHashMap.get(APK_LIST);
        if (adPoint != null) {
            // Uses the map-style helper for JSON input, so uid, memberId and adTimeStamp are
            // added.
            Log oneLog = oneLog(jsonObject);
            LogProducerResult result = null;
            try {
                result = adPoint.getClient().addLog(oneLog);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.showLog(AliReport.TAG, "log result" + result);
        }
    }

    /**
     * arpu.进入首页的相关内容核算
     */
    public static void arpuOrShowNumEvent(JSONObject jsonObject){
        // Sent through report(), which means the event-log switch applies and only memberId is
        // added.
        AliReport.report(jsonObject,ARPU_SHOW_NUM);
    }

    /**
     * Reports a video failure to the app-event-work store, encoding per-platform counts from
     * adPlayerMap as one comma-separated event_data string.
     */
    public static void videoErrorReport(String eventType,String eventType2,ConcurrentHashMap<String, Integer> adPlayerMap){
        try {
            boolean v = SpManager.getBoolean("ali_log_switch_eventLog",true);
            if(!v){
                return;
            }
            LogUtils.showLog("---reportAppEvent---", "video_fail "+eventType +" "+eventType2);

            AliyunPoint clent = aliyunPointHashMap.get(APP_EVENT_WORK);
            if (clent != null) {
                Log log = new Log();
                log.putContent("event_type", eventType);
                log.putContent("event_id", "video_fail");

                // Example: {gromore=2, gdt=1} gives "gromore=2,ylh=1," with a trailing comma;
                // entry order follows the map's iteration, and a null map gives an empty string.
                StringBuilder sb = new StringBuilder();
                if(adPlayerMap!=null){
                    Set<String> keySet = adPlayerMap.keySet();
                    for (String s : keySet) {
                        if(s==null){
                            continue;
                        }

                        Integer integer = adPlayerMap.get(s);
                        if(integer==null){
                            continue;
                        }

                        switch (s){
                            case "gromore":
                                sb.append("gromore=");
                                break;
                            case "toutiao":
                                sb.append("csj=");
                                break;
                            case "kuaishou":
                                sb.append("ks=");
                                break;
                            case "gdt":
                                sb.append("ylh=");
                                break;
                            case "baidu":
                                sb.append("bqt=");
                                break;
                            // Inside the switch, continue moves to the next map entry, so
                            // unrecognised keys add nothing, not even their count.
                            default:
                                continue;
                        }
                        sb.append(integer);
                        sb.append(",");
                    }
                }
                log.putContent("event_data", sb.toString());

                log.putContent("member_id", CacheManager.getUserId());
                log.putContent("package", Tools.getPkgName());
                log.putContent("channel", PhoneUtils.getChannel());
                log.putContent("version", PhoneUtils.getAppVersion());
                log.putContent("imei", PhoneUtils.getIMEI());


                // event_time uses InitCommonData.getTimeMillis(), unlike ad_time in the JSON
                // reports, which uses new Date().
                long timeMillis = InitCommonData.getTimeMillis();
                String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(timeMillis);
                log.putContent("event_time", date);

                try {
                    LogProducerClient client = clent.getClient();
                    if(client!=null){
                        client.addLog(log);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e){

        }


    }

    /**
     * Reports a video request event; reportType "spendtime" marks the end of loading and adds the
     * elapsed time, and any other value marks the request start.
     */
    public static void videoFirstReport(String reportType,long spendTime){
        try {
            boolean v = SpManager.getBoolean("ali_log_switch_eventLog",true);
            if(!v){
                return;
            }
            LogUtils.showLog("---reportAppEvent---",reportType);

            AliyunPoint clent = aliyunPointHashMap.get(APP_EVENT_WORK);
            if (clent != null) {
                Log log = new Log();

                String eventId ="";

                // The event id also depends on whether BaseApplication reports a newly registered
                // user, giving four ids: with or without the new_ prefix, with or without _end.
                if(reportType.equals("spendtime")){
                    log.putContent("event_spendtime", spendTime+""); //视频加载耗时(end的时候使用)
                    if(BaseApplication.getBaseApplication().isNewRegisterUser()){
                        eventId = "new_requestvideo_end";
                    } else {
                        eventId = "requestvideo_end";
                    }

                } else {
                    if(BaseApplication.getBaseApplication().isNewRegisterUser()){
                        eventId = "new_requestvideo";
                    } else {
                        eventId = "requestvideo";
                    }
                }
                log.putContent("event_id", eventId);

                log.putContent("member_id", CacheManager.getUserId());
                log.putContent("package", Tools.getPkgName());
                log.putContent("channel", PhoneUtils.getChannel());
                log.putContent("version", PhoneUtils.getAppVersion());
                log.putContent("imei", PhoneUtils.getIMEI());


                long timeMillis = InitCommonData.getTimeMillis();
                String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(timeMillis);
                log.putContent("event_time", date);

                try {
                    LogProducerClient client = clent.getClient();
                    if(client!=null){
                        client.addLog(log);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e){

        }

    }

    /**
     * Convenience form that sends an empty message.
     */
    public static void reportAppEvent(String eventId){
        reportAppEvent(eventId,"");
    }


    /**
     * Sends a fixed ad_config event to the app-event-work store with the standard member, package,
     * channel, version, imei and time fields.
     */
    public static void reportLoadAdConfig(){
        try {
            boolean v = SpManager.getBoolean("ali_log_switch_eventLog",true);
            if(!v){
                return;
            }
            LogUtils.showLog("---reportAppEvent---", "adconfig report");

            AliyunPoint clent = aliyunPointHashMap.get(APP_EVENT_WORK);
            if (clent != null) {
                Log log = new Log();
                log.putContent("event_id", "ad_config");
                log.putContent("member_id", CacheManager.getUserId());
                log.putContent("package", Tools.getPkgName());
                log.putContent("channel", PhoneUtils.getChannel());
                log.putContent("version", PhoneUtils.getAppVersion());
                log.putContent("imei", PhoneUtils.getIMEI());


                long timeMillis = InitCommonData.getTimeMillis();
                String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(timeMillis);
                log.putContent("event_time", date);

                try {
                    LogProducerClient client = clent.getClient();
                    if(client!=null){
                        client.addLog(log);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e){

        }


    }

    /**
     * Sends device info built by oneLogAD plus ad_time to the app-device-info store; the debug
     * line also prints the source JSON.
     */
    public static void reportDeviceINfo(JSONObject jsonObject){
        try {
            AliyunPoint adPoint = AliReport.aliyunPointHashMap.get(APP_DEVICE_INFO);

            if (adPoint != null) {
                Log oneLog = AliReport.oneLogAD(jsonObject);
                try {
                    oneLog.putContent("ad_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                }catch (Exception e){
                    e.printStackTrace();
                }

                LogProducerResult result = null;
                try {
                    result = adPoint.getClient().addLog(oneLog);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.showLog(AliReport.TAG, "log result" + result+" "+jsonObject.toString());
            }

        } catch (Exception e) {
        }
    }
    /**
     * Same as reportDeviceINfo but to the app-device-info2 store.
     */
    public static void reportDeviceINfo2(JSONObject jsonObject){
        try {
            AliyunPoint adPoint = AliReport.aliyunPointHashMap.get(APP_DEVICE_INFO2);

            if (adPoint != null) {
                Log oneLog = AliReport.oneLogAD(jsonObject);
                try {
                    oneLog.putContent("ad_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                }catch (Exception e){
                    e.printStackTrace();
                }

                LogProducerResult result = null;
                try {
                    result = adPoint.getClient().addLog(oneLog);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.showLog(AliReport.TAG, "log result" + result+" "+jsonObject.toString());
            }

        } catch (Exception e) {
        }
    }

    /**
     * Sends a named app event with device details to the app-event-work store; msg is used only
     * when no client exists and the event is handed to AliLogQueue.
     */
    public static void reportAppEvent(String eventId,String msg) {
        AliyunPoint adPoint = AliReport.aliyunPointHashMap.get(APP_EVENT_WORK);
        // With no client registered the event is queued, and the lookup below then finds nothing,
        // so it is not sent directly as well.
        if(adPoint==null){
            Map<String,String> params = new HashMap<>();
            params.put("key",AliReport.APP_EVENT_WORK);
            params.put("id",eventId);
            params.put("msg",msg);
            AliLogQueue.enqueue(params);
        }

        try{
            // The queueing above happens before this switch check, so queued events are kept even
            // when event logging is off.
            boolean v = SpManager.getBoolean("ali_log_switch_eventLog",true);
            if(!v){
                return;
            }
            LogUtils.showLog("---reportAppEvent---", eventId);

            AliyunPoint clent = aliyunPointHashMap.get(APP_EVENT_WORK);
            if (clent != null) {
                Log log = new Log();
                log.putContent("member_id", CacheManager.getUserId());
                log.putContent("event_id", eventId);
                log.putContent("package", Tools.getPkgName());
                log.putContent("channel", PhoneUtils.getChannel());
                log.putContent("version", PhoneUtils.getAppVersion());
                log.putContent("imei", PhoneUtils.getIMEI());

                // Device fields are optional: a failure here is printed and the record is still
                // sent without the remaining fields.
                try {
                    log.putContent("brand", android.os.Build.BRAND);
                    log.putContent("model", android.os.Build.MODEL);

                    log.putContent("system_version", android.os.Build.VERSION.RELEASE);
                    log.putContent("netType", getNetWorkClass(
                            AppGlobals.getApplication().getApplicationContext()));
                    log.putContent("memory", getTotalMemory());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                long timeMillis = InitCommonData.getTimeMillis();
                String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(timeMillis);
                log.putContent("event_time", date);

                try {
                    LogProducerClient client = clent.getClient();
                    if(client!=null){
                        client.addLog(log);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e){

        }

    }

    /**
     * Like reportAppEvent but for the weather-req-detail store, and msg is also parsed as a JSON
     * object whose fields are copied into the record.
     */
    public static void reportLocationEvent(String eventId,String msg){

        AliyunPoint adPoint = AliReport.aliyunPointHashMap.get(APP_LOCATION_EVENT);
        if(adPoint==null){
            Map<String,String> params = new HashMap<>();
            params.put("key",AliReport.APP_LOCATION_EVENT);
            params.put("id",eventId);
            params.put("msg",msg);
            AliLogQueue.enqueue(params);
        }

        try{
            boolean v = SpManager.getBoolean("ali_log_switch_eventLog",true);
            if(!v){
                return;
            }
            LogUtils.showLog("---reportAppEvent---", eventId);

            AliyunPoint clent = aliyunPointHashMap.get(APP_LOCATION_EVENT);
            if (clent != null) {
                Log log = new Log();
                log.putContent("member_id", CacheManager.getUserId());
                log.putContent("event_id", eventId);
                log.putContent("package", Tools.getPkgName());
                log.putContent("channel", PhoneUtils.getChannel());
                log.putContent("version", PhoneUtils.getAppVersion());
                log.putContent("imei", PhoneUtils.getIMEI());


                // Each JSON field is copied as optString; if msg is not valid JSON the error is
                // swallowed and only the base fields are sent.
                try {
                    JSONObject json = new JSONObject(msg);
                    Iterator iter = json.keys();
                    while (iter.hasNext()) {
                        String key = iter.next().toString();
                        log.putContent(key, json.optString(key));
                    }
                } catch (Exception ex){

                }

                long timeMillis = InitCommonData.getTimeMillis();
                String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(timeMillis);
                log.putContent("event_time", date);

                try {
                    LogProducerClient client = clent.getClient();
                    if(client!=null){
                        LogProducerResult result = client.addLog(log);
                        // Prints whether the producer accepted the record, along with the record
                        // serialised by Gson.
                        LogUtils.showLog("---AliLogEvent---", "log:" + result.isLogProducerResultOk()+"   "+new Gson().toJson(log));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e){

        }

    }

    /**
     * Same flow as reportLocationEvent but for the weather-member-location store.
     */
    public static void reportCitys(String eventId,String msg){

        AliyunPoint adPoint = AliReport.aliyunPointHashMap.get(APP_MEMBER_LOCATION);
        if(adPoint==null){
            Map<String,String> params = new HashMap<>();
            params.put("key",AliReport.APP_MEMBER_LOCATION);
            params.put("id",eventId);
            params.put("msg",msg);
            AliLogQueue.enqueue(params);
        }

        try{
            boolean v = SpManager.getBoolean("ali_log_switch_eventLog",true);
            if(!v){
                return;
            }
            LogUtils.showLog("---reportAppEvent---", eventId);

            AliyunPoint clent = aliyunPointHashMap.get(APP_MEMBER_LOCATION);
            if (clent != null) {
                Log log = new Log();
                log.putContent("member_id", CacheManager.getUserId());
                log.putContent("event_id", eventId);
                log.putContent("package", Tools.getPkgName());
                log.putContent("channel", PhoneUtils.getChannel());
                log.putContent("version", PhoneUtils.getAppVersion());
                log.putContent("imei", PhoneUtils.getIMEI());


                // Values are turned into text by string concatenation, so nested objects and
                // arrays keep their JSON text and a JSON null becomes "null".
                try {
                    JSONObject json = new JSONObject(msg);
                    Iterator iter = json.keys();
                    while (iter.hasNext()) {
                        String key = iter.next().toString();
                        log.putContent(key, "" + json.opt(key));
                    }
                } catch (Exception ex){

                }

                long timeMillis = InitCommonData.getTimeMillis();
                String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(timeMillis);
                log.putContent("event_time", date);

                try {
                    LogProducerClient client = clent.getClient();
                    if(client!=null){
                        client.addLog(log);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e){

        }

    }


    /**
     * Sends an online-time record to the app-alive-time store, with date, time and epoch timestamp
     * all taken from InitCommonData.getTimeMillis().
     */
    public static void reportAppLiveTime(){

        try{
            boolean v = SpManager.getBoolean("ali_log_switch_eventLog",true);
            if(!v){
                return;
            }


            AliyunPoint clent = aliyunPointHashMap.get(APP_ALIVE_TIME);
            if (clent != null) {
                Log log = new Log();
                log.putContent("member_id", CacheManager.getUserId());
                log.putContent("package", Tools.getPkgName());
                log.putContent("channel", PhoneUtils.getChannel());
                log.putContent("version", PhoneUtils.getAppVersion());


                long timeMillis = InitCommonData.getTimeMillis();

                String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(timeMillis);
                log.putContent("date", date);

                String dateTime = new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(timeMillis);
                log.putContent("time", dateTime);


                log.putContent("timestamp", Long.toString(timeMillis));

                // An interval of 1000 ms or less is treated as unset and reloaded from
                // "online_time_second", which defaults to 10000 ms.
                if(BaseApplication.INTERVAL_LIVE_TIME<=1000){
                    BaseApplication.INTERVAL_LIVE_TIME = SpManager.getLong("online_time_second",10*1000L);
                }

                // The interval in milliseconds is reported in seconds, with 1 or less replaced by
                // 10; for example 30000 gives "30", while 1500 gives 1 and is reported as "10".
                long l = BaseApplication.INTERVAL_LIVE_TIME/1000;
                if(l<=1){
                    l=10;
                }
                log.putContent("online_time",String.valueOf(l));

                LogProducerResult result = null;
                try {
                    LogProducerClient client = clent.getClient();
                    if(client!=null){
                        result = client.addLog(log);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.showLog("reportAppLiveTime", "log result " + result);
            }
        } catch (Exception e){

        }


    }

}
