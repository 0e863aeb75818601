/*
 * Starts the second-round flow: confirming the tip dialog plays a rewarded video and hands
 * SecondRewardVideoCallBack this listener, whose activity and integralActivityId that callback
 * reads. Cancelling does nothing.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.advertisement.AdManage;
import com.pritania.dialog.SimpleTipDialog;

/**
 * description ：提示弹框确认后播放激励视频
 */
class SecondRewardTipListener implements SimpleTipDialog.Listener {
    final BaseActivity activity;
    final String integralActivityId;

    SecondRewardTipListener(BaseActivity activity, String integralActivityId) {
        this.activity = activity;
        this.integralActivityId = integralActivityId;
    }
    
    @Override
    public void onConfirm() {
        AdManage.getInstance().showRewardVideoAd(activity, new SecondRewardVideoCallBack(this));
    }

    @Override
    public void onCancel() {

    }
}
