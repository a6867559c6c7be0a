/*
 * Runs one scheduling pass over the first node's waiting queue: schedule walks it by index while
 * each subclass's schedulingProgress starts, skips or removes a task and returns the next index.
 * checkEnd plans when the queue head could start on processors freed by end events, and stores
 * that plan on the head.
 */
package com.garredor.scheduler.m3;

import com.garredor.queue.event.Event;
import com.garredor.queue.event.EventType;
import com.garredor.scheduler.ASMLTScheduler;
import com.garredor.simulator.ASimulator;
import com.garredor.simulator.M3Simulator;
import com.garredor.workflow.task.ISMLTAttribute;

import java.util.ArrayList;
import java.util.List;

public abstract class AM3Scheduler extends ASMLTScheduler {
    /**
     * Drained from the queue and cleared after each pass.
     */
    protected List<ISMLTAttribute> removedList = new ArrayList<ISMLTAttribute>();
    protected int executionOrder = 1;

    protected boolean checkDeadline(ISMLTAttribute task, int np, long time) {
        // Example: runtime 100, speed-up 2.5 and time 10 give 10 + 40 = 50, which passes for any
        // deadline of 50 or later.
        if ((time + (task.getEstimatedRuntime() / speedup.getSpeedup(np))) <= task.getActuallyDeadline()) {
            return true;
        } else {
            return false;
        }
    }

    protected boolean checkEnd() {
        // 检查队首作业能否在未来某个作业结束时刻开始并满足其截止期限
        ISMLTAttribute task = (ISMLTAttribute) resource.getWaitingQueue().getJobByIndex(0);
        // Counts the processors free now plus those that each later end event releases.
        int futureFreeNP = resource.getFreeCpu();

        for (Event action : instance.getQueue().getEventQueue()) {
            //当事件时间达到作业实际截止期限后退出
            if (action.getTime() >= task.getActuallyDeadline()) {
                return false;
            } else if (action.getEventType() == EventType.end) {
                // 累加该作业结束后释放的处理器
                futureFreeNP += action.getNumberOfProcessors();

                // 如果当前可用数量足够并且在截止期限之前完成此作业
                if (checkDeadline(task, futureFreeNP, action.getTime())) {
                    // Records the fewest processors needed, the pool size at that time, and the
                    // planned start.
                    task.setFutureNP(calculateFutureNP(task, futureFreeNP, action.getTime()));
                    task.setFutureFreeNP(futureFreeNP);
                    task.setActuallyStartTime(action.getTime());
                    return true;
                }
            }
        }

        return false;
    }

    protected int calculateFutureNP(ISMLTAttribute task, int futureNP, long time) {
        // Tries counts 1 to futureNP - 1; a result of -1 means none of them meets the deadline.
        for (int i = 1; i < futureNP; i++) {
            if (checkDeadline(task, i, time)) {
                return i;
            }
        }

        return -1;
    }

    public void schedule() throws Exception {
        this.instance = (M3Simulator) ASimulator.getInstance();
        this.resource = instance.getCluster().getResource(0);

        if (resource.getWaitingQueue().isEmpty()) {
            return;
        }

        int i = 0;
        // A removed task shifts the rest left, so the returned index may repeat.
        while (i < resource.getWaitingQueue().size()) {
            ISMLTAttribute task = (ISMLTAttribute) resource.getWaitingQueue().getJobByIndex(i);
            i = schedulingProgress(task, i);
        }

        resource.getWaitingQueue().removeJobByList(removedList);
        removedList.clear();
    }

    protected abstract int schedulingProgress(ISMLTAttribute task, int i) throws Exception;

}
