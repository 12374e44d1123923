/*
 * One Room row of the cache table; the class only declares the columns.
 */
package com.fennolio.weather.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One cached object: its Java-serialized bytes and the second (epoch) after which it is stale;
 * dead_line 0 never expires.
 */
@Entity(tableName = "cache")
public class CacheEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "key")
    public String key = "";

    /**
     * typeAffinity BLOB stores the serialized bytes as a raw blob column.
     */
    @ColumnInfo(name = "data", typeAffinity = ColumnInfo.BLOB)
    public byte[] data;

    @ColumnInfo(name = "dead_line")
    public long dead_line;
}
