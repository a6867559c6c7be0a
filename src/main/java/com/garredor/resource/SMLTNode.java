/*
 * A resource node that keeps its waiting jobs in a SubmitQueue of ISPMDAttribute; the constructor
 * installs that queue, so the getter's unchecked cast holds.
 */
package com.garredor.resource;

import com.garredor.queue.SubmitQueue;
import com.garredor.resource.info.ResInfo;
import com.garredor.workflow.task.ISPMDAttribute;

public class SMLTNode extends SimpleNode {

    public SMLTNode(ResInfo res) {
        super(res);
        waitingQueue = new SubmitQueue<ISPMDAttribute>();
    }

    @SuppressWarnings("unchecked")
    @Override
    public SubmitQueue<ISPMDAttribute> getWaitingQueue() {
        return (SubmitQueue<ISPMDAttribute>) waitingQueue;
    }

}
