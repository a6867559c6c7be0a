/*
 * Runs an event-driven simulation of tasks that each carry a processor count. Every task is queued
 * as a submit event. Each processed event goes to the base simulator, with processors freed before
 * end events and start order and turnaround recorded after.
 */
package com.garredor.simulator.apa;

import com.garredor.queue.QueueType;
import com.garredor.queue.event.Event;
import com.garredor.queue.event.EventType;
import com.garredor.simulator.EventBaseSimulator;
import com.garredor.workflow.task.ISPMDAttribute;

public class APASimulator extends EventBaseSimulator {

	@Override
	protected void submitTaskEvent() throws Exception{
		// The base submission runs first, then one submit event per task is added, keyed by its id
		// and submit time.
		super.submitTaskEvent();
		
		for (int i = 0; i < fullTaskList.size(); i++) {
			ISPMDAttribute task = (ISPMDAttribute) fullTaskList.get(i);			
			queue.addToQueue(QueueType.Event,
					new Event(EventType.submit, task.getId(), task
							.getSubmitTime(), task
							.getActualNumberOfProcessor(), task));
		}
	}
	
	@Override
	protected void execution(Event event) throws Exception {
		ISPMDAttribute task = (ISPMDAttribute) event.getTask();

		// release the processors held at the site the task ran on, before the base class schedules
		if (event.getEventType() == EventType.end) {
			getCluster().getResource(task.getExecutionSite()).decCpuUsage(
				task.getActualNumberOfProcessor());
		}

		super.execution(event);

		switch (event.getEventType()) {
		
		case submit:

			break;
		case start:
			// Post-increment: the first task to start gets the counter's current value, and the
			// counter then advances by one.
			task.setExecutionOrder(executionOrder++);
			task.setStarted(true);
			break;

		case end:
			// For example, submit 10 and finish 45 give a turnaround of 35.
			task.setTurnaroundTime(task.getFinishTime()-task.getSubmitTime());
			break;
		default:
			break;
		}
	}

}
