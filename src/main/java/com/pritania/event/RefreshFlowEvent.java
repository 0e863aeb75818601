/*
 * An empty EventBus event; its arrival is its only message.
 */
package com.pritania.event;

public class RefreshFlowEvent {
}
