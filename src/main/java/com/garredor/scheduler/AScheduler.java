/*
 * Base type whose schedule method simulators invoke to place waiting work.
 */
package com.garredor.scheduler;

public abstract class AScheduler {
	public AScheduler() {
	}

	public abstract void schedule() throws Exception;
}
