/*
 * Holds the activity, the score just granted and the activity id from the first-round flow.
 * Confirming the double-kill critical dialog then plays a rewarded video, and
 * LoopRewardVideoCallBack reads these fields to double that score; cancelling does nothing.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.advertisement.AdManage;
import com.pritania.dialog.LoopCriticalDialog;
import com.pritania.entity.ScoreBean;

/**
 * description ：暴击弹框点击监听
 */
class FirstLoopCriticalListener implements LoopCriticalDialog.Listener {
    final FirstRewardVideoCallBack videoCallBack;
    final BaseActivity activity;
    final ScoreBean scoreBean;
    final String integralActivityId;

    FirstLoopCriticalListener(FirstRewardVideoCallBack videoCallBack, BaseActivity activity, ScoreBean scoreBean, String integralActivityId) {
        this.videoCallBack = videoCallBack;
        this.activity = activity;
        this.scoreBean = scoreBean;
        this.integralActivityId = integralActivityId;
    }
    
    @Override
    public void onConfirm() {
        // Passing this lets the callback read scoreBean and integralActivityId after the dialog
        // has closed.
        AdManage.getInstance().showRewardVideoAd(activity, new LoopRewardVideoCallBack(this));
    }

    @Override
    public void onCancel() {

    }
}
