/*
 * Reward-video callback that draws a random score, triples it on every tenth step of
 * ScoreManager's times counter, and posts it through ScoreModel. It then shows a double-kill
 * dialog whose confirm button plays another ad handled by ScoreDoubleRewardCallback.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.advertisement.AdManage;
import com.pritania.common.ScoreManager;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

class DoubleKillRewardCallback extends RewardVideoAdCallBackImpls {
    final BaseActivity activity;

    DoubleKillRewardCallback(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReward() {
        double score = ScoreManager.getInstance().addRandomScore(activity);
        // Triples only when the count is 9, 19, 29 and so on. For 19, 19 + 1 = 20 is divisible by
        // 10, so a drawn 7.0 is posted as "21.0".
        if (ScoreManager.getInstance().getTimes(activity) > 0 && ((ScoreManager.getInstance().getTimes(activity) + 1) % 10 == 0)) {
            score *= 3;
        }
        new ScoreModel().addScore(activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, scoreBean -> {
            ScoreManager.getInstance().addTimes(activity);
            DialogUtil.showDoubleKillDialog(activity.getSupportFragmentManager(), scoreBean.getRewardScore(), new ScoreChangeTipDialog.Listener() {
                @Override
                public void onConfirm() {
                    // Passes the server's ScoreBean on, so the doubled amount is based on the
                    // reward the post returned.
                    AdManage.getInstance().showRewardVideoAd(activity, new ScoreDoubleRewardCallback(activity, scoreBean));
                }

                @Override
                public void onCancel() {

                }
            });
        });
    }
}
