/*
 * A plain AlertDialog whose title, message and confirm label come from the constructor; the
 * positive button calls Listener.onConfirm and a fixed negative button calls onCancel.
 */
package com.pritania.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class SimpleTipDialog extends AlertDialog {
    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    /**
     * The message comes before the title in the argument list.
     */
    public SimpleTipDialog(Context context, String content, String title, String confirmText, Listener listener) {
        super(context);
        setTitle(title);
        setMessage(content);
        setButton(BUTTON_POSITIVE, confirmText, (dialog, which) -> listener.onConfirm());
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> listener.onCancel());
    }
}
