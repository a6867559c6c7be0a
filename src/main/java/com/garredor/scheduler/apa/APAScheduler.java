/*
 * Base for schedulers that place waiting SPMD tasks onto a resource in simulated time. schedule
 * walks the first resource's waiting queue in order and asks the subclass's schedulingProgress to
 * place each task, stopping at the first failure. Placed tasks are collected in submitRemoveList
 * and removed only after the walk, so queue indexes stay stable during it. Placement goes through
 * simple or scaling, then insertTask stamps the task, reserves CPUs and queues its end event.
 */
package com.garredor.scheduler.apa;

import com.garredor.exception.InvalidTimeLineException;
import com.garredor.exception.ProcessorException;
import com.garredor.queue.QueueType;
import com.garredor.queue.event.Event;
import com.garredor.queue.event.EventType;
import com.garredor.resource.IResSimple;
import com.garredor.scheduler.AScheduler;
import com.garredor.simulator.ASimulator;
import com.garredor.simulator.EventBaseSimulator;
import com.garredor.workflow.task.ISPMDAttribute;
import com.garredor.workflow.task.SPMDTask;

import java.util.ArrayList;
import java.util.List;

public abstract class APAScheduler extends AScheduler {

	/**
	 * Holds the tasks placed during one schedule pass; it is cleared at the end of each pass.
	 */
	protected List<SPMDTask> submitRemoveList = new ArrayList<>();
	protected EventBaseSimulator instance = ASimulator.getInstance();
	protected IResSimple resource;

	/**
	 * Incremented for each placed task, giving 1, 2, 3 in placement order across this scheduler's
	 * lifetime.
	 */
	protected int executionOrder = 1;

	// 如果分配失敗，也就是說沒辦法將CPU數調整在waittime小於scalingdowntime
	// 則有搜尋門檻值，如果超過這個門檻值還沒找到事件終止的時間點
	// 放棄調整CPU所花費的時間，並採取較保守方式進行shrink的動作
	// simple 或是 scaling 最後如果成功 return true 如果沒成功則回傳 false
	protected int searchThreshold = 4;

	// 該scheduler主要是縮小或放大CPU的數量，所以沒辦法決定所有rule
	// 因此順其自然，由resource queue的第一筆task決定要縮小放大或是不調整
	// 再由scheduler決定要如何使用叢集資源
	@Override
	public void schedule() throws ProcessorException, InvalidTimeLineException {

		boolean isSuccessful;
		// The shared resource field must be set before subclasses and simple read it.
		resource = instance.getCluster().getResource(0);
		if (resource.getWaitingQueue().isEmpty())
			return;

		for (int i = 0; i < resource.getWaitingQueue().size(); i++) {
			SPMDTask task = (SPMDTask) resource.getWaitingQueue().getJobByIndex(i);
			isSuccessful = schedulingProgress(task, i);
			if (!isSuccessful) { // 假設沒辦法再分配，以考慮FCFS，因此直接退出，不再進行backfill
				break;
			}
		}
		resource.getWaitingQueue().removeJobByList(submitRemoveList);
		submitRemoveList.clear();
	}

	protected abstract boolean schedulingProgress(SPMDTask task, int index)
			throws ProcessorException, InvalidTimeLineException;

	// 一開始我們會決定要將等候佇列中的第一個元素作process，能夠放多小放多小
	// 盡可能讓CPU使用率高，所以, procScaled = min( procInit , proc_idle )
	// 找出所需的scaling down時間 scalingdowntime = current_timeclock + runtime_down -
	// submittime
	// 去搜尋事件佇列中所有task的經過scaling down所終止的時間whichtimetemp和waittime的關係
	// 若有多個Event事件，則屬於miniTimeClock為最大
	// 若沒有Event事件則直接賦予current_timeClock
	// waittime = whichtimeclock + runtime_down - submittime
	protected boolean simple(TaskAttribute attribute, SPMDTask task)
			throws InvalidTimeLineException, ProcessorException {
		if (resource == null)
			return false;

		if (resource.getWaitingQueue().isEmpty())
			return false; // waiteingQueue 可能已經在呼叫之前被scaleDown，導致variable指到null

		// The task is placed only when its processor count fits the free CPUs; e.g. with 8 free, a
		// request of 8 fits and 9 does not.
		if (resource.getFreeCpu() - attribute.getActuallyNumberOfProcessors() >= 0) {
			task.setExecutionSite(attribute.getExecutionSite());
			insertTask(attribute, task);
			return true;
		}

		return false;
	}

	// 如果simple執行失敗，則只好調整CPU數量
	// 在搜尋門檻內找出CPU足夠的時間點，若等待較早完成則不調整，否則以全部空閒CPU執行
	protected boolean scaling(TaskAttribute attribute, SPMDTask task) throws ProcessorException, InvalidTimeLineException {
		long scalingDownTime = -1, waitUntilEnoughCpu = -1;
		// Multiplication happens before the integer division. For example, time 50, estimated
		// runtime 400, load 1, 4 processors and submit 10 give 50 + 400*1/4 - 10 = 140.
		scalingDownTime = instance.getCurrentTime() + task.getEstimatedRuntime() * resource.getLoad()
				/ attribute.getActuallyNumberOfProcessors() - task.getSubmitTime();

		int end;
		// end starts as the smaller of searchThreshold and the event queue size.
		if (searchThreshold > instance.getQueue().getEventQueue().size()) {
			end = instance.getQueue().getEventQueue().size();
		} else {
			end = searchThreshold;
		}

		int freeCpu = resource.getFreeCpu();

		int resourceIndex = instance.getCluster().getResourcelist().indexOf(resource);

		for (int i = 0; i < end; i++) {
			Event event = instance.getQueue().getEventQueue().getJobByIndex(i);

			// 如果這個事件不是屬於此計算resource，則不列入考慮
			if (((ISPMDAttribute) event.getTask()).getExecutionSite() != resourceIndex) {
				end++;
				if (end > instance.getQueue().getEventQueue().size())
					end = instance.getQueue().getEventQueue().size();
				continue;
			}

			// Start events take processors and end events release them in a running freeCpu count.
			// The first event after which the count covers the request sets waitUntilEnoughCpu;
			// e.g. event time 200, runtime 400 on 4 processors and submit 10 give 200 + 100 - 10 =
			// 290.
			switch (event.getEventType()) {
			case start:
				freeCpu -= event.getNumberOfProcessors();
				break;
			case end:
				freeCpu += event.getNumberOfProcessors();
				break;
			default:
				break;
			}

			// The running count must stay within 0 and the resource's total CPUs.
			if (freeCpu < 0)
				throw new ProcessorException("freeCpu < 0");
			if (freeCpu > resource.getTotalCpu())
				throw new ProcessorException("freeCpu > " + resource.getTotalCpu());

			if (freeCpu >= task.getNumberOfProcessors()) {
				waitUntilEnoughCpu = event.getTime() + task.getEstimatedRuntime() / task.getNumberOfProcessors()
						- task.getSubmitTime();
				break;
			}
		} // end for

		// When waiting for enough CPUs ends before the scaled-down finish, nothing is inserted and
		// the task stays queued. Otherwise it starts now on every free CPU. Both branches return
		// true, so schedule goes on to the next task.
		if (waitUntilEnoughCpu != -1 && waitUntilEnoughCpu < scalingDownTime) {
			return true;
		} else {
			attribute.setStartTime(instance.getCurrentTime());
			attribute.setActuallyNumberOfProcessors(resource.getFreeCpu());
			insertTask(attribute, task);

			return true;
		}
	}

	/**
	 * setTaskAttribute must run first because insertEvent reads the start time and actual runtime
	 * it sets.
	 */
	protected void insertTask(TaskAttribute attribute, SPMDTask task) throws InvalidTimeLineException, ProcessorException {
		setTaskAttribute(attribute, task);
		insertEvent(task);
		submitRemoveList.add(task);
	}

	protected void setTaskAttribute(TaskAttribute attribute, SPMDTask task) {
		task.setStartTime(attribute.getStartTime());
		task.setWaitTime(task.getStartTime() - task.getSubmitTime());
		task.setExecutionOrder(executionOrder++);
		task.setActualNumberOfProcessor(attribute.getActuallyNumberOfProcessors());
		// Runtime scales processor-time by load over actual processors, e.g. 400*2/8 = 100, with
		// integer division truncating.
		task.setActualRuntime(task.getEstimatedRuntime() * resource.getLoad() / task.getActualNumberOfProcessor());
		task.setScheduled(true);
	}

	protected void insertEvent(SPMDTask task) throws InvalidTimeLineException, ProcessorException {
		// Only a negative actual runtime makes this condition true.
		if (task.getStartTime() > task.getStartTime() + task.getActualRuntime()) {
			throw new InvalidTimeLineException("finish time is eariler than submit time. taskid=" + task.getId()
					+ " finishtime: " + task.getFinishTime() + " submitTime: " + task.getSubmitTime());
		}

		// CPUs are reserved now, and the end event at start plus runtime carries the same
		// processor count.
		resource.incCpuUsage(task.getActualNumberOfProcessor());

		instance.getQueue().addToQueue(QueueType.Event, new Event(EventType.end, task.getId(),
				task.getStartTime() + task.getActualRuntime(), task.getActualNumberOfProcessor(), task));
	}

}
