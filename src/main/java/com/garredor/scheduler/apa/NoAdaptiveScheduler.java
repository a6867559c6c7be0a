/*
 * Places each task on the first resource with exactly its own requested processor count through
 * simple and never calls scaling. It fails as soon as no CPU is free or the request does not fit.
 */
package com.garredor.scheduler.apa;

import com.garredor.exception.InvalidTimeLineException;
import com.garredor.exception.ProcessorException;
import com.garredor.resource.platform.SimplePlatform;
import com.garredor.workflow.task.SPMDTask;

// 實驗比較用，監測如果使用固定CPU個數時的運作狀況(即job如果資源不足會一直待在queue中)
// 該Scheduler不採取backfilling行為，因此如果一開始資源不夠，就算後面有比較小的job也一律不考慮(Listen to head.)
// 固定CPU的狀況下task runtime 都一樣，不像scaling up/down會因為CPU數大於parallelable數，有overhead
// 不管是固定CPU還是計算task runtime的核心都放在scheduling progress上

public class NoAdaptiveScheduler extends APAScheduler {

	@Override
	protected boolean schedulingProgress(SPMDTask task, int index) throws ProcessorException, InvalidTimeLineException {
		SimplePlatform platform = (SimplePlatform) instance.getCluster();
		resource = platform.getResource(0);

		// Returning false here ends the current schedule pass.
		if (resource.getFreeCpu() <= 0)
			return false;

		boolean isSuccessfulScheduled;
		TaskAttribute attribute = new TaskAttribute(task.getNumberOfProcessors());
		isSuccessfulScheduled = simple(attribute, task);

		return isSuccessfulScheduled;
	}
	
}
