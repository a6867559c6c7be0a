/*
 * Shared state for schedulers that work on one SMLTNode: the node, the simulator, and a speed-up
 * model, AMDLawSpeedUp by default, that scales runtimes.
 */
package com.garredor.scheduler;

import com.garredor.resource.SMLTNode;
import com.garredor.simulator.SMLTSimulator;
import com.garredor.utils.speedup.AMDLawSpeedUp;
import com.garredor.utils.speedup.ISpeedUp;

public abstract class ASMLTScheduler extends AScheduler {
    protected SMLTNode resource;
    protected SMLTSimulator instance;
    protected ISpeedUp speedup = new AMDLawSpeedUp();

    public ISpeedUp getSpeedup() {
        return speedup;
    }
}
