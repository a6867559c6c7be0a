package com.garredor.scheduler.m4;

import com.garredor.exception.InvalidTimeLineException;
import com.garredor.exception.ProcessorException;
import com.garredor.workflow.task.ISMLTAttribute;

/**
 * EDF with Modable profile
 * <p>
 * This algorithm treat each task as rigid task
 * <p>
 * (Must reset each task to start from free np
 * 
 *
 */
public class FixNPModableEDFScheduler extends AM4Scheduler {

	/**
	 * Keeps the task's requested processor count. Returns false when no start fits, so schedule()
	 * falls back to the soft-deadline search or, under hard deadlines, drops a task flagged
	 * ignorePenalty.
	 */
	@Override
	protected boolean schedulingProgress(ISMLTAttribute task) throws InvalidTimeLineException, ProcessorException {
		int np = task.getNumberOfProcessors();
		long EST = checkDeadline(task, np);
		if (EST >= 0) {
			setTaskAttribute(new TaskDetail(EST, np), task);
			insertAction(task);
			return true;
		}
		return false;
	}
}
