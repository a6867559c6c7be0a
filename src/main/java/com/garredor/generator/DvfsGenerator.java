/*
 * Overrides the task factory so that every generated task is a DvfsTask built from its
 * SPMDTaskInfo.
 */
package com.garredor.generator;

import com.garredor.workflow.task.DvfsTask;
import com.garredor.workflow.task.ISMLTAttribute;
import com.garredor.workflow.task.info.SPMDTaskInfo;

public class DvfsGenerator extends SMLTGenerator {

	@Override
	protected ISMLTAttribute createTask(SPMDTaskInfo info) {
		return new DvfsTask(info);
	}

}
