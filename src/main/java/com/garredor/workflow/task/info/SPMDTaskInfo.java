/*
 * Holds timing data for one task: queue number, actual and estimated runtime, and submit time. The
 * non-override setters return the same object, so calls can be chained. Finish time and scheduled
 * or started state are not kept: isStarted returns false and getFinishTime returns 0.
 */
package com.garredor.workflow.task.info;

public class SPMDTaskInfo extends ATaskInfo {

	int queueNum;
	long runtime;
	long estimatedRuntime;
	long submitTime;

	@Override
	public void setSubmitTime(long submitTime) {
		this.submitTime = submitTime;

	}

	public long getEstimatedRuntime() {
		return estimatedRuntime;
	}

	/**
	 * Returning this allows chaining, e.g. setEstimatedRuntime(5).setQueueNum(2).
	 */
	public SPMDTaskInfo setEstimatedRuntime(long estimatedRuntime) {
		this.estimatedRuntime = estimatedRuntime;
		return this;
	}

	@Override
	public long getSubmitTime() {
		return submitTime;
	}

	public int getQueueNum() {
		return queueNum;
	}

	public SPMDTaskInfo setQueueNum(int queueNum) {
		this.queueNum = queueNum;
		return this;
	}

	public long getRuntime() {
		return runtime;
	}

	public SPMDTaskInfo setRuntime(long runtime) {
		this.runtime = runtime;
		return this;
	}

	/**
	 * The value is discarded, so a later getFinishTime still returns 0.
	 */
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
