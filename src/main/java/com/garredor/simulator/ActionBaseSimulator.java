/*
 * Deprecated subclass adding nothing; behaves exactly as EventBaseSimulator.
 */
package com.garredor.simulator;

@Deprecated
public class ActionBaseSimulator extends EventBaseSimulator {

}
