package com.garredor.scheduler.dvfs;

import com.garredor.config.DvfsVariable;
import com.garredor.resource.DvfsEnergy;
import com.garredor.workflow.task.IDvfsAttribute;

import java.util.InputMismatchException;
import java.util.List;

public abstract class DVFSBase implements IDvfs {
	/**
	 * The runtime at the original frequency (set by checkEnergy) grows by the penalty factor, and
	 * the extra time is recorded as increased charge.
	 */
	protected void setEnergyLevel(IDvfsAttribute task, int l, List<DvfsEnergy> power) {
		double penalty;
		long ft;
		penalty = getPenaltyFactor(power.get(l).getFrequency());
		ft = (long) (task.getOriginalFrequencyRuntime() * penalty);
		
		task.setPenaltyFactor(penalty);
		task.setIncreasedCharge(ft - task.getOriginalFrequencyRuntime());
		task.setEnergyLevel(l);
		task.setActualRuntime(ft);
	}

	/**
	 * With defaults 0.7 and 0.6, f=0.8 gives 1.105, f=0.2 gives 2.38+0.3=2.68; f=1.0 gives exactly
	 * 1.
	 */
	protected double getPenaltyFactor(float f) {
		DvfsVariable v = DvfsVariable.getInstance();
		double A = v.getParallelEffiency() * (1+ v.getCPUboundedness() * (1/f - 1)),
				B = (1 - v.getParallelEffiency());
		
		if((A+B) < 1)
			throw new InputMismatchException("A + B < 1");
			
		return A+B;
	}
}
