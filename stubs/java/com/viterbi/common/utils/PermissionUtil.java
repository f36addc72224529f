/*
 * Stand-in for the maker's utilities (not served), over the device's permission system: a listener
 * hears whether every permission is granted, once the system has been asked for those that are not.
 */
package com.viterbi.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    private static OnPermissionListener pending;

    public interface OnPermissionListener {
        void onResult(boolean isAllGranted);
    }

    public static void requestPermissions(Context context, boolean showDialog, boolean showSetting, String title, String msg, boolean cancelable, String prompt, OnPermissionListener listener, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty() || !(context instanceof Activity)) {
            listener.onResult(missing.isEmpty());
        } else {
            pending = listener;
            ((Activity) context).requestPermissions(missing.toArray(new String[0]), 1);
        }
    }

    /** The system's answer, handed on by the screen that asked. */
    public static void onRequestPermissionsResult(int[] grantResults) {
        OnPermissionListener listener = pending;
        pending = null;
        if (listener != null) {
            boolean all = grantResults.length > 0;
            for (int result : grantResults) {
                all &= result == PackageManager.PERMISSION_GRANTED;
            }
            listener.onResult(all);
        }
    }
}
