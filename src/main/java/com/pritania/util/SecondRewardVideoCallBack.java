/*
 * Pays out a rewarded video in the second-round flow. It calls addTimes, adds a random score,
 * triples the score when the times count is a positive multiple of 10, and sends it. It then shows
 * the double-kill dialog with the number of views left, and confirming that dialog leads through
 * DoubleKillListener to DoubleKillRewardVideoCallBack, which calls addTimes on the same counter.
 */
package com.pritania.util;

import com.pritania.common.ScoreManager;
import com.pritania.core.card_compose.cache.SpCardCompose;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

/**
 * description ：激励广告回调，观看完成后加分
 */
class SecondRewardVideoCallBack extends RewardVideoAdCallBackImpls {
    final SecondRewardTipListener tipListener;
    SecondRewardVideoCallBack(SecondRewardTipListener tipListener) {
        this.tipListener = tipListener;
    }

    @Override
    public void onReward() {
        SpCardCompose.addDrawCardShowTimes();
        // Bumped before the check, so the score is tripled when the new count is a multiple of
        // 10, e.g. counts 10 and 20, the last view of a round.
        ScoreManager.getInstance().addTimes(tipListener.activity);
        double score = ScoreManager.getInstance().addRandomScore(tipListener.activity);
        if (ScoreManager.getInstance().getTimes(tipListener.activity) > 0 && ScoreManager.getInstance().getTimes(tipListener.activity) % 10 == 0) {
            score *= 3;
        }
        new ScoreModel().addScore(tipListener.activity, tipListener.integralActivityId, String.valueOf(score), ScoreModel.TYPE_SCORE_9, scoreBean -> {
            // Example: a count of 7 leaves 7 here and a text of 3 more views, while a count of 10
            // leaves 0, so the text shows 10 and isLast is true.
            long doubleTimes = ScoreManager.getInstance().getTimes(tipListener.activity) % 10;
            String secondStr = String.format("再观看%d次将获得<font color=\"#FF0000\">“超暴击”</font>迷你点", 10 - doubleTimes);
            boolean isLast = doubleTimes == 0;
            DialogUtil.showDoubleKillDialog(tipListener.activity.getSupportFragmentManager(),
                    scoreBean.getRewardScore(), secondStr, isLast,
                    new DoubleKillListener(this, tipListener.activity, scoreBean));
        });
    }
}
