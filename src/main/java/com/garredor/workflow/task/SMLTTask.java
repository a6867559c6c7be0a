/*
 * Holds one task's scheduling state on top of the base SPMD task, mostly through plain getters and
 * setters, plus derived deadline and profit values. The constructor starts the task as MISS with
 * an empty processor list, which both the attribute interface and the processor-record interface
 * read and extend. Deadline setup reads the estimated runtime and deadline ratio, so those must be
 * set first.
 */
package com.garredor.workflow.task;

import com.garredor.scheduler.m3.ExecutionType;
import com.garredor.utils.speedup.ISpeedUp;
import com.garredor.workflow.task.info.SPMDTaskInfo;

import java.util.ArrayList;
import java.util.List;

public class SMLTTask extends SPMDTask implements ISMLTAttribute, ITaskCpuRecord {
    /**
     * futureNP, futureFreeNP and actuallyStartTime stay at -1 until their setters are called.
     */
    private int futureNP = -1;
    private int futureFreeNP = -1;
    private long actuallyStartTime = -1;
    private boolean hasSuccessfullyScheduled = false;
    private long laxity;
    private long penalty = 0;
    private boolean isIgnoreDeadline = false;
    private boolean isIgnorePenalty = false;
    private ExecutionType executeType;
    /**
     * One list, created in the constructor, backs getCpus, getCpuRecord and addCpuRecord; callers
     * of either getter receive this same list, so their changes alter the record.
     */
    private List<Integer> cpus;
    private boolean isMolded = false;
    private float waitRatio;
    protected double deadlineRatio;
    protected long profit;

    public SMLTTask(SPMDTaskInfo taskinfo) {
        super(taskinfo);
        executeType = ExecutionType.MISS;
        cpus = new ArrayList<>();
    }

    @Override
    public int getFutureNP() {
        return futureNP;
    }

    @Override
    public int getFutureFreeNP() {
        return futureFreeNP;
    }

    @Override
    public long getActuallyStartTime() {
        return actuallyStartTime;
    }

    @Override
    public void setFutureNP(int futureNP) {
        this.futureNP = futureNP;
    }

    @Override
    public void setFutureFreeNP(int futureFreeNP) {
        this.futureFreeNP = futureFreeNP;
    }

    @Override
    public void setActuallyStartTime(long actuallyStartTime) {
        this.actuallyStartTime = actuallyStartTime;
    }

    @Override
    public boolean isHasSuccessfullyScheduled() {
        return hasSuccessfullyScheduled;
    }

    @Override
    public void setHasSuccessfullyScheduled(boolean hasSuccessfullyScheduled) {
        this.hasSuccessfullyScheduled = hasSuccessfullyScheduled;
    }

    @Override
    public long getLaxity() {
        return laxity;
    }

    @Override
    public void setLaxity(long laxity) {
        this.laxity = laxity;
    }

    @Override
    public void initilizedProfit(ISpeedUp speedup) {
        // Profit here is actualRuntime times actualNumberOfProcessor, e.g. 20 × 8 = 160,
        // overwriting whatever initilizedProfit() stored.
        this.profit = this.actualRuntime * this.actualNumberOfProcessor;
    }

    @Override
    public long getPenalty() {
        return penalty;
    }

    @Override
    public void setPenalty(long penalty) {
        this.penalty = penalty;
    }

    @Override
    public long getActuallyDeadline() {
        // With Long.MAX_VALUE no finish time can exceed the deadline, so an ignored deadline is
        // never missed while the stored deadline stays unchanged.
        if (isIgnoreDeadline())
            return Long.MAX_VALUE;
        return getDeadline();
    }

    @Override
    public boolean isIgnoreDeadline() {
        return this.isIgnoreDeadline;
    }

    @Override
    public void setIgnoreDeadline(boolean isIgnoreDeadline) {
        this.isIgnoreDeadline = isIgnoreDeadline;
    }

    @Override
    public boolean isIgnorePenalty() {
        return this.isIgnorePenalty;
    }

    @Override
    public void setIgnorePenalty(boolean isIgnorePenalty) {
        this.isIgnorePenalty = isIgnorePenalty;
    }

    @Override
    public ExecutionType getExecuteType() {
        return executeType;
    }

    @Override
    public void setExecuteType(ExecutionType executeType) {
        this.executeType = executeType;
    }

    @Override
    public List<Integer> getCpus() {
        return cpus;
    }

    @Override
    public boolean isMolded() {
        return isMolded;
    }

    @Override
    public void setMolded(boolean isMolded) {
        this.isMolded = isMolded;
    }

    @Override
    public float getWaitRatio() {
        return waitRatio;
    }

    @Override
    public void setWaitRatio(float waitRatio) {
        this.waitRatio = waitRatio;
    }

    @Override
    public void setEstimatedRuntime(long estimatedRuntime) {
        // Writes the inherited field that initilizedDeadline multiplies by deadlineRatio.
        this.estimatedRuntime = estimatedRuntime;
    }

    @Override
    public double getDeadlineRatio() {
        return deadlineRatio;
    }

    @Override
    public void setDeadlineRatio(double deadlineRatio) {
        this.deadlineRatio = deadlineRatio;
    }

    @Override
    public long getProfit() {
        return this.profit;
    }

    @Override
    public void initilizedProfit() {
        // Uses runTime and numberOfProcessors instead of the actual* fields, e.g. 30 × 4 = 120;
        // whichever profit initializer runs last wins.
        profit = this.runTime * this.numberOfProcessors;
    }

    @Override
    public void initilizedDeadline() {
        // The sum is a double and the cast truncates: submitTime 100, estimatedRuntime 10,
        // deadlineRatio 1.25 gives 100 + 12.5 = 112.5, stored as 112; with deadlineRatio left at 0
        // the deadline equals submitTime.
        deadline = (long) (submitTime + estimatedRuntime * deadlineRatio);
    }

    @Override
    public String toString() {
        // Only the id appears in string output.
        return String.valueOf(id);
    }

    @Override
    public List<Integer> getCpuRecord() {
        return cpus;
    }

    @Override
    public void addCpuRecord(List<Integer> record) {
        // Appends every entry in order, keeping duplicates; a null record makes addAll throw
        // NullPointerException.
        this.cpus.addAll(record);
    }
}
