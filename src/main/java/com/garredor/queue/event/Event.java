/*
 * A timed entry for the queues that holds type, time, processor count, id and owning task; only
 * the task has a setter.
 */
package com.garredor.queue.event;

import com.garredor.workflow.task.IAttribute;

public class Event {

	private EventType eventType;
	private long time;
	private int numberOfProcessors;
	private int id;
	private IAttribute task;

	public Event(EventType eventType, int id, long time, int numberOfProcessors, IAttribute task) {
		this.eventType = eventType;
		this.id = id;
		this.time = time;
		this.numberOfProcessors = numberOfProcessors;
		this.task = task;
	}

	/**
	 * Shorthand for events without an id or processor count; both become 0.
	 */
	public Event(EventType eventType, long time, IAttribute task) {
		this(eventType, 0, time, 0, task);
	}

	public long getTime() {
		return time;
	}

	public EventType getEventType() {
		return eventType;
	}

	public int getNumberOfProcessors() {
		return numberOfProcessors;
	}

	public int getId() {
		return id;
	}

	@SuppressWarnings("unchecked")
	public <Attribute extends IAttribute> Attribute getTask() {
		return (Attribute) task;
	}

	public <Attribute extends IAttribute> void setTask(Attribute task) {
		this.task = task;
	}

	/*
	 * provide the event string format on the console
	 */
	@Override
	public String toString() {
		// Prints id:type:time:class, for example 3:end:25:SimpleSPMDTask for task 3 ending at 25;
		// it needs a non-null task.
		return new StringBuilder(getTask().getId() + "").append(":").append(getEventType()).append(":").append(getTime()).append(":").append(getTask().getClass().getSimpleName())
				.toString();
	}

}
