/*
 * EventBus event carrying one int cover state for the main tabs, fixed at construction.
 */
package com.pritania.event;

public class MainTabCoverEvent {
    private final int coverState;

    public MainTabCoverEvent(int coverState) {
        this.coverState = coverState;
    }

    public int getCoverState() {
        return coverState;
    }
}
