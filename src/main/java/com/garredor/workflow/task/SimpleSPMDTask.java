/*
 * A minimal task carrying an execution time and order besides the common attributes; parseTaskInfo
 * reads id, execution time and processor count from a SimpleSPMDTaskInfo.
 */
package com.garredor.workflow.task;

import com.garredor.workflow.task.info.SimpleSPMDTaskInfo;

public class SimpleSPMDTask extends ATask {
    protected long actuallyStartTime;
    protected long executionTime;
    /**
     * This field hides ATask.submitTime; the getter and setter here use it, so ATask's own field
     * stays at its default for this class. Its initializer runs after parseTaskInfo.
     */
    long submitTime = 0;
    
    long executionOrder;
    
    long deadline;

    public SimpleSPMDTask(SimpleSPMDTaskInfo taskinfo)
    {
    	// parseTaskInfo casts the info to SimpleSPMDTaskInfo.
    	super(taskinfo);
    }


    public long getActuallyStartTime()
    {
        return actuallyStartTime;
    }

    public long getExecutionTime()
    {
        return executionTime;
    }

    public void setActuallyStartTime(long actuallyStartTime)
    {
        this.actuallyStartTime = actuallyStartTime;
    }

    public void setExecutionTime(long executionTime)
    {
        this.executionTime = executionTime;
    }
    
    @Override
    public long getSubmitTime()
    {
        return submitTime;
    }
    
    public long getExecutionOrder()
    {
    	return executionOrder;
    }

    @Override
    public void setSubmitTime(long submitTime)
    {
        this.submitTime = submitTime;
    }

    public void setExecutionOrder(long executionOrder) {
		this.executionOrder = executionOrder;
	}

	@Override
	public String toString()
    {
        // Example: execution time 30, order 2 and submit time 5 give "30:2:", then Object's
        // class-name@hash text, then ":5".
        return executionTime+":"+executionOrder+":"+super.toString()+":"+submitTime;
    }
	
	public long getDeadline()
	{
		return deadline;
	}


	@Override
	protected void parseTaskInfo(IAttribute taskinfo) {
        id = taskinfo.getId();
        executionTime = ((SimpleSPMDTaskInfo)taskinfo).getExecutionTime();
        numberOfProcessors = taskinfo.getNumberOfProcessors();
	}

}
