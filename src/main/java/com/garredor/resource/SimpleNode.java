/*
 * Single compute node built from a ResInfo. It takes its CPU count, memory, speed and load from
 * that ResInfo, then tracks free CPUs as work is placed and released. It also carries an order
 * number and queues that callers read or replace.
 */
package com.garredor.resource;

import com.garredor.exception.ProcessorException;
import com.garredor.queue.Queue;
import com.garredor.resource.info.ResInfo;
import com.garredor.workflow.task.IDepend;

public class SimpleNode extends ANode implements IResSimple {
    protected int orderNumber;
    /**
     * load and speed must keep no initializer, because parseResInfo runs from the superclass
     * constructor before this class's field initializers, and an initializer here would overwrite
     * the parsed value.
     */
    protected int load;
    protected float speed;
    /**
     * These queues are created only after parseResInfo has already run, so parseResInfo must not
     * touch them.
     */
    protected Queue<IDepend> allocationQueue = new Queue<>();
    protected Queue<IDepend> orderQueue = new Queue<>();
    protected Queue<?> waitingQueue = new Queue<>();

    public SimpleNode(ResInfo res) {
        super(res);
    }

    @Override
    public int getOrderNumber() {
        return orderNumber;
    }

    @Override
    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public Queue<IDepend> getAllocationQueue() {
        return allocationQueue;
    }

    @Override
    public void setAllocationQueue(Queue<IDepend> allocationQueue) {
        this.allocationQueue = allocationQueue;
    }

    @Override
    public Queue<IDepend> getOrderQueue() {
        return orderQueue;
    }

    @Override
    public void setOrderQueue(Queue<IDepend> orderQueue) {
        this.orderQueue = orderQueue;
    }

    @Override
    public boolean incCpuUsage(int usedCpu) throws ProcessorException {
        // Example: with 8 free, a request for 3 leaves 5; a request for 9 throws and freeCpu stays
        // 8.
        if (freeCpu >= usedCpu && freeCpu >= 0) {
            freeCpu = freeCpu - usedCpu;
        } else {
            throw new ProcessorException("error in cpu increase: " + freeCpu + " - " + usedCpu);
        }
        return true;
    }

    @Override
    public boolean decCpuUsage(int freedCpu) throws ProcessorException {
        // Example: with totalCpu 128 and freeCpu 126, releasing 2 gives 128; releasing 3 throws
        // and leaves 126.
        if (freeCpu + freedCpu <= totalCpu) {
            freeCpu = freeCpu + freedCpu;
        } else {
            throw new ProcessorException("error in cpu decrease: " + freeCpu + " + " + freedCpu);
        }
        return true;
    }

    @Override
    protected void parseResInfo(IRes res) {
        if (res != null) {
            // Free and total start equal, so a new node begins fully idle.
            freeCpu = totalCpu = res.getTotalCpu();
            memory = res.getMemory();
            speed = ((ResInfo) res).getSpeed();
            load = ((ResInfo) res).getLoad();
        }
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getLoad() {
        return load;
    }

    @Override
    public Queue<?> getWaitingQueue() {
        return waitingQueue;
    }
}
