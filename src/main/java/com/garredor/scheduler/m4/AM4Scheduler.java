/*
 * Places waiting tasks of the first cluster resource onto a shared action queue of start and end
 * events, each carrying a processor count. schedule() drives one pass: under regret it clears
 * queued actions, under hard deadlines it drops late tasks, then it asks the subclass's
 * schedulingProgress for a placement and falls back to softDeadlineSchedule under soft deadlines.
 * Placements come from checkDeadline, which replays the action queue to count free processors at
 * each candidate time and uses validateQueue to check later events. setTaskAttribute and
 * insertAction then write the chosen start and width to the task and queue its two events.
 */
package com.garredor.scheduler.m4;

import com.garredor.config.SMLTVariable;
import com.garredor.exception.InvalidTimeLineException;
import com.garredor.exception.ProcessorException;
import com.garredor.queue.QueueType;
import com.garredor.queue.event.Event;
import com.garredor.queue.event.EventType;
import com.garredor.scheduler.ASMLTScheduler;
import com.garredor.simulator.ASimulator;
import com.garredor.simulator.M4Simulator;
import com.garredor.workflow.task.IAttribute;
import com.garredor.workflow.task.IDvfsAttribute;
import com.garredor.workflow.task.ISMLTAttribute;

import java.util.ArrayList;
import java.util.List;

public abstract class AM4Scheduler extends ASMLTScheduler {

	/**
	 * Tasks before this waiting-queue index are neither cleaned, filtered nor scheduled by
	 * schedule().
	 */
	protected int startSchedulingIndex = 0;

	/**
	 * Set at the start of schedule(); insertAction and checkDeadline read it, so they rely on
	 * schedule() having run first.
	 */
	protected M4Simulator instance;

	/**
	 * Put the event into actionQueue
	 * <p>
	 * Action = Start/End (Must be first)
	 * 
	 * @param task
	 * @throws InvalidTimeLineException
	 * @throws ProcessorException
	 */
	protected void insertAction(ISMLTAttribute task) throws InvalidTimeLineException, ProcessorException {
		// True only when the actual runtime is negative, which would queue the end event before
		// the start event.
		if (task.getStartTime() > task.getStartTime() + task.getActualRuntime()) {
			throw new InvalidTimeLineException("finish time is eariler than submit time. taskid=" + task.getId() + " finishtime: " + task.getFinishTime() + " submitTime: "
					+ task.getSubmitTime());
		}
		task.setHasSuccessfullyScheduled(true);
		// Start and end go in as a pair: calculateNP subtracts the count on start and adds it back
		// on end, so a lone event would skew every later replay.
		instance.getQueue().addToQueue(QueueType.Action, new Event(EventType.start, task.getId(), task.getStartTime(), task.getActualNumberOfProcessor(), task));
		instance.getQueue().addToQueue(QueueType.Action, new Event(EventType.end, task.getId(), task.getStartTime() + task.getActualRuntime(), task.getActualNumberOfProcessor(), task));
	}

	public void schedule() throws Exception {
		instance = ASimulator.getInstance();
		List<ISMLTAttribute> overDeadline = new ArrayList<>();
		// Only resource 0 is scheduled; resource and speedup are inherited fields used by the
		// helpers below.
		resource = ASimulator.getInstance().getCluster().getResource(0);
		if (resource.getWaitingQueue().isEmpty()) {
			return;
		}
		/** Regret */
		if (SMLTVariable.getInstance().isRegret()) {
			// Clearing these tasks' queued actions lets the assign loop place them again, since
			// under regret it does not skip tasks already scheduled.
			for (int i = startSchedulingIndex; i < resource.getWaitingQueue().size(); i++) {
				instance.getQueue().cleanAction(resource.getWaitingQueue().get(i));
			}
		}
		/** Filter overdeadline for Hard deadline */
		for (int i = startSchedulingIndex; i < resource.getWaitingQueue().size(); i++) {
			IAttribute task = resource.getWaitingQueue().get(i);
			// A deadline equal to the current time already counts as missed.
			if (((ISMLTAttribute) task).getDeadline() <= ASimulator.getInstance().getCurrentTime()) {
				overDeadline.add((ISMLTAttribute) task);
			}
		}
		/** Hard deadline drops tasks already past their deadline. */
		if (SMLTVariable.getInstance().isHardDeadline()) {
			// Removal happens after the scan so the loop's indices are not shifted mid-pass.
			resource.getWaitingQueue().removeJobByList(overDeadline);
		}
		// The list is reused to collect tasks the assign loop gives up on.
		overDeadline.clear();
		/** Assign time */
		for (int i = startSchedulingIndex; i < resource.getWaitingQueue().size(); i++) {
			IAttribute task = resource.getWaitingQueue().get(i);
			// Without regret, tasks placed by earlier calls keep their queued actions and are left
			// alone.
			if (!SMLTVariable.getInstance().isRegret() && task.isScheduled()) {
				continue;
			}
			boolean isSuccessful = schedulingProgress((ISMLTAttribute) task);
			// Under soft deadlines a failed task gets a second search; its result is not used and
			// the task stays in the waiting queue either way.
			if (!isSuccessful && !SMLTVariable.getInstance().isHardDeadline()) {
				isSuccessful = softDeadlineSchedule((ISMLTAttribute) task);
				continue;
			} else if (!isSuccessful && SMLTVariable.getInstance().isHardDeadline()) {
				ISMLTAttribute tasktmp = (ISMLTAttribute) task;
				// Under hard deadlines only failed tasks flagged ignorePenalty are removed; others
				// stay waiting for a later pass.
				if (tasktmp.isIgnorePenalty()) {
					overDeadline.add(tasktmp);
				}
			}
		}
		/** Remove for hard deadline */
		resource.getWaitingQueue().removeJobByList(overDeadline);
	}

	/**
	 * For Soft deadline, need to find nearest end time.
	 * 
	 * @param task
	 * @throws Exception
	 */
	protected boolean softDeadlineSchedule(ISMLTAttribute task) throws Exception {
		if (SMLTVariable.getInstance().isHardDeadline()) {
			return false;
		}
		// With this flag checkDeadline returns the first fitting start instead of holding out for
		// the latest one in last-deadline mode.
		task.setIgnoreDeadline(true);
		/** Test all available np */
		for (int np = resource.getFreeCpu(); np > 0; np--) {
			long EST = checkDeadline(task, np);
			if (EST >= 0) {
				setTaskAttribute(new TaskDetail(EST, np), task);
				insertAction(task);
				return true;
			}
		}
		return false;
	}

	/**
	 * Main algorithm to find EST
	 * 
	 * @throws Exception
	 */

	protected abstract boolean schedulingProgress(ISMLTAttribute task) throws Exception;

	/**
	 * Returns the earliest start time at which np processors are free and the run fits the
	 * deadline, or, in last-deadline mode without ignoreDeadline, the last such candidate in queue
	 * order; -1 when none fits.
	 */
	protected long checkDeadline(ISMLTAttribute task, int np) throws ProcessorException {
		int freenp = resource.getFreeCpu();
		long currentTime = instance.getCurrentTime();
		long lastTime = -1;
		/** Start from now and test */
		if (freenp >= np) {
			// With no queued actions nothing can conflict, so the deadline test alone decides.
			if (instance.getQueue().getActionQueue().size() <= 0) {
				if (currentTime + task.getEstimatedRuntime() / speedup.getSpeedup(np) <= task.getActuallyDeadline()) {
					return currentTime;
				} else {
					return lastTime;
				}
			} else {
				if (currentTime + task.getEstimatedRuntime() / speedup.getSpeedup(np) <= task.getActuallyDeadline()) {
					// Start index 0 replays the whole queue against the task running from now.
					if (validateQueue(new EventDetail(0, freenp, np, currentTime, -1, task))) {
						if (!SMLTVariable.getInstance().isLastDeadline() || task.isIgnoreDeadline()) {
							return currentTime;
						} else {
							lastTime = currentTime;
						}
					}
				}
			}
		}
		/** Try the time of each event in the action queue */
		for (int i = 0; i < instance.getQueue().getActionQueue().size(); i++) {
			Event event = instance.getQueue().getActionQueue().getJobByIndex(i);
			// The running count applies each event in queue order and throws if it leaves 0..total
			// CPUs. Example: 2 free and np 3 skips now; an end event releasing 2 raises it to 4,
			// so that event's time is tried.
			freenp = calculateNP(event, freenp);
			/** Time is available */
			if (freenp >= np && event.getTime() + task.getEstimatedRuntime() / speedup.getSpeedup(np) <= task.getActuallyDeadline()) {
				/** Valid queue to ensure that no action will overwrite actionqueue */
				if (validateQueue(new EventDetail(i + 1, freenp, np, event.getTime(), event.getTime(), task))) {
					if (!SMLTVariable.getInstance().isLastDeadline() || task.isIgnoreDeadline()) {
						return event.getTime();
					} else {
						lastTime = event.getTime();
					}
				}
			}
		}
		// Still -1 if no candidate passed both the width and deadline tests and validateQueue.
		return lastTime;
	}

	/**
	 * Commits a placement: wait time runs from submit to the chosen start, and the actual runtime
	 * is the estimate over the width's speedup, truncated to a long, e.g. 100 on speedup 3 gives
	 * 33.
	 */
	protected void setTaskAttribute(TaskDetail detail, ISMLTAttribute task) {
		task.setWaitTime(detail.getEST() - task.getSubmitTime());
		task.setStartTime(detail.getEST());
		task.setActualNumberOfProcessor(detail.getNp());
		// apply changed speedup function
		task.setActualRuntime((long) (task.getEstimatedRuntime() / speedup.getSpeedup(detail.getNp())));
		task.setScheduled(true);
	}

	private boolean validateQueue(EventDetail detail) throws ProcessorException {
		/** Test the next action in actionqueue */
		int freenp = detail.getResourceFreeNP() - detail.getTaskNP();
		// Truncated the same way as setTaskAttribute, so this matches the end event insertAction
		// will queue.
		long endTime = detail.getCurrentTime() + (long) (detail.getTaskRuntime() / speedup.getSpeedup(detail.getTaskNP()));
		// Replays later events with the task's processors held until its end, where they come back (a
		// task that runs no time, queued after every event at its start, or a DVFS task, whose energy
		// level may still stretch its run, holds them on); any negative count means overlap.
		for (int j = detail.getStartIndex(); j < instance.getQueue().getActionQueue().size(); j++) {
			Event event = instance.getQueue().getActionQueue().getJobByIndex(j);
			if (endTime > detail.getCurrentTime() && event.getTime() >= endTime && !(detail.getTask() instanceof IDvfsAttribute)) {
				break;
			}
			// Unchecked mode, so a negative count yields false instead of an exception.
			freenp = calculateNP(event, freenp, true);
			if (freenp < 0) {
				return false;
			}
		}
		return true;
	}

	private int calculateNP(Event event, int np) throws ProcessorException {
		return calculateNP(event, np, false);
	}

	private int calculateNP(Event event, int np, boolean isIgnoreCheck) throws ProcessorException {
		// -1 survives only for an event type other than start or end, and the strict check then
		// throws.
		int retn = -1;
		switch (event.getEventType()) {
		case start:
			retn = np - event.getNumberOfProcessors();
			break;
		case end:
			retn = np + event.getNumberOfProcessors();
			break;
		}
		if (!isIgnoreCheck) {
			if (retn < 0) {
				/** Debug code */
				for (Event action : instance.getQueue().getActionQueue()) {
					System.err.println("ActionQueue: Event: " + action.getId() + ":" + action.getEventType() + ":" + action.getTask().getId() + ":" + action.getNumberOfProcessors());
				}
				throw new ProcessorException(retn + " < 0: " + event.getTask().getId() +":"+ event.getNumberOfProcessors());
			} else if (retn > resource.getTotalCpu()) {
				/** Debug code */
				for (Event action : instance.getQueue().getActionQueue()) {
					System.err.println("ActionQueue: Event: " + action.getId() + ":" + action.getEventType() + ":" + action.getTask().getId() + ":" + action.getNumberOfProcessors());
				}
				throw new ProcessorException(retn + " > 128: " + event.getTask().getId() +":"+ event.getNumberOfProcessors());
			}
		}
		return retn;
	}

	/**
	 * Lets a caller limit a pass to the tail of the waiting queue.
	 */
	public void setStartSchedulingIndex(int startSchedulingIndex) {
		this.startSchedulingIndex = startSchedulingIndex;
	}
}
