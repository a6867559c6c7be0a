package com.garredor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Job 8: TseChi molds every task to the free processors, at most paraLimit (64). */
class TseChiTest {

	@Test
	void printsItsMoldingCounts() throws Exception {
		// 128 is cut to 64 at submit; then 16 is molded up to the 64 left
		Run.withFile(ApaSchedulerTest.TRACE, "0 100 128 1 1\n0 100 16 1 1\n", () -> {
			Run run = Run.cli("SMLTGenerator", "tsechi.TseChiScheduler", "TseChiSimulator", "SMLTPlatform");
			assertEquals(2, run.number("totalJobNumber:"));
			assertEquals(1, run.number("molding up count:"));
			assertEquals(2, run.number("molding count:"));
		});
	}
}
