/*
 * Shows the high-price prize dialog for the product fetched when the first-round critical count is
 * a multiple of 30, and hands the dialog's confirm to FirstCritical30Listener.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.entity.HighPriceBean;
import com.pritania.http.CommonCallBack;

/**
 * description ：获取高价奖励回调，弹出奖品弹框
 */
class FirstHighPriceCallBack implements CommonCallBack<HighPriceBean> {
    final FirstRewardVideoCallBack videoCallBack;
    final BaseActivity activity;

    FirstHighPriceCallBack(FirstRewardVideoCallBack videoCallBack, BaseActivity activity) {
        this.videoCallBack = videoCallBack;
        this.activity = activity;
    }

    @Override
    public void onCallBack(HighPriceBean bean) {
        DialogUtil.showCritical30PrizeDialog(activity, bean.getProduct(), new FirstCritical30Listener(this));
    }

    /**
     * A failed fetch is ignored, so no dialog appears.
     */
    @Override
    public void onError() {

    }
}
