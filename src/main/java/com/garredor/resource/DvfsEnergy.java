/*
 * One power level as a mutable voltage and frequency pair. Frequency sets the runtime penalty, and
 * voltage squared times frequency sets the power.
 */
package com.garredor.resource;

public class DvfsEnergy {
	
	private float voltage;
	private float frequency;
	
	public DvfsEnergy(float voltage, float frequency) {
		this.voltage = voltage;
		this.frequency = frequency;
	}
	
	public float getVoltage() {
		return voltage;
	}

	public float getFrequency() {
		return frequency;
	}
	
	public void setVoltage(float voltage) {
		this.voltage = voltage;
	}
	
	public void setFrequency(float frequency) {
		this.frequency = frequency;
	}
}
