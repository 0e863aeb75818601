// Stand-in for the maker's library com.sw.basiclib, which cannot be had here: a small working replacement.
package com.sw.basiclib.advertisement.callback.impl;

import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack;

/**
 * Empty defaults, so a caller overrides only what it needs.
 */
public class RewardVideoAdCallBackImpls implements RewardVideoAdCallBack {
    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdComplete() {
    }

    @Override
    public void onReward() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onError(String msg) {
    }
}
