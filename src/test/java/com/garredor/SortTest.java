package com.garredor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Job 10: sortMethod orders the waiting queue. Under FCFS, tasks 1 to 4 wait for task 0's 128
 * processors and then start in queue order. With linear speedup and deadline ratios 2.52, 2.9,
 * 1.52, 1.16 (kmin 1, kmax 3, seed 1):
 *
 * <pre>
 * task  run time  processors  work (= profit)  deadline  laxity
 *  1       50        32          1600            4033     2432
 *  2      200         4           800            2322     1520
 *  3       60        64          3840            5839     1996
 *  4       90        16          1440            1674      230
 * </pre>
 */
class SortTest {

	@Test
	void eachSortKeyOrdersTheWaitingQueueAsItsNameSays() throws Exception {
		Map<String, List<String>> expected = new LinkedHashMap<>();
		expected.put("FirstComeFirstServe", List.of("1", "2", "3", "4"));
		expected.put("EarlistDeadlineFirst", List.of("4", "2", "1", "3"));
		expected.put("LeastLaxityFirst", List.of("4", "2", "3", "1"));
		expected.put("ShortestJobFirst", List.of("2", "4", "1", "3"));
		expected.put("MultiCPUShortestJobFirst", List.of("1", "3", "4", "2"));
		expected.put("LargestJobFirst", List.of("3", "1", "4", "2"));
		expected.put("LargestParallelIncome", List.of("3", "1", "4", "2"));
		expected.put("LargestSingleIncome", List.of("3", "1", "4", "2"));

		Map<String, List<String>> started = new LinkedHashMap<>();
		Run.withLog(() -> Run.withFile(ApaSchedulerTest.TRACE, "0 1000 128 1 1\n1 50 32 1 1\n2 200 4 1 1\n3 60 64 1 1\n4 90 16 1 1\n", () -> {
			for (String sort : expected.keySet()) {
				Run.withFile("resource/args.conf", Run.shipped("resource/args.conf", "kmin=1", "kmax=3", "randomseed=1", "sortMethod=" + sort), () -> {
					Run.cli("SMLTGenerator", "m3.FCFSScheduler", "FCFSSimulator", "SMLTPlatform");
					// "order,id:N,..." a line per started task; task 0 starts first
					started.put(sort, Run.log("FCFSScheduler-FirstDeadLine-ExecutionOrder").stream().skip(1)
							.map(line -> line.split(",")[1].substring("id:".length())).toList());
				});
			}
		}));
		assertEquals(expected, started);
	}
}
