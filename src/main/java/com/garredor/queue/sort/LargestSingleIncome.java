package com.garredor.queue.sort;

import com.garredor.queue.event.Event;
import com.garredor.workflow.task.IAttribute;
import com.garredor.workflow.task.ISMLTAttribute;

/**
 * Key is the negated estimated runtime, so ascending queues put the largest first.
 */
public class LargestSingleIncome implements ISorting {

	public long sort(Event event) {
		return 0 - ((ISMLTAttribute) event.getTask()).getEstimatedRuntime();
	}

	@Override
	public long sort(IAttribute task) {
		return 0 - ((ISMLTAttribute) task).getEstimatedRuntime();
	}
}
