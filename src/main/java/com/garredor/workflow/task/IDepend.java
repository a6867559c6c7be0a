/*
 * Dependency-graph view of a task: parent and child links, EST and EFT values, and the resource
 * and workflow the task is tied to.
 */
package com.garredor.workflow.task;

import com.garredor.resource.IRes;
import com.garredor.workflow.IWorkflow;

import java.util.List;

public interface IDepend extends IAttribute {

    public List<TaskLink> getParentTaskLink();

    public List<TaskLink> getChildTaskLink();
    
    public long getEST();
    
    public void setEST(long EST);

    public long getEFT();
    
    public void setEFT(long EFT);

    /**
     * The caller chooses Node, so the result is cast to whatever type it assigns.
     */
    public <Node extends IRes> Node getBelongRes();

    public <Node extends IRes> void setBelongRes(Node belongRes);

	public IWorkflow getBelongWorkflow();
	public void setBelongWorkflow(IWorkflow belongWorkflow);
}
