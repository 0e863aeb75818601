/*
 * Starts the third flow from the loop critical dialog: confirming plays a rewarded video and hands
 * ThirdRewardVideoCallBack this listener, whose activity and integralActivityId the callback
 * reads. Cancelling does nothing.
 */
package com.pritania.util;

import android.app.Activity;

import com.pritania.advertisement.AdManage;
import com.pritania.dialog.LoopCriticalDialog;

/**
 * description ：暴击弹框点击监听，确认后播放激励视频
 */
class ThirdRewardTipListener implements LoopCriticalDialog.Listener {
    final Activity activity;
    final String integralActivityId;

    ThirdRewardTipListener(Activity activity, String integralActivityId) {
        this.activity = activity;
        this.integralActivityId = integralActivityId;
    }

    @Override
    public void onConfirm() {
        AdManage.getInstance().showRewardVideoAd(activity, new ThirdRewardVideoCallBack(this));
    }

    @Override
    public void onCancel() {

    }
}
