/*
 * Starts tasks from resource 0's waiting queue in queue order and sets how many processors each
 * one gets. A task gets exactly the configured parallelism limit when more CPUs than that are
 * free; otherwise it gets every free CPU. Each placed task has its runtime scaled, its timing
 * fields filled in, and start and end events added to the simulator's event queue. The simulator's
 * mold counters are also updated. Placed tasks leave the waiting queue only after the pass ends.
 */
package com.garredor.scheduler.tsechi;

import com.garredor.config.SMLTVariable;
import com.garredor.queue.event.Event;
import com.garredor.queue.event.EventType;
import com.garredor.scheduler.ASMLTScheduler;
import com.garredor.simulator.ASimulator;
import com.garredor.simulator.TseChiSimulator;
import com.garredor.workflow.task.ISMLTAttribute;
import com.garredor.workflow.task.ISPMDAttribute;

import java.util.ArrayList;
import java.util.List;

public class TseChiScheduler extends ASMLTScheduler {

	@Override
	public void schedule() throws Exception {
		SMLTVariable vars = SMLTVariable.getInstance();
		// The simulator driving this scheduler must be a TseChiSimulator; only resource 0 of the
		// cluster is scheduled.
		TseChiSimulator instance = ASimulator.getInstance();
		resource = instance.getCluster().getResource(0);
		ISMLTAttribute task;
		// Tasks placed in this pass are collected here and removed after the loop, so the waiting
		// queue is not changed while it is being iterated.
		List<ISPMDAttribute> postRemove = new ArrayList<>();

		for (ISPMDAttribute tmp : resource.getWaitingQueue()) {
			// Stop once no CPU is free; the remaining tasks stay queued for the next schedule()
			// call.
			if (resource.getWaitingQueue().isEmpty() || resource.getFreeCpu() <= 0) {
				break;
			}
			task = (ISMLTAttribute) tmp;

			// check if free cpu is larger than parallelism limit
			if (resource.getFreeCpu() > vars.getParallelismLimit()) {

				// A task is counted as molded whenever its allocation differs from its request,
				// but only once, because the flag is set the first time.
				if (vars.getParallelismLimit() != task.getNumberOfProcessors() && !task.isMolded()) {
					instance.setMoldCount(instance.getMoldCount() + 1);
					task.setMolded(true);
				}
				// Mold-up counts allocations larger than the request, e.g. a limit of 8 for a task
				// that asked for 4.
				if (vars.getParallelismLimit() > task.getNumberOfProcessors()) {
					instance.setMoldUpCount(instance.getMoldUpCount() + 1);
				}

				task.setActualNumberOfProcessor(vars.getParallelismLimit());

				// Work is spread over the new processor count: a runtime of 100 on 4 requested
				// CPUs, run on 8, gives 100*4*e/8/e = 50, then truncated to long.
				task.setActualRuntime((long) (task.getRunTime() * task.getNumberOfProcessors() * vars.getEfficiency()
						/ task.getActualNumberOfProcessor() / vars.getEfficiency()));
			} else {
				// In this branch free CPUs are at most the limit, so the task takes all of them;
				// e.g. 3 free CPUs mold a 4-CPU request down to 3.
				if (resource.getFreeCpu() != task.getNumberOfProcessors() && !task.isMolded()) {
					instance.setMoldCount(instance.getMoldCount() + 1);
					task.setMolded(true);
				}
				if (resource.getFreeCpu() > task.getNumberOfProcessors()) {
					instance.setMoldUpCount(instance.getMoldUpCount() + 1);
				}
				task.setActualNumberOfProcessor(resource.getFreeCpu());

				task.setActualRuntime((long) (task.getRunTime() * task.getNumberOfProcessors() * vars.getEfficiency()
						/ task.getActualNumberOfProcessor() / vars.getEfficiency()));
			}
			task.setStartTime(instance.getCurrentTime());
			task.setWaitTime(task.getStartTime() - task.getSubmitTime());
			// A zero actual runtime would make the ratio divide by zero, so the raw wait time is
			// used instead.
			if (task.getActualRuntime() > 0) {
				task.setWaitRatio(task.getWaitTime() / task.getActualRuntime());
			} else {
				task.setWaitRatio(task.getWaitTime());
			}

			instance.getQueue().getEventQueue().addToQueue(new Event(EventType.start, task.getId(),
					task.getStartTime(), task.getActualNumberOfProcessor(), task));
			instance.getQueue().getEventQueue().addToQueue(new Event(EventType.end, task.getId(),
					task.getStartTime() + task.getActualRuntime(), task.getActualNumberOfProcessor(), task));
			postRemove.add(task);
			// Records the allocation on the resource before the next task's free-CPU checks run.
			resource.incCpuUsage(task.getActualNumberOfProcessor());
		}
		resource.getWaitingQueue().removeJobByList(postRemove);
	}
}
