/* Stand-in for the maker's utilities (not served): files under the device's shared Pictures folder. */
package com.viterbi.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    /** The folder dir of the shared Pictures folder, made when missing. */
    public static String getDirPath(Context context, String dir) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dir);
        folder.mkdirs();
        return folder.getPath();
    }

    /** Writes bitmap as dir/name (PNG for a .png name, else JPEG); scan adds it to the media store. */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String dir, String name, boolean scan) {
        File file = new File(getDirPath(context, dir), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
        if (scan) {
            MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
        }
        return true;
    }
}
