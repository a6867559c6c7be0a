/*
 * A weighted edge to another task; DependTask keeps lists of these as its parent and child links.
 */
package com.garredor.workflow.task;

import java.io.Serializable;

public class TaskLink implements Serializable {

    private int weight;
    private IAttribute nextTask;

    public TaskLink(int weight, IAttribute nextTask) {
        this.weight = weight;
        this.nextTask = nextTask;
    }
    
    /**
     * Leaves weight 0 and nextTask null until the setters run.
     */
    public TaskLink(){
    	
    }    

    public int getWeight() {
        return weight;
    }

    public IAttribute getNextTask() {
        return nextTask;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setNextTask(IAttribute nextTask) {
        this.nextTask = nextTask;
    }
    
}
