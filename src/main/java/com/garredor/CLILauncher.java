/*
 * Command-line entry point: once the base constructor has read simulator.conf, the arguments pick
 * the class names, and the simulator, scheduler, generator and optional platform are instantiated,
 * wired into the simulator and run.
 */
package com.garredor;

import com.garredor.generator.AGenerator;
import com.garredor.resource.platform.APlatform;
import com.garredor.scheduler.AScheduler;
import com.garredor.simulator.ASimulator;

public class CLILauncher extends ALauncher {

	public CLILauncher() throws Exception {
	}

	public static void main(String[] argv) throws Exception {

		CLILauncher cli = new CLILauncher();

		cli.parseArgument(argv);
		cli.actionPerformed();
	}

	/**
	 * Each loaded class must extend the matching abstract type, or asSubclass throws
	 * ClassCastException before anything is wired.
	 */
	protected void actionPerformed() throws Exception {

		ASimulator simulator = loadClass(ClassType.Simulator)
				.asSubclass(ASimulator.class).newInstance();
		AScheduler scheduler = loadClass(ClassType.Scheduler)
				.asSubclass(AScheduler.class).newInstance();
		AGenerator generator = loadClass(ClassType.Generator)
				.asSubclass(AGenerator.class).newInstance();

		// An empty platform name skips loading a platform entirely.
		if (!classList.get(ClassType.Platform.ordinal()).equals("")) {
			APlatform cluster = loadClass(ClassType.Platform)
					.asSubclass(APlatform.class).newInstance();
			simulator.setCluster(cluster);
		}

		simulator.setGenerator(generator);
		simulator.setScheduler(scheduler);
		
		simulator.simulate();
	}
}
