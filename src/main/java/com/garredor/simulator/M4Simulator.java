/*
 * Runs the M4 scheduler over an event queue and keeps a per-cpu ownership table on the cluster,
 * where -1 marks a free cpu and any other value is the id of the task holding it. A start event
 * claims free cpus for the task, adds cpu usage on resource 0 and takes the task off its waiting
 * queue before the parent logs it. An end event releases usage and cpus and fixes the task's
 * finish and turnaround times. The loop alternates event processing with a full scheduling pass
 * from index 0. simulateFinish then totals profit, penalties and miss rates, and can also write a
 * per-job detail log.
 */
package com.garredor.simulator;

import com.garredor.ALauncher;
import com.garredor.config.SMLTVariable;
import com.garredor.exception.InvalidTimeLineException;
import com.garredor.queue.IActionQueue;
import com.garredor.queue.MixQueue;
import com.garredor.queue.event.Event;
import com.garredor.resource.platform.IResCpuRecord;
import com.garredor.scheduler.m4.AM4Scheduler;
import com.garredor.workflow.task.ISMLTAttribute;
import com.garredor.workflow.task.ISPMDAttribute;
import com.garredor.workflow.task.ITaskCpuRecord;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/** 
 * event base M4 simulator
 * 
 */
public class M4Simulator extends SMLTSimulator
{
	/**
	 * Scheduler for this simulator, fetched in initlize(); it must be set before submitToQueue,
	 * the run loop or simulateFinish use it.
	 */
	protected AM4Scheduler scheduler;

	public M4Simulator() throws FileNotFoundException
	{
		super();
	}

	@Override
	protected void initlize() throws Exception
	{
		// The scheduler and the MixQueue are assigned before super.initlize() runs, so the parent
		// setup sees this class's queue; the speedup efficiency comes from this instance's vars.
		this.scheduler = this.getScheduler();
		this.queue = new MixQueue();
		this.scheduler.getSpeedup().setEfficiency(vars.getEfficiency());
		super.initlize();
	}

	@Override
	protected int submitToQueue(final Event event)
	{
		// The scheduler resumes scheduling from the index where the event was inserted, not from
		// the head of the queue.
		final int index = super.submitToQueue(event);
		this.scheduler.setStartSchedulingIndex(index);
		return index;
	}

	@Override
	protected void execution(final Event event) throws Exception
	{
		// Number of cpus claimed so far for a start event.
		int count = 0;
		switch (event.getEventType())
		{
		case start:
			final IResCpuRecord platform = (IResCpuRecord) this.getCluster();
			int cpuRecord;
			final List<Integer> cpuList = new ArrayList<Integer>();
			// claim free cpus (-1) until the task has enough processors
			for (int i = 0; i < SMLTVariable.getInstance().getResourceNP(); i++)
			{
				// Example: four cpus recorded as -1, 7, -1, -1 and a task needing two give claims
				// on cpus 0 and 2, and the scan stops at index 2 once count reaches 2; the index
				// list is attached to the task only at that point.
				cpuRecord = platform.getCpuRecord()[i];
				if (cpuRecord == -1)
				{
					cpuList.add(i);
					platform.setCpuRecord(i, event.getTask().getId());
					count++;
					if (count >= ((ISPMDAttribute) event.getTask()).getActualNumberOfProcessor())
					{
						((ITaskCpuRecord) event.getTask()).addCpuRecord(cpuList);
						break;
					}
				}
			}

			// Usage and waiting-queue removal always go to resource 0, whichever cpus were
			// claimed.
			this.getCluster().getResource(0).incCpuUsage(event.getNumberOfProcessors());
			this.getCluster().getResource(0).getWaitingQueue().removeJobByObject(event.getTask());
			final ISPMDAttribute tasktmp = (ISPMDAttribute) event.getTask();
			// The order is assigned before super.execution() so that the parent's start log can
			// write it.
			tasktmp.setExecutionOrder(this.executionOrder++);
			tasktmp.setStarted(true);
			super.execution(event);
			break;
		case end:
			// End events are handled entirely here and do not reach super.execution(); usage is
			// released at the task's execution site.
			this.getCluster().getResource(((ISPMDAttribute) event.getTask()).getExecutionSite()).decCpuUsage(event.getNumberOfProcessors());
			final ISPMDAttribute task = (ISPMDAttribute) event.getTask();
			task.setFinishTime(event.getTime());
			// Turnaround is set before the check below, so an inconsistent timeline still leaves
			// the negative value on the task when the exception is thrown.
			task.setTurnaroundTime(task.getFinishTime() - task.getSubmitTime());

			if (task.getFinishTime() < task.getSubmitTime())
			{
				throw new InvalidTimeLineException("finish time is eariler than submit time. taskid=" + task.getId() + " finishtime: " + task.getFinishTime()
						+ " submitTime: " + task.getSubmitTime());
			}
			// release the task's cpus
			for (final int i : ((ITaskCpuRecord) event.getTask()).getCpuRecord())
			{
				((IResCpuRecord) this.getCluster()).setCpuRecord(i, -1);
			}
			break;

		default:
			super.execution(event);
		}
	}

	@Override
	protected void simulateLoop() throws Exception
	{
		// Wall-clock timing: time holds minus the start millis, and adding the end millis leaves
		// the elapsed milliseconds, e.g. -1000 + 1500 = 500.
		this.time = -System.currentTimeMillis();
		// Runs until a pass leaves the event queue empty, after which every pass would be the same;
		// tasks still waiting then are reported by simulateFinish. After each pass, schedule() runs
		// from start index 0.
		while (!this.queue.isEmpty())
		{
			super.simulateLoop();
			this.scheduler.setStartSchedulingIndex(0);
			this.scheduler.schedule();
		}

		this.time += System.currentTimeMillis();
	}

	protected void simulateFinish() throws Exception
	{
		// penalty sums the lateness cost of every task plus the miss cost of missed tasks whose
		// penalty is not ignored; totalPenalty sums the miss cost of every missed task;
		// taskCountWithIgnore counts the missed tasks whose penalty is not ignored.
		long taskCount = 0;
		long taskCountWithIgnore = 0;
		long penalty = 0;
		long totalPenalty = 0;
		long totalSingleCpuProfit = 0;
		long totalProfit = 0;
		long turnaroundTime = 0;
		FileWriter jobdetailLog = null;
		final NumberFormat formatter = new DecimalFormat("#.000");
		final LocalMissRate local = new LocalMissRate();

		String deadline = "LastDeadLine";
		if (!SMLTVariable.getInstance().isLastDeadline())
		{
			deadline = "FirstDeadLine";
		}

		if (ALauncher.isLogEnable())
		{
			// The detail log exists only when logging is enabled, and every write to it and its
			// close sit behind the same check.
			jobdetailLog = new FileWriter(new File(this.logDirectory + "/" + this.scheduler.getClass().getSimpleName() + "-" + deadline + "-JobDetail"));
		}

		if (!this.getCluster().getResource(0).getWaitingQueue().isEmpty())
		{
			System.err.println("still has job in waiting queue");
		}

		for (int i = 0; i < this.fullTaskList.size(); i++)
		{
			final ISMLTAttribute task = (ISMLTAttribute) this.fullTaskList.get(i);
			// Every task is classified for the local miss-rate report, whether it started or not.
			local.classifyJob(task.getEstimatedRuntime(), task.isStarted(), task.isIgnorePenalty());
			// soft deadline: lateness becomes the task's penalty
			if (!SMLTVariable.getInstance().isHardDeadline())
			{
				if (task.getFinishTime() > task.getDeadline())
				{
					long taskPenalty = (task.getFinishTime() - task.getDeadline());
					if (taskPenalty < 0)
					{
						taskPenalty = 0;
					}
					task.setPenalty(taskPenalty);
				}
			}
			// Under a hard deadline the task keeps whatever penalty it already holds; this charge
			// applies to every task, started or not.
			penalty += task.getPenalty() * SMLTVariable.getInstance().getSinglePenaltyCost();

			if (task.isStarted())
			{
				if (ALauncher.isLogEnable())
				{
					jobdetailLog.write("NORMAL" + ",jobid:" + i + ",jobNP:" + task.getActualNumberOfProcessor() + ",jobSUBT:" + task.getSubmitTime() + ",jobDT:"
							+ task.getDeadline()
							+ ",jobST:" + task.getStartTime() + ",jobRT:" + task.getActualRuntime() + ",jobRT1:" + task.getEstimatedRuntime() + "\n");
				}
				turnaroundTime += task.getTurnaroundTime();
				// Profit is computed only for started tasks, using the scheduler's speedup model.
				task.initilizedProfit(this.scheduler.getSpeedup());
				taskCount++;
				totalSingleCpuProfit += task.getEstimatedRuntime();
				totalProfit += task.getProfit();
			}
			else
			{
				if (ALauncher.isLogEnable())
				{
					jobdetailLog.write("MISS" + ",jobid:" + i + ",jobNP:-1" + ",jobSUBT:" + task.getSubmitTime() + ",jobDT:" + task.getDeadline() + ",jobST:"
							+ -1 + ",jobRT:" + -1 + ",jobRT1:" + task.getEstimatedRuntime() + ",isIgnorePenalty: " + task.isIgnorePenalty() + "\n");
				}
				if (!task.isIgnorePenalty())
				{
					penalty += task.getEstimatedRuntime() * SMLTVariable.getInstance().getSinglePenaltyCost();
					taskCountWithIgnore++;
				}
				totalPenalty += task.getEstimatedRuntime() * SMLTVariable.getInstance().getSinglePenaltyCost();
			}
		}

		// Percentage of tasks never started: 3 unstarted tasks out of 10 give 30.000% with the
		// #.000 pattern.
		final double missrate = 100 * (this.fullTaskList.size() - taskCount) / (double) this.fullTaskList.size();

		String regretType = "WithoutCommitment";
		// isRegret false labels the run WithCommitment.
		if (!SMLTVariable.getInstance().isRegret())
		{
			regretType = "WithCommitment";
		}

		this.println(this.scheduler.getClass().getSimpleName() + " + " + deadline + " + " + SMLTVariable.getInstance().getSortMethod().getClass().getSimpleName()
				+ " + " + regretType);

		this.println("time: " + this.time);
		this.println("totalSingleCpuProfit: " + totalSingleCpuProfit);

		this.println("totalProfit: " + totalProfit);
		this.println("missrate:" + formatter.format(missrate) + "%");
		this.println("missrate(onlyPenalty):" + formatter.format(100 * taskCountWithIgnore / (double) this.fullTaskList.size()) + "%");
		local.showResult();
		this.println("penalty: " + penalty);
		// Long division truncates the average, and an empty task list makes it throw
		// ArithmeticException.
		this.println("AverageTurnaroundTime:" + turnaroundTime / this.fullTaskList.size());
		// Average miss cost over the missed tasks; when no task was missed the branch prints 0,
		// which avoids a division by zero.
		if (taskCount == this.fullTaskList.size())
		{
			this.println("TotalAveragePenalty(AllMissJob):" + 0);
		}
		else
		{
			this.println("TotalAveragePenalty(AllMissJob):" + totalPenalty / (this.fullTaskList.size() - taskCount));
		}

		if (taskCountWithIgnore <= 0)
		{
			this.println("TotalAveragePenalty(OnlySubmittedJob):" + 0);
		}
		else
		{
			this.println("TotalAveragePenalty(OnlySubmittedJob):" + penalty / taskCountWithIgnore);
		}
		// Both net figures subtract the same penalty sum.
		this.println("totalSingleCpuProfit without penalty: " + (totalSingleCpuProfit - penalty));
		this.println("totalProfit without penalty: " + (totalProfit - penalty));
		this.println("executedJob: " + taskCount + ", totalJob: " + this.fullTaskList.size());

		if (ALauncher.isLogEnable())
		{
			jobdetailLog.close();
			// The execution log opened by the parent is closed here as well.
			this.executionLog.close();
		}
	}

	@Override
	public IActionQueue getQueue()
	{
		return super.getQueue();
	}
}
