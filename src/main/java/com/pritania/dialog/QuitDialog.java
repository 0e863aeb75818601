/*
 * Builds an AlertDialog with a fixed message and two buttons: the positive one calls onConfirm and
 * the negative one calls onCancel.
 */
package com.pritania.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class QuitDialog extends AlertDialog {
    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    public QuitDialog(Context context, Listener listener) {
        super(context);
        setMessage("看个视频领取奖励再走吧");
        setButton(BUTTON_POSITIVE, "看视频领奖励", (dialog, which) -> listener.onConfirm());
        // Dismissing without a button, such as by tapping outside, calls neither method.
        setButton(BUTTON_NEGATIVE, "残忍离开", (dialog, which) -> listener.onCancel());
    }
}
