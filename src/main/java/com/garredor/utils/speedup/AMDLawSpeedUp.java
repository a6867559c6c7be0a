/*
 * Holds a 1-based speedup table by processor count, filled by Amdahl's law with efficiency as the
 * parallel fraction.
 */
package com.garredor.utils.speedup;

import java.util.ArrayList;
import java.util.List;

public class AMDLawSpeedUp implements ISpeedUp
{
    double efficiency;

    List<Double> speedUpList = new ArrayList<Double>();

    @Override
    public double getSpeedup(int index)
    {
        return speedUpList.get(index-1);
    }

    @Override
    public void addSpeedup(double speedup)
    {
        speedUpList.add(speedup);
    }

    @Override
    public void initilizedSpeedup(int totalNP)
    {
        // Entry i is i/(e + i(1-e)); e = 0.5, i = 4 gives 4/2.5 = 1.6. Calls append and never
        // reset, so set efficiency first.
        for(int i=1;i<=totalNP;i++)
            addSpeedup(i/(efficiency+ i - i*efficiency));
    }

    public double getEfficiency()
    {
        return efficiency;
    }

    @Override
    public void setEfficiency(double efficiency)
    {
        this.efficiency = efficiency;
    }
}
