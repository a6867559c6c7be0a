/*
 * Caps the width at the smaller of the configured threshold and the CPUs free now, then tries
 * narrower widths until checkDeadline finds a start, e.g. threshold 8 with 5 free tries 5 down to
 * 1.
 */
package com.garredor.scheduler.m4;

import com.garredor.config.SMLTVariable;
import com.garredor.workflow.task.ISMLTAttribute;

/**
 * Using minimum between threshold and current available cpu to execute.
 * 
 *
 */
public class GreedyScheduler extends AM4Scheduler {

	@Override
	protected boolean schedulingProgress(ISMLTAttribute task) throws Exception {
		int npStart = SMLTVariable.getInstance().getThreshold();
		if (resource.getFreeCpu() < SMLTVariable.getInstance().getThreshold()) {
			npStart = resource.getFreeCpu();
		}
		for (int np = npStart; np > 0; np--) {
			long EST = checkDeadline(task, np);
			if (EST >= 0) {
				setTaskAttribute(new TaskDetail(EST, np), task);
				insertAction(task);
				return true;
			}
		}
		return false;
	}
}
