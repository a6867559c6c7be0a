/*
 * Uses a new event queue and places each task in the waiting queue of the site picked by its queue
 * number. At the end it reports overall and per-site average turnaround, counting scheduled tasks
 * only.
 */
package com.garredor.simulator.apa;

import com.garredor.queue.event.Event;
import com.garredor.queue.event.EventQueue;
import com.garredor.resource.IRes;
import com.garredor.workflow.task.ISPMDAttribute;

public class HeterogeneousSimulator extends APASimulator {
	
	/**
	 * Job count and summed turnaround per execution site, indexed directly by the site number, so
	 * only sites 0 to 4 fit.
	 */
	long[] executeSite = new long[5];
	long[] turnaroundTime = new long[5];
	
	@Override
	protected void initlize() throws Exception{
		// The event queue is replaced before the base initialization runs.
		queue = new EventQueue();
		super.initlize();
	}

	protected int submitToQueue(Event event) {
		ISPMDAttribute task = (ISPMDAttribute) event.getTask();

		// queue numbers are 1-based, the resource list is 0-based
		IRes node = getCluster().getResourcelist().get(task
				.getQueueNum()
				- 1);

		return node.getWaitingQueue().addToQueue(task);

	}
	
	protected void simulateFinish() throws Exception{
		float averageTurnaroundTime = 0;
		long jobCount = 0;
		for(int i=0; i<fullTaskList.size(); i++){
			ISPMDAttribute task = (ISPMDAttribute) fullTaskList.get(i);
			if(task.isScheduled()){						
				averageTurnaroundTime += task.getTurnaroundTime();
				jobCount++;
				executeSite[task.getExecutionSite()]+=1;
				turnaroundTime[task.getExecutionSite()]+=task.getTurnaroundTime();
			}
			
		}
		// This is a float average over scheduled tasks only, not over the whole list printed
		// below.
		averageTurnaroundTime /= jobCount;
		msg="";
		println(getScheduler().getClass().getSimpleName());
		println("jobCount: "+fullTaskList.size());
		println("Actually Execution jobCount: "+jobCount);
		println("averageTurnaroundTime: "+averageTurnaroundTime);
		for(int i=0;i<executeSite.length;i++){
			// Sites that ran no jobs print the zero sum instead of dividing, since long division
			// by zero throws ArithmeticException.
			if(executeSite[i]==0){
				println("average turnaroundTime in site: "+(i+1)+" = "+turnaroundTime[i]);
			}
			else{
				// Long division truncates, so a sum of 100 over 3 jobs prints 33; the site label
				// is shifted to start at 1.
				println("average turnaroundTime in site: "+(i+1)+" = "+turnaroundTime[i]/executeSite[i]);
			}
		}
	}

}
