/*
 * EventBus event telling subscribers, through one immutable boolean, whether there is a reply.
 */
package com.pritania.event;

public class HasReplyInfoEvent {
    private final boolean hasReply;

    public HasReplyInfoEvent(boolean hasReply) {
        this.hasReply = hasReply;
    }

    public boolean isHasReply() {
        return hasReply;
    }
}
