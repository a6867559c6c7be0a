package com.garredor.queue.event;

import com.garredor.queue.IEventQueue;
import com.garredor.queue.Queue;
import com.garredor.queue.QueueType;

/**
 * Sorted by time. Ties keep arrival order because insertion is before the first strictly later
 * event.
 */
public class EventQueue extends Queue<Event> implements IEventQueue {

	/**
	 * This will enable sorting of the event queue
	 * 
	 * @param event
	 * @return index of the event being added to the queue
	 */
	@Override
	public int addToQueue(Event event) {
		if (event == null) {
			return -1;
		}
		if (!isEmpty()) {
			// Fast path: an event not earlier than the last one is simply appended.
			if (get(size() - 1).getTime() > event.getTime()) {
				for (int i = 0; i < size(); i++) {
					Event tmp = get(i);
					if (tmp.getTime() > event.getTime()) {
						super.add(i, event);
						return i;
					}
				}
			} else {
				super.add(event);
				return size() - 1;
			}
			return -1;
		} else {
			super.add(event);
			return 0;
		}
	}

	@Override
	public EventQueue getEventQueue() {
		return this;
	}

	@Override
	public void addToQueue(QueueType type, Event event) {
		// Only Event is handled; an event passed with Action is ignored.
		switch (type) {
		case Event:
			addToQueue(event);
			break;
		}
	}
}
