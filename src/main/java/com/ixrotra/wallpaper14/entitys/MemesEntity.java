/*
 * One meme parsed by Gson from JSON, holding only its image url.
 */
package com.ixrotra.wallpaper14.entitys;

/**
 * One meme of the resource server's JSON list, parsed by Gson.
 */
public class MemesEntity {
    private String url;

    public String getUrl() {
        return url;
    }
}
