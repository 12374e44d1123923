/*
 * Keeps two in-memory lists of feed items, saved and liked, in one process-wide instance. Saving
 * skips an item already present by equals, and removing drops its first equal entry. Every mutator
 * is synchronized on the instance, so callers on different threads see one consistent list.
 */
package com.fennolio.weather.utils;

import com.bytedance.sdk.dp.IDPNativeData;

import java.util.ArrayList;
import java.util.List;

/**
 * The news items of the content feed that the user saved (favour) or liked in this run.
 */
public class NewsCache {
    private static final NewsCache INSTANCE = new NewsCache();
    private final List<IDPNativeData> favorNews = new ArrayList<>();
    private final List<IDPNativeData> likeNews = new ArrayList<>();

    private NewsCache() {
    }

    public static NewsCache getInstance() {
        return INSTANCE;
    }

    public synchronized void saveFavorNews(IDPNativeData data) {
        if (!favorNews.contains(data)) {
            favorNews.add(data);
        }
    }

    public synchronized void removeFavorNews(IDPNativeData data) {
        favorNews.remove(data);
    }

    public synchronized void saveLikeNews(IDPNativeData data) {
        if (!likeNews.contains(data)) {
            likeNews.add(data);
        }
    }

    public synchronized void removeLikeNews(IDPNativeData data) {
        likeNews.remove(data);
    }
}
