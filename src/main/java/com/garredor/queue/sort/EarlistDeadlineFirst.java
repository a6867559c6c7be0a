/*
 * Earliest deadline gives the smallest key. Events are keyed by their time.
 */
package com.garredor.queue.sort;

import com.garredor.queue.event.Event;
import com.garredor.workflow.task.IAttribute;
import com.garredor.workflow.task.ISPMDAttribute;

public class EarlistDeadlineFirst implements ISorting {

	public long sort(Event event) {
		return event.getTime();
	}

	@Override
	public long sort(IAttribute task) {
		return ((ISPMDAttribute) task).getDeadline();
	}
	
}
