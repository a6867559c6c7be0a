/*
 * Runs schedulers with logging switched on through Run.withLog. It counts the lines of the files
 * they write in the log folder and compares them with the printed executed-job count and the 62
 * jobs of the shipped trace.
 */
package com.garredor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** Job 11: {@code log:enable} in simulator.conf writes the execution order and the job details. */
class LogTest {

	@ParameterizedTest
	@CsvSource({ "m3.M3Scheduler, M3Simulator, M3Scheduler-JobDetail",
			"m4.ModableEDFScheduler, M4Simulator, ModableEDFScheduler-FirstDeadLine-JobDetail" })
	void writesALinePerStartedTaskAndAJobDetailPerTask(String scheduler, String simulator, String jobDetail) throws Exception {
		Run.withLog(() -> {
			Run run = Run.cli("SMLTGenerator", scheduler, simulator, "SMLTPlatform");
			// Drops the three-character package prefix, "m3." or "m4.", to get the name the log
			// files start with.
			String name = scheduler.substring(3);
			assertEquals(run.number("executedJob: "), Run.log(name + "-FirstDeadLine-ExecutionOrder").size());
			assertEquals(62, Run.log(jobDetail).size());
		});
	}

	@Test
	void tseChiWritesALinePerTaskInStartOrder() throws Exception {
		Run.withLog(() -> {
			Run.cli("SMLTGenerator", "tsechi.TseChiScheduler", "TseChiSimulator", "SMLTPlatform");
			List<String> lines = Run.log("TseChiScheduler-NoDeadline-ExecutionOrder");
			assertEquals(62, lines.size());
			// Index 61 is the last of the 62 lines, and its order number must be 62.
			assertTrue(lines.get(61).startsWith("62,id:"), lines.get(61));
		});
	}
}
