/*
 * Pays out the rewarded video confirmed from the double-kill critical dialog. It sends twice the
 * score already granted, calls addCriticalTimes once the server answers, and picks the next step
 * from the count modulo 30. Unlike FirstRewardVideoCallBack, any count other than 10, 20 or 0
 * modulo 30 still shows the loop dialog.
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
class LoopRewardVideoCallBack extends RewardVideoAdCallBackImpls {
    final FirstLoopCriticalListener loopListener;
    LoopRewardVideoCallBack(FirstLoopCriticalListener loopListener) {
        this.loopListener = loopListener;
    }

    @Override
    public void onReward() {
        SpCardCompose.addDrawCardShowTimes();
        // Doubles the score stored in the listener instead of drawing a new random one, and uses
        // ID_ADD_SCORE_4 and TYPE_SCORE_1 rather than the flow's activity id; a reward of 250 is
        // sent as "500.0".
        ScoreModel.getInstance().addScore(loopListener.activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(loopListener.scoreBean.getRewardScore() * 2.0), ScoreModel.TYPE_SCORE_1, scoreBean -> {
            // The modulo checks below read the count after this call.
            ScoreManager.getInstance().addCriticalTimes(loopListener.activity);
            if (ScoreManager.getInstance().getCriticalTimes(loopListener.activity) % 30 == 10) {
                // At counts such as 10 or 40, a hit record is added only if none is stored, and
                // LoopHitRecordCallBack then shows the prize dialog.
                if (ScoreManager.getInstance().getHitRecordBean(loopListener.activity) == null) {
                    // 添加暴击记录
                    ScoreModel.getInstance().addHitRecord(loopListener.activity, loopListener.integralActivityId, new LoopHitRecordCallBack(this, loopListener.activity));
                } else {
                    // 暴击
                    DialogUtil.showCriticalLoopDialog(loopListener.activity, scoreBean, loopListener.integralActivityId);
                }
            } else if (ScoreManager.getInstance().getCriticalTimes(loopListener.activity) % 30 == 20) {
                // 暴击
                DialogUtil.showCriticalLoopDialog(loopListener.activity, scoreBean, loopListener.integralActivityId);
            } else if (ScoreManager.getInstance().getCriticalTimes(loopListener.activity) % 30 == 0) {
                // 获取用户高价奖励
                RankingModel.getInstance().getHighPriceProduct(loopListener.integralActivityId, new LoopHighPriceCallBack(this, loopListener.activity));
            } else {
                // 暴击
                DialogUtil.showCriticalLoopDialog(loopListener.activity, scoreBean, loopListener.integralActivityId);
            }
        });
    }
}
