/*
 * An SPMD job task. parseTaskInfo copies id, run time, processor count, estimated run time, submit
 * time and queue number from an SPMDTaskInfo. The other fields (start, wait, actual runtime, site,
 * turnaround, order and actual processors) change only through their setters.
 */
package com.garredor.workflow.task;

import com.garredor.workflow.task.info.SPMDTaskInfo;

/**
 * SPMD任務
 *
 */
public class SPMDTask extends ATask implements ISPMDAttribute {

	/**
	 * Processors actually allocated, kept apart from the requested numberOfProcessors; only
	 * setActualNumberOfProcessor changes it.
	 */
	protected int actualNumberOfProcessor;
	
	/**
	 * JOB Queue 號碼
	 */
    protected int queueNum;
    
    /**
     * 對任務來說，waittime指的就是任務等待時間
     */
    protected long waitTime;
    protected long startTime;
    
    /**
     * Copied from the info's getRuntime; estimatedRuntime and actualRuntime below are kept apart
     * from it.
     */
    protected long runTime;

	protected long estimatedRuntime;
	protected long actualRuntime;

    /**
     * 對任務來說，excutionsite指的就是在哪個節點上運行
     */    
    protected int executionSite = -1;
    
    /**
     * 對任務來說，turnarountTime指的就是任務window time
     */
    protected long turnaroundTime;
    
    /**
     * the execution order of the task
     */
    protected long executionOrder;
    
    /**
     * Nothing in this class assigns deadline, so getDeadline returns 0 unless a subclass sets it.
     */
    protected long deadline;

	/**
	 * super(taskinfo) has already run parseTaskInfo; executionSite then gets -1 from its
	 * initializer and keeps it until setExecutionSite.
	 */
	public SPMDTask(SPMDTaskInfo taskinfo) {
		super(taskinfo);
		this.isStarted = false;
	}

	@Override
	protected void parseTaskInfo(IAttribute taskinfo) {
		// The cast needs an SPMDTaskInfo, which the typed constructor ensures for this class.
		SPMDTaskInfo info = (SPMDTaskInfo)taskinfo;
        id = taskinfo.getId();
        runTime = info.getRuntime();
        numberOfProcessors = info.getNumberOfProcessors();
        estimatedRuntime = info.getEstimatedRuntime();        
        submitTime = info.getSubmitTime();
        queueNum = info.getQueueNum();
	}

	@Override
	public long getStartTime() {
		return startTime;
	}

	@Override
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	@Override
	public void setWaitTime(long waitTime) {
		this.waitTime = waitTime;
	}
	
	@Override
	public void setActualRuntime(long actualRuntime) {
		this.actualRuntime = actualRuntime;
	}

	@Override
	public void setExecutionSite(int executionSite) {
		this.executionSite = executionSite;
	}
	
	@Override
	public void setTurnaroundTime(long turnaroundTime) {
		this.turnaroundTime = turnaroundTime;
	}
    
	/**
	 * Reads the submitTime field inherited from ATask, set in parseTaskInfo or by setSubmitTime.
	 */
	public long getSubmitTime() {
		return submitTime;
	}

	public long getRunTime() {
		return runTime;
	}

	public long getEstimatedRuntime() {
		return estimatedRuntime;
	}

	@Override
	public long getWaitTime() {
		return waitTime;
	}
	
	public long getActualRuntime() {
		return actualRuntime;
	}

	public int getActualNumberOfProcessor() {
		return actualNumberOfProcessor;
	}

	public int getExecutionSite() {
		return executionSite;
	}
	
	public long getTurnaroundTime() {
		return turnaroundTime;
	}

	public long getExecutionOrder() {
		return executionOrder;
	}

	@Override
	public void setExecutionOrder(long executionOrder) {
		this.executionOrder = executionOrder;
	}
	
	@Override
	public int getQueueNum() {
		return queueNum;
	}

	@Override
	public void setActualNumberOfProcessor(int actualNumberOfProcessor) {
		this.actualNumberOfProcessor = actualNumberOfProcessor;
	}

	@Override
	public long getDeadline() {
		return deadline;
	}

	@Override
	public void setQueueNum(int queueNum) {
		this.queueNum = queueNum;
	}

	@Override
	public void setSubmitTime(long submitTime) {
		this.submitTime = submitTime;
	}

	@Override
	public void setRunTime(long runTime) {
		this.runTime = runTime;		
	}
}
