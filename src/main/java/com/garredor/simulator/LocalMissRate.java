/*
 * Sorts jobs into short, middle and long classes by runtime. It counts the jobs and misses in each
 * class and prints a miss-rate line for each class.
 */
package com.garredor.simulator;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class LocalMissRate {

	enum RuntimeType {
		Short, Middle, Long
	}

	int jobMiss[] = new int[RuntimeType.values().length];
	int totalJob[] = new int[RuntimeType.values().length];
	int jobDistribute[] = new int[RuntimeType.values().length];

	/**
	 * Runtimes below 250 are Short, 250 through 5000 inclusive are Middle, and anything above 5000
	 * is Long; e.g. 5000 is Middle and 5001 is Long.
	 */
	long shortMiddleThreshold = 250;
	long middleLongThreshold = 5000;

	NumberFormat formatter = new DecimalFormat("0.000");

	private RuntimeType getJobType(long runtime) {
		if (runtime < shortMiddleThreshold) {
			return RuntimeType.Short;
		} else if (runtime >= shortMiddleThreshold && runtime <= middleLongThreshold) {
			return RuntimeType.Middle;
		} else {
			return RuntimeType.Long;
		}
	}

	public void classifyJob(long runtime, boolean isJobMiss) {
		classifyJob(runtime, isJobMiss, false);
	}

	/**
	 * The second argument is true when the job ran; M3Simulator passes isStarted, so a miss is
	 * counted when the job did not start and its penalty is not ignored.
	 */
	public void classifyJob(long runtime, boolean isJobMiss, boolean isIgnorePenalty) {
		RuntimeType type = getJobType(runtime);
		totalJob[type.ordinal()]++;
		if (!isJobMiss && !isIgnorePenalty) {
			jobMiss[type.ordinal()]++;
		}
	}

	public void showResult() {
		for (int i = 0; i < RuntimeType.values().length; ++i) {
			String msg = "";
			// The indexes follow the enum's declaration order, so 0, 1 and 2 label Short, Middle
			// and Long.
			switch (i) {
			case 0:
				msg += RuntimeType.Short;
				break;
			case 1:
				msg += RuntimeType.Middle;
				break;
			case 2:
				msg += RuntimeType.Long;
				break;
			default:
				break;

			}
			// An empty class prints a miss rate of 0.000 instead of dividing by zero. The second
			// figure is the class count times 100 over a fixed divisor.
			if(totalJob[i] == 0) {
				ASimulator.getInstance().println(msg + ":\tmissrate: " + formatter.format(0) + "%,"
						+ (totalJob[i] * 100.f / 56490) + "%");
			}else {
				ASimulator.getInstance().println(msg + "\tmissrate: " + formatter.format(jobMiss[i] * 100.f / totalJob[i]) + "%,"
						+ (totalJob[i] * 100.f / 56490) + "%");
			}
		}
	}

}
