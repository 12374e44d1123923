/*
 * Room DAO for the city table: insert or replace a city by code, or clear the whole table.
 */
package com.fennolio.weather.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.fennolio.weather.db.entity.CityEntity;

@Dao
public interface CityDao {
    /**
     * A city whose code already exists replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addCity(CityEntity city);

    @Query("DELETE FROM city")
    void removeAllCity();
}
