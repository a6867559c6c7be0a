/*
 * Keys on estimated runtime, smallest first. Both overloads cast to ISPMDAttribute, so other task
 * types throw ClassCastException.
 */
package com.garredor.queue.sort;

import com.garredor.queue.event.Event;
import com.garredor.workflow.task.IAttribute;
import com.garredor.workflow.task.ISPMDAttribute;

/**
 * increasing order
 * 
 */
public class ShortestJobFirst implements ISorting {

	public long sort(Event event) {
		return ((ISPMDAttribute) event.getTask())
				.getEstimatedRuntime();
	}


	@Override
	public <Attribute extends IAttribute> long sort(Attribute task) {
		return ((ISPMDAttribute) task).getEstimatedRuntime();
	}

}
