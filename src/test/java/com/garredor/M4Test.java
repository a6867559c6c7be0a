package com.garredor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** Job 7: the M4 schedulers, which plan each task's start in the action queue. */
class M4Test {

	static Run m4(String scheduler) {
		return assertTimeoutPreemptively(Duration.ofSeconds(30),
				() -> Run.cli("SMLTGenerator", "m4." + scheduler, "M4Simulator", "SMLTPlatform"));
	}

	@ParameterizedTest
	@ValueSource(strings = { "ModableEDFScheduler", "FixNPModableEDFScheduler", "GreedyScheduler" })
	void hardDeadlinesEnd(String scheduler) throws Exception {
		Run run = m4(scheduler);
		assertTrue(run.out.startsWith(scheduler + " + FirstDeadLine + EarlistDeadlineFirst + WithoutCommitment\n"), run.out);
		assertTrue(run.out.contains(", totalJob: 62\n"), run.out);
		assertTrue(run.number("executedJob: ") > 0, run.out);
	}

	@ParameterizedTest
	@ValueSource(strings = { "ModableEDFScheduler", "FixNPModableEDFScheduler", "GreedyScheduler" })
	void softDeadlinesEndWithEveryTaskExecuted(String scheduler) throws Exception {
		Run.withFile("resource/args.conf", Run.shipped("resource/args.conf", "harddeadline=false"), () -> {
			Run run = m4(scheduler);
			assertTrue(run.out.contains("executedJob: 62, totalJob: 62\n"), run.out);
			assertEquals(0, run.number("missrate:"));
		});
	}

	@Test
	void aTaskThatRunsNoTimeEndsAfterItsOwnStart() throws Exception {
		// the 3 s sequential task on 32 processors runs 0 s, its start and end both at 5
		Run.withFile(ApaSchedulerTest.TRACE, "5 8 1 1 1\n5 3 1 1 1\n6 100 64 1 1\n7 5 2 1 1\n", () -> {
			Run run = m4("GreedyScheduler");
			assertTrue(run.out.contains("executedJob: 4, totalJob: 4\n"), run.out);
			assertEquals(0, run.number("missrate:"));
		});
	}

	@Test
	void aTaskThatEndsBeforeALaterPlannedStartRunsAtOnce() throws Exception {
		// the 120-processor task waits for the first one's end at 100; the 28-processor one fits now
		// and ends at 92, before that start: turnarounds 100, 199 and 90
		Run.withFile(ApaSchedulerTest.TRACE, "0 100 100 1 1\n1 100 120 1 1\n2 90 28 1 1\n",
				() -> Run.withFile("resource/args.conf", Run.shipped("resource/args.conf", "efficiency=1.0", "kmin=1", "kmax=1", "sortMethod=FirstComeFirstServe"),
						() -> assertEquals(129, m4("FixNPModableEDFScheduler").number("AverageTurnaroundTime:"))));
	}

	@Test
	void theLoopEndsWhenNothingCanBePlacedAndNoEventIsLeft() throws Exception {
		// kmin 0.2 makes a sequential task's deadline shorter than its run
		Run.withFile(ApaSchedulerTest.TRACE, "5 100 1 1 1\n", () -> {
			Run run = m4("FixNPModableEDFScheduler");
			assertTrue(run.err.contains("still has job in waiting queue"), run.err);
			assertTrue(run.out.contains("executedJob: 0, totalJob: 1\n"), run.out);
			assertEquals(100, run.number("missrate:"));
		});
	}
}
