/*
 * Contract for components that load their settings through readConfig, which may throw.
 */
package com.garredor.config;

public interface IVariable {
	public void readConfig() throws Exception;
}
