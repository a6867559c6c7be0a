/*
 * Generator whose generate prints its class name and returns null.
 */
package com.garredor.generator;

import java.util.List;

public class TestGenerator extends AGenerator {

	@Override
	public List<?> generate() {
		System.out.println("TestGenerator");
		return null;
	}

}
