/*
 * Adds getter and setter pairs for per-task frequency, charge, runtime and energy values on top of
 * ISMLTAttribute, and exposes the green share as read-only.
 */
package com.garredor.workflow.task;

/**
 * Dvfs Task attributes
 * 
 *
 */
public interface IDvfsAttribute extends ISMLTAttribute {

	public int getEnergyLevel();

	public void setEnergyLevel(int energyLevel);

	public long getIncreasedCharge();

	public void setIncreasedCharge(long increasedCharge);

	public long getUserCharge();

	public void setUserCharge(long userCharge);

	public long getOriginalFrequencyRuntime();

	public void setOriginalFrequencyRuntime(long originalFrequencyRuntime);

	public double getPenaltyFactor();

	public void setPenaltyFactor(double penaltyFactor);

	/**
	 * Has no setter because it is derived: DvfsTask recomputes it on each call from the increased
	 * charge and the current green percent.
	 */
	public long getGreenShare();

	public long getEnergyConsumption();

	public void setEnergyConsumption(long energyConsumption);

}
