/*
 * Runs the simple generator, scheduler and parallel simulator and checks, in order, the finish
 * lines they print to standard error, each cut off where the object's class name begins.
 */
package com.garredor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class SimpleRunTest {

	@Test
	void theThreeTasksFinishInOrderWithTheirExecutionTimes() throws Exception {
		Run run = Run.cli("SimpleTaskGenerator", "SimpleScheduler", "SimpleParallelSimulator", "SimplePlatform");
		// executionTime:executionOrder:object:submitTime
		assertEquals(List.of("Task Finish: 10:1", "Task Finish: 20:2", "Task Finish: 5:3"),
				run.err.lines().map(line -> line.replaceAll(":com\\.garredor.*", "")).toList());
	}
}
