package com.pritania.entity;

/**
 * A score grant: the amount granted and the user's new totals.
 */
public class ScoreBean {
    private double rewardScore;
    private double integral;

    public double getRewardScore() {
        return rewardScore;
    }

    public double getIntegral() {
        return integral;
    }
}
