package com.garredor.scheduler.dvfs;

import com.garredor.config.DvfsVariable;
import com.garredor.resource.DvfsEnergy;
import com.garredor.workflow.task.IDvfsAttribute;

import java.util.InputMismatchException;
import java.util.List;

public abstract class DVFSBase implements IDvfs {
	/**
	 * The runtime grows by the penalty factor, and the extra time is recorded as increased charge.
	 */
	protected void setEnergyLevel(IDvfsAttribute task, int l, List<DvfsEnergy> power) {
		long penalty;
		long ft;
		penalty = getPenaltyFactor(power.get(l).getFrequency());
		ft = task.getActualRuntime() * penalty;
		
		task.setPenaltyFactor(penalty);
		task.setIncreasedCharge(ft - task.getActualRuntime());
		task.setEnergyLevel(l);
		task.setOriginalFrequencyRuntime(task.getActualRuntime());
		task.setActualRuntime(ft);
	}

	/**
	 * Result truncates to long. With defaults 0.7 and 0.6, f=0.2 gives 2.38+0.3=2.68, so 2; f=1.0
	 * gives exactly 1.
	 */
	protected long getPenaltyFactor(float f) {
		DvfsVariable v = DvfsVariable.getInstance_2();
		double A = v.getParallelEffiency() * (1+ v.getCPUboundedness() * (1/f - 1)),
				B = (1 - v.getParallelEffiency());
		
		if((A+B) < 1)
			throw new InputMismatchException("A + B < 1");
			
		return (long)(A+B);
	}
}
