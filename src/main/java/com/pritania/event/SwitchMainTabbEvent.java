/*
 * EventBus event carrying the index of the main tab to switch to.
 */
package com.pritania.event;

public class SwitchMainTabbEvent {
    private final int position;

    public SwitchMainTabbEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
