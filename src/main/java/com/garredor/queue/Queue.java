package com.garredor.queue;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain ArrayList in insertion order; subclasses override addToQueue to keep it sorted.
 */
public class Queue<T> extends ArrayList<T> {

	private static final long serialVersionUID = 1L;

	/**
	 * @param task
	 * @return the index of the object being added to the queue
	 */
	public int addToQueue(T task) {
		// Null is never stored; -1 signals it was refused.
		if (task != null) {
			super.add(task);
			return size() - 1;
		}
		return -1;
	}

	/**
	 * Add to queue at a specific index
	 * 
	 * @param index
	 * @param task
	 */
	public void addToQueueByIndex(int index, T task) {
		if (task != null) {
			super.add(index, task);
		}
	}

	/**
	 * Retrieve the object at the specific index
	 * 
	 * @param index
	 * @return Generic Type Object
	 */
	public T getJobByIndex(int index) {

		// An index past the end gives null; a negative index still throws.
		if (index < size()) {
			return super.get(index);
		}
		return null;
	}

	/**
	 * Remove the first element equal to the requested object
	 * 
	 * @param task
	 *            requested object
	 */
	public void removeJobByObject(T task) {
		if (task == null) {
			return;
		}
		// Removes only the first element that is equal.
		super.remove(task);
	}

	/**
	 * Remove the first element equal to each object on the list
	 * 
	 * @param list
	 * 
	 */
	public void removeJobByList(List<?> list) {
		if (list == null) {
			return;
		}
		// Each list entry removes at most one matching element.
		for (int i = 0; i < list.size(); i++)
			super.remove(list.get(i));
	}

	/**
	 * retrieve the first element of the queue
	 * 
	 * @return generics type
	 */
	public T deQueue() {
		// Returns null rather than throwing when empty.
		if (super.isEmpty()) {
			return null;
		} else {
			return remove(0);
		}
	}
}
