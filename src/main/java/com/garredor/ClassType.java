/*
 * Ordinals index packageList and classList, so this order must match their entries.
 */
package com.garredor;

enum ClassType {
	Generator,
	Scheduler,
	Simulator,
	Platform
}
