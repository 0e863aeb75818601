/*
 * Builds an AlertDialog showing a product's name. Its one button passes that same captured product
 * back to Listener.onConfirm, so the caller need not keep it.
 */
package com.pritania.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.pritania.entity.Product;

public class Critical30PrizeDialog extends AlertDialog {
    public interface Listener {
        void onConfirm(Product product);
    }

    public Critical30PrizeDialog(Context context, Product product, Listener listener) {
        super(context);
        setTitle("获得高价奖品");
        setMessage(product.getName());
        setButton(BUTTON_POSITIVE, "立即领取", (dialog, which) -> listener.onConfirm(product));
    }
}
