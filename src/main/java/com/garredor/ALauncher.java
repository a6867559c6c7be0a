/*
 * Abstract Swing frame that holds the launcher settings and resolves which generator, scheduler,
 * simulator and platform classes to load. The constructor publishes itself as the shared instance,
 * seeds the default package and class names, reads simulator.conf (writing a default file if none
 * exists) and then calls the custom loader. Later, command-line options or a key=value class file
 * can override the class names, and both routes go through parseClassType into classList.
 * loadClass joins the package and class name for a ClassType and loads it, using the custom loader
 * only as a fallback unless the system loader is forced.
 */
package com.garredor;

import com.garredor.usesclassloader.USESClassLoader;
import com.garredor.utils.USESUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import javax.swing.JFrame;

/**
 * Base launcher. packageList and classList are parallel lists indexed by ClassType.ordinal(), and
 * the class to load is package + name, e.g. "com.garredor.generator." + "TestGenerator".
 */
public abstract class ALauncher extends JFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the last launcher constructed, so getInstance returns null until a launcher exists.
	 */
	protected static ALauncher instance;

	protected final String usePackage = "com.garredor";

	List<String> packageList = new ArrayList<String>();

	List<String> classList = new ArrayList<String>();

	protected String logDirectory = "log";

	/**
	 * Static and only ever set to true, so once a config enables logging it stays enabled for
	 * every launcher.
	 */
	protected static boolean isLogEnable = false;

	protected boolean isUseSystemLoader = false;

	/**
	 * Defaults to 1 and is replaced by the integer after "load:" in simulator.conf; a non-numeric
	 * value throws NumberFormatException out of the constructor.
	 */
	protected int load = 1;

	File config = new File("simulator.conf");

	File pluginDir = new File("plugins");

	protected final USESClassLoader usesLoader = new USESClassLoader();

	public ALauncher() throws Exception {

		instance = this;

		// default package path configuration
		packageList.addAll(Arrays.asList("com.garredor.generator.", "com.garredor.scheduler.",
				"com.garredor.simulator.", "com.garredor.resource.platform."));

		// The platform slot starts empty, which CLILauncher treats as no platform to load.
		classList.addAll(Arrays.asList("TestGenerator", "TestScheduler",
				"TestSimulator", ""));

		this.parseSimulatorConfig();
		this.usesLoader.loadJarToCustomLoader();
	}

	protected void parseSimulatorConfig() throws IOException {

		// A missing file is created with defaults and not parsed; those defaults match the field
		// initializers, so load stays 1 and the system loader stays off.
		if (!config.isFile()) {

			config.createNewFile();

			// write the default configuration
			FileWriter writer = new FileWriter(config);

			writer.write("log:disable\n");
			writer.write("logdirectroy:log\n");

			writer.close();
			return;
		}

		Scanner input = new Scanner(config);
		while (input.hasNextLine()) {
			String line = input.nextLine();
			// Keys are matched case-sensitively together with their colon, and the value is the
			// text between the first and second colon: "load:4" sets load to 4, while "log:"
			// splits into one part and is skipped.
			String[] parts = line.split(":");
			if (parts.length <= 1) {
				continue;
			}

			String value = parts[1];
			if (line.startsWith("log:")) {
				if (value.equalsIgnoreCase("enable")) {
					isLogEnable = true;
				}
			} else if (line.startsWith("logdirectroy:")) {
				this.logDirectory = value;
			} else if (line.startsWith("load:")) {
				this.load = Integer.parseInt(value);
			} else if (line.startsWith("useSystemLoader:")) {
				if (value.equalsIgnoreCase("enable"))
					this.isUseSystemLoader = true;
			}
		}
		
		input.close();
	}

	/**
	 * Arguments come as option and value pairs, e.g. "--scheduler FIFO" strips the dashes and sets
	 * the scheduler slot through parseClassType.
	 */
	protected void parseArgument(String[] argv) throws FileNotFoundException {

		for (int i = 0; i < argv.length; i++) {
			// --config replaces classList from a file and stops reading arguments, so options
			// given before it are reset and any after it are ignored.
			if (argv[i].equals("--config")) {
				parseClassConfig(argv[++i]);
				break;
			} else if (argv[i].equalsIgnoreCase("--help")
					|| argv[i].equalsIgnoreCase("-h")) {
				System.err
						.println("Launcher [--generator <generator class name>]"
								+ " [--scheduler <scheduler class name>] [--simulator <simulator class name>]" + " [--platform <platform class name>]");
				System.exit(0);
			} else if (argv[i].startsWith("--")) {
				String option = argv[i].replace("--", "");
				parseClassType(option, argv[++i]);
			}
		}
	}

	protected void parseClassConfig(String filename)
			throws FileNotFoundException {

		// Every slot is reset to empty first, so a class the file does not name, including the
		// platform, stays empty.
		classList.clear();

		classList.addAll(Arrays.asList("", "", "", "")); // default no platform

		InputStream input = USESUtils.loadResource(filename);

		Scanner scanner = null;
		if (input != null) {
			scanner = new Scanner(input);
		}
		while (scanner.hasNextLine()) {

			// Each line is key=value, e.g. "generator=TestGenerator"; lines without "=" or with
			// nothing after it are skipped.
			String[] parts = scanner.nextLine().split("=");
			if (parts.length < 2) {
				continue;
			}

			parseClassType(parts[0], parts[1]);
		}
		scanner.close();
	}

	/**
	 * Keys are case-insensitive. A key starting with # is a comment, and an unknown key only
	 * prints a warning and leaves classList unchanged.
	 */
	protected void parseClassType(String comparestr, String value) {

		if (comparestr.startsWith("#"))
			return;

		if (comparestr.equalsIgnoreCase("generator")) {
			classList.set(ClassType.Generator.ordinal(), value);
		} else if (comparestr.equalsIgnoreCase("scheduler")) {
			classList.set(ClassType.Scheduler.ordinal(), value);
		} else if (comparestr.equalsIgnoreCase("simulator")) {
			classList.set(ClassType.Simulator.ordinal(), value);
		} else if (comparestr.equalsIgnoreCase("platform")) {
			classList.set(ClassType.Platform.ordinal(), value);
		} else {
			System.err.println("unknown argument: " + comparestr + "=" + value);
		}
	}
	
	/**
	 * With the default lists, ClassType.Generator resolves to
	 * "com.garredor.generator.TestGenerator". Unless the system loader is forced, a failure with
	 * the caller's loader is retried through usesLoader with initialization, and a failure there
	 * throws ClassNotFoundException to the caller.
	 */
	protected Class<?> loadClass(ClassType type) throws ClassNotFoundException {

		if (isUseSystemLoader) {

			return Class.forName(packageList.get(type.ordinal())
					+ classList.get(type.ordinal()));
		} else {
			try {

				return Class.forName(packageList.get(type.ordinal())
						+ classList.get(type.ordinal()));

			} catch (Exception e) {

				return Class.forName(packageList.get(type.ordinal())
						+ classList.get(type.ordinal()), true, usesLoader);
			}

		}
	}

	public static boolean isLogEnable() {
		return isLogEnable;
	}

	public static ALauncher getInstance() {
		return instance;
	}

	public String getLogDirectory() {
		return logDirectory;
	}

	public int getLoad() {
		return load;
	}

	public boolean isUseSystemLoader() {
		return this.isUseSystemLoader;
	}
}
