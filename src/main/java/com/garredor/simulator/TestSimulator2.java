/*
 * Simulator whose simulate skips the three phases: it generates tasks and discards them, runs the
 * scheduler once, and prints its name.
 */
package com.garredor.simulator;

public class TestSimulator2 extends ASimulator {
    @Override
    public void simulate() throws Exception {
        this.generator.generate();
        this.scheduler.schedule();
        System.out.println("TestSimulator2");
    }

    @Override
    protected void initlize() {

    }

    @Override
    protected void simulateLoop() throws Exception {

    }

    @Override
    protected void simulateFinish() throws Exception {

    }
}
