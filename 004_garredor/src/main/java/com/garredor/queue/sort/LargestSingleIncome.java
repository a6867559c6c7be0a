package com.garredor.queue.sort;

import com.garredor.queue.event.Event;
import com.garredor.workflow.task.IAttribute;
import com.garredor.workflow.task.ISMLTAttribute;

/**
 * Key is estimated runtime; ascending queues put the smallest first.
 */
public class LargestSingleIncome implements ISorting {

	public long sort(Event event) {
		return ((ISMLTAttribute) event.getTask()).getEstimatedRuntime();
	}

	@Override
	public long sort(IAttribute task) {
		return ((ISMLTAttribute) task).getEstimatedRuntime();
	}
}
