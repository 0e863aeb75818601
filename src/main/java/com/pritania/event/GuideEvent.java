/*
 * EventBus event carrying one int, itemOneCoin, fixed at construction.
 */
package com.pritania.event;

public class GuideEvent {
    private final int itemOneCoin;

    public GuideEvent(int itemOneCoin) {
        this.itemOneCoin = itemOneCoin;
    }

    public int getItemOneCoin() {
        return itemOneCoin;
    }
}
