/*
 * Starts a task only at its requested processor count, when that many are free and the deadline
 * holds now; otherwise it marks it unscheduled with start time -1.
 */
package com.garredor.scheduler.m3;

import com.garredor.workflow.task.ISMLTAttribute;

public class FixNPBETScheduler extends BETScheduler {

    @Override
    protected void checkNP(ISMLTAttribute task, long currentTime) {
        int np = task.getNumberOfProcessors();

        if (checkDeadline(task, np, currentTime) && np <= resource.getFreeCpu()) {
            task.setActualNumberOfProcessor(np);
            task.setStartTime(currentTime);
            task.setScheduled(true);
        } else {
            task.setScheduled(false);
            task.setStartTime(-1);
        }
    }
}
