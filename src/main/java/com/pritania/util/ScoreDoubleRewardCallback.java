/*
 * Reward-video callback for the doubling offer: once the ad rewards, it posts twice the held
 * ScoreBean's reward and shows the loop dialog.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.entity.ScoreBean;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

class ScoreDoubleRewardCallback extends RewardVideoAdCallBackImpls {
    final BaseActivity activity;
    final ScoreBean scoreBean;

    ScoreDoubleRewardCallback(BaseActivity activity, ScoreBean scoreBean)
    {
        this.activity = activity;
        this.scoreBean = scoreBean;
    }

    @Override
    public void onReward() {
        // A reward score of 12.5 is sent as "25.0". The dialog shows loopBean's returned figure,
        // not this computed one.
        new ScoreModel().addScore(activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(scoreBean.getRewardScore() * 2.0),
                ScoreModel.TYPE_SCORE_1, loopBean -> DialogUtil.showLoopDialog(activity, activity.getSupportFragmentManager(), loopBean.getRewardScore()));
    }
}
