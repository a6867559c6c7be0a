/*
 * Runs the M4 simulation with DVFS settings. At the end it gives every task an energy consumption
 * and a user charge, runs the base report, and then prints the power mode and the average energy.
 */
package com.garredor.simulator;

import com.garredor.config.DvfsVariable;
import com.garredor.resource.DvfsEnergy;
import com.garredor.resource.DvfsNode;
import com.garredor.workflow.task.IAttribute;
import com.garredor.workflow.task.IDvfsAttribute;

import java.io.FileNotFoundException;
import java.util.List;

public class DvfsSimulator extends M4Simulator {
	
	public DvfsSimulator() throws FileNotFoundException {
		super();
		// Building a DvfsVariable sets its static instance, which the penalty formula and the
		// scheduler read.
		vars = new DvfsVariable();
	}
	
	protected void simulateFinish() throws Exception {
		long averageEC = 0, count = 0;
		DvfsNode node = cluster.getResource(0);
		List<DvfsEnergy> power = node.getPower();
		
		// Calculate Energy Consumption
		for(IAttribute task : fullTaskList) {
			IDvfsAttribute t = (IDvfsAttribute) task;
			// The task's energy level indexes the node's power table, so it must lie between 0 and
			// 4.
			t.setEnergyConsumption(getEnergyConsumption(t, power.get(t.getEnergyLevel())));
			t.setUserCharge(t.getProfit() - t.getGreenShare());
			averageEC += t.getEnergyConsumption();
			count++;
		}
		
		// With an empty fullTaskList, count is zero and long division throws ArithmeticException.
		averageEC /= count;
		
		super.simulateFinish();
		
		println("fullpower:" + ((DvfsVariable)vars).isFullPower());
		println("AverageEC: " + averageEC);
	}

	private long getEnergyConsumption(IDvfsAttribute task, DvfsEnergy energy) {
		float A, C;
		double P;
		
		A = 2.5f;
		C = 2.0f;
		// Level 0 gives 2.5*2.0*1.5²*1.0 = 11.25. Level 4 gives 5*0.49*0.2 = 0.49, so a runtime of
		// 100 on 4 CPUs costs about 196.
		P = A * C * Math.pow(energy.getVoltage(), 2) * energy.getFrequency();
		
		return (long)(P * task.getActualRuntime() * task.getActualNumberOfProcessor());
	}
}
