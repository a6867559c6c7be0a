/*
 * Keys on raw run time, not estimated runtime, smallest first. Both overloads cast to
 * ISMLTAttribute, so other types throw ClassCastException.
 */
package com.garredor.queue.sort;

import com.garredor.queue.event.Event;
import com.garredor.workflow.task.IAttribute;
import com.garredor.workflow.task.ISMLTAttribute;

/**
 * increasing order
 * 
 */
public class MultiCPUShortestJobFirst implements ISorting {

	public long sort(Event event) {
		return ((ISMLTAttribute) event.getTask()).getRunTime();
	}

	@Override
	public <Attribute extends IAttribute> long sort(Attribute task) {
		return ((ISMLTAttribute) task).getRunTime();
	}

}
