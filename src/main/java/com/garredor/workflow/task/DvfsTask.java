package com.garredor.workflow.task;

import com.garredor.config.DvfsVariable;
import com.garredor.utils.speedup.ISpeedUp;
import com.garredor.workflow.task.info.SPMDTaskInfo;

/**
 * Dvfs Task
 * 
 *
 */
public class DvfsTask extends SMLTTask implements IDvfsAttribute {
	// energy level at which this Dvfs task is running
	private int energyLevel;
	// increased Charge for this task
	private long increasedCharge;
	// user's Charge for this task
	private long userCharge;
	// run time at original frequency 
	private long originalFrequencyRuntime;
	// penalty factor under different frequency (1 at full speed)
	private double penaltyFactor = 1;

	
	private long energyConsumption;
	public DvfsTask(SPMDTaskInfo taskinfo) {
		super(taskinfo);
	}

	@Override
	public int getEnergyLevel() {
		return energyLevel;
	}

	@Override
	public void setEnergyLevel(int energyLevel) {
		this.energyLevel = energyLevel;
	}

	@Override
	public long getIncreasedCharge() {

		return increasedCharge;
	}

	@Override
	public void setIncreasedCharge(long increasedCharge) {
		this.increasedCharge = increasedCharge;
	}

	@Override
	public long getUserCharge() {
		return userCharge;
	}

	@Override
	public void setUserCharge(long userCharge) {
		this.userCharge = userCharge;
	}

	@Override
	public long getOriginalFrequencyRuntime() {

		return originalFrequencyRuntime;
	}

	@Override
	public void setOriginalFrequencyRuntime(long originalFrequencyRuntime) {
		this.originalFrequencyRuntime = originalFrequencyRuntime;
	}

	@Override
	public double getPenaltyFactor() {
		return penaltyFactor;
	}

	@Override
	public void setPenaltyFactor(double penaltyFactor) {
		this.penaltyFactor = penaltyFactor;
	}

	/**
	 * Computed from the increased charge and the current green percent on every call, so it has no
	 * setter and follows later changes to DvfsVariable: greenPercent percent of the increased
	 * charge, in whole numbers.
	 */
	@Override
	public long getGreenShare() {
		
		return increasedCharge
				* DvfsVariable.getInstance().getGreenPercent() / 100;
	}

	@Override
	public long getEnergyConsumption() {
		return energyConsumption;
	}

	@Override
	public void setEnergyConsumption(long energyConsumption) {
		this.energyConsumption = energyConsumption;
	}

	/**
	 * Runs after the base initialisation so that both adjustments apply to the profit and
	 * estimatedRuntime values it leaves.
	 */
	@Override
	public void initilizedProfit(ISpeedUp speedup) {
		super.initilizedProfit(speedup);
		// minus the charge on green energy
		profit = profit - getGreenShare();
		
		// reduce the estimated runtime by the green share (greenPercent percent) of the frequency penalty
		estimatedRuntime = (long) (estimatedRuntime - (estimatedRuntime*penaltyFactor - estimatedRuntime)*DvfsVariable.getInstance().getGreenPercent() / 100);
	}
}
