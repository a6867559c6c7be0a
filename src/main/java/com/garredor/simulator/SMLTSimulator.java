/*
 * Adds SPMD task handling and logging on top of the event-based simulator. Setup makes the log
 * directory and an execution-order log named after the scheduler and the deadline mode. Task
 * submission applies attributes to the task list and queues one submit event per task at its
 * submit time. During execution, end events release cpu usage before the parent runs and then get
 * their turnaround time, while start events are written to the execution log with the cpus they
 * hold.
 */
package com.garredor.simulator;

import com.garredor.ALauncher;
import com.garredor.config.SMLTVariable;
import com.garredor.queue.QueueType;
import com.garredor.queue.event.Event;
import com.garredor.queue.event.EventType;
import com.garredor.scheduler.ASMLTScheduler;
import com.garredor.workflow.task.ISPMDAttribute;
import com.garredor.workflow.task.ITaskCpuRecord;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;

public class SMLTSimulator extends EventBaseSimulator
{
	/**
	 * Set only when logging is enabled; every use of it sits behind the same check.
	 */
	protected File logDirectory;
	protected File executionLogFile;
	protected FileWriter executionLog;
	protected SMLTVariable vars = new SMLTVariable();
	/**
	 * Run time printed by subclasses; M4Simulator fills it with elapsed milliseconds.
	 */
	protected long time;

	public SMLTSimulator() throws FileNotFoundException
	{
		if (ALauncher.isLogEnable())
		{
			this.logDirectory = new File(ALauncher.getInstance().getLogDirectory());
			if (!this.logDirectory.isDirectory())
			{
				this.logDirectory.mkdirs();
			}
		}
		// Execution orders handed out by subclasses start at 1.
		this.executionOrder = 1;
	}

	@Override
	protected void submitTaskEvent() throws Exception
	{
		super.submitTaskEvent();
		((ASMLTScheduler) this.scheduler).getSpeedup().initilizedSpeedup(128);
		// The list returned by vars.setAttribute replaces the task list, and the submit events are
		// built from that returned list.
		this.fullTaskList = this.vars.setAttribute(this.fullTaskList);
		for (int i = 0; i < this.fullTaskList.size(); i++)
		{
			final ISPMDAttribute task = (ISPMDAttribute) this.fullTaskList.get(i);
			// Each submit event carries the task's submit time and its actual processor count.
			this.queue.addToQueue(QueueType.Event,
					new Event(EventType.submit, task.getId(), task.getSubmitTime(), task.getActualNumberOfProcessor(), task));
		}
	}

	@Override
	protected void execution(final Event event) throws Exception
	{
		if (event.getEventType() == EventType.end)
		{
			// Releases cpu usage at the site the task ran on, before the base class schedules.
			this.getCluster().getResource(((ISPMDAttribute) event.getTask()).getExecutionSite()).decCpuUsage(event.getNumberOfProcessors());
		}
		// The start log and the turnaround update below run after the parent has handled the
		// event.
		super.execution(event);
		switch (event.getEventType())
		{
		case start:
			if (ALauncher.isLogEnable())
			{
				String cpurecord = ",cpurecord:";
				final ISPMDAttribute tasktmp = (ISPMDAttribute) event.getTask();
				for (final int cpu : ((ITaskCpuRecord) event.getTask()).getCpuRecord())
				{
					if (cpurecord.equals(",cpurecord:"))
					{
						// CPU indices are joined with ';', so cpus 3 and 5 give ",cpurecord:3;5";
						// a task with no cpu record gets no cpurecord field at all.
						cpurecord += cpu;
					}
					else
					{
						cpurecord = cpurecord + ";" + cpu;
					}
				}
				if (cpurecord.equals(",cpurecord:"))
				{
					cpurecord = "";
				}
				// The logged finishTime is start time plus actual runtime, not the finish time
				// stored on the task.
				this.executionLog.write((tasktmp.getExecutionOrder()) + ",id:" + event.getTask().getId() + ",np:"
						+ tasktmp.getActualNumberOfProcessor() + ",submitTime:" + tasktmp.getSubmitTime()
						+ ",startTime:" + tasktmp.getStartTime() + ",runtime:" + tasktmp.getActualRuntime()
						+ ",finishTime:" + (tasktmp.getStartTime() + tasktmp.getActualRuntime()) + ",deadline:"
						+ tasktmp.getDeadline() + cpurecord + "\n");
			}
			break;
		case end:
			final ISPMDAttribute tasktmp = (ISPMDAttribute) event.getTask();
			// Uses the finish time already on the task when the parent returns.
			tasktmp.setTurnaroundTime(tasktmp.getFinishTime() - tasktmp.getSubmitTime());

			break;

		default:
			break;
		}
	}

	@Override
	protected void initlize() throws Exception
	{
		super.initlize();
		String deadline = "LastDeadLine";
		if (!SMLTVariable.getInstance().isLastDeadline())
		{
			deadline = "FirstDeadLine";
		}

		if (ALauncher.isLogEnable())
		{
			if (!this.logDirectory.isDirectory())
			{
				this.logDirectory.mkdirs();
			}
			this.executionLogFile = new File(this.logDirectory + "/" + this.getScheduler().getClass().getSimpleName() + "-"
					+ deadline + "-" + "ExecutionOrder");
			// Any old log with the same name is removed so the new run starts from an empty file.
			if (this.executionLogFile.exists())
			{
				this.executionLogFile.delete();
			}
			if (!this.executionLogFile.isFile())
			{
				this.executionLogFile.createNewFile();
			}
			this.executionLog = new FileWriter(this.executionLogFile);
		}
	}

	public FileWriter getExecutionLog()
	{
		return this.executionLog;
	}

}
