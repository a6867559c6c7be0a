/*
 * Scheduler whose schedule call only prints TestScheduler2 to standard output.
 */
package com.garredor.scheduler;

public class TestScheduler2 extends AScheduler {
    @Override
    public void schedule() {
        System.out.println("TestScheduler2");
    }
}
