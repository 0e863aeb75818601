/*
 * Builds an AlertDialog whose message lists each entry's name, with three buttons that report back
 * through Listener.
 */
package com.pritania.core.raffle_pool.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.pritania.core.raffle_pool.bean.RafflePoolLastDrawRecordBean;

import java.util.List;

/**
 * Lists the raffle's new results; see the records (a positive type) or raffle again (0).
 */
public class RafflePoolOpenPrizeDialog extends AlertDialog {
    public interface Listener {
        void onConfirm(int type);

        void onCancel();
    }

    public RafflePoolOpenPrizeDialog(Context context, List<RafflePoolLastDrawRecordBean.ListBean> list, Listener listener) {
        super(context);
        StringBuilder message = new StringBuilder();
        for (RafflePoolLastDrawRecordBean.ListBean bean : list) {
            // Puts one name per line, and trim drops the last newline. Entries A and B give A, a
            // newline, then B; an empty list gives an empty message.
            message.append(bean.getName()).append('\n');
        }
        setTitle("开奖啦");
        setMessage(message.toString().trim());
        setButton(BUTTON_POSITIVE, "查看记录", (dialog, which) -> listener.onConfirm(1));
        // The positive button sends 1 and this one sends 0, which is how onConfirm tells the two
        // choices apart. The close button goes to onCancel instead.
        setButton(BUTTON_NEUTRAL, "继续抽奖", (dialog, which) -> listener.onConfirm(0));
        setButton(BUTTON_NEGATIVE, "关闭", (dialog, which) -> listener.onCancel());
    }
}
