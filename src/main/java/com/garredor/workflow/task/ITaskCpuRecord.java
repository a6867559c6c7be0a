/*
 * Stores and returns CPU records as lists of integers.
 */
package com.garredor.workflow.task;

import java.util.List;

public interface ITaskCpuRecord {
	public List<Integer> getCpuRecord();
	public void addCpuRecord(List<Integer> cpuRecord);
}
