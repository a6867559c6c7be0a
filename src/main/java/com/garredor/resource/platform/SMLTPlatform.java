/*
 * Models the platform as one node owning all configured processors, plus a per-processor record
 * array whose slots start at -1. alloc must run first, since it creates both the node and the
 * array; getResource ignores its index and returns that node.
 */
package com.garredor.resource.platform;

import com.garredor.ALauncher;
import com.garredor.config.SMLTVariable;
import com.garredor.resource.SMLTNode;
import com.garredor.resource.info.ResInfo;

public class SMLTPlatform extends APlatform implements IResCpuRecord {
    int resourceNP;
    int[] cpuRecord;

    public SMLTPlatform() {
        instance = this;
    }

    public void alloc() {
        resourceNP = SMLTVariable.getInstance().getResourceNP();
        cpuRecord = new int[resourceNP];

        // Every slot starts at -1 until setCpuRecord writes it.
        for (int i = 0; i < resourceNP; i++) {
            cpuRecord[i] = -1;
        }

        // The platform is a single node that holds all resourceNP processors.
        ResInfo info = new ResInfo(0);
        info.setCpu(resourceNP);
        info.setLoad(ALauncher.getInstance().getLoad());

        SMLTNode resource = new SMLTNode(info);

        this.add(resource);
    }

    @Override
    public SMLTNode getResource(int resourceIndex) {
        return (SMLTNode) list.get(0);
    }

    @Override
    public int[] getCpuRecord() {
        return cpuRecord;
    }

    @Override
    public void setCpuRecord(int index, int value) {
        // The index must be below resourceNP or the write throws; getCpuRecord returns this same
        // array.
        cpuRecord[index] = value;
    }

}
