/* Stand-in for the maker's utilities (not served). */
package com.viterbi.common.utils;

import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public class ToastUtil {
    public static void show(String msg) {
        showToast(Utils.getApp(), msg);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
