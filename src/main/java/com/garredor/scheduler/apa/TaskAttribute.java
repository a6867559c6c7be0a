/*
 * Carries the placement a scheduler picks for a task: processor count, start time and execution
 * site. The shorter constructors default the start time to the simulator's current time and the
 * site to 0. A caller that gives only a processor count therefore gets "now, on site 0", and
 * simple copies that site onto the task.
 */
package com.garredor.scheduler.apa;

import com.garredor.simulator.ASimulator;

public class TaskAttribute {
	
	int actuallyNumberOfProcessors;
	long startTime;
	int executionSite;
	
	
	public TaskAttribute(int actuallyNumberofProcessors) {
		this(ASimulator.getInstance().getCurrentTime() , actuallyNumberofProcessors);
	}
	
	public TaskAttribute(long startTime , int actuallyNumberofProcessors) {
		this(startTime , actuallyNumberofProcessors , 0);
	}
	
	public TaskAttribute(long startTime , int actuallyNumberofProcessors , int executionSite) {
		this.startTime = startTime;
		this.actuallyNumberOfProcessors = actuallyNumberofProcessors;
		this.executionSite = executionSite;
	}
	
	public int getActuallyNumberOfProcessors() {
		return actuallyNumberOfProcessors;
	}
	
	public long getStartTime() {
		return startTime;
	}
	
	public void setActuallyNumberOfProcessors(int actuallyNumberOfProcessors) {
		this.actuallyNumberOfProcessors = actuallyNumberOfProcessors;
	}
	
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public int getExecutionSite() {
		return executionSite;
	}

	public void setExecutionSite(int executionSite) {
		this.executionSite = executionSite;
	}

}
