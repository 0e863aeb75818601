/*
 * Listener for Critical30PrizeDialog that, on confirm, opens the exchange-info screen for the
 * chosen product. It keeps the FirstHighPriceCallBack it was built with and reads only its
 * activity, the context for starting the screen.
 */
package com.pritania.util;

import com.pritania.activity.EntityExchangeInfoActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.config.Constant;
import com.pritania.dialog.Critical30PrizeDialog;
import com.pritania.entity.Product;

/**
 * description ：高价奖品弹框点击回调
 */
class FirstCritical30Listener implements Critical30PrizeDialog.Listener {
    final FirstHighPriceCallBack highPriceCallBack;

    FirstCritical30Listener(FirstHighPriceCallBack highPriceCallBack) {
        this.highPriceCallBack = highPriceCallBack;
    }

    @Override
    public void onConfirm(Product product) {
        // The build-wide IS_SKIN flag picks the skin or entity exchange screen.
        if (Constant.IS_SKIN) {
            // The entity branch gets the same arguments; only the target screen differs.
            SkinExchangeInfoActivity.start(highPriceCallBack.activity, 5, product, false, "");
        } else {
            EntityExchangeInfoActivity.start(highPriceCallBack.activity, 5, product, false, "");
        }
    }
}
