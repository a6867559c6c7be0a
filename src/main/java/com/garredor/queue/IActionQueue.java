/*
 * Adds a second queue of pending actions to the event queue contract, which can be cleared per
 * task or all at once, plus a tie-break flag.
 */
package com.garredor.queue;

import com.garredor.queue.event.ActionQueue;
import com.garredor.workflow.task.IAttribute;

public interface IActionQueue extends IEventQueue {
	public void cleanAction(IAttribute task);

	public void cleanAction();

	public ActionQueue getActionQueue();

	public boolean isSubmitEventFirst();

	public void setSubmitEventFirst(boolean isSubmitEventFirst);
}
