/*
 * Receives the high-price product fetched when the third flow's critical count is a multiple of
 * 30, and shows it in the high-price prize dialog, whose confirm goes to ThirdCritical30Listener.
 * Errors are ignored, so no dialog appears then.
 */
package com.pritania.util;

import android.app.Activity;

import com.pritania.entity.HighPriceBean;
import com.pritania.http.CommonCallBack;

/**
 * description ：获取高价奖励回调，弹出奖品弹框
 */
class ThirdHighPriceCallBack implements CommonCallBack<HighPriceBean> {
    final ThirdRewardVideoCallBack videoCallBack;
    final Activity activity;

    ThirdHighPriceCallBack(ThirdRewardVideoCallBack videoCallBack, Activity activity) {
        this.videoCallBack = videoCallBack;
        this.activity = activity;
    }

    @Override
    public void onCallBack(HighPriceBean bean) {
        DialogUtil.showCritical30PrizeDialog(activity, bean.getProduct(), new ThirdCritical30Listener(this));
    }

    @Override
    public void onError() {

    }
}
