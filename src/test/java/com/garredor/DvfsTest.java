package com.garredor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** Job 9: DVFS, which slows tasks down to save energy while they still meet their deadlines. */
class DvfsTest {

	static Run dvfs(String scheduler) throws Exception {
		return Run.cli("DvfsGenerator", "dvfs." + scheduler, "DvfsSimulator", "DvfsPlatform");
	}

	@ParameterizedTest
	@ValueSource(strings = { "DvfsGreedyScheduler", "DvfsModableEDFScheduler" })
	void eachSchedulerPrintsEnergyAndNonNegativeProfits(String scheduler) throws Exception {
		Run run = dvfs(scheduler);
		assertTrue(run.out.contains(", totalJob: 62\n"), run.out);
		assertTrue(run.number("AverageEC:") > 0, run.out);
		assertTrue(run.number("totalSingleCpuProfit:") > 0, run.out);
		assertTrue(run.number("totalProfit:") > 0, run.out);
		// hard deadlines: only the estimated work of tasks missed without an ignored penalty
		assertEquals(run.number("missrate(onlyPenalty):") == 0, run.number("penalty:") == 0, run.out);
	}

	/**
	 * One task submitted at 10: 100 on 8 processors (work 800), deadline 10 + 800, linear speedup;
	 * the greedy scheduler gives it 32 processors, so it runs 25 at full speed. Returns the
	 * turnaround, the single-CPU profit, the profit and the average energy it prints.
	 */
	static List<Double> oneTask(String... settings) throws Exception {
		List<String> all = new ArrayList<>(List.of("efficiency=1.0", "kmin=1", "kmax=1"));
		all.addAll(List.of(settings));
		List<Double> figures = new ArrayList<>();
		Run.withFile(ApaSchedulerTest.TRACE, "10 100 8 1 1\n",
				() -> Run.withFile("resource/dvfs.conf", Run.shipped("resource/dvfs.conf", all.toArray(new String[0])), () -> {
					Run run = dvfs("DvfsGreedyScheduler");
					for (String key : List.of("AverageTurnaroundTime:", "totalSingleCpuProfit:", "totalProfit:", "AverageEC:"))
						figures.add(run.number(key));
				}));
		return figures;
	}

	@Test
	void energyLevelRules() throws Exception {
		// lowest level (0.7 V, 0.2): penalty factor 2.68, so 25 runs 67; the 42 added is charged
		// half (greenPercent 50): profit 67 x 32 - 21, work 800 - 800 x 1.68 x 50%, just under 128 in
		// floating point; energy 0.49 x 67 x 32
		assertEquals(List.of(67.0, 127.0, 2123.0, 1050.0), oneTask());
		// full power: level 0 (1.5 V, 1.0), nothing added; energy 11.25 x 25 x 32
		assertEquals(List.of(25.0, 800.0, 800.0, 9000.0), oneTask("fullPower=true"));
		// BSLD: at level 3 (0.9 V, 0.4, factor 1.63) the predicted BSLD 1 is under BSLDth 2, and
		// the factor stretches the 25 at full speed, not the 67 of the lowest level, to 40
		assertEquals(List.of(40.0, 547.0, 1273.0, 2073.0), oneTask("DVFS=BSLD"));
		// BSLDth 1: no level passes, the task stays at the lowest one
		assertEquals(List.of(67.0, 127.0, 2123.0, 1050.0), oneTask("DVFS=BSLD", "BSLDth=1"));
	}

	@Test
	void aTaskSubmittedAtTimeZeroStartsAtOnce() throws Exception {
		Run.withFile(ApaSchedulerTest.TRACE, "0 100 10 1 1\n5 50 4 1 1\n", () -> {
			Run run = dvfs("DvfsGreedyScheduler");
			assertTrue(run.out.contains("executedJob: 2, totalJob: 2\n"), run.out);
		});
	}
}
