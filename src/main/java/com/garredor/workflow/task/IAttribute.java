/*
 * Common serializable task attributes: id, processor count, scheduled and started flags, and
 * submit and finish times, with setters so they can be updated as tasks progress.
 */
package com.garredor.workflow.task;

import java.io.Serializable;

public interface IAttribute extends Serializable{

    public int getId();

    public void setScheduled(boolean isScheduled);
    
    public void setStarted(boolean isStarted);
    
    public void setFinishTime(long finishTime);
    
    public void setSubmitTime(long submitTime);

	public void setNumberOfProcessors(int numberOfProcessors);

    public boolean isScheduled();
    
    public boolean isStarted();
    
    public long getSubmitTime();
    
    public long getFinishTime();
   
    public int getNumberOfProcessors();
}
