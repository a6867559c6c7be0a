/*
 * Runtimes 100 and 400 give keys -100 and -400, so in ascending order the 400 job comes first.
 */
package com.garredor.queue.sort;

import com.garredor.queue.event.Event;
import com.garredor.workflow.task.IAttribute;
import com.garredor.workflow.task.ISPMDAttribute;

/**
 * decreasing order
 * 
 */
public class LargestJobFirst implements ISorting {

	public long sort(Event event) {
		return 0 - ((ISPMDAttribute) event.getTask())
				.getEstimatedRuntime();
	}

	@Override
	public <Attribute extends IAttribute> long sort(Attribute task) {
		return 0 - ((ISPMDAttribute) task).getEstimatedRuntime();
	}

}
