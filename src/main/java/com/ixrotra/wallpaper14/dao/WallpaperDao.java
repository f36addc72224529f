/*
 * Room data access for wallpapers: a bulk insert, and a full read of every row.
 */
package com.ixrotra.wallpaper14.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.ixrotra.wallpaper14.entitys.WallpaperEntity;

import java.util.List;

@Dao
public interface WallpaperDao {
    @Insert
    void insertAll(List<WallpaperEntity> list);

    /**
     * Ordering by _id keeps the order the same on every read.
     */
    @Query("SELECT * FROM WallpaperEntity ORDER BY _id")
    List<WallpaperEntity> getAll();
}
