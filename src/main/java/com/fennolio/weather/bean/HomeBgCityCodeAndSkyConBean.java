/*
 * equals and hashCode both use all three fields, so the bean can also key a HashMap or sit in a
 * HashSet. The fields are public and mutable, so changing one after the bean is used as a key
 * loses the entry.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import java.util.Objects;

/**
 * The city, sky code and day flag that pick the home background. Two beans with equal values mean
 * the background need not change; skyCode is rewritten to match isDay.
 */
@Keep
public class HomeBgCityCodeAndSkyConBean {
    public String cityCode;
    public String skyCode;
    public boolean isDay;

    public HomeBgCityCodeAndSkyConBean(String cityCode, String skyCode, boolean isDay) {
        this.cityCode = cityCode;
        this.skyCode = skyCode;
        this.isDay = isDay;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also accepts subclasses and rejects null.
        if (!(o instanceof HomeBgCityCodeAndSkyConBean)) return false;
        HomeBgCityCodeAndSkyConBean other = (HomeBgCityCodeAndSkyConBean) o;
        // Objects.equals treats two null values as equal, e.g. two beans with null cityCode and
        // the same skyCode and isDay compare equal.
        return isDay == other.isDay && Objects.equals(cityCode, other.cityCode)
                && Objects.equals(skyCode, other.skyCode);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, so equal beans hash alike; isDay is boxed for
        // the call.
        return Objects.hash(cityCode, skyCode, isDay);
    }
}
