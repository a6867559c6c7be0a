/*
 * Pairs a start time chosen by checkDeadline with its processor count.
 */
package com.garredor.scheduler.m4;

public class TaskDetail {

	long EST;
	int np;

	public TaskDetail(long EST, int np) {
		this.EST = EST;
		this.np = np;
	}

	public long getEST() {
		return EST;
	}

	public int getNp() {
		return np;
	}
}
