/*
 * Holds a list of draw entries. Only the list and each entry's name are readable, because id and
 * type have no getters.
 */
package com.pritania.core.raffle_pool.bean;

import java.util.List;

/**
 * The user's draw records not shown yet.
 */
public class RafflePoolLastDrawRecordBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private int type;

        public String getName() {
            return name;
        }
    }
}
