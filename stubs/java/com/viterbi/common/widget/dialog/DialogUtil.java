/* Stand-in for the maker's dialogs (not served): a confirm dialog with 确定 and 取消. */
package com.viterbi.common.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtil {
    public static void showConfirmDialog(Context context, String title, String msg, ConfirmDialog.OnDialogClickListener listener) {
        show(context, title, msg, listener::confirm, listener::cancel);
    }

    public static void showConfirmDialog(Context context, String title, String msg, ConfirmDialog.OnConfirmListener listener) {
        show(context, title, msg, listener::onConfirm, listener::cancel);
    }

    private static void show(Context context, String title, String msg, Runnable confirm, Runnable cancel) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton("确定", (dialog, which) -> confirm.run())
                .setNegativeButton("取消", (dialog, which) -> cancel.run())
                .setOnCancelListener(dialog -> cancel.run())
                .show();
    }
}
