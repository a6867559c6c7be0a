package com.garredor.usesclassloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Class loader over the jar and zip files in the plugins directory, added at run time; the loader
 * that loaded this class is its parent.
 */
public class USESClassLoader extends URLClassLoader {

	private File pluginDir = new File("plugins");
	private File binDir = new File("bin");

	private static URL[] url;
	private static USESClassLoader instance;

	public USESClassLoader() throws IOException {
		super(new URL[0], USESClassLoader.class.getClassLoader());
		instance = this;
		// A copy of the class path URLs (java.class.path) taken at construction; URLs added later by
		// loadJar do not appear in it.
		String[] paths = System.getProperty("java.class.path").split(File.pathSeparator);
		url = new URL[paths.length];
		for (int i = 0; i < paths.length; i++)
			url[i] = new File(paths[i]).toURI().toURL();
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
	private void extractJar() throws IOException, URISyntaxException {
		for (URL url : getUrl()) {
			// The file URL is turned back into a filesystem path; class path entries that are not
			// plain files, such as directories, are skipped.
			File classPathFile = new File(url.toURI());

			if (!classPathFile.isFile())
				continue;

			JarFile jar = new JarFile(classPathFile);
			Enumeration<JarEntry> entries = jar.entries();

			while (entries.hasMoreElements()) {
				JarEntry entry = entries.nextElement();
				File file = new File(entry.getName());

				// The entry name is used as a relative path, so matching entries land under the
				// working directory's plugins folder. Files that already exist are never
				// overwritten.
				if (!file.isFile() && file.toString().matches("plugins.*.jar")) {
					InputStream is = jar.getInputStream(entry);
					FileOutputStream out = new FileOutputStream(file);

					while (is.available() > 0) {
						out.write(is.read());
					}

					out.close();
					is.close();
				}
			}
			jar.close();
		}
	}

	private void loadJar() throws Exception {
		// The directory must exist before extraction writes into it, and before listFiles, which
		// returns null for a missing directory.
		if (!pluginDir.isDirectory()) 
			pluginDir.mkdirs();

		extractJar();

		for (File fileEntry : pluginDir.listFiles()) {
			// For example, plugins/a.jar is added as jar:file:plugins/a.jar!/.
			if (!fileEntry.isDirectory() && fileEntry.getPath().matches(".*(jar|zip)$")) {
				addURL(new URL("jar:file:" + fileEntry.getPath() + "!/"));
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
