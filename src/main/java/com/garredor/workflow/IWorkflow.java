/*
 * A workflow with the shared task attributes, exposing its tasks as dependency nodes.
 */
package com.garredor.workflow;

import com.garredor.workflow.task.IAttribute;
import com.garredor.workflow.task.IDepend;

import java.util.List;

/**
 * 工作流接口
 *
 */
public interface IWorkflow extends IAttribute {
	public List<IDepend> getTaskList();
}
