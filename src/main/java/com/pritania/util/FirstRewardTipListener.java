/*
 * Starts the first-round flow: confirming the tip dialog plays a rewarded video and hands
 * FirstRewardVideoCallBack this listener, whose activity and integralActivityId every later step
 * of that flow reads.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.advertisement.AdManage;
import com.pritania.dialog.SimpleTipDialog;

/**
 * description ：提示弹框确认后播放激励视频
 */
class FirstRewardTipListener implements SimpleTipDialog.Listener {
    final BaseActivity activity;
    final String integralActivityId;

    FirstRewardTipListener(BaseActivity activity, String integralActivityId) {
        this.activity = activity;
        this.integralActivityId = integralActivityId;
    }
    
    @Override
    public void onConfirm() {
        AdManage.getInstance().showRewardVideoAd(activity, new FirstRewardVideoCallBack(this));
    }

    @Override
    public void onCancel() {

    }
}
