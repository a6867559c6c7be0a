/*
 * Simulator that feeds generated tasks one at a time to the global waiting queue and schedules
 * each. It reports an accepted task as finished right away on standard error.
 */
package com.garredor.simulator;

import com.garredor.scheduler.SimpleScheduler;
import com.garredor.workflow.task.IAttribute;
import com.garredor.workflow.task.SimpleSPMDTask;

import java.util.List;

public class SimpleParallelSimulator extends ASimulator {
    List<IAttribute> list;

    @Override
    protected void initlize() throws Exception {
        cluster.alloc();
        list = generator.generate();
    }

    @Override
    protected void simulateLoop() throws Exception {
        for (int i = 0; i < list.size(); i++) {
            this.getGlobalWaitingQueue().addToQueue(list.get(i));
            this.scheduler.schedule();
            // The casts require the scheduler to be a SimpleScheduler; any other scheduler throws
            // ClassCastException here. At most one task is taken off per pass.
            if (((SimpleScheduler) this.getScheduler()).getWaitingQueue().size() > 0) {
                SimpleSPMDTask t = ((SimpleScheduler) this.getScheduler()).getWaitingQueue().getJobByIndex(0);
                ((SimpleScheduler) this.getScheduler()).getWaitingQueue().removeJobByObject(t);
                System.err.println("Task Finish: " + t);
            }
        }
    }

    @Override
    protected void simulateFinish() throws Exception {

    }
}
