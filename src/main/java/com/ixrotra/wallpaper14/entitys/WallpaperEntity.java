package com.ixrotra.wallpaper14.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class WallpaperEntity implements Serializable {
    private static final long serialVersionUID = 11133333322222L;
    /**
     * The key is a boxed Long, so a new instance has a null id until Room assigns one.
     */
    @PrimaryKey(autoGenerate = true)
    private Long _id;
    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public Long get_id() {
        return _id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
}
