/*
 * Builds an AlertDialog with a fixed message and one button that calls Listener.onGetCoin when
 * pressed.
 */
package com.pritania.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class GetActiveDialog extends AlertDialog {
    public interface Listener {
        void onGetCoin();
    }

    public GetActiveDialog(Context context, Listener listener) {
        super(context);
        setMessage("看视频领取迷你点");
        setButton(BUTTON_POSITIVE, "领取", (dialog, which) -> listener.onGetCoin());
    }
}
