/*
 * Lets a task pass a blocked head by the BET rule first and, failing that, by the BES processor
 * rule, marking it BES in that case.
 */
package com.garredor.scheduler.m3;

import com.garredor.workflow.task.IAttribute;
import com.garredor.workflow.task.ISMLTAttribute;

public class MixScheduler extends BETScheduler {

    @Override
    protected boolean skipTypeCheck(ISMLTAttribute task, ISMLTAttribute firstTask, long currentTime) {
        boolean isSkip = super.skipTypeCheck(task, firstTask, currentTime);

        if (isSkip &&
                firstTask.getFutureFreeNP() != -1 &&
                firstTask.getFutureNP() != -1 &&
                task.getActualNumberOfProcessor() + firstTask.getFutureNP() <= firstTask.getFutureFreeNP()) {
            task.setExecuteType(ExecutionType.BES);

            // Writes to standard error the id of each queued task from index 1 up to this task.
            for (int i = 1; i < resource.getWaitingQueue().size(); i++) {
                IAttribute tmp = resource.getWaitingQueue().get(i);
                if (tmp.getId() == task.getId()) {
                    break;
                } else {
                    System.err.println(tmp.getId());
                }
            }
            return false;
        }
        return isSkip;
    }
}
