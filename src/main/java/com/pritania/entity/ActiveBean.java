package com.pritania.entity;

/**
 * An activity grant: the amount granted and the user's new totals.
 */
public class ActiveBean {
    private int rewardActive;
    private int activity;

    public int getRewardActive() {
        return rewardActive;
    }

    public int getActivity() {
        return activity;
    }
}
