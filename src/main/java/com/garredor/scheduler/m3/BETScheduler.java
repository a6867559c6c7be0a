/*
 * Decides, for each queued task, whether it starts now on the fewest processors that still meet
 * its deadline, is skipped, or is dropped. A blocked head is kept unless hard deadlines apply and
 * checkEnd finds no future slot. Tasks behind it may start only when skipTypeCheck returns false,
 * which here means finishing before the head's planned start. Starting a task claims its
 * processors and queues its end event, which later checkEnd calls count on.
 */
package com.garredor.scheduler.m3;

import com.garredor.ALauncher;
import com.garredor.config.SMLTVariable;
import com.garredor.queue.QueueType;
import com.garredor.queue.event.Event;
import com.garredor.queue.event.EventType;
import com.garredor.workflow.task.ISMLTAttribute;

public class BETScheduler extends AM3Scheduler {

    protected void checkNP(ISMLTAttribute task, long currentTime) {

        // Takes the first count from 1 upward that meets the deadline. If no count up to the free
        // count works, the task is marked unscheduled with start -1; with zero free processors the
        // loop never runs and the task is left unchanged.
        for (int i = 1; i <= resource.getFreeCpu(); i++) {
            if (checkDeadline(task, i, currentTime)) {
                task.setActualNumberOfProcessor(i);
                task.setStartTime(currentTime);
                task.setScheduled(true);
                break;
            } else {
                if (i == resource.getFreeCpu()) {
                    task.setScheduled(false);
                    task.setStartTime(-1);
                    break;
                }
            }
        }
    }

    @Override
    protected int schedulingProgress(ISMLTAttribute task, int index) throws Exception {
        long currentTime = instance.getCurrentTime();


        checkNP(task, currentTime);
        // Runs after checkNP and for every task, so the head's planned start and processor counts
        // are fresh when skipTypeCheck reads them.
        boolean isFitInFuture = checkEnd();

        //当作业处于等待序列中第一个，需判断其是否可执行
        if (task == resource.getWaitingQueue().getJobByIndex(0)) {
            if (!(task.isScheduled())) {
                //如果未来也无法执行且其为硬截止，移除作业，进度index不变
                if (!isFitInFuture && SMLTVariable.getInstance().isHardDeadline()) {
                    resource.getWaitingQueue().removeJobByObject(task);
                    // Removal shifts the queue, so the same index now holds the next task.
                    return index;
                } else {
                    return index + 1;     //无法执行，进展加1
                }
            }
        }
        //队首作业当前可执行时，处理其后的作业
        else if (resource.getWaitingQueue().getJobByIndex(0).isScheduled()) {
            if (!task.isScheduled()) {
                return index + 1;
            }
            //如果当前时间已经超过了其实际截止期限，则移除作业
            else if (currentTime > task.getActuallyDeadline()) {
                resource.getWaitingQueue().removeJobByObject(task);
                return index;
            }
        }
        // 队首作业当前无法执行，寻找其他可执行作业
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
            //检查该作业能否越过队首作业提前执行
            boolean isSkiped = skipTypeCheck(task, (ISMLTAttribute) resource.getWaitingQueue().getJobByIndex(0),
                    currentTime);
            if (isSkiped) {
                // Undoes checkNP's tentative choice so the task waits with no processors held.
                task.setScheduled(false);
                task.setActualNumberOfProcessor(-1);
                task.setExecutionOrder(0);
                return index + 1;
            }

        } else {
            //当无其他可执行作业，检查时间是否已达到截止期限，若是，移除作业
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

        task.setWaitTime(currentTime - task.getSubmitTime());
        // Example: an estimated runtime of 100 at a speed-up of 3 gives 33 after truncation to
        // long.
        task.setActualRuntime((long) (task.getEstimatedRuntime() /
                speedup.getSpeedup(task.getActualNumberOfProcessor())));

        // 从调度队列中移除该工作，然后更新资源以及事件队列
        if (task.isScheduled()) {
            // Removal shifts the queue, so the index returned below names the next task.
            resource.getWaitingQueue().removeJobByObject(task);
        }

        task.setHasSuccessfullyScheduled(true);
        // Claims the processors, so checkNP for later tasks in this pass sees fewer free.
        resource.incCpuUsage(task.getActualNumberOfProcessor());
        task.setExecutionOrder(executionOrder++);
        task.setStarted(true);

        if (ALauncher.isLogEnable()) {
            instance.getExecutionLog().write(task.getExecutionOrder() + ",id:" + task.getId() + ",np:"
                    + task.getActualNumberOfProcessor() + ",submitTime:" + task.getSubmitTime() + ",startTime:"
                    + task.getStartTime() + ",runtime:" + task.getActualRuntime() + ",deadline:" + task.getDeadline() + "\n");
        }

        // checkEnd adds this end event's processor count back when it plans the head's start.
        instance.getQueue().addToQueue(
                QueueType.Event,
                new Event(EventType.end, task.getId(), task.getStartTime()
                        + task.getActualRuntime(), task
                        .getActualNumberOfProcessor(), task));

        return index;
    }

    /**
     * Example: now 10, estimated runtime 40 at speed-up 2, and a head planned to start at 30 give
     * 10 + 20 = 30, which fits, so the task runs as BET. A head with no planned start (-1) blocks
     * it.
     */
    protected boolean skipTypeCheck(ISMLTAttribute task, ISMLTAttribute firstTask, long currentTime) {
        if (firstTask.getActuallyStartTime() != -1 && (currentTime + (task.getEstimatedRuntime() /
                speedup.getSpeedup(task.getActualNumberOfProcessor()))) <= (firstTask.getActuallyStartTime()))
        {
            task.setExecuteType(ExecutionType.BET);
            return false;
        }
        return true;
    }
}
