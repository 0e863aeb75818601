/*
 * Handles the quit dialog's buttons for MainActivity. Confirm plays a reward video first in both
 * branches. The current score then chooses between granting activeness points and a random score
 * with a second, doubling ad offer, and both paths can end in a loop dialog. Cancel only forwards
 * to the supplied SimpleListener.
 */
package com.pritania.util;

import com.pritania.activity.MainActivity;
import com.pritania.advertisement.AdManage;
import com.pritania.common.ScoreManager;
import com.pritania.dialog.QuitDialog;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.entity.ActiveBean;
import com.pritania.model.ActiveModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.Callable;
import com.pritania.plugs.SimpleListener;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

class QuitDialogListener implements QuitDialog.Listener {
    private final MainActivity mActivity;
    private final SimpleListener listener;

    QuitDialogListener(MainActivity activity, SimpleListener listener)
    {
        this.mActivity = activity;
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        // A score of 8500 or more takes the activeness branch: 8500 itself takes it, while 8499
        // takes the random-score one.
        if (ScoreManager.getInstance().getScore() >= 8500) {
            AdManage.getInstance().showRewardVideoAd(mActivity, new RewardVideoAdCallBackImpls() {
                @Override
                public void onReward() {
                    // The same value from addActiveOnQuit is reported to ActiveModel as
                    // TYPE_ACTIVE_DETAINMENT and passed to the loop dialog, so both show one
                    // figure.
                    int score = ScoreManager.getInstance().addActiveOnQuit();
                    ActiveModel.getInstance().addActiveCheckLogin(mActivity, ActiveModel.TYPE_ACTIVE_DETAINMENT, score, true, new Callable<ActiveBean>() {
                        @Override
                        public void call(ActiveBean bean) {
                            DialogUtil.showQuitActiveLoopDialog(mActivity, mActivity.getSupportFragmentManager(), score);
                        }
                    });
                }
            });
        } else {
            AdManage.getInstance().showRewardVideoAd(mActivity, new RewardVideoAdCallBackImpls() {
                @Override
                public void onReward() {
                    // Below the threshold the flow mirrors DoubleKillRewardCallback without its
                    // tripling rule or counter. A random score is posted, and confirming the
                    // dialog plays another ad that posts twice the reward, so 4.0 is sent as
                    // "8.0".
                    double score = ScoreManager.getInstance().addRandomScore(mActivity);
                    new ScoreModel().addScore(mActivity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, bean -> DialogUtil.showDoubleKillDialog(mActivity.getSupportFragmentManager(), bean.getRewardScore(), new ScoreChangeTipDialog.Listener() {
                                @Override
                                public void onConfirm() {
                                    AdManage.getInstance().showRewardVideoAd(mActivity, new RewardVideoAdCallBackImpls() {
                                        @Override
                                        public void onReward() {
                                            new ScoreModel().addScore(mActivity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(bean.getRewardScore() * 2.0), ScoreModel.TYPE_SCORE_1, bean -> DialogUtil.showLoopDialog(mActivity, mActivity.getSupportFragmentManager(), bean.getRewardScore()));
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {

                                }
                            }));
                }
            });
        }
    }

    @Override
    public void onCancel() {
        // Cancelling hands control back to the caller's listener, and no ad or score call is made.
        listener.onListen();
    }
}
