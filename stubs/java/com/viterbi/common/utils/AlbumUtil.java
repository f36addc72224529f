/* Stand-in for the maker's utilities (not served): saving to the album, the shared Pictures folder. */
package com.viterbi.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

public class AlbumUtil {
    /** Returns the saved file's path, or null when it could not be written. */
    public static String saveBitmapToAlbum(Context context, Bitmap bitmap, String dir, String name, boolean scan) {
        return FileUtil.saveBitmap(context, bitmap, dir, name, scan) ? FileUtil.getDirPath(context, dir) + "/" + name : null;
    }
}
