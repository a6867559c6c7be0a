/*
 * Base task state shared by the task kinds: id, processor count, scheduled and started flags, and
 * submit and finish times. Subclasses fill these from an info object through parseTaskInfo, which
 * the info constructor calls.
 */
package com.garredor.workflow.task;

/**
 * Abstract type
 *
 */
public abstract class ATask implements IAttribute{

    protected boolean isStarted;

    protected int id;
    protected int numberOfProcessors;
    protected boolean isScheduled;
    protected long submitTime;
    protected long finishTime;

    public ATask(){
    }

    /**
     * parseTaskInfo runs inside this super call, before subclass field initializers, so any
     * subclass field with an initializer is reassigned after it returns.
     */
    public <TaskInfo extends IAttribute> ATask(TaskInfo taskinfo){
        parseTaskInfo(taskinfo);
    }

    /**
     * Each subclass casts the info to its own info type here.
     */
    protected abstract void parseTaskInfo(IAttribute taskinfo);

    @Override
    public int getNumberOfProcessors() {
        return numberOfProcessors;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setNumberOfProcessors(int numberOfProcessors) {
        this.numberOfProcessors = numberOfProcessors;
    }

    @Override
    public boolean isScheduled() {
        return isScheduled;
    }

    @Override
    public void setScheduled(boolean isScheduled) {
        this.isScheduled = isScheduled;
    }

    @Override
    public boolean isStarted(){
        return isStarted;
    }

	@Override
	public void setStarted(boolean isStarted) {
		this.isStarted = isStarted;
	}

	@Override
	public void setSubmitTime(long submitTime) {
		this.submitTime = submitTime;
	}

	@Override
	public void setFinishTime(long finishTime) {
		this.finishTime = finishTime;
	}
	
	public long getSubmitTime() {
        return submitTime;
    }

    public long getFinishTime() {
        return finishTime;
    }
}
