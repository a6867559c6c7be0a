/*
 * Schedules a task at the narrowest CPU width whose deadline check gives a start time of 0 or
 * later, then lets the configured DVFS policy choose its energy level before insertAction. Unlike
 * DvfsGreedyScheduler, it ignores the free CPU count and threshold and tries every width up to the
 * total.
 */
package com.garredor.scheduler.dvfs;

import com.garredor.config.DvfsVariable;
import com.garredor.config.SMLTVariable;
import com.garredor.exception.InvalidTimeLineException;
import com.garredor.exception.ProcessorException;
import com.garredor.resource.DvfsNode;
import com.garredor.scheduler.m4.AM4Scheduler;
import com.garredor.scheduler.m4.TaskDetail;
import com.garredor.workflow.task.IDvfsAttribute;
import com.garredor.workflow.task.ISMLTAttribute;

public class DvfsModableEDFScheduler extends AM4Scheduler {
	protected boolean schedulingProgress(ISMLTAttribute task) throws InvalidTimeLineException, ProcessorException {
		// Tries widths from 1 CPU upward, so the narrowest feasible allocation wins.
		for(int np = 1; np <= resource.getTotalCpu(); np++) {
			long startTime = checkDeadline(task, np);
			
			if(startTime >= 0) {
				setTaskAttribute(new TaskDetail(startTime, np), task);
				
				// Must follow setTaskAttribute because the level check reads the assigned start
				// time.
				DvfsVariable.getInstance().getDvfs().checkEnergy((IDvfsAttribute)task, np, (DvfsNode) resource);
				
				insertAction(task);
				
				return true;
			}
		}
		
		// A failure at the task's own submit time, under hard deadlines, marks its penalty as
		// ignored.
		if(instance.getCurrentTime() == task.getSubmitTime()) {
			if(SMLTVariable.getInstance().isHardDeadline())
				task.setIgnorePenalty(true);
		}
		
		return false;
	}
}
