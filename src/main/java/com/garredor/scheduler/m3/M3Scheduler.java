/*
 * Turns off backfilling: skipTypeCheck always reports a skip, so no task passes a blocked head.
 */
package com.garredor.scheduler.m3;

import com.garredor.workflow.task.ISMLTAttribute;

public class M3Scheduler extends BETScheduler {

    @Override
    protected boolean skipTypeCheck(ISMLTAttribute task, ISMLTAttribute firstTask, long currentTime) {
        return true;
    }

}
