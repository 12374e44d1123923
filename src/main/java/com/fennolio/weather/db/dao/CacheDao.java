/*
 * Room DAO that stores and reads cache rows by key; Room generates the implementation.
 */
package com.fennolio.weather.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.fennolio.weather.db.entity.CacheEntity;

@Dao
public interface CacheDao {
    /** Saves the entry, replacing one with the same key. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveCache(CacheEntity entity);

    /**
     * Returns null when no row has the key; dead_line is not checked here, so stale rows come back
     * too.
     */
    @Query("SELECT * FROM cache WHERE `key` = :key")
    CacheEntity getCache(String key);
}
