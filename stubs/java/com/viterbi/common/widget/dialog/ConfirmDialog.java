/* Stand-in for the maker's dialogs (not served): the confirm dialog's listeners. */
package com.viterbi.common.widget.dialog;

public class ConfirmDialog {
    public interface OnDialogClickListener {
        void confirm();

        void cancel();
    }
}
