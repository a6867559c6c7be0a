/*
 * Scheduler for one machine. It moves the head of the simulator's global waiting queue into its
 * own queue when the node has enough free CPUs, stamping a start time and an execution order.
 */
package com.garredor.scheduler;

import com.garredor.queue.Queue;
import com.garredor.resource.IRes;
import com.garredor.simulator.ASimulator;
import com.garredor.workflow.task.SimpleSPMDTask;

public class SimpleScheduler extends AScheduler {
    Queue<SimpleSPMDTask> waitingQueue;
    int executionOrder = 1;

    public SimpleScheduler() {
        super();
        waitingQueue = new Queue<>();
    }

    @Override
    public void schedule() {
        ASimulator simulator = ASimulator.getInstance();
        //只有一個機台,所以資源部做其他判斷
        IRes resource = simulator.getCluster().getResourcelist().get(0);
        SimpleSPMDTask task = (SimpleSPMDTask) simulator.getGlobalWaitingQueue().getJobByIndex(0);
        //判斷是不是可以執行
        if (task.getNumberOfProcessors() <= resource.getFreeCpu()) {
            task.setActuallyStartTime(simulator.getCurrentTime());
            // Orders count up from 1 for each accepted task: the first gets 1, the second 2.
            task.setExecutionOrder(executionOrder++);
            waitingQueue.addToQueue(task);
        }
        // The task leaves the global queue whether or not it was accepted.
        simulator.getGlobalWaitingQueue().removeJobByObject(task);
    }

    public Queue<SimpleSPMDTask> getWaitingQueue() {
        return waitingQueue;
    }


}
