/*
 * Checked exception that carries only a message string, with no cause.
 */
package com.garredor.exception;

public class ProcessorException extends Exception {

	private static final long serialVersionUID = 1L;

	public ProcessorException(String string) {
		super(string);
	}

}
