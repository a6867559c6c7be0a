/*
 * Contract for a queue of timed events: test emptiness, remove the next event, expose the event
 * list, and add by queue type.
 */
package com.garredor.queue;

import com.garredor.exception.InvalidTimeLineException;
import com.garredor.queue.event.Event;
import com.garredor.queue.event.EventQueue;

public interface IEventQueue {

	public boolean isEmpty();

	public Event deQueue() throws InvalidTimeLineException;

	public EventQueue getEventQueue();

	public void addToQueue(QueueType type, Event event);
}
