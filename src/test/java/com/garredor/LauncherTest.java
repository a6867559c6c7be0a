/*
 * Checks how the command-line launcher picks its classes: the default set, a config file given
 * with --config, and a scheduler loaded from a jar in the plugins folder. The plugin test compiles
 * a scheduler source at run time and packs its class into that jar under its package path. It
 * deletes the jar afterwards, so later runs see no plugin.
 */
package com.garredor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.garredor.scheduler.AScheduler;

class LauncherTest {

	@Test
	void defaultRunPrintsTheThreeTestClasses() throws Exception {
		assertEquals(List.of("TestGenerator", "TestScheduler", "TestSimulator"), Run.cli().out.lines().toList());
	}

	@Test
	void configFileNamesTheClassesThatRun() throws Exception {
		Run.withFile("classes.conf", "# the second test set\ngenerator=TestGenerator2\nscheduler=TestScheduler2\nsimulator=TestSimulator2\n",
				() -> assertEquals(List.of("TestGenerator2", "TestScheduler2", "TestSimulator2"),
						Run.cli("--config", "classes.conf").out.lines().toList()));
	}

	@Test
	void schedulerInAPluginJarIsLoadedByName(@TempDir Path source) throws Exception {
		Path java = source.resolve("PluginScheduler.java");
		Files.writeString(java, "package com.garredor.scheduler;\n"
				+ "public class PluginScheduler extends AScheduler {\n"
				+ "  public void schedule() { System.out.println(\"PluginScheduler\"); }\n}\n");
		JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		// Takes the main classes' location from where AScheduler was loaded, so the plugin source
		// compiles against AScheduler without a fixed build path.
		String classes = new File(AScheduler.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		// javac.run returns 0 only when compilation succeeds; the null streams mean the standard
		// ones are used.
		assertEquals(0, javac.run(null, null, null, "-cp", classes, "-d", source.toString(), java.toString()));

		File jar = new File("plugins/test-plugin.jar");
		jar.getParentFile().mkdirs();
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			out.putNextEntry(new JarEntry("com/garredor/scheduler/PluginScheduler.class"));
			out.write(Files.readAllBytes(source.resolve("com/garredor/scheduler/PluginScheduler.class")));
		}
		try {
			String out = Run.cli("--scheduler", "PluginScheduler").out;
			assertEquals(List.of("TestGenerator", "PluginScheduler", "TestSimulator"), out.lines().toList());
		} finally {
			// Wrapped in assertTrue so that a jar left behind fails the test.
			assertTrue(jar.delete());
		}
	}
}
