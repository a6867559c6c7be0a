package com.garredor.queue.event;

import com.garredor.queue.Queue;

/**
 * Kept sorted by time. At equal times an end goes before the existing entries and a start goes
 * after them, except that an end never goes before its own task's start.
 */
public class ActionQueue extends Queue<Event> {
	@Override
	public int addToQueue(Event event) {
		if (event == null) {
			return -1;
		}
		if (isEmpty()) {
			super.add(event);
			return 0;
		} else {
			// An end goes no earlier than just after its own task's start.
			int first = 0;
			for (int i = 0; i < size(); i++) {
				if (event.getEventType() == EventType.end && get(i).getEventType() == EventType.start && get(i).getTask() == event.getTask()) {
					first = i + 1;
				}
			}
			for (int i = 0; i < size(); i++) {
				Event tmp = this.get(i);
				// Placing end first at a tie frees processors before a start at the same instant.
				if (event.getTime() == tmp.getTime() && event.getEventType() == EventType.end && i >= first) {
					super.add(i, event);
					return i;
				} else if (event.getTime() < tmp.getTime()) {
					super.add(i, event);
					return i;
				} else if (i + 1 >= size()) {
					super.add(event);
					return i + 1;
				}
			}
			return -1;
		}
	}
}
