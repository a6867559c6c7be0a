package com.garredor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * Starts the command-line launcher as a user would and keeps what it prints.
 */
public final class Run {

	public final String out;
	public final String err;

	private Run(String out, String err) {
		this.out = out;
		this.err = err;
	}

	public static Run cli(String... args) throws Exception {
		PrintStream oldOut = System.out, oldErr = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream(), err = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		System.setErr(new PrintStream(err, true));
		try {
			CLILauncher.main(args);
		} finally {
			System.setOut(oldOut);
			System.setErr(oldErr);
			ALauncher.getInstance().dispose();
		}
		return new Run(out.toString(), err.toString());
	}

	/** The four class names in launcher order: generator, scheduler, simulator, platform. */
	public static Run cli(String generator, String scheduler, String simulator, String platform) throws Exception {
		return cli("--generator", generator, "--scheduler", scheduler, "--simulator", simulator, "--platform", platform);
	}

	/** The number printed after {@code key} on the line that starts with it. */
	public double number(String key) {
		for (String line : out.split("\n")) {
			if (line.startsWith(key)) {
				return Double.parseDouble(line.substring(key.length()).trim().split("[ ,%]")[0]);
			}
		}
		throw new AssertionError(key + " not printed in:\n" + out);
	}

	/** Writes a file in the working directory for the body's run, then removes it. */
	public static void withFile(String name, String content, Body body) throws Exception {
		Path path = Path.of(name);
		if (path.getParent() != null)
			Files.createDirectories(path.getParent());
		Files.writeString(path, content);
		try {
			body.run();
		} finally {
			Files.delete(path);
		}
	}

	/** Runs the body with {@code log:enable} in simulator.conf, then turns logging off again. */
	public static void withLog(Body body) throws Exception {
		try {
			withFile("simulator.conf", "log:enable\nlogdirectroy:log\n", body);
		} finally {
			ALauncher.isLogEnable = false;
		}
	}

	/** The lines of a file the last run wrote in the log folder. */
	public static List<String> log(String name) throws IOException {
		return Files.readAllLines(Path.of("log", name));
	}

	/** A shipped settings file with each {@code key=} line given here in place of its own. */
	public static String shipped(String resource, String... settings) throws IOException {
		String text;
		try (InputStream in = Run.class.getResourceAsStream("/" + resource)) {
			text = new String(in.readAllBytes());
		}
		for (String setting : settings)
			text = text.replaceAll("(?m)^" + setting.substring(0, setting.indexOf('=') + 1) + ".*$", setting);
		return text;
	}

	public interface Body {
		void run() throws Exception;
	}
}
