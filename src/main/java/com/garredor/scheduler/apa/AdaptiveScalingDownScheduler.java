package com.garredor.scheduler.apa;

import com.garredor.exception.InvalidTimeLineException;
import com.garredor.exception.ProcessorException;
import com.garredor.resource.platform.SimplePlatform;
import com.garredor.workflow.task.SPMDTask;

/**
 * Shrinks a task to the free CPU count instead of waiting.
 */
public class AdaptiveScalingDownScheduler extends APAScheduler {
	/**
	 * Hides the inherited field; scaling reads the inherited one.
	 */
	int searchThreshold = 4;
	
	/* Rules
	 * task.Process < idleProcess	=> use task.Process
	 * task.Process = idleProcess 	=> use simple
	 * task.Process > idleProcess 	=> calculate scaling downed waitting time, try find best waitting time out of scaling down.
	 * 								   if res > 0l use res's processor, otherwise alloc all of idle processor. 
	 */

	@Override
	protected boolean schedulingProgress(SPMDTask task, int index) throws ProcessorException, InvalidTimeLineException {
		SimplePlatform platform = (SimplePlatform) instance.getCluster();
		resource = platform.getResource(0);

		if (resource.getFreeCpu() <= 0)
			return false;

		boolean isSuccessfulScheduled;
		TaskAttribute attribute = new TaskAttribute(task.getNumberOfProcessors());
		// With the request capped at the free count and at least one CPU free, simple always fits.
		if (resource.getFreeCpu() < task.getNumberOfProcessors()) {
			attribute.setActuallyNumberOfProcessors(resource.getFreeCpu());
		}
		isSuccessfulScheduled = simple(attribute, task);

		if (isSuccessfulScheduled)
			return isSuccessfulScheduled;

		return scaling(attribute, task);
	}
	
}
