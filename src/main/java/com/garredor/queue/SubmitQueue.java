/*
 * Keeps tasks in ascending order of the key from the sort method that SMLTVariable holds when the
 * queue is created.
 */
package com.garredor.queue;

import com.garredor.config.SMLTVariable;
import com.garredor.queue.sort.ISorting;
import com.garredor.workflow.task.ISPMDAttribute;

public class SubmitQueue<T extends ISPMDAttribute> extends
		Queue<T> {

	private static final long serialVersionUID = 1L;
	private ISorting sortMethod;

	public SubmitQueue() {
		sortMethod = SMLTVariable.getInstance().getSortMethod();
	}


	/**
	 * Inserts before the first task whose key is strictly greater, so equal keys keep arrival
	 * order. Keys [2,5,5] with a new 5 return index 3, and null returns -1.
	 */
	@Override
	public int addToQueue(T task) {
		if (task != null) {
			if (isEmpty()) {
				add(task);
				return 0;
			}
			for (int i = 0; i < size(); i++) {
				ISPMDAttribute tmp = get(i);
				if (sortMethod.sort(tmp) > sortMethod
						.sort(task)) {
					add(i, task);
					return i;
				}
				if (i + 1 < size()) {
					continue;
				} else {
					add(task);
					return i + 1;
				}
			}
		}
		return -1;
	}

	@Override
	public String toString() {
		String msg = "";
		for (ISPMDAttribute task : this) {
			msg += task.getId()+":";
		}
		return msg;
	}
}
