/*
 * Receives AMap location callbacks and turns the first usable fix per UUID into a saved LocBean.
 * onLocationChanged hands each fix to dealWithReult. That method may post a LocationResult event,
 * builds a short area label through replaceName, and writes the bean as JSON plus the ad code to
 * SpManager. The two static sets are shared by every instance. As long as they are not cleared, a
 * UUID gets its tip and its saved data each at most once, however many listeners use that UUID.
 */
package com.zd.kltq.ui;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.fennolio.weather.bean.LocBean;
import com.fennolio.weather.event.LocationResult;
import com.google.gson.Gson;
import com.jy.utils.cache.SpManager;
import com.jy.utils.utils.UI;

import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

public class AMapLocationProxyListener implements AMapLocationListener {

    /**
     * Suffix appended to the ad code both in the bean and in the amap_code save.
     */
    public static String LOCAL_KEY = "_isLocal";
    public String UUID = "";
    /**
     * UUIDs that already had a success or failure tip posted; one entry blocks both kinds of tip
     * afterwards.
     */
    public static HashSet<String> hashSet = new HashSet<>();
    /**
     * UUIDs whose location was already saved; later fixes for them skip the saving part.
     */
    public static HashSet<String> dealDataAdded = new HashSet<>();
    public boolean isShowLocationLoading;
    public AMapLocationProxyListener(String UUID, boolean isShowLocationLoading) {
        this.UUID = UUID;
        this.isShowLocationLoading = isShowLocationLoading;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        dealWithReult(aMapLocation, isShowLocationLoading);
    }

    /**
     * 去掉areaName中的包含的省市区
     */

    private String replaceName(AMapLocation aMapLocation, String areaName) {
        // Picks the first branch whose fields are all non-empty, strips that exact concatenation
        // from areaName, drops spaces and puts the district in front. Example: province P, city C,
        // district D, no country, areaName "PCD Park" gives "D Park". With country N the text
        // searched for is NPCD, nothing matches, and the result is "D PCDPark". An empty district
        // returns "".
        StringBuilder builder = new StringBuilder();
        String city = aMapLocation.getCity();
        String province = aMapLocation.getProvince();
        String district = aMapLocation.getDistrict();
        String nation = aMapLocation.getCountry();
        if (!TextUtils.isEmpty(nation) && !TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
            return builder.append(district).append(" ").append(areaName.replace(nation + province + city + district,"").replaceAll(" ","")).toString();
        } else if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
            return builder.append(district).append(" ").append(areaName.replace(province + city + district,"").replaceAll(" ","")).toString();

        } else if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
            return builder.append(district).append(" ").append(areaName.replace(city + district,"").replaceAll(" ","")).toString();

        } else if (!TextUtils.isEmpty(district)) {
            return builder.append(district).append(" ").append(areaName.replace(district,"").replaceAll(" ","")).toString();
        }
        return "";
    }

    public void dealWithReult(AMapLocation aMapLocation,boolean showResultTip) {
        // A non-zero error code means a failed fix: at most a failure tip is posted, and nothing
        // is saved.
        if (aMapLocation.getErrorCode() != 0) {
            if (!hashSet.contains(UUID) && showResultTip) {
                hashSet.add(UUID);
                EventBus.getDefault().post(new LocationResult(false, "定位失败\n请手动添加"));
            }
        } else {
            if (showResultTip) {
                if (!hashSet.contains(UUID)) {
                    hashSet.add(UUID);
                    // The success event is posted through UI.runOnUIThread, with 100 as its delay
                    // argument, rather than directly.
                    UI.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new LocationResult(true, "定位成功"));
                        }
                    }, 100);
                }
            }
            // Checked after the tip, so a UUID that is already saved can still get its first tip,
            // but its stored location is never overwritten.
            if (dealDataAdded.contains(UUID)) return;
            LocBean locBean = new LocBean();
            locBean.adCode = aMapLocation.getAdCode().concat(LOCAL_KEY);
            locBean.address = aMapLocation.getAddress();
            locBean.longitude = aMapLocation.getLongitude();
            locBean.latitude = aMapLocation.getLatitude();
            locBean.city = aMapLocation.getCity();
            locBean.province = aMapLocation.getProvince();
            locBean.street = aMapLocation.getStreet();
            locBean.road = aMapLocation.getRoad();
            // With both names present the shorter one wins, and ties go to AOI: AOI "Garden" and
            // POI "Cafe" give "Cafe".
            if (!TextUtils.isEmpty(aMapLocation.getAoiName()) && !TextUtils.isEmpty(aMapLocation.getPoiName())) {
                if (aMapLocation.getAoiName().length() > aMapLocation.getPoiName().length()) {
                    locBean.area = aMapLocation.getPoiName();
                } else {
                    locBean.area = aMapLocation.getAoiName();
                }
            }
            String areaName = aMapLocation.getAoiName();
            if (!TextUtils.isEmpty(areaName)) {
                if (TextUtils.isEmpty(locBean.area)) {
                    locBean.area = areaName;
                }
            }
            // Reached with an empty area only when AOI was empty, since a non-empty AOI already
            // filled area above; the POI is then cleaned by replaceName.
            String poiName = aMapLocation.getPoiName();
            if (!TextUtils.isEmpty(poiName)) {
                if (TextUtils.isEmpty(locBean.area)) {
                    locBean.area = replaceName(aMapLocation,poiName);
                }
            }
            // For any trusted level except -11111, a non-empty AOI with a district replaces the area
            // chosen above with its replaceName form. After that, POI and then address are tried. Any exception
            // is swallowed, leaving area as it stood.
            if (aMapLocation.getTrustedLevel() != -11111) {
                try {
                    String areaName_ = aMapLocation.getAoiName();
                    if (!TextUtils.isEmpty(areaName_) && !TextUtils.isEmpty(aMapLocation.getDistrict())) {
                        // Example: district D and AOI "Garden" yield "D Garden", replacing the
                        // "Cafe" chosen in the example above.
                        locBean.area = replaceName(aMapLocation,areaName_);
                    }
                    if (TextUtils.isEmpty(locBean.area)) {
                        if (!TextUtils.isEmpty(aMapLocation.getAoiName())) {
                            if (TextUtils.equals(aMapLocation.getAoiName().replaceAll(" ",""), aMapLocation.getDistrict())) {
                                if (!TextUtils.isEmpty(poiName)) {
                                    locBean.area = replaceName(aMapLocation,poiName);
                                }
                            }
                        }
                    }
                    if (TextUtils.isEmpty(locBean.area)) {
                        if (!TextUtils.isEmpty(aMapLocation.getAoiName())) {
                            if (TextUtils.equals(aMapLocation.getAoiName().replaceAll(" ",""), aMapLocation.getDistrict())) {
                                String address = aMapLocation.getAddress();
                                if (!TextUtils.isEmpty(address)) {
                                    locBean.area = replaceName(aMapLocation,address);
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
            }
            // Last fallback when area is still empty: the street name passed through replaceName.
            if (TextUtils.isEmpty(locBean.area)) {
                String streetName = aMapLocation.getStreet();
                if (!TextUtils.isEmpty(streetName)) {
                    locBean.area = replaceName(aMapLocation,streetName);
                }else {
                    locBean.area = replaceName(aMapLocation,streetName);
                }
            }
            locBean.district = aMapLocation.getDistrict();

            // The whole bean goes under one shared key, so the most recently saved UUID's location
            // replaces earlier ones, while the ad code key includes the UUID.
            SpManager.save("curentLoc",new Gson().toJson(locBean));
            SpManager.save("amap_code" + UUID,aMapLocation.getAdCode().concat( LOCAL_KEY));
            // Marked only after both saves, so an exception above leaves the UUID unmarked and a
            // later fix tries again.
            dealDataAdded.add(UUID);
        }
    }
}
