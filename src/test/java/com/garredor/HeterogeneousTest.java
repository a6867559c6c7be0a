/*
 * Runs four eight-processor jobs with run time 100 through the heterogeneous scheduler and checks
 * the average turnaround it prints for each of the five sites.
 */
package com.garredor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Job 4: five sites (speeds 1, 2, 1.5, 1, 0.5 in resource/APA-Heterogeneous.conf); queue n runs at
 * site n.
 */
class HeterogeneousTest {

	@Test
	void eachJobRunsAtItsQueuesSiteWithItsRuntimeDividedByTheSpeed() throws Exception {
		Run.withFile(ApaSchedulerTest.TRACE, "0 100 8 1 1\n0 100 8 1 2\n0 100 8 1 3\n0 100 8 1 3\n", () -> {
			Run run = Run.cli("apa.APAGenerator", "apa.HeterogeneousScheduler", "apa.HeterogeneousSimulator", "HeterogeneousPlatform");
			assertEquals(4, run.number("Actually Execution jobCount:"));
			// Site 3's two jobs each take 100 / 1.5, printed as 66. Sites 4 and 5 get no jobs and
			// print 0.
			assertEquals(List.of("1 = 100", "2 = 50", "3 = 66", "4 = 0", "5 = 0"),
					run.out.lines().filter(line -> line.startsWith("average turnaroundTime in site: "))
							.map(line -> line.substring("average turnaroundTime in site: ".length())).toList());
		});
	}
}
