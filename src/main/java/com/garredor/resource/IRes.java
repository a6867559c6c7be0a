package com.garredor.resource;

import com.garredor.exception.ProcessorException;
import com.garredor.queue.Queue;
import com.garredor.workflow.task.IAttribute;

import java.io.Serializable;

/**
 * Serializable node contract. decCpuUsage returns freed CPUs and raises the free count.
 * incCpuUsage claims CPUs and lowers it.
 */
public interface IRes extends Serializable {
    /**
     * 取得 CPU ID
     *
     * @return
     */
    int getId();

    /**
     * 取得記憶體
     *
     * @return
     */
    int getMemory();

    /**
     * 取得總共 cpu 個數
     *
     * @return
     */
    int getTotalCpu();

    /**
     * 取得剩餘的 CPU 個數
     *
     * @return
     */
    int getFreeCpu();

    /**
     * CPU 可用數 +
     *
     * @param freedCpu
     * @return
     * @throws ProcessorException
     */
    boolean decCpuUsage(int freedCpu) throws ProcessorException;

    /**
     * CPU 可用數 -
     *
     * @param usedCpu
     * @return
     * @throws ProcessorException
     */
    boolean incCpuUsage(int usedCpu) throws ProcessorException;

    /**
     * 取得等待佇列
     *
     * @param <WaitingQueue>
     * @return
     */
    public <WaitingQueue extends Queue<IAttribute>> WaitingQueue getWaitingQueue();

}
