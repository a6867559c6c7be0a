package com.garredor.queue.sort;

import com.garredor.queue.event.Event;
import com.garredor.workflow.task.IAttribute;
import com.garredor.workflow.task.ISMLTAttribute;

/**
 * Key is the negated profit, so ascending queues put the largest profit first.
 */
public class LargestParallelIncome implements ISorting {

	public long sort(Event event) {
		return 0 - ((ISMLTAttribute) event.getTask()).getProfit();
	}

	@Override
	public long sort(IAttribute task) {
		return 0 - ((ISMLTAttribute) task).getProfit();
	}
}
