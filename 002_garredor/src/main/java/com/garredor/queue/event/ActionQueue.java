package com.garredor.queue.event;

import com.garredor.queue.Queue;

/**
 * Kept sorted by time. At equal times an end goes before the existing entries and a start goes
 * after them.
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
			for (int i = 0; i < size(); i++) {
				Event tmp = this.get(i);
				// Placing end first at a tie frees processors before a start at the same instant.
				if (event.getTime() == tmp.getTime() && event.getEventType() == EventType.end) {
					super.add(i, event);
					return i;
				} else if (event.getTime() < tmp.getTime()) {
					super.add(i, event);
					return i;
				} else if (i + 1 >= size()) {
					super.add(event);
					return i;
				}
			}
			return -1;
		}
	}
}
