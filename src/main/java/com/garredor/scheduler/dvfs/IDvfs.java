/*
 * Strategy that may change a scheduled task's energy level and runtime.
 */
package com.garredor.scheduler.dvfs;

import com.garredor.resource.DvfsNode;
import com.garredor.workflow.task.IDvfsAttribute;

public interface IDvfs {
	void checkEnergy(IDvfsAttribute task, int np, DvfsNode node);
}
