/*
 * Carries one candidate placement into validateQueue: the action-queue index to replay from, CPUs
 * free at the candidate time, the task's width and start time, and the task itself.
 */
package com.garredor.scheduler.m4;

import com.garredor.workflow.task.ISPMDAttribute;

public class EventDetail {

	int startIndex;
	int taskNP;
	int resourceFreeNP;
	long taskRuntime;
	long currentTime;
	long lastTime;

	ISPMDAttribute task;

	public EventDetail(int startIndex, int resourceFreeNP, int taskNP, long currentTime, long lastTime, ISPMDAttribute task) {
		this.startIndex = startIndex;
		this.resourceFreeNP = resourceFreeNP;
		this.currentTime = currentTime;
		this.taskNP = taskNP;
		// Runtime is read once here from the task's estimate, before any speedup is applied.
		this.taskRuntime = task.getEstimatedRuntime();
		this.task = task;
		this.lastTime = lastTime;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public int getTaskNP() {
		return taskNP;
	}

	public long getTaskRuntime() {
		return taskRuntime;
	}

	public int getResourceFreeNP() {
		return resourceFreeNP;
	}

	public long getCurrentTime() {
		return currentTime;
	}

	public long getLastTime() {
		return lastTime;
	}

	public ISPMDAttribute getTask() {
		return task;
	}
}
