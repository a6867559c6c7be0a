package com.garredor.queue;

/**
 * Selects which queue MixQueue.addToQueue puts an event into.
 */
public enum QueueType {
	Event, Action
}
