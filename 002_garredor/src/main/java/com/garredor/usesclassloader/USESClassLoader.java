package com.garredor.usesclassloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Adds the jar and zip files in the plugins directory to the class loader that loaded this class,
 * at run time.
 */
public class USESClassLoader {

	private File pluginDir = new File("plugins");
	private File binDir = new File("bin");

	private static URL[] url;
	private static USESClassLoader instance;

	public USESClassLoader() {
		instance = this;
		URLClassLoader loader = (URLClassLoader) URLClassLoader.getSystemClassLoader();
		// A copy of the system class path URLs taken at construction; URLs added later by loadJar
		// do not appear in it.
		url = loader.getURLs().clone();
	}

	public void loadJarToSystemLoader() throws Exception {
		loadJar();
	}

	public void loadJarToCustomLoader() throws Exception {
		// Runs a collection and waits 100 ms, then performs the same load as
		// loadJarToSystemLoader.
		System.gc();
		Thread.sleep(100);
		loadJar();
	}

	/**
	 * Copies plugin jars bundled inside the class path jars into the working directory.
	 */
	private void extractJar() throws IOException {
		for (URL url : ((URLClassLoader) getClass().getClassLoader()).getURLs()) {
			// The "file:" prefix is stripped to get a filesystem path; class path entries that are
			// not plain files, such as directories, are skipped.
			File urlfile = new File(url.toString().replace("file:", ""));

			if (!urlfile.isFile())
				continue;

			JarFile urlFile = new JarFile(url.toString().replace("file:", ""));
			Enumeration<JarEntry> entry = urlFile.entries();

			while (entry.hasMoreElements()) {
				JarEntry jarfile = entry.nextElement();
				File file = new File(jarfile.getName());

				// The entry name is used as a relative path, so matching entries land under the
				// working directory's plugins folder. Files that already exist are never
				// overwritten.
				if (!file.isFile() && file.toString().matches("plugins.*.jar")) {
					InputStream is = urlFile.getInputStream(jarfile);
					FileOutputStream out = new FileOutputStream(file);

					while (is.available() > 0) {
						out.write(is.read());
					}

					out.close();
					is.close();
				}
			}
		}
	}

	private void loadJar() throws Exception {
		// The directory must exist before extraction writes into it, and before listFiles, which
		// returns null for a missing directory.
		if (!pluginDir.isDirectory()) 
			pluginDir.mkdirs();

		extractJar();

		// addURL is protected on URLClassLoader, so it is reached by reflection.
		Method addURL = URLClassLoader.class.getDeclaredMethod("addURL", URL.class);
		addURL.setAccessible(true);

		for (File fileEntry : pluginDir.listFiles()) {
			// For example, plugins/a.jar is added as jar:file:plugins/a.jar!/.
			if (!fileEntry.isDirectory() && fileEntry.getPath().matches(".*(jar|zip)$")) {
				addURL.invoke(getClass().getClassLoader(), new URL("jar:file:" + fileEntry.getPath() + "!/"));
			}
		}
	}

	public static URL[] getUrl() {
		return url;
	}

	public static USESClassLoader getInstance() {
		return instance;
	}
}
