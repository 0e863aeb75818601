/*
 * Builds an AlertDialog that lists the name of each outbid entry, one per line, with one button
 * that calls Listener.onConfirm.
 */
package com.pritania.core.zero_bidding.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.pritania.core.zero_bidding.entity.OutBiddingInfo;

import java.util.List;

/**
 * Lists the biddings that others have outbid.
 */
public class ZeroBiddingFailureMoreDialog extends AlertDialog {
    public interface Listener {
        void onConfirm();
    }

    public ZeroBiddingFailureMoreDialog(Context context, List<OutBiddingInfo.OutBiddingInfoBean> list, Listener listener) {
        super(context);
        StringBuilder message = new StringBuilder();
        for (OutBiddingInfo.OutBiddingInfoBean bean : list) {
            message.append(bean.getName()).append('\n');
        }
        setTitle("以下竞拍已被他人出价超越");
        // trim removes the newline after the last name. With a single entry X the message is just
        // X, and an empty list leaves the message empty.
        setMessage(message.toString().trim());
        setButton(BUTTON_POSITIVE, "知道了", (dialog, which) -> listener.onConfirm());
    }
}
