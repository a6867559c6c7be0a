/*
 * Carries one node's id, CPU count, load and speed as plain fields, filled by the constructor and
 * setters and read back through getters and the IRes methods. None of the usage methods change a
 * field, so the free CPU count reported is always the total that was set.
 */
package com.garredor.resource.info;

import com.garredor.queue.Queue;
import com.garredor.resource.IRes;
import com.garredor.workflow.task.IAttribute;

/**
 * Description of one node, handed to a node's constructor: id, CPU count, load and speed.
 */
public class ResInfo implements IRes {
    /**
     * Set only by the constructor and has no setter, so a node's id is fixed once it is built.
     */
    private int id;
    private int cpu;
    private int load;
    private float speed;

    public ResInfo(int id) {
        this.id = id;
    }

    public void setCpu(int cpu) {
        this.cpu = cpu;
    }

    public void setLoad(int load) {
        this.load = load;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getLoad() {
        return load;
    }

    public float getSpeed() {
        return speed;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getMemory() {
        return 0;
    }

    @Override
    public int getTotalCpu() {
        return cpu;
    }

    @Override
    public int getFreeCpu() {
        return cpu;
    }

    @Override
    public boolean decCpuUsage(int freedCpu) {
        return false;
    }

    @Override
    public boolean incCpuUsage(int usedCpu) {
        return false;
    }

    @Override
    public <WaitingQueue extends Queue<IAttribute>> WaitingQueue getWaitingQueue() {
        return null;
    }
}
