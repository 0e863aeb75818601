/*
 * Holds a list of outbid entries. Only the list and each entry's name have getters, so id and
 * price are not readable here.
 */
package com.pritania.core.zero_bidding.entity;

import java.util.List;

/**
 * The user's biddings that others have outbid.
 */
public class OutBiddingInfo {
    private List<OutBiddingInfoBean> list;

    public List<OutBiddingInfoBean> getList() {
        return list;
    }

    public static class OutBiddingInfoBean {
        private String id;
        private String name;
        private double price;

        public String getName() {
            return name;
        }
    }
}
