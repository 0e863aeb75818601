/*
 * EventBus event telling subscribers whether a red dot should show.
 */
package com.pritania.event;

public class RedPointEvent {
    private final boolean hasRed;

    public RedPointEvent(boolean hasRed) {
        this.hasRed = hasRed;
    }

    public boolean isHasRed() {
        return hasRed;
    }
}
