/*
 * Lets a task pass a blocked queue head only when its processors plus the head's planned count fit
 * in the head's planned pool, and then marks the task BES.
 */
package com.garredor.scheduler.m3;

import com.garredor.workflow.task.ISMLTAttribute;

public class BESScheduler extends BETScheduler {

    @Override
    protected boolean skipTypeCheck(ISMLTAttribute task, ISMLTAttribute firstTask, long currentTime) {
        if (firstTask.getFutureFreeNP() != -1 && firstTask.getFutureNP() != -1 &&
                task.getActualNumberOfProcessor() + firstTask.getFutureNP() <= firstTask.getFutureFreeNP()) {
            task.setExecuteType(ExecutionType.BES);
            return false;
        }
        return true;
    }
}
