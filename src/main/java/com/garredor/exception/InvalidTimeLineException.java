/*
 * Checked exception; MixQueue.deQueue throws it for an event with negative time.
 */
package com.garredor.exception;

public class InvalidTimeLineException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidTimeLineException(String string) {
		super(string);
	}

}
