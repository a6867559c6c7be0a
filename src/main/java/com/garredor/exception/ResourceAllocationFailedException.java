/*
 * Checked exception built from a message string alone, with no cause attached.
 */
package com.garredor.exception;

public class ResourceAllocationFailedException extends Exception {

	private static final long serialVersionUID = 1L;

	public ResourceAllocationFailedException(String string) {
		super(string);
	}

}
