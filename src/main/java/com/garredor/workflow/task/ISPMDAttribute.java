/*
 * Attributes of an SPMD task beyond the common set: actual processors, queue number, execution
 * site and order, and estimated, actual, run, wait, start and turnaround times, plus a deadline
 * that has no setter.
 */
package com.garredor.workflow.task;

public interface ISPMDAttribute extends IAttribute {

	public long getTurnaroundTime();

	void setRunTime(long runTime);

	public int getActualNumberOfProcessor();

	public long getDeadline();

	public long getStartTime();

	public long getActualRuntime();

	public long getEstimatedRuntime();

	public int getExecutionSite();

	public long getExecutionOrder();

	public void setExecutionOrder(long executionOrder);

	public int getQueueNum();

	public long getRunTime();

	public long getWaitTime();

	public void setActualNumberOfProcessor(int actualNumberOfProcessor);

	void setStartTime(long startTime);

	void setWaitTime(long waitTime);

	void setActualRuntime(long actualRuntime);

	void setExecutionSite(int executionSite);

	void setTurnaroundTime(long turnaroundTime);

	void setQueueNum(int queueNum);

}
