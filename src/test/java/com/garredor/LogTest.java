package com.garredor;

import static org.junit.jupiter.api.Assertions.assertEquals;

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
			String name = scheduler.substring(3);
			assertEquals(run.number("executedJob: "), Run.log(name + "-FirstDeadLine-ExecutionOrder").size());
			assertEquals(62, Run.log(jobDetail).size());
		});
	}
}
