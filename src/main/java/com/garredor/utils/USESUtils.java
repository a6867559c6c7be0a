package com.garredor.utils;

import com.garredor.ALauncher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class USESUtils {

	/**
	 * Opens the file at the given path, falling back to the class path resource when the file does not exist.
	 */
	static public InputStream loadResource(String path) throws FileNotFoundException {
		File config = new File(path);
		InputStream input = config.exists() ? null : ALauncher.getInstance().getClass()
				.getClassLoader()
				.getResourceAsStream(path);

		InputStream read = null;

		// A file on disk takes precedence; the class path resource is used only when no file
		// exists at the path. Throws FileNotFoundException when neither exists.
		if (!config.exists()) {
			if (input == null) {
				throw new FileNotFoundException(path + " not found");
			} else {
				read = input;
			}
		}

		if (read == null)
			read = new FileInputStream(config);

		return read;
	}
}
