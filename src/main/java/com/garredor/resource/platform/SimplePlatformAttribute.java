/*
 * Implements IPlatformAttribute over an SPMDTask and an index; the one-argument constructor sets
 * the index to -1.
 */
package com.garredor.resource.platform;

import com.garredor.workflow.task.IAttribute;
import com.garredor.workflow.task.SPMDTask;

public class SimplePlatformAttribute implements IPlatformAttribute {
	
	private SPMDTask task;
	private int index;
	
	public SimplePlatformAttribute(SPMDTask task) {
		this(task, -1);
	}

	public SimplePlatformAttribute(SPMDTask task, int index) {
		super();
		this.task = task;
		this.index = index;
	}
	
	@Override
	public SPMDTask getTask() {
		return task;
	}

	@Override
	public int getIndex() {
		return index;
	}

	@Override
	public void setTask(IAttribute task) {
		// The cast throws ClassCastException for any IAttribute that is not an SPMDTask.
		this.task = (SPMDTask) task;
	}
	
	@Override
	public void setIndex(int index) {
		this.index = index;
	}

}
