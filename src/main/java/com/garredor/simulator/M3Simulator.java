/*
 * Runs an M3-family scheduler on resource 0 and reports profit, penalty and miss statistics.
 * initlize() creates the event queue and passes the configured efficiency to the scheduler's
 * speedup before the superclass setup. submitTaskEvent() makes every task ignore its deadline when
 * deadlines are soft. simulateLoop() alternates superclass event processing with schedule() until
 * both queues drain. simulateFinish() works out per-task penalties and profits, prints totals and
 * per-runtime-class miss rates, and closes the logs.
 */
package com.garredor.simulator;

import com.garredor.ALauncher;
import com.garredor.config.SMLTVariable;
import com.garredor.queue.event.EventQueue;
import com.garredor.scheduler.m3.AM3Scheduler;
import com.garredor.scheduler.m3.ExecutionType;
import com.garredor.workflow.task.IAttribute;
import com.garredor.workflow.task.ISMLTAttribute;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class M3Simulator extends SMLTSimulator {

	private AM3Scheduler scheduler;

	public M3Simulator() throws FileNotFoundException {
		super();
	}

	@Override
	protected void submitTaskEvent() throws Exception {
		if (!SMLTVariable.getInstance().isHardDeadline()) {
			for (IAttribute tasktmp : fullTaskList) {
				ISMLTAttribute task = (ISMLTAttribute) tasktmp;
				task.setIgnoreDeadline(true);
			}
		}
		super.submitTaskEvent();
	}

	@Override
	protected void initlize() throws Exception {
		scheduler = getScheduler();
		queue = new EventQueue();
		scheduler.getSpeedup().setEfficiency(vars.getEfficiency());
		super.initlize();
	}

	@Override
	protected void simulateLoop() throws Exception {
		// Wall-clock milliseconds for the whole loop: starting negative and adding the end time
		// leaves the elapsed time.
		time = -System.currentTimeMillis();
		// Run until both resource 0's waiting queue and the event queue are empty. After each pass,
		// schedule() runs again for the tasks still waiting.
		while (!getCluster().getResource(0).getWaitingQueue().isEmpty() || !queue.isEmpty()) {
			super.simulateLoop();
			scheduler.schedule();
		}
		time += System.currentTimeMillis();
	}

	@Override
	protected void simulateFinish() throws Exception {

		long taskCount = 0;
		long penalty = 0;
		long totalSingleCpuProfit = 0;
		long totalProfit = 0;

		FileWriter jobdetailLog = null;
		NumberFormat formatter = new DecimalFormat("#.000");
		LocalMissRate local = new LocalMissRate();
		float averageTurnaroundtime = 0;

		if (ALauncher.isLogEnable()) {
			jobdetailLog = new FileWriter(
					new File(logDirectory + "/" + scheduler.getClass().getSimpleName() + "-JobDetail"));
		}
		for (int i = 0; i < fullTaskList.size(); ++i) {
			ISMLTAttribute task = (ISMLTAttribute) fullTaskList.get(i);
			local.classifyJob(task.getActualRuntime(), task.isStarted());
			// Soft-deadline lateness is finish time minus deadline; the guard above only lets
			// through late tasks, so the value is positive.
			if (!SMLTVariable.getInstance().isHardDeadline() && task.getFinishTime() > task.getDeadline()) {
				long taskPenalty = task.getFinishTime() - task.getDeadline();
				if (taskPenalty < 0) {
					taskPenalty = 0;
				}
				task.setPenalty(taskPenalty);
			}
			// Every task's penalty is charged here, whether it was set just above or earlier
			// during simulation.
			penalty += task.getPenalty() * SMLTVariable.getInstance().getSinglePenaltyCost();
			if (task.isStarted()) {
				if (ALauncher.isLogEnable()) {
					String type = ExecutionType.Normal.name();
					switch (task.getExecuteType()) {
					case BET:
						type = ExecutionType.BET.name();
						break;
					case BES:
						type = ExecutionType.BES.name();
						break;
					default:
						break;
					}
					jobdetailLog.write(type +",jobid:" + i + ",jobNP:" + task.getActualNumberOfProcessor() + ",jobSUBT:"
							+ task.getSubmitTime() + ",jobDT:" + task.getDeadline() + ",jobST:" + task.getStartTime()
							+ ",jobRT:" + task.getActualRuntime() + ",jobRT1:" + task.getEstimatedRuntime() + "\n");
				}
				// Profit is computed only for started tasks, using the scheduler's speedup model.
				task.initilizedProfit(scheduler.getSpeedup());
				++taskCount;
				totalSingleCpuProfit += task.getEstimatedRuntime();
				totalProfit += task.getProfit();
				averageTurnaroundtime += task.getTurnaroundTime();
			} else {
				if (ALauncher.isLogEnable()) {
					jobdetailLog.write("MISS,jobid:" + i + ",jobNP:" + -1 + ",jobSUBT:" + task.getSubmitTime()
							+ ",jobDT:" + task.getDeadline() + ",jobST:" + -1 + ",jobRT:" + -1 + ",jobRT1:"
							+ task.getEstimatedRuntime() + "\n");
				}
				// A task that never started is charged its whole estimated runtime times the
				// per-unit penalty cost.
				penalty += task.getEstimatedRuntime() * SMLTVariable.getInstance().getSinglePenaltyCost();
			}
		}
		// E.g. 8 of 10 tasks executed gives 20.0, printed as 20.000%; an empty task list gives
		// NaN.
		double missrate = 100.0 * (fullTaskList.size() - taskCount) / fullTaskList.size();
		// The sum is divided by all tasks, so unstarted tasks count as zero turnaround and lower
		// the average.
		averageTurnaroundtime = averageTurnaroundtime / fullTaskList.size();
		println(scheduler.getClass().getSimpleName() + " + "
				+ SMLTVariable.getInstance().getSortMethod().getClass().getSimpleName());
		println("time: " + time);
		println("totalSingleCpuProfit: " + totalSingleCpuProfit);
		println("totalProfit: " + totalProfit);
		println("missrate:" + formatter.format(missrate) + "%");
		local.showResult();
		println("penalty: " + penalty);
		println("totalSingleCpuProfit without penalty: " + (totalSingleCpuProfit - penalty));
		println("totalProfit without penalty: " + (totalProfit - penalty));
		println("averageTurnaroundTime: " + averageTurnaroundtime);
		println("executedJob: " + taskCount + ", totalJob: " + fullTaskList.size());

		// Both writers are open only when logging is enabled, so they are closed only in that
		// case.
		if (ALauncher.isLogEnable()) {
			jobdetailLog.close();
			executionLog.close();
		}
	}

}
