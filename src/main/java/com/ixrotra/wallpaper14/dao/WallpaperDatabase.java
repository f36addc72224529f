/*
 * Declares the Room database of wallpapers. Its loadAll opens the database, seeds it once from a
 * bundled JSON asset when it is empty, reads every row and closes it again.
 */
package com.ixrotra.wallpaper14.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrotra.wallpaper14.entitys.WallpaperEntity;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

@Database(entities = WallpaperEntity.class, version = 1, exportSchema = false)
public abstract class WallpaperDatabase extends RoomDatabase {
    public abstract WallpaperDao wallpaperDao();

    /**
     * Every wallpaper, in order. An empty database is first filled from assets/wallpapers.json.
     * Call it off the main thread.
     */
    public static List<WallpaperEntity> loadAll(Context context) throws IOException {
        // A fresh database instance is built and closed on every call, so no connection outlives
        // the load. Room rejects queries on the main thread by default, hence the off-main-thread
        // rule.
        WallpaperDatabase db = Room.databaseBuilder(context, WallpaperDatabase.class, "wallpaper.db").build();
        try {
            WallpaperDao dao = db.wallpaperDao();
            List<WallpaperEntity> list = dao.getAll();
            // Only an empty table is seeded, so repeated calls insert nothing twice. A failure
            // opening or reading the asset throws IOException out of loadAll before anything is
            // inserted.
            if (list.isEmpty()) {
                try (Reader reader = new InputStreamReader(context.getAssets().open("wallpapers.json"), StandardCharsets.UTF_8)) {
                    dao.insertAll(new Gson().fromJson(reader, new TypeToken<List<WallpaperEntity>>() {
                    }.getType()));
                }
                // Reading back returns the rows as stored, in _id order, rather than the parsed
                // JSON list.
                list = dao.getAll();
            }
            return list;
        } finally {
            // Closes the database on a normal return and on an exception alike.
            db.close();
        }
    }
}
