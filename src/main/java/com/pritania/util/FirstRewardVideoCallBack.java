/*
 * Pays out a rewarded video in the first-round flow. It adds a random score and sends it, tripled
 * when the critical count plus one is a multiple of 10, and once the server answers it calls
 * addCriticalTimes. The tripled path then picks a hit record, the loop dialog or a high-price
 * fetch from the count modulo 30. The plain path shows the double-kill critical dialog, which
 * leads into LoopRewardVideoCallBack.
 */
package com.pritania.util;

import com.pritania.common.ScoreManager;
import com.pritania.core.card_compose.cache.SpCardCompose;
import com.pritania.model.RankingModel;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

/**
 * description ：激励广告回调，观看完成后加分
 */
class FirstRewardVideoCallBack extends RewardVideoAdCallBackImpls {
    final FirstRewardTipListener tipListener;

    FirstRewardVideoCallBack(FirstRewardTipListener tipListener) {
        this.tipListener = tipListener;
    }

    @Override
    public void onReward() {
        SpCardCompose.addDrawCardShowTimes();
        // The random score is kept locally so the tripled branch can send three times its value;
        // String.valueOf of a double gives text such as "150.0".
        double score = ScoreManager.getInstance().addRandomScore(tipListener.activity);
        // 超暴击处理
        if (ScoreManager.getInstance().getCriticalTimes(tipListener.activity) > 0 && (ScoreManager.getInstance().getCriticalTimes(tipListener.activity) + 1) % 10 == 0) {
            // Taken when the count read here is 9, 19, 29 and so on, because (9 + 1) % 10 == 0. In
            // that case a random 150 is sent as "450.0", and a count of 0 fails the > 0 test.
            ScoreModel.getInstance().addScore(tipListener.activity, tipListener.integralActivityId, String.valueOf(score * 3), ScoreModel.TYPE_SCORE_9, scoreBean -> {
                // Runs only after the server answers, so the checks below see the count after this
                // call. A count of 10 modulo 30 takes the hit-record branch, 20 shows the loop
                // dialog, and a multiple of 30 fetches a high-price product; any other count shows
                // nothing here.
                ScoreManager.getInstance().addCriticalTimes(tipListener.activity);
                if (ScoreManager.getInstance().getCriticalTimes(tipListener.activity) % 30 == 10) {
                    // A hit record is added only when ScoreManager has none stored; otherwise the
                    // loop dialog is shown.
                    if (ScoreManager.getInstance().getHitRecordBean(tipListener.activity) == null) {
                        // 添加暴击记录
                        ScoreModel.getInstance().addHitRecord(tipListener.activity, tipListener.integralActivityId, new FirstCriticalPrizeCallBack(this, tipListener.activity));
                    } else {
                        // 暴击
                        DialogUtil.showCriticalLoopDialog(tipListener.activity, scoreBean, tipListener.integralActivityId);
                    }
                } else if (ScoreManager.getInstance().getCriticalTimes(tipListener.activity) % 30 == 20) {
                    // 暴击
                    DialogUtil.showCriticalLoopDialog(tipListener.activity, scoreBean, tipListener.integralActivityId);
                } else if (ScoreManager.getInstance().getCriticalTimes(tipListener.activity) % 30 == 0) {
                    // 获取用户高价奖励
                    RankingModel.getInstance().getHighPriceProduct(tipListener.integralActivityId, new FirstHighPriceCallBack(this, tipListener.activity));
                }
            });
        } else {
            // On the untripled path the random score is sent unchanged, and the double-kill
            // critical dialog follows, with FirstLoopCriticalListener carrying scoreBean into the
            // loop flow.
            ScoreModel.getInstance().addScore(tipListener.activity, tipListener.integralActivityId, String.valueOf(score), ScoreModel.TYPE_SCORE_9, scoreBean -> {
                ScoreManager.getInstance().addCriticalTimes(tipListener.activity);
                DialogUtil.showDoubleKillCriticalDialog(tipListener.activity.getSupportFragmentManager(), scoreBean,false, new FirstLoopCriticalListener(this, tipListener.activity, scoreBean, tipListener.integralActivityId));
            });
        }
    }
}
