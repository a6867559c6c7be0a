/*
 * Pairs a task with an integer index; both can be read and replaced.
 */
package com.garredor.resource.platform;

import com.garredor.workflow.task.IAttribute;

public interface IPlatformAttribute {
	
	public IAttribute getTask();
	
	public int getIndex();
	
	
	public void setTask(IAttribute task);
	
	public void setIndex(int index);
}
