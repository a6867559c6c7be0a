/*
 * Builds a fixed workload of three SimpleSPMDTask objects, with ids 1 to 3, each needing 2
 * processors and with execution times 10, 20 and 5, returned in that order.
 */
package com.garredor.generator;

import com.garredor.workflow.task.IAttribute;
import com.garredor.workflow.task.SimpleSPMDTask;
import com.garredor.workflow.task.info.SimpleSPMDTaskInfo;

import java.util.ArrayList;
import java.util.List;

public class SimpleTaskGenerator extends AGenerator {
    @Override
    public List<IAttribute> generate() {
        List<IAttribute> list = new ArrayList<>();
        list.add(new SimpleSPMDTask(generateTaskInfo(1, 10, 2)));
        list.add(new SimpleSPMDTask(generateTaskInfo(2, 20, 2)));
        list.add(new SimpleSPMDTask(generateTaskInfo(3, 5, 2)));
        return list;
    }

    /**
     * Fills a fresh task info with the id, execution time and processor count it is given.
     */
    private SimpleSPMDTaskInfo generateTaskInfo(int id, int execTime, int numberofProcessors) {
        SimpleSPMDTaskInfo taskinfo = new SimpleSPMDTaskInfo();
        taskinfo.setId(id);
        taskinfo.setExecutionTime(execTime);
        taskinfo.setNumberOfProcessors(numberofProcessors);
        return taskinfo;
    }
}
