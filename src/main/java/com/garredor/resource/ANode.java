/*
 * Base resource node: copies the id from a source IRes, lets a subclass fill in memory and CPU
 * counts, and returns them through plain getters.
 */
package com.garredor.resource;

public abstract class ANode implements IRes {
    protected int id;
    protected int memory;

    protected int totalCpu;
    protected int freeCpu;

    /**
     * The source must be non-null, because getId is called on it before parseResInfo runs.
     */
    public ANode(IRes res) {
        id = res.getId();
        parseResInfo(res);
    }

    protected abstract void parseResInfo(IRes res);

    @Override
    public int getMemory() {
        return memory;
    }

    @Override
    public int getTotalCpu() {
        return totalCpu;
    }

    @Override
    public int getFreeCpu() {
        return freeCpu;
    }

    @Override
    public int getId() {
        return id;
    }

}
