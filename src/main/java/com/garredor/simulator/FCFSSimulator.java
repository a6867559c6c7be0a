/*
 * Runs the M3 simulation with soft deadlines, deadline handling off and an efficiency of 1.0. It
 * reports averages of turnaround time, wait ratio and wait time over every task instead of profit
 * figures. The configuration is set before the superclass initialization runs, so that setup sees
 * these values.
 */
package com.garredor.simulator;

import com.garredor.ALauncher;
import com.garredor.config.SMLTVariable;
import com.garredor.workflow.task.IAttribute;
import com.garredor.workflow.task.ISMLTAttribute;

import java.io.FileNotFoundException;

public class FCFSSimulator extends M3Simulator {

	public FCFSSimulator() throws FileNotFoundException {
		super();
	}

	@Override
	protected void initlize() throws Exception {
		// With hard deadlines off, M3Simulator.submitTaskEvent marks every task as ignoring its
		// deadline.
		SMLTVariable.getInstance().setHardDeadline(false);
		SMLTVariable.getInstance().setLastDeadline(false);
		SMLTVariable.getInstance().setEfficiency(1.0);
		// Must come after the settings above; M3Simulator.initlize copies the efficiency into the
		// scheduler's speedup.
		super.initlize();
	}

	@Override
	protected void simulateFinish() throws Exception {
		long averageTurnaroundTime = 0;
		long averageWaitingRatio = 0;
		long averageWaitingTime = 0;
		long totalTask = fullTaskList.size();
		for (IAttribute tmp : fullTaskList) {
			ISMLTAttribute task = (ISMLTAttribute) tmp;
			averageTurnaroundTime += task.getTurnaroundTime();
			averageWaitingRatio += task.getWaitRatio();
			averageWaitingTime += task.getWaitTime();
		}

		// Integer division truncates, e.g. totals of 7 over 2 tasks give 3; an empty task list
		// makes these divisions throw ArithmeticException.
		averageTurnaroundTime = averageTurnaroundTime / totalTask;
		averageWaitingRatio = averageWaitingRatio / totalTask;
		averageWaitingTime = averageWaitingTime / totalTask;
		println(getScheduler().getClass().getSimpleName() + " + "
				+ SMLTVariable.getInstance().getSortMethod().getClass().getSimpleName());
		println("totalTask:" + totalTask);
		println("averageTurnaroundTime:" + averageTurnaroundTime);
		println("averageWaitingRatio:" + averageWaitingRatio);
		println("averageWaitingTime:" + averageWaitingTime);

		// The execution log is closed only when logging is on.
		if (ALauncher.isLogEnable()) {
			executionLog.close();
		}
	}
}
