package com.garredor.scheduler.m4;

import com.garredor.config.SMLTVariable;
import com.garredor.exception.InvalidTimeLineException;
import com.garredor.exception.ProcessorException;
import com.garredor.workflow.task.ISMLTAttribute;

/**
 * EDF with Modable profile
 * <p>
 * This algorithm treat each task as Modable task
 * <p>
 * (Must reset each task to start from free np
 * 
 *
 */
public class ModableEDFScheduler extends AM4Scheduler {

	@Override
	protected boolean schedulingProgress(ISMLTAttribute task) throws InvalidTimeLineException, ProcessorException {
		// Tries the narrowest allocation first, up to every processor.
		for (int np = 1; np <= resource.getTotalCpu(); np++) {
			long EST = checkDeadline(task, np);
			if (EST >= 0) {
				setTaskAttribute(new TaskDetail(EST, np), task);
				insertAction(task);
				return true;
			}
		}
		// A hard-deadline task that fits nowhere at its submit time is flagged, so schedule()
		// removes it.
		if (instance.getCurrentTime() == task.getSubmitTime()) {
			if (SMLTVariable.getInstance().isHardDeadline()) {
				task.setIgnorePenalty(true);
			}
		}
		return false;
	}
}
