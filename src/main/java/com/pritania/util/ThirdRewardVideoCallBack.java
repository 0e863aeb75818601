/*
 * Pays out a rewarded video in the third flow. It calls addCriticalTimes before scoring and sends
 * an unmultiplied random score, and once the server answers it plays a coin sound and picks the
 * next step from the critical count modulo 30. A count of 10 leads to a hit record or the loop
 * dialog, a multiple of 30 to a high-price fetch, and any other count to the loop dialog.
 */
package com.pritania.util;

import android.media.MediaPlayer;

import com.pritania.R;
import com.pritania.common.ScoreManager;
import com.pritania.core.card_compose.cache.SpCardCompose;
import com.pritania.model.RankingModel;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

/**
 * description ：激励广告回调，观看完成后加分
 */
class ThirdRewardVideoCallBack extends RewardVideoAdCallBackImpls {
    final ThirdRewardTipListener tipListener;

    ThirdRewardVideoCallBack(ThirdRewardTipListener tipListener) {
        this.tipListener = tipListener;
    }

    @Override
    public void onReward() {
        SpCardCompose.addDrawCardShowTimes();
        // Called before the score is sent, unlike FirstRewardVideoCallBack and
        // LoopRewardVideoCallBack, which call addCriticalTimes inside the server callback; the
        // checks below therefore read the count after this call.
        ScoreManager.getInstance().addCriticalTimes(tipListener.activity);
        double score = ScoreManager.getInstance().addRandomScore(tipListener.activity);
        // The random score is sent under ID_ADD_SCORE_4 and TYPE_SCORE_1, and this flow never
        // triples it.
        ScoreModel.getInstance().addScore(tipListener.activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, scoreBean -> {
            // 播放音效
            MediaPlayer mp = MediaPlayer.create(tipListener.activity, R.raw.base_coin_drop);
            // MediaPlayer.create returns null when no player can be made, and the sound is then
            // skipped; releasing on completion frees each player after a single play.
            if (mp != null) {
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }
            // Example: a count of 10 or 40 adds a hit record when none is stored, 20 shows the
            // loop dialog, 30 fetches a high-price product, and 7 falls through to the last
            // branch.
            if (ScoreManager.getInstance().getCriticalTimes(tipListener.activity) % 30 == 10) {
                if (ScoreManager.getInstance().getHitRecordBean(tipListener.activity) == null) {
                    // 添加暴击记录
                    ScoreModel.getInstance().addHitRecord(tipListener.activity, tipListener.integralActivityId, new ThirdHitRecordCallBack(this, tipListener.activity));
                } else {
                    // 暴击
                    DialogUtil.showCriticalLoopDialog(tipListener.activity, scoreBean, tipListener.integralActivityId);
                }
            } else if (ScoreManager.getInstance().getCriticalTimes(tipListener.activity) % 30 == 20) {
                // 暴击
                DialogUtil.showCriticalLoopDialog(tipListener.activity, scoreBean, tipListener.integralActivityId);
            } else if (ScoreManager.getInstance().getCriticalTimes(tipListener.activity) % 30 == 0) {
                // 获取用户高价奖励
                RankingModel.getInstance().getHighPriceProduct(tipListener.integralActivityId, new ThirdHighPriceCallBack(this, tipListener.activity));
            } else {
                // 暴击
                DialogUtil.showCriticalLoopDialog(tipListener.activity, scoreBean, tipListener.integralActivityId);
            }
        });
    }
}
