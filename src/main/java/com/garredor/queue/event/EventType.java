package com.garredor.queue.event;

/**
 * Event kinds; MixQueue.cleanAction removes only start and end entries.
 */
public enum EventType {
	start, end, submit
}
