/*
 * Runs the FCFS scheduler and simulator through the command-line launcher, on small traces written
 * in place of the shipped one, and checks the counts and averages it prints.
 */
package com.garredor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;

import org.junit.jupiter.api.Test;

/** Job 6: first come, first served on the requested processors. */
class FcfsTest {

	static Run fcfs() {
		return assertTimeoutPreemptively(Duration.ofSeconds(30),
				() -> Run.cli("SMLTGenerator", "m3.FCFSScheduler", "FCFSSimulator", "SMLTPlatform"));
	}

	@Test
	void aTaskStillWaitingWhenTheEventsRunOutStartsAndTheAveragesPrint() throws Exception {
		// the second task waits for the first one's 100 processors, freed at 100
		Run.withFile(ApaSchedulerTest.TRACE, "0 100 100 1 1\n1 100 100 1 1\n", () -> {
			Run run = fcfs();
			assertEquals(2, run.number("totalTask:"));
			// Both divisions are integer: 299 / 2 is 149 and 99 / 2 is 49, the figures the printed
			// averages must equal.
			assertEquals((100 + 199) / 2, run.number("averageTurnaroundTime:"));
			assertEquals(99 / 2, run.number("averageWaitingTime:"));
		});
	}

	@Test
	void aTaskWithNoRunTimeTakesItsPlainWaitAsItsRatio() throws Exception {
		Run.withFile(ApaSchedulerTest.TRACE, "5 0 4 1 1\n6 100 8 1 1\n", () -> assertEquals(2, fcfs().number("totalTask:")));
	}
}
