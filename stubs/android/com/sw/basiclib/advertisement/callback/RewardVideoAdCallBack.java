// Stand-in for the maker's library com.sw.basiclib, which cannot be had here: a small working replacement.
package com.sw.basiclib.advertisement.callback;

public interface RewardVideoAdCallBack {
    void onAdShow();

    void onAdComplete();

    void onReward();

    void onAdClicked();

    void onError(String msg);
}
