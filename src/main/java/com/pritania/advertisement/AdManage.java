/*
 * Wraps the static AdService calls behind one eagerly created instance. The init methods preload a
 * position before it is needed, and showInsertAd hands the caller's callback through unchanged.
 * showRewardVideoAd puts a wrapper in between that forwards every event and records rewarded views
 * in SpAdShowTimes.
 */
package com.pritania.advertisement;

import android.app.Activity;

import com.sw.basiclib.advertisement.cache.SpAdShowTimes;
import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack;

import adservice.AdService;

/**
 * The app's entry to the ad service: preloads, interstitials and reward videos.
 */
public class AdManage {
    private static final AdManage instance = new AdManage();

    public static AdManage getInstance() {
        return instance;
    }

    public void initAutoAd(Activity activity) {
        // Preloads the fixed position auto_reward, while initDiyAutoAd preloads whatever posId the
        // caller gives.
        AdService.preload("auto_reward");
    }

    public void initDiyAutoAd(Activity activity, String posId) {
        AdService.preload(posId);
    }

    public void showInsertAd(Activity activity, RewardVideoAdCallBack callBack) {
        AdService.show(callBack);
    }

    // Each rewarded view is counted; the location prompt reads the count.
    public void showRewardVideoAd(Activity activity, RewardVideoAdCallBack callBack) {
        AdService.show(new RewardVideoAdCallBack() {
            @Override
            public void onAdShow() {
                callBack.onAdShow();
            }

            @Override
            public void onAdComplete() {
                callBack.onAdComplete();
            }

            @Override
            public void onReward() {
                // The view is counted before the caller's onReward runs, so that callback already
                // sees the new total. Shows, completions and errors without a reward add nothing.
                SpAdShowTimes.addRewardVideoShowTime();
                callBack.onReward();
            }

            @Override
            public void onAdClicked() {
                callBack.onAdClicked();
            }

            @Override
            public void onError(String msg) {
                callBack.onError(msg);
            }
        });
    }
}
