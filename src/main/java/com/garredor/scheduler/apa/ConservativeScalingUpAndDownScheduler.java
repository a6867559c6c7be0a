package com.garredor.scheduler.apa;

import com.garredor.exception.InvalidTimeLineException;
import com.garredor.exception.ProcessorException;
import com.garredor.resource.platform.SimplePlatform;
import com.garredor.workflow.task.SPMDTask;

/**
 * Only the last waiting task is scaled up; others request their own count.
 */
public class ConservativeScalingUpAndDownScheduler extends APAScheduler {

	// Conservative: if it is not last task than will not use all idle processors

	/* Rules
	 * task.Process = idleProcess 	=> use simple
	 * task.Process > idleProcess 	=> calculate scaling downed waitting time, if less than origin wait time, than success.
	 * 								   if res > 0l use res's processor, otherwise alloc all of idle processor.
	 * task.Process < idleProcess
	 * 		1. if not last task					=>	use task.Process
	 * 		2. is last task						=>	use idlePrcessor 
	 */

	@Override
	protected boolean schedulingProgress(SPMDTask task, int index)
			throws ProcessorException, InvalidTimeLineException {
		SimplePlatform platform = (SimplePlatform) instance.getCluster();
		resource = platform.getResource(0);

		if (resource.getFreeCpu() <= 0)
			return false;

		// 當只剩最後job等待時，如果CPU數全部都沒用。則用全部CPU跑完最後一個job
		boolean isSuccessfulScheduled;
		int taskProcessors = task.getNumberOfProcessors();
		TaskAttribute attribute = new TaskAttribute(taskProcessors);
		// True only for the last task in the waiting queue, which then takes every free CPU.
		if (index + 1 >= resource.getWaitingQueue().size()) {
			attribute.setActuallyNumberOfProcessors(resource.getFreeCpu());
		}
		isSuccessfulScheduled = simple(attribute, task);

		// A request above the free count fails simple and falls back to scaling.
		if (isSuccessfulScheduled)
			return isSuccessfulScheduled;

		return scaling(attribute, task);
	}

}
