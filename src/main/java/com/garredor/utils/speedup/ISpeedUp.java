package com.garredor.utils.speedup;

public interface ISpeedUp {

	/**
	 * get the speedup for the given number of processors (1-based)
	 * @param index number of processors
	 * @return speedup value
	 */
	public double getSpeedup(int index);
	
	/**
	 * add one item of speedup to speedup table
	 * @param speedup an double value of speedup to add
	 */
	public void addSpeedup(double speedup);

    /**
     * Fills the table for processor counts 1 to totalNP; set the efficiency first.
     */
    public void initilizedSpeedup(int totalNP);

    /**
     * Efficiency read by initilizedSpeedup.
     */
    public void setEfficiency(double efficiency);
}
