package com.garredor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Job 3: the APA schedulers on one 128-processor cluster. A task's run time is its run time times
 * its requested processors, over the processors it gets.
 */
class ApaSchedulerTest {

	static final String TRACE = "l_sdsc_sp2.swf.extracted";

	static Run apa(String scheduler) throws Exception {
		return Run.cli("apa.APAGenerator", "apa." + scheduler, "apa.HomoGeneousSimulator", "SimplePlatform");
	}

	@ParameterizedTest
	@ValueSource(strings = { "NoAdaptiveScheduler", "AdaptiveScalingDownScheduler", "ConservativeScalingUpAndDownScheduler" })
	void everyJobOfTheShippedTraceRunsAndIsTimed(String scheduler) throws Exception {
		Run run = apa(scheduler);
		assertTrue(run.out.startsWith(scheduler + "\n"), run.out);
		// 64 lines, one with 0 processors and one with status 5; every job fits in 128 processors
		assertEquals(62, run.number("jobCount:"));
		assertEquals(62, run.number("Actually Execution jobCount:"));
		assertTrue(run.number("averageTurnaroundTime:") > 0, run.out);
	}

	@Test
	void noAdaptiveKeepsTheRequestedProcessors() throws Exception {
		// the second task waits for the first one's processors, freed at its end at 100
		Run.withFile(TRACE, "0 100 100 1 1\n0 100 64 1 1\n", () -> {
			Run run = apa("NoAdaptiveScheduler");
			assertEquals(2, run.number("Actually Execution jobCount:"));
			assertEquals(150.0, run.number("averageTurnaroundTime:"));
		});
	}

	@Test
	void conservativeGivesTheLastWaitingTaskEveryFreeProcessor() throws Exception {
		// 64 x 100 over 128 processors
		Run.withFile(TRACE, "0 100 64 1 1\n",
				() -> assertEquals(50.0, apa("ConservativeScalingUpAndDownScheduler").number("averageTurnaroundTime:")));
	}

	@Test
	void adaptiveScalingDownShrinksATaskToTheFreeProcessors() throws Exception {
		// the second task gets the 28 processors left: 64 x 100 / 28 = 228
		Run.withFile(TRACE, "0 1000 100 1 1\n0 100 64 1 1\n", () -> {
			Run run = apa("AdaptiveScalingDownScheduler");
			assertEquals(2, run.number("Actually Execution jobCount:"));
			assertEquals((1000 + 228) / 2.0, run.number("averageTurnaroundTime:"));
		});
	}
}
