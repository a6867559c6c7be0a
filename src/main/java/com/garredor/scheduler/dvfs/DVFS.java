/*
 * Picks a slow power level that still lets the task end by its deadline, and stretches its runtime
 * by that level's penalty factor.
 */
package com.garredor.scheduler.dvfs;

import com.garredor.config.DvfsVariable;
import com.garredor.resource.DvfsEnergy;
import com.garredor.resource.DvfsNode;
import com.garredor.workflow.task.IDvfsAttribute;

import java.util.List;

public class DVFS extends DVFSBase {
	public void checkEnergy(IDvfsAttribute task, int np, DvfsNode node) {
		// In full-power mode the task's runtime and energy level are left untouched.
		if(DvfsVariable.getInstance().isFullPower()) {
			return;
		}
		// Each level stretches the runtime at full speed, which is kept here.
		task.setOriginalFrequencyRuntime(task.getActualRuntime());
		
		for(int l = node.getPower().size() - 1; l > 0; l--) {
			DvfsEnergy e = node.getPower().get(l);
			long ft = (long) (task.getOriginalFrequencyRuntime() * getPenaltyFactor(e.getFrequency()));
			
			// With the defaults, runtime 100 and start 0, the slowest level (f=0.2, penalty 2.68)
			// gives about 268. A deadline of 300 keeps level 4. A deadline of 250 sends dvfsCheck
			// to level 3, with penalty 1.63 and runtime about 163.
			if(l == node.getPower().size() - 1 && task.getStartTime()+ft <= task.getActuallyDeadline()) {
				setEnergyLevel(task, l, node.getPower());
			} else {
				if(dvfsCheck(task, ft, l, node.getPower()))
					return;
			}
		}
	}

	protected boolean dvfsCheck(IDvfsAttribute task, long ft, int l, List<DvfsEnergy> power) {
		if(task.getStartTime() + ft > task.getActuallyDeadline()) {
			setEnergyLevel(task, l - 1, power);
			return true;
		}
		return false;
	}

}
