/*
 * Declares the scheduling state a task carries beyond its base attributes: planned and free
 * processor counts, real start time, laxity, penalty, deadline and profit setup, execution type
 * and the processors it ran on.
 */
package com.garredor.workflow.task;

import com.garredor.scheduler.m3.ExecutionType;
import com.garredor.utils.speedup.ISpeedUp;

import java.util.List;

public interface ISMLTAttribute extends ISPMDAttribute {
    int getFutureNP();

    int getFutureFreeNP();

    long getActuallyStartTime();

    void setFutureNP(int futureNP);

    void setFutureFreeNP(int futureFreeNP);

    void setActuallyStartTime(long actuallyStartTime);

    boolean isHasSuccessfullyScheduled();

    void setHasSuccessfullyScheduled(boolean hasSuccessfullyScheduled);

    long getLaxity();

    void setLaxity(long laxity);

    void initilizedProfit(ISpeedUp speedup);

    long getPenalty();

    void setPenalty(long penalty);

    /**
     * Unlike the stored deadline, this value depends on the ignore-deadline flag declared below.
     */
    long getActuallyDeadline();

    boolean isIgnoreDeadline();

    void setIgnoreDeadline(boolean isIgnoreDeadline);

    boolean isIgnorePenalty();

    void setIgnorePenalty(boolean isIgnorePenalty);

    ExecutionType getExecuteType();

    void setExecuteType(ExecutionType executeType);

    List<Integer> getCpus();

    boolean isMolded();

    void setMolded(boolean isMolded);

    float getWaitRatio();

    void setWaitRatio(float waitRatio);

    void setEstimatedRuntime(long estimatedRuntime);

    double getDeadlineRatio();

    void setDeadlineRatio(double deadlineRatio);

    long getProfit();

    void initilizedProfit();

    /**
     * Derives the deadline from values set earlier, so callers set the estimated runtime and
     * deadline ratio before calling it.
     */
    void initilizedDeadline();
}
