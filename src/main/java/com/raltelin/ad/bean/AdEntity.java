/*
 * Parses a comma-separated id list once in the constructor, then hands the ids out either one at
 * random or all together.
 */
package com.raltelin.ad.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * One platform configured for an ad position: its name and the ad ids to request.
 */
@Keep
public class AdEntity {
    private final String name;
    private final List<String> ids = new ArrayList<>();

    public AdEntity(String name, String idsCsv) {
        this.name = name;
        if (!TextUtils.isEmpty(idsCsv)) {
            for (String id : idsCsv.split(",")) {
                // Each id is trimmed, and blanks and the literal "0" are skipped, so " 11, ,0,22"
                // gives [11, 22].
                if (!TextUtils.isEmpty(id.trim()) && !id.trim().equals("0")) {
                    ids.add(id.trim());
                }
            }
        }
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live list, so a caller's changes show up in later random picks.
     */
    public List<String> getIds() {
        return ids;
    }

    /** One of the ids, picked at random; "" when there is none. */
    public String getRandomAdId() {
        if (ids.isEmpty()) {
            return "";
        }
        // Each call makes a new Random and picks uniformly by position, so an id listed twice is
        // twice as likely.
        return ids.get(new Random().nextInt(ids.size()));
    }

    @Override
    public String toString() {
        return "AdEntity{" + name + ", " + ids + '}';
    }
}
