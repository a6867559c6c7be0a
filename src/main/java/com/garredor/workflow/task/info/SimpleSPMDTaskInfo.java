/*
 * Adds an execution time and a submit time to the base task info and returns both as given. Finish
 * time and the started and scheduled flags are not kept, so their getters return 0 and false.
 */
package com.garredor.workflow.task.info;

/**
 * Holds the execution time of a SimpleSPMDTask and its submit time.
 */
public class SimpleSPMDTaskInfo extends ATaskInfo {

	long executionTime;
	long submitTime;

	public long getExecutionTime() {
		return executionTime;
	}

	public void setExecutionTime(long executionTime) {
		this.executionTime = executionTime;
	}

	@Override
	public void setSubmitTime(long submitTime) {
		this.submitTime = submitTime;
	}

	@Override
	public long getSubmitTime() {
		return submitTime;
	}

	@Override
	public void setFinishTime(long finishTime) {

	}

	@Override
	public void setScheduled(boolean isScheduled) {

	}

	@Override
	public boolean isStarted() {
		return false;
	}

	@Override
	public void setStarted(boolean isStarted) {

	}

	@Override
	public long getFinishTime() {
		return 0;
	}

}
