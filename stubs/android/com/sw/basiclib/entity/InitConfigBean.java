// Stand-in for the maker's library com.sw.basiclib, which cannot be had here: a small working replacement.
package com.sw.basiclib.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's common config: ad switches, the diy ad positions and their preload interval.
 */
public class InitConfigBean {
    private boolean openTopOn;
    private boolean openDiyAutoReward;
    private int cacheTime;
    private List<DiyAutoRewardBean> adList = new ArrayList<>();

    public boolean isOpenTopOn() {
        return openTopOn;
    }

    public boolean isOpenDiyAutoReward() {
        return openDiyAutoReward;
    }

    public int getCacheTime() {
        return cacheTime;
    }

    public List<DiyAutoRewardBean> getAdList() {
        return adList;
    }

    public InitConfigBean setAdList(List<DiyAutoRewardBean> adList) {
        this.adList = adList;
        return this;
    }
}
