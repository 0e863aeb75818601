/*
 * Handles the buttons of the double-kill score dialog. Confirming plays a rewarded video whose
 * DoubleKillRewardVideoCallBack reads this listener's activity and scoreBean; cancelling does
 * nothing.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.advertisement.AdManage;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.entity.ScoreBean;

/**
 * description ：双杀弹框点击监听
 */
class DoubleKillListener implements ScoreChangeTipDialog.Listener {
    final SecondRewardVideoCallBack videoCallBack;
    final BaseActivity activity;
    final ScoreBean scoreBean;

    DoubleKillListener(SecondRewardVideoCallBack videoCallBack, BaseActivity activity, ScoreBean scoreBean) {
        this.videoCallBack = videoCallBack;
        this.activity = activity;
        this.scoreBean = scoreBean;
    }

    @Override
    public void onConfirm() {
        // The callback gets this listener rather than copies of its fields, so it can double this
        // scoreBean's reward once the video pays out.
        AdManage.getInstance().showRewardVideoAd(activity, new DoubleKillRewardVideoCallBack(this));
    }

    @Override
    public void onCancel() {
    }
}
