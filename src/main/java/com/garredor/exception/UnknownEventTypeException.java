/*
 * Checked exception built from a message string alone, with no cause.
 */
package com.garredor.exception;

public class UnknownEventTypeException extends Exception {
	public UnknownEventTypeException(String string) {
		super(string);
	}

}
