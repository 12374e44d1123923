/*
 * Room row of the city table; adding a city with a code that already exists overwrites its name
 * through CityDao.addCity.
 */
package com.fennolio.weather.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A saved city, keyed by its city code.
 */
@Entity(tableName = "city")
public class CityEntity {
    @PrimaryKey
    @NonNull
    public String code = "";

    public String name;
}
