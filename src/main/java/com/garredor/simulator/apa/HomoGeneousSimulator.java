/*
 * Runs the APA simulation with a new event queue, then prints the scheduler name, the total and
 * scheduled task counts, and an average turnaround.
 */
package com.garredor.simulator.apa;

import com.garredor.queue.event.EventQueue;
import com.garredor.scheduler.apa.APAScheduler;
import com.garredor.workflow.task.ISPMDAttribute;


public class HomoGeneousSimulator extends APASimulator {

	@Override
	protected void initlize() throws Exception{
		
		APAScheduler scheduler = (APAScheduler) getScheduler();
		// The event queue is replaced before the base initialization runs.
		queue = new EventQueue();
		super.initlize();
	}

	protected void simulateFinish() throws Exception{
		float averageTurnaroundTime = 0;
		long jobCount = 0;
		for(int i=0; i<fullTaskList.size(); i++){
			ISPMDAttribute task = (ISPMDAttribute) fullTaskList.get(i);
			
			// Every task's turnaround is summed, scheduled or not, while the divisor counts only
			// scheduled tasks.
			averageTurnaroundTime += task.getTurnaroundTime();
			if(task.isScheduled())	jobCount++;
		}
		averageTurnaroundTime /= jobCount;
		println(getScheduler().getClass().getSimpleName());
		println("jobCount: "+fullTaskList.size());
		println("Actually Execution jobCount: "+jobCount);
		println("averageTurnaroundTime: "+averageTurnaroundTime);
	}		

}
