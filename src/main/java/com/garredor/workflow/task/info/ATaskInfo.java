package com.garredor.workflow.task.info;

import com.garredor.workflow.task.IAttribute;

/**
 * What a generator knows of a task before the task is built: its id and processor count.
 */
public abstract class ATaskInfo implements IAttribute {

	int id;
	int numberOfProcessors;

	@Override
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Override
	public int getNumberOfProcessors() {
		return numberOfProcessors;
	}

	@Override
	public void setNumberOfProcessors(int numberOfProcessors) {
		this.numberOfProcessors = numberOfProcessors;
	}

	@Override
	public boolean isScheduled() {
		return false;
	}

}
