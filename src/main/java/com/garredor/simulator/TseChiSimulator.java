/*
 * Runs the event-based simulation without deadlines and measures waiting and completion times.
 * Before submission, tasks wider than the parallelism limit are molded down to the limit, and
 * their runtime is stretched to keep the processor-time product. Each start event gets the next
 * execution order before the parent logs it. Setup swaps the parent's deadline-named execution log
 * for a NoDeadline one, and simulateFinish prints averages over the whole task list.
 */
package com.garredor.simulator;

import com.garredor.ALauncher;
import com.garredor.config.SMLTVariable;
import com.garredor.queue.MixQueue;
import com.garredor.queue.event.Event;
import com.garredor.queue.event.EventType;
import com.garredor.workflow.task.IAttribute;
import com.garredor.workflow.task.ISMLTAttribute;
import com.garredor.workflow.task.ISPMDAttribute;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;

public class TseChiSimulator extends SMLTSimulator
{
	/**
	 * Number of tasks narrowed by submitTaskEvent.
	 */
	private int moldCount;
	private int moldUpCount;
	/**
	 * Hides the inherited vars, so molding reads the parallelism limit and the efficiency from
	 * this instance.
	 */
	private SMLTVariable vars = new SMLTVariable();

	public TseChiSimulator() throws FileNotFoundException
	{
		super();
	}

	@Override
	protected void submitTaskEvent() throws Exception
	{
		// mold tasks wider than the parallelism limit down to the limit
		for (final IAttribute tmp : this.fullTaskList)
		{
			final ISMLTAttribute task = (ISMLTAttribute) tmp;
			if (task.getNumberOfProcessors() > this.vars.getParallelismLimit())
			{
				// Efficiency multiplies and then divides, so the new runtime is runtime ×
				// processors ÷ limit, truncated to long; for example, 100 on 8 processors with a
				// limit of 4 becomes 200 on 4.
				task.setRunTime((long) (((task.getRunTime() * task.getNumberOfProcessors() * this.vars.getEfficiency()) / this.vars.getParallelismLimit())
						/ this.vars.getEfficiency()));
				task.setNumberOfProcessors(this.vars.getParallelismLimit());
				this.moldCount++;
				task.setMolded(true);
			}
		}

		// Molding happens before the parent builds the submit events from the task list.
		super.submitTaskEvent();
	}

	@Override
	protected void initlize() throws Exception
	{
		// The queue is set before super.initlize() so the parent setup sees a MixQueue.
		this.queue = new MixQueue();
		super.initlize();

		// Closes and removes the deadline-named log that super.initlize() just created, since this
		// simulator writes to a NoDeadline file instead.
		if (this.executionLogFile != null && this.executionLogFile.exists())
		{
			this.executionLog.close();
			this.executionLogFile.delete();
		}

		if (ALauncher.isLogEnable())
		{

			if (!this.logDirectory.isDirectory())
			{
				this.logDirectory.mkdirs();
			}
			this.executionLogFile = new File(this.logDirectory + "/" + this.getScheduler().getClass().getSimpleName() + "-"
					+ "NoDeadline" + "-ExecutionOrder");

			if (!this.executionLogFile.isFile())
			{
				this.executionLogFile.createNewFile();
			}
			// FileWriter without append truncates an existing file, so an old log is overwritten.
			this.executionLog = new FileWriter(this.executionLogFile);
		}
	}

	@Override
	protected void execution(final Event event) throws Exception
	{
		if (event.getEventType() == EventType.start)
		{
			// Orders start at 1 (set in SMLTSimulator); SMLTSimulator's start branch logs it.
			((ISPMDAttribute) event.getTask()).setExecutionOrder(this.executionOrder++);
		}
		super.execution(event);
	}

	protected void simulateFinish() throws Exception
	{
		float averageWaitingTime = 0;
		float averageWaitRatio = 0;
		float averageCompletionTime = 0;
		final int totalTask = this.fullTaskList.size();
		for (final IAttribute tmp : this.fullTaskList)
		{
			final ISMLTAttribute task = (ISMLTAttribute) tmp;
			// Every task adds to the sums, whether it started or not; completion time is wait time
			// plus actual runtime.
			averageWaitingTime += task.getWaitTime();
			averageWaitRatio += task.getWaitRatio();
			averageCompletionTime += task.getWaitTime() + task.getActualRuntime();
		}
		// Float averages over all tasks; an empty task list gives NaN.
		averageWaitingTime /= totalTask;
		averageWaitRatio /= totalTask;
		averageCompletionTime /= totalTask;
		this.println("totalJobNumber:" + totalTask);
		this.println("averageWaitingTime:" + averageWaitingTime);
		this.println("averageWaitingRatio:" + averageWaitRatio);
		this.println("averageCompletionTime:" + averageCompletionTime);
		this.println("molding up count" + ":" + this.moldUpCount);
		this.println("molding count" + ":" + this.moldCount);

		if (ALauncher.isLogEnable())
		{
			// Closes the NoDeadline log opened in initlize().
			this.executionLog.close();
		}
	}

	public int getMoldCount()
	{
		return this.moldCount;
	}

	public void setMoldCount(final int moldCount)
	{
		this.moldCount = moldCount;
	}

	public int getMoldUpCount()
	{
		return this.moldUpCount;
	}

	public void setMoldUpCount(final int moldUpCount)
	{
		this.moldUpCount = moldUpCount;
	}

}
