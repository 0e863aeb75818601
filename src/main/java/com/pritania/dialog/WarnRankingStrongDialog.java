/*
 * An AlertDialog that warns of a ranking place about to be lost, naming the ranking by the bean's
 * id; its two buttons forward to the Listener.
 */
package com.pritania.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.pritania.entity.TowerPopEntity;

/**
 * Warns that the user's place in a ranking is being taken.
 */
public class WarnRankingStrongDialog extends AlertDialog {
    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    public WarnRankingStrongDialog(Context context, TowerPopEntity bean, Listener listener) {
        super(context);
        setTitle("排名告急");
        // bean must not be null; its id is joined into the text as-is, so a null id shows as null.
        setMessage("你在排行 " + bean.getId() + " 的名次即将被超越");
        setButton(BUTTON_POSITIVE, "去看看", (dialog, which) -> listener.onConfirm());
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> listener.onCancel());
    }
}
