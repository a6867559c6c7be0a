package com.garredor.queue.sort;

import com.garredor.queue.event.Event;
import com.garredor.workflow.task.IAttribute;
import com.garredor.workflow.task.ISMLTAttribute;

/**
 * Key is profit; ascending queues put the smallest profit first.
 */
public class LargestParallelIncome implements ISorting {

	public long sort(Event event) {
		return ((ISMLTAttribute) event.getTask()).getProfit();
	}

	@Override
	public long sort(IAttribute task) {
		return ((ISMLTAttribute) task).getProfit();
	}
}
