/*
 * Schedules every resource of the cluster in turn, not only the first. For each resource it walks
 * that resource's waiting queue and places tasks with simple only, stopping at the first failure.
 * It then removes that resource's placed tasks before moving on. Runtime is additionally divided
 * by the resource's speed.
 */
package com.garredor.scheduler.apa;

import com.garredor.exception.InvalidTimeLineException;
import com.garredor.exception.ProcessorException;
import com.garredor.resource.IRes;
import com.garredor.resource.IResSimple;
import com.garredor.workflow.task.SPMDTask;

import java.util.List;

public class HeterogeneousScheduler extends APAScheduler {

	@Override
	public void schedule () throws ProcessorException, InvalidTimeLineException {
		boolean isSuccessful;

		List<IRes> resourceList = instance.getCluster().getResourcelist();

		for (int i = 0 ; i < resourceList.size() ; i++) {

			// The shared resource field is reassigned for each resource because simple,
			// insertEvent and setTaskAttribute read it.
			resource = (IResSimple) resourceList.get(i);

			for (int j = 0; j < resource.getWaitingQueue().size(); j++) {
				SPMDTask task = (SPMDTask) resource.getWaitingQueue().getJobByIndex(j);
				isSuccessful = schedulingProgress(task, j);
				if(!isSuccessful) { // 假設沒辦法再分配，以考慮FCFS，因此直接退出，不再進行backfill
					break;
				}
			}
			resource.getWaitingQueue().removeJobByList(submitRemoveList);
			submitRemoveList.clear();
		}
	}

	@Override
	protected boolean schedulingProgress(SPMDTask task, int index) throws ProcessorException, InvalidTimeLineException {
		boolean isSuccessfulScheduled = false;

		if (resource == null)
			return false;
		if (resource.getFreeCpu() <= 0) 
			return false;

		int taskProcessors = task.getNumberOfProcessors();
		// The execution site is the queue number minus one, so queue 1 maps to site 0.
		TaskAttribute attribute = new TaskAttribute(instance.getCurrentTime(), taskProcessors, task.getQueueNum() - 1);
		isSuccessfulScheduled = simple(attribute, task);

		return isSuccessfulScheduled;
	}
	
	@Override
	protected void setTaskAttribute(TaskAttribute attribute, SPMDTask task) {
		super.setTaskAttribute(attribute, task);
		// Speed divides after load scaling, e.g. runtime 100 at speed 2.0 becomes 50, and the cast
		// drops any fraction.
		task.setActualRuntime((long)(task.getActualRuntime() / resource.getSpeed()));
		task.setExecutionSite(attribute.getExecutionSite());
	}

}
