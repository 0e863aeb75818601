/*
 * Receives the high-price product fetched when the loop flow's count is a multiple of 30, and
 * shows it in the high-price prize dialog, whose confirm goes to LoopCritical30Listener. onError
 * does nothing, so a failed fetch shows no dialog.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.entity.HighPriceBean;
import com.pritania.http.CommonCallBack;

/**
 * description ：获取高价奖励回调，弹出奖品弹框
 */
class LoopHighPriceCallBack implements CommonCallBack<HighPriceBean> {
    final LoopRewardVideoCallBack loopCallBack;
    final BaseActivity activity;

    LoopHighPriceCallBack(LoopRewardVideoCallBack loopCallBack, BaseActivity activity) {
        this.loopCallBack = loopCallBack;
        this.activity = activity;
    }

    @Override
    public void onCallBack(HighPriceBean bean) {
        DialogUtil.showCritical30PrizeDialog(activity, bean.getProduct(), new LoopCritical30Listener(this));
    }

    @Override
    public void onError() {

    }
}
