package com.pritania.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.pritania.entity.ScoreBean;

/**
 * Shows a critical grant and offers another video.
 */
public class LoopCriticalDialog extends AlertDialog {
    // The same choices as ScoreChangeTipDialog, which shows it where a FragmentManager is given.
    public interface Listener extends ScoreChangeTipDialog.Listener {
    }

    public LoopCriticalDialog(Context context, ScoreBean bean, Listener listener) {
        super(context);
        setTitle("暴击");
        setMessage("获得" + bean.getRewardScore() + "迷你点");
        setButton(BUTTON_POSITIVE, "继续暴击", (dialog, which) -> listener.onConfirm());
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> listener.onCancel());
    }
}
