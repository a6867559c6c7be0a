package com.garredor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Job 5: the M3 schedulers, which start a task on the fewest processors that meet its deadline and
 * may let a task pass the waiting head.
 */
class M3Test {

	static Run m3(String scheduler) throws Exception {
		return Run.cli("SMLTGenerator", "m3." + scheduler, "M3Simulator", "SMLTPlatform");
	}

	@ParameterizedTest
	@ValueSource(strings = { "M3Scheduler", "BETScheduler", "BESScheduler", "MixScheduler", "FixNPBETScheduler" })
	void eachSchedulerRunsTheShippedTraceToItsSummary(String scheduler) throws Exception {
		Run run = m3(scheduler);
		assertTrue(run.out.startsWith(scheduler + " + EarlistDeadlineFirst\n"), run.out);
		assertTrue(run.out.contains(", totalJob: 62\n"), run.out);
		assertTrue(run.number("executedJob: ") > 0, run.out);
	}

	/**
	 * Linear speedup, arrival order and the deadline ratios 0.01, 0.03, 0.07, 0.25 (seed 309693).
	 * Job 0 takes 100 of the 128 processors until 100. Job 1, the head, needs 34 now and can start
	 * at 100 on 118 of them. Job 2 fits beside on 15 and ends at 72, before that reserved start
	 * (BET), but 15 + 118 > 128. Job 3 fits on 4 and ends at 203, but 4 + 118 <= 128 (BES).
	 */
	static final String[] SETTINGS = { "efficiency=1.0", "kmin=0", "kmax=1", "randomseed=309693", "sortMethod=FirstComeFirstServe" };

	static List<String> jobDetail(String scheduler) throws Exception {
		List<String> lines = new ArrayList<>();
		Run.withLog(() -> Run.withFile(ApaSchedulerTest.TRACE, "0 100 100 1 1\n1 46 100 1 1\n2 1050 1 1 1\n3 800 1 1 1\n",
				() -> Run.withFile("resource/args.conf", Run.shipped("resource/args.conf", SETTINGS), () -> {
					m3(scheduler);
					lines.addAll(Run.log(scheduler + "-JobDetail"));
				})));
		return lines;
	}

	static Map<String, String> passedTheHead(String scheduler) throws Exception {
		Map<String, String> passed = new TreeMap<>();
		for (String line : jobDetail(scheduler)) {
			String[] fields = line.split(",");
			if (fields[0].equals("BET") || fields[0].equals("BES"))
				passed.put(fields[1], fields[0]);
		}
		return passed;
	}

	@Test
	void theHeadStartsWhenTheFirstJobEnds() throws Exception {
		String head = jobDetail("M3Scheduler").get(1);
		assertTrue(head.startsWith("Normal,jobid:1,jobNP:118,") && head.contains(",jobST:100,"), head);
	}

	@Test
	void skipRules() throws Exception {
		assertEquals(Map.of(), passedTheHead("M3Scheduler"));
		assertEquals(Map.of("jobid:2", "BET"), passedTheHead("BETScheduler"));
		assertEquals(Map.of("jobid:3", "BES"), passedTheHead("BESScheduler"));
		assertEquals(Map.of("jobid:2", "BET", "jobid:3", "BES"), passedTheHead("MixScheduler"));
	}

	@Test
	void fixNPBETKeepsTheRequestedProcessors() throws Exception {
		// ratio 0.01: 100 processors meet the deadline, the task asks for 128
		Run.withLog(() -> Run.withFile(ApaSchedulerTest.TRACE, "0 100 128 1 1\n",
				() -> Run.withFile("resource/args.conf", Run.shipped("resource/args.conf", SETTINGS), () -> {
					m3("BETScheduler");
					assertTrue(Run.log("BETScheduler-JobDetail").get(0).contains(",jobNP:100,"));
					m3("FixNPBETScheduler");
					assertTrue(Run.log("FixNPBETScheduler-JobDetail").get(0).contains(",jobNP:128,"));
				})));
	}
}
