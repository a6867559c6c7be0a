/*
 * Merges two time-sorted queues, one of events and one of actions, into one stream. addToQueue
 * routes by QueueType, and deQueue returns whichever head has the earlier time, with
 * isSubmitEventFirst breaking ties. cleanAction withdraws a task's pending start and end actions.
 * Constructing a MixQueue publishes it through a static field that getInstance returns.
 */
package com.garredor.queue;

import com.garredor.exception.InvalidTimeLineException;
import com.garredor.queue.event.ActionQueue;
import com.garredor.queue.event.Event;
import com.garredor.queue.event.EventQueue;
import com.garredor.workflow.task.IAttribute;

import java.util.ArrayList;
import java.util.List;

public class MixQueue implements IActionQueue {
	private static IActionQueue instance;
	private ActionQueue actionQueue = new ActionQueue();
	private EventQueue eventQueue = new EventQueue();
	private boolean isSubmitEventFirst = true;

	public MixQueue() {
		// The last MixQueue constructed wins, and getInstance returns null until one exists.
		MixQueue.instance = this;
	}

	@Override
	public boolean isEmpty() {
		if (actionQueue.isEmpty() && eventQueue.isEmpty()) {
			return true;
		}
		return false;
	}

	@Override
	public void cleanAction(IAttribute task) {
		List<IAttribute> cleanedStart = new ArrayList<>();
		// Removals are collected and applied after the loop, because removing from the list while
		// iterating it would throw ConcurrentModificationException.
		List<Event> removeList = new ArrayList<>();
		for (Event action : getActionQueue()) {
			if (action.getTask().equals(task) && !action.getTask().isStarted()) {
				switch (action.getEventType()) {
				case start:
					cleanedStart.add(action.getTask());
					removeList.add(action);
					action.getTask().setScheduled(false);
					break;
				// An end is dropped only if its task's start was removed earlier in this pass, at
				// most one end per removed start, so an end whose start stays queued survives.
				case end:
					if (cleanedStart.contains(action.getTask())) {
						removeList.add(action);
						cleanedStart.remove(action.getTask());
					}
				}
			}
		}

		actionQueue.removeJobByList(removeList);
	}

	@Override
	public void cleanAction() {
		actionQueue.clear();
	}

	@Override
	/**
	 * This is an important function!<br>
	 * This is first search both action and event queue and then return the
	 * closest event based on the timeline.
	 */
	public Event deQueue() throws InvalidTimeLineException {
		// -1 only marks an empty queue; the emptiness checks below guard every comparison, so
		// neither sentinel decides the choice.
		long nextEventTime = -1, nextActionTime = -1;
		Event retnEvent = null;
		// search both action queue and event queue for deQueue first
		if (!eventQueue.isEmpty()) {
			nextEventTime = eventQueue.get(0).getTime();
		}
		if (!actionQueue.isEmpty()) {
			nextActionTime = actionQueue.get(0).getTime();
		}

		// take the action when it comes first or the event queue is empty, otherwise the event
		if (!actionQueue.isEmpty() && (nextActionTime < nextEventTime || (!isSubmitEventFirst && nextActionTime == nextEventTime)) || eventQueue.isEmpty()) {
			retnEvent = actionQueue.remove(0);
		} else if (!isEmpty()) {
			retnEvent = eventQueue.remove(0);
		}

		if (retnEvent.getTime() < 0) {
			throw new InvalidTimeLineException("event < 0");
		}

		return retnEvent;
	}

	@Override
	public EventQueue getEventQueue() {
		return eventQueue;
	}

	@Override
	public ActionQueue getActionQueue() {
		return actionQueue;
	}

	/**
	 * @see com.garredor.queue.IEventQueue#addToQueue(QueueType, Event)
	 */
	@Override
	public void addToQueue(QueueType type, Event event) {
		switch (type) {
		case Event:
			eventQueue.addToQueue(event);
			break;
		case Action:
			actionQueue.addToQueue(event);
			break;
		}
	}

	public static IActionQueue getInstance() {
		return instance;
	}

	@Override
	public boolean isSubmitEventFirst() {
		return isSubmitEventFirst;
	}

	@Override
	public void setSubmitEventFirst(boolean isSubmitEventFirst) {
		this.isSubmitEventFirst = isSubmitEventFirst;
	}
}
