/*
 * Opens the single Room database file weather.db, which holds the cache and city tables, and hands
 * out its DAOs. getInstance builds it lazily once per process with double-checked locking, so
 * every caller shares one instance.
 */
package com.fennolio.weather.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.fennolio.weather.db.dao.CacheDao;
import com.fennolio.weather.db.dao.CityDao;
import com.fennolio.weather.db.entity.CacheEntity;
import com.fennolio.weather.db.entity.CityEntity;

/**
 * The app's Room database (caches and cities). Main-thread reads are allowed because
 * AppRepo.getCache2 is a plain call.
 */
@Database(entities = {CacheEntity.class, CityEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // volatile so a thread that passes the unlocked null check sees the fully built database.
    private static volatile AppDatabase instance;

    public abstract CacheDao cacheDao();

    public abstract CityDao cityDao();

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // Built from the application context, so the shared instance keeps no
                    // reference to whatever context was passed in.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "weather.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
