/*
 * Holds a list of won entries whose name, creation date and endTime can be read; endTime is the
 * only field with a setter.
 */
package com.pritania.core.zero_bidding.entity;

import java.util.List;

/**
 * The user's won biddings; endTime is the deadline to receive the prize.
 */
public class ZeroBiddingSuccess {
    private List<ZeroBiddingSuccessBean> list;

    public List<ZeroBiddingSuccessBean> getList() {
        return list;
    }

    public static class ZeroBiddingSuccessBean {
        private String id;
        private String name;
        private String createDate;
        private long endTime;

        public String getName() {
            return name;
        }

        public String getCreateDate() {
            return createDate;
        }

        public long getEndTime() {
            return endTime;
        }

        /**
         * Lets callers replace the stored endTime in place on an entry already in the list.
         */
        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }
}
