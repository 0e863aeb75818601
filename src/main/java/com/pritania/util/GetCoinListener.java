/*
 * Handles the get-coin button of the active dialog. Each tap plays a reward video, and on reward a
 * random score is posted to ScoreModel under the stored activity id. ScoreManager's critical
 * counter picks the path. On every tenth step the score is tripled and a remainder of the counter
 * selects a hit-record prize, a loop dialog or a high-price product. Otherwise a double-kill
 * dialog offers a second ad that posts double the reward and then makes the same counter-based
 * choice.
 */
package com.pritania.util;

import android.content.Intent;

import com.pritania.BaseActivity;
import com.pritania.activity.EntityExchangeInfoActivity;
import com.pritania.activity.ShareActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.advertisement.AdManage;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.core.zero_bidding.ZeroBiddingReceiveActivity;
import com.pritania.dialog.Critical30PrizeDialog;
import com.pritania.dialog.GetActiveDialog;
import com.pritania.dialog.LoopCriticalDialog;
import com.pritania.entity.GetHitBean;
import com.pritania.entity.HighPriceBean;
import com.pritania.entity.Product;
import com.pritania.event.EventBusHelper;
import com.pritania.event.RefreshFlowEvent;
import com.pritania.http.CommonCallBack;
import com.pritania.model.RankingModel;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

/**
 * Keeps no state beyond the activity and the id, so all counting is read from and written to
 * ScoreManager.
 */
class GetCoinListener implements GetActiveDialog.Listener {
    private final BaseActivity activity;
    /**
     * Passed to addScore, addHitRecord, getHighPriceProduct and the loop dialogs, so every step of
     * one flow uses the same integral activity.
     */
    private final String integralActivityId;

    GetCoinListener(BaseActivity activity, String integralActivityId) {
        this.activity = activity;
        this.integralActivityId = integralActivityId;
    }

    @Override
    public void onGetCoin() {
        AdManage.getInstance().showRewardVideoAd(activity, new RewardVideoAdCallBackImpls() {
            @Override
            public void onReward() {
                double score = ScoreManager.getInstance().addRandomScore(activity);
                // Triples only when the count read before this reward is 9, 19, 29 and so on. For
                // 29, 29 + 1 = 30 is divisible by 10, so a drawn 5.0 is posted as "15.0".
                if (ScoreManager.getInstance().getCriticalTimes(activity) > 0 &&
                        ((ScoreManager.getInstance().getCriticalTimes(activity) + 1) % 10 == 0)) {
                    score *= 3;
                    ScoreModel.getInstance().addScore(activity, integralActivityId, String.valueOf(score), ScoreModel.TYPE_SCORE_9, scoreBean -> {
                        // addCriticalTimes runs before the remainder tests, so they read whatever
                        // count it leaves, not the value that triggered the triple.
                        ScoreManager.getInstance().addCriticalTimes(activity);
                        // The count modulo 30 picks one reward per cycle: 40 gives 10 (hit-record
                        // prize), 50 gives 20 (loop dialog), 60 gives 0 (high-price product). Any
                        // other remainder shows nothing in this tripled branch.
                        if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 10) {
                            // A hit record is requested only when ScoreManager holds none. When
                            // one is already stored, the loop dialog is shown instead.
                            if (ScoreManager.getInstance().getHitRecordBean(activity) == null) {
                                ScoreModel.getInstance().addHitRecord(activity, integralActivityId, new CommonCallBack<GetHitBean>() {
                                    @Override
                                    public void onCallBack(GetHitBean bean) {
                                        // A null bean shows nothing. A non-null one first posts
                                        // RefreshFlowEvent so event-bus subscribers can reload
                                        // before the prize dialog opens.
                                        if (bean != null) {
                                            EventBusHelper.post(new RefreshFlowEvent());
                                            DialogUtil.showCriticalPrizeDialog(activity, bean, result -> {
                                                // Dialog results below 3 open ShareActivity. Any
                                                // other value opens ZeroBiddingReceiveActivity with
                                                // the hit bean's id, name, image and type id, tagged
                                                // "critical".
                                                if (result < 3) {
                                                    activity.startActivity(new Intent(activity, ShareActivity.class));
                                                } else {
                                                    ZeroBiddingReceiveActivity.start(activity, bean.getId(), bean.getName(), bean.getImg(), bean.getTypeId(), "critical");
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onError() {

                                    }
                                });
                            } else {
                                DialogUtil.showCriticalLoopDialog(activity, scoreBean, integralActivityId);
                            }
                        } else if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 20) {
                            DialogUtil.showCriticalLoopDialog(activity, scoreBean, integralActivityId);
                        } else if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 0) {
                            // Fetches the high-price product for this activity id and shows it in
                            // a prize dialog. onError is empty, so a failed fetch shows no dialog.
                            RankingModel.getInstance().getHighPriceProduct(integralActivityId, new CommonCallBack<HighPriceBean>() {
                                @Override
                                public void onCallBack(HighPriceBean bean) {
                                    DialogUtil.showCritical30PrizeDialog(activity, bean.getProduct(), new Critical30PrizeDialog.Listener() {
                                        @Override
                                        public void onConfirm(Product product) {
                                            // Constant.IS_SKIN selects the skin or the entity
                                            // exchange screen. Both receive the same arguments,
                                            // including the chosen product.
                                            if (Constant.IS_SKIN) {
                                                SkinExchangeInfoActivity.start(activity, 5, product, false, "");
                                            } else {
                                                EntityExchangeInfoActivity.start(activity, 5, product, false, "");
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onError() {

                                }
                            });
                        }
                    });
                } else {
                    // Non-critical path: the random score is posted unchanged under TYPE_SCORE_9
                    // and this activity id, and addCriticalTimes runs before the double-kill
                    // dialog opens.
                    ScoreModel.getInstance().addScore(activity, integralActivityId, String.valueOf(score), ScoreModel.TYPE_SCORE_9, scoreBean -> {
                        ScoreManager.getInstance().addCriticalTimes(activity);
                        // Passes the server's ScoreBean and false as the dialog flag. Cancelling
                        // does nothing, while confirming plays a further reward video.
                        DialogUtil.showDoubleKillCriticalDialog(activity.getSupportFragmentManager(), scoreBean, false, new LoopCriticalDialog.Listener() {
                            @Override
                            public void onConfirm() {
                                AdManage.getInstance().showRewardVideoAd(activity, new RewardVideoAdCallBackImpls() {
                                    @Override
                                    public void onReward() {
                                        // The second ad posts twice the first reward under
                                        // ID_ADD_SCORE_4 and TYPE_SCORE_1 rather than this
                                        // activity id, so a reward of 6.0 is sent as "12.0".
                                        ScoreModel.getInstance().addScore(activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(scoreBean.getRewardScore() * 2.0), ScoreModel.TYPE_SCORE_1, loopBean -> {
                                            // addCriticalTimes runs again here, so a tap that ends
                                            // with the double ad calls it twice before the
                                            // remainder tests.
                                            ScoreManager.getInstance().addCriticalTimes(activity);
                                            // Uses the same modulo-30 selection as the tripled
                                            // branch, but with loopBean from the doubled post.
                                            // Here any other remainder still shows the loop dialog
                                            // instead of nothing.
                                            if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 10) {
                                                if (ScoreManager.getInstance().getHitRecordBean(activity) == null) {
                                                    ScoreModel.getInstance().addHitRecord(activity, integralActivityId, new CommonCallBack<GetHitBean>() {
                                                        @Override
                                                        public void onCallBack(GetHitBean bean) {
                                                            if (bean != null) {
                                                                EventBusHelper.post(new RefreshFlowEvent());
                                                                DialogUtil.showCriticalPrizeDialog(activity, bean, result -> {
                                                                    if (result < 3) {
                                                                        activity.startActivity(new Intent(activity, ShareActivity.class));
                                                                    } else {
                                                                        ZeroBiddingReceiveActivity.start(activity, bean.getId(), bean.getName(), bean.getImg(), bean.getTypeId(), "critical");
                                                                    }
                                                                });
                                                            }
                                                        }

                                                        @Override
                                                        public void onError() {

                                                        }
                                                    });
                                                } else {
                                                    DialogUtil.showCriticalLoopDialog(activity, loopBean, integralActivityId);
                                                }
                                            } else if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 20) {
                                                DialogUtil.showCriticalLoopDialog(activity, loopBean, integralActivityId);
                                            } else if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 0) {
                                                RankingModel.getInstance().getHighPriceProduct(integralActivityId, new CommonCallBack<HighPriceBean>() {
                                                    @Override
                                                    public void onCallBack(HighPriceBean bean) {
                                                        DialogUtil.showCritical30PrizeDialog(activity, bean.getProduct(), new Critical30PrizeDialog.Listener() {
                                                            @Override
                                                            public void onConfirm(Product product) {
                                                                if (Constant.IS_SKIN) {
                                                                    SkinExchangeInfoActivity.start(activity, 5, product, false, "");
                                                                } else {
                                                                    EntityExchangeInfoActivity.start(activity, 5, product, false, "");
                                                                }
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onError() {

                                                    }
                                                });
                                            } else {
                                                DialogUtil.showCriticalLoopDialog(activity, loopBean, integralActivityId);
                                            }
                                        });
                                    }
                                });
                            }

                            // Declining the double offer ends the flow with the first score
                            // already posted.
                            @Override
                            public void onCancel() {

                            }
                        });
                    });
                }
            }
        });
    }
}
