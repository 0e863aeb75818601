/*
 * Ranking pop-up data from getTowerPop in RankingModel; WarnRankingStrongDialog shows its id.
 */
package com.pritania.entity;

public class TowerPopEntity {
    private String id;
    private String pid;

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }
}
