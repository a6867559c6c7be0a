/*
 * Checked exception that carries only a message string, with no cause.
 */
package com.garredor.exception;

public class ConfigMissMatchException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConfigMissMatchException(String string) {
		super(string);
	}

}
