/*
 * After a rewarded video started from the double-kill dialog, this callback sends twice the
 * dialog's score, tripled and capped when the times count is a positive multiple of 10, and then
 * shows the loop dialog with the score the server returns.
 */
package com.pritania.util;

import com.pritania.common.ScoreManager;
import com.pritania.core.card_compose.cache.SpCardCompose;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

/**
 * description ：激励广告回调，观看完成后加分
 */
class DoubleKillRewardVideoCallBack extends RewardVideoAdCallBackImpls {
    final DoubleKillListener listener;

    DoubleKillRewardVideoCallBack(DoubleKillListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReward() {
        SpCardCompose.addDrawCardShowTimes();
        // SecondRewardVideoCallBack also calls addTimes, so double-kill views and plain views
        // count toward the same multiple of 10.
        ScoreManager.getInstance().addTimes(listener.activity);
        // 双击高价奖励处理
        boolean highPrice = ScoreManager.getInstance().getTimes(listener.activity) > 0 && ScoreManager.getInstance().getTimes(listener.activity) % 10 == 0;
        double score = listener.scoreBean.getRewardScore() * 2.0;
        if (highPrice) {
            score *= 3;
            // Example: a reward of 600 doubles to 1200, triples to 3600 and is cut to 2999, while
            // a reward of 400 becomes 800 and then 2400, which is under the cap.
            if (score > 2999) {
                score = 2999;
            }
        }
        new ScoreModel().addScore(listener.activity,
                ScoreModel.ID_ADD_SCORE_4,
                String.valueOf(score),
                ScoreModel.TYPE_SCORE_1,
                scoreBean -> {
                    // Shows the scoreBean score returned by the server rather than the local
                    // score, and passes highPrice along.
                    DialogUtil.showLoopDialog(listener.activity, listener.activity.getSupportFragmentManager(), scoreBean.getRewardScore(), highPrice);
                });
    }
}
