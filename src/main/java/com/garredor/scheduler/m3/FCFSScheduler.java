/*
 * A first-come, first-served form of the same pass. A task starts only when its full requested
 * processor count is free. Because the inherited skip check always says skip, no task starts ahead
 * of a blocked head; tasks behind it are only dropped once past their deadline. Started tasks also
 * get a wait ratio before their runtime is rescaled by the speed-up model.
 */
package com.garredor.scheduler.m3;

import com.garredor.ALauncher;
import com.garredor.config.SMLTVariable;
import com.garredor.queue.QueueType;
import com.garredor.queue.event.Event;
import com.garredor.queue.event.EventType;
import com.garredor.simulator.ASimulator;
import com.garredor.simulator.M3Simulator;
import com.garredor.workflow.task.ISMLTAttribute;

public class FCFSScheduler extends M3Scheduler {

    @Override
    public void schedule() throws Exception {
        //获取模拟器实例以及设置资源信息
        this.instance = (M3Simulator) ASimulator.getInstance();
        this.resource = instance.getCluster().getResource(0);

        if (resource.getWaitingQueue().isEmpty()) {
            return;
        }

        int i = 0;
        //开始调度等待队列中的作业
        while (i < resource.getWaitingQueue().size()) {
            ISMLTAttribute task = (ISMLTAttribute) resource.getWaitingQueue().getJobByIndex(i);
            // The returned index repeats after a removal, since later tasks shift left.
            i = schedulingProgress(task, i);
        }
        // 从等待队列中移除 removedList 中的作业并清空该列表
        resource.getWaitingQueue().removeJobByList(removedList);
        removedList.clear();
    }

    @Override
    protected int schedulingProgress(ISMLTAttribute task, int index) throws Exception {
        long currentTime = instance.getCurrentTime();
        // Only reserves the requested count; nothing is reset when too few processors are free.
        checkNP(task, currentTime);
        // Inspects the queue head whatever task is passed; its result matters only in the head
        // branch.
        boolean isFitInFuture = checkEnd();

        if (task == resource.getWaitingQueue().getJobByIndex(0)) {
            if (!task.isScheduled()) {
                // Under hard deadlines, a head that cannot start now or at any future end event
                // before its deadline is dropped; otherwise it stays and the pass moves on.
                if (!isFitInFuture && SMLTVariable.getInstance().isHardDeadline()) {
                    resource.getWaitingQueue().removeJobByObject(task);
                    return index;
                } else {
                    return index + 1;
                }
            }
        } else if (resource.getWaitingQueue().getJobByIndex(0).isScheduled()) {
            if (!task.isScheduled()) {
                return index + 1;
            }
            //如果当前时间已经超过了其实际截止期限，则移除作业
            else if (currentTime > task.getActuallyDeadline()) {
                resource.getWaitingQueue().removeJobByObject(task);
                return index;
            }
        }
        //队首作业当前无法执行，寻找其他可执行作业
        else if (resource.getWaitingQueue().size() > 1) {
            //如果当前时间已经超过了其实际截止期限，则移除作业
            if (currentTime > task.getActuallyDeadline()) {
                resource.getWaitingQueue().removeJobByObject(task);
                return index;
            }
            //如果当前未执行，选择跳过
            if (!(task.isScheduled())) {
                return index + 1;
            }
            // The inherited check always returns true, so a task that could start behind a blocked
            // head is reset and left waiting.
            boolean isSkiped = skipTypeCheck(task, (ISMLTAttribute) resource.getWaitingQueue().getJobByIndex(0),
                    currentTime);
            if (isSkiped) {
                task.setScheduled(false);
                task.setActualNumberOfProcessor(-1);
                task.setExecutionOrder(0);
                return index + 1;
            }
        } else {
            if (currentTime > task.getActuallyDeadline()) {
                resource.getWaitingQueue().removeJobByObject(task);
                return index;
            }

            if (!(task.isScheduled())) {
                return index + 1;
            }
        }

        if (task.getExecuteType().equals(ExecutionType.MISS)) {
            task.setExecuteType(ExecutionType.Normal);
        }

        // The recorded runtime is used first, only for the wait ratio; for example, a wait of 50
        // over a runtime of 25 gives 2.
        task.setActualRuntime(task.getRunTime());
        task.setWaitTime(currentTime - task.getSubmitTime());
        if (task.getActualRuntime() > 0) {
            task.setWaitRatio(task.getWaitTime() / task.getActualRuntime());
        } else {
            // A zero runtime would divide by zero, so the plain wait is used instead.
            task.setWaitRatio(task.getWaitTime());
        }
        // The runtime is then replaced by the speed-up estimate for the processors actually given.
        task.setActualRuntime((long) (task.getEstimatedRuntime() /
                speedup.getSpeedup(task.getActualNumberOfProcessor())));

        if (task.isScheduled()) {
            // Removal shifts the queue, so the returned index then names the next task.
            resource.getWaitingQueue().removeJobByObject(task);
        }

        task.setHasSuccessfullyScheduled(true);
        // Reduces the free processors seen by later checkNP calls in this pass.
        resource.incCpuUsage(task.getActualNumberOfProcessor());
        task.setExecutionOrder(executionOrder++);
        task.setStarted(true);

        if (ALauncher.isLogEnable()) {
            instance.getExecutionLog().write(task.getExecutionOrder() + ",id:" + task.getId() + ",np:"
                    + task.getActualNumberOfProcessor() + ",submitTime:" + task.getSubmitTime() + ",startTime:"
                    + task.getStartTime() + ",runtime:" + task.getActualRuntime() + ",deadline:" + task.getDeadline() + "\n");
        }

        // This end event later frees these processors and feeds checkEnd.
        instance.getQueue().addToQueue(
                QueueType.Event,
                new Event(EventType.end, task.getId(), task.getStartTime()
                        + task.getActualRuntime(), task
                .getActualNumberOfProcessor(), task));

        return index;
    }

    @Override
    protected void checkNP(ISMLTAttribute task, long currentTime) {
        // Needs the whole requested count; no smaller allocation is tried.
        if (resource.getFreeCpu() >= task.getNumberOfProcessors()) {
            task.setActualNumberOfProcessor(task.getNumberOfProcessors());
            task.setStartTime(currentTime);
            task.setScheduled(true);
        }
    }
}
