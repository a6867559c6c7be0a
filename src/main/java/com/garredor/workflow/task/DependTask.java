/*
 * A task node in a workflow DAG. Parent and child TaskLink lists give its edges, and EST and EFT
 * are timing values set from outside. It also records its assigned resource and owning workflow,
 * all read and changed through IDepend.
 */
package com.garredor.workflow.task;

import com.garredor.resource.IRes;
import com.garredor.workflow.IWorkflow;
import com.garredor.workflow.task.info.ATaskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * a near-view of the graph, which give a content of DAG(@see IWorkflow)
 */
public class DependTask extends ATask implements IDepend {

    protected List<TaskLink> parentTaskLink;
    protected List<TaskLink> childTaskLink;    
    protected long EST;
    protected long EFT;    
    protected boolean scheduled;
	protected IRes belongRes;
	protected IWorkflow belongWorkflow;

    public DependTask(){
    	
    }
    
    public DependTask(IDepend taskInfo) {
        super(taskInfo);
        // These assignments follow the super call, so they overwrite nothing set by parseTaskInfo;
        // the no-argument constructor skips them and leaves both link lists null.
        EST = 0;
        EFT = 0;
        scheduled = false;
        belongRes = null;
        parentTaskLink = new ArrayList<TaskLink>();
        childTaskLink = new ArrayList<TaskLink>();
    }

    /**
     * 
     * @return the resource this task belongs to
     */
    @Override
    public <Node extends IRes> Node getBelongRes() {
        // Unchecked cast: the caller's type argument picks Node, so a resource of another class
        // fails with ClassCastException at the caller's assignment, not here.
        return (Node) belongRes;
    }

    @Override
    public <Node extends IRes> void setBelongRes(Node belongRes) {
        this.belongRes = belongRes;
    }

    /**
     * get links to parent tasks
     * @return parent task links
     */
    @Override
    public List<TaskLink> getParentTaskLink() {
        // The live list is returned, so callers add links by changing it directly.
        return parentTaskLink;
    }

    @Override
    public List<TaskLink> getChildTaskLink() {
        return childTaskLink;
    }

    @Override
    public long getEST() {
        return EST;
    }

    @Override
    public void setEST(long EST) {
        this.EST = EST;
    }

    @Override
    public long getEFT() {
        return EFT;
    }

    @Override
    public void setEFT(long EFT) {
        this.EFT = EFT;
    }

	@Override
	protected void parseTaskInfo(IAttribute taskinfo) {
        id = taskinfo.getId();
        // The info must also be an ATaskInfo, or this cast throws ClassCastException.
        numberOfProcessors = ((ATaskInfo)taskinfo).getNumberOfProcessors();		
	}

	@Override
	public IWorkflow getBelongWorkflow() {
		return belongWorkflow;
	}

	@Override
	public void setBelongWorkflow(IWorkflow belongWorkflow) {
		this.belongWorkflow = belongWorkflow;
	}
    
}
