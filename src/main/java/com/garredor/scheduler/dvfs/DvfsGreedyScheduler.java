/*
 * Greedy scheduling in which a task, once it has a width and a start time, is passed to the
 * configured IDvfs strategy to lower its frequency before it is inserted.
 */
package com.garredor.scheduler.dvfs;

import com.garredor.config.DvfsVariable;
import com.garredor.config.SMLTVariable;
import com.garredor.resource.DvfsNode;
import com.garredor.scheduler.m4.GreedyScheduler;
import com.garredor.scheduler.m4.TaskDetail;
import com.garredor.workflow.task.IDvfsAttribute;
import com.garredor.workflow.task.ISMLTAttribute;

public class DvfsGreedyScheduler extends GreedyScheduler {
	/**
	 * Tries widths from threshold, or the free CPU count if smaller, down to 1, and takes the
	 * first with a start time (0 or later).
	 */
	protected boolean schedulingProgress(ISMLTAttribute task) throws Exception {
		int np = SMLTVariable.getInstance().getThreshold();
		long startTime;
		
		if(resource.getFreeCpu() < SMLTVariable.getInstance().getThreshold())
			np = resource.getFreeCpu();
		
		for(; np > 0; np--) {
			startTime = checkDeadline(task, np);
			
			if(startTime >= 0) {
				setTaskAttribute(new TaskDetail(startTime, np), task);
				
				// Runs after setTaskAttribute because DVFS.checkEnergy reads the start time. It
				// runs before insertAction, so the inserted task already has its stretched
				// runtime. The resource must be a DvfsNode for this cast.
				DvfsVariable.getInstance().getDvfs().checkEnergy((IDvfsAttribute)task, np, (DvfsNode) resource);
				
				insertAction(task);
				
				return true;
			}
		}
		
		// Under hard deadlines, a task that fits at no width at its own submit time is marked to
		// ignore the penalty.
		if(instance.getCurrentTime() == task.getSubmitTime()) {
			if(SMLTVariable.getInstance().isHardDeadline())
				task.setIgnorePenalty(true);
		}
		
		return false;
	}
}
