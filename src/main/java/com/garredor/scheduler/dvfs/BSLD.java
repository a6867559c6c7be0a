/*
 * Chooses a DVFS level by predicted slowdown instead of DVFS's deadline miss test; checkEnergy
 * tries levels from slowest to fastest and stops at the first level this check accepts.
 */
package com.garredor.scheduler.dvfs;

import com.garredor.config.DvfsVariable;
import com.garredor.resource.DvfsEnergy;
import com.garredor.workflow.task.IDvfsAttribute;

import java.util.List;

public class BSLD extends DVFS {
	private int th = 600;
	
	@Override
	protected boolean dvfsCheck(IDvfsAttribute task, long ft, int l, List<DvfsEnergy> power) {
		// Unlike DVFS, level l itself is kept, and ft is compared with getDeadline.
		if(predBSLD(task, ft) < DvfsVariable.getInstance().getBSLDth() && ft < task.getDeadline()) {
			setEnergyLevel(task, l, power);
			return true;
		}
		return false;
	}

	/**
	 * Integer division: wait 600, ft 1200, runtime 300 gives 1800/600 = 3.
	 */
	private int predBSLD(IDvfsAttribute task, long ft) {
		return (int)Math.max(1, (task.getWaitTime() + ft) / Math.max(th, task.getRunTime()));
	}
}
