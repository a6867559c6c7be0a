/*
 * Smallest laxity comes first. The event form reads the laxity of the event's task, and both forms
 * cast to ISMLTAttribute.
 */
package com.garredor.queue.sort;

import com.garredor.queue.event.Event;
import com.garredor.workflow.task.IAttribute;
import com.garredor.workflow.task.ISMLTAttribute;

/**
 * increasing order
 *
 */
public class LeastLaxityFirst implements ISorting{

	public long sort(Event event) {
		ISMLTAttribute task = (ISMLTAttribute) event.getTask();
		return task.getLaxity();
	}

	@Override
	public <Attribute extends IAttribute> long sort(Attribute task) {
		return ((ISMLTAttribute) task).getLaxity();
	}
}
