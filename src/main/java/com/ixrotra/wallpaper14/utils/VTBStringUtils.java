/*
 * String helpers: the fixed text shown with the storage permission request, and the file path of a
 * picture chosen in the picture selector.
 */
package com.ixrotra.wallpaper14.utils;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;

public class VTBStringUtils {
    /** What the storage permission is asked for, shown beside the request. */
    public static String getPersmissionsPrompt(Context context) {
        return "存储权限：用于读取相册中的图片和把图片保存到相册";
    }

    /** The file path of a picked picture. */
    public static String getPictureSelectorPath(Context context, LocalMedia media) {
        // The path the selector recorded for media, returned as it is.
        return media.getPath();
    }
}
