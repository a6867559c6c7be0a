/*
 * Every key is 0, so SubmitQueue's strictly-greater insertion always appends and keeps arrival
 * order.
 */
package com.garredor.queue.sort;

import com.garredor.queue.event.Event;
import com.garredor.workflow.task.IAttribute;

public class FirstComeFirstServe implements ISorting {

	public long sort(Event event) {
		return 0;
	}

	@Override
	public <Attribute extends IAttribute> long sort(Attribute task) {
		return 0;
	}

}
