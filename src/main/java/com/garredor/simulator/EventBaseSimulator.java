/*
 * Event-driven simulator: initialization allocates the platform, generates every task and calls
 * the submitTaskEvent hook. The loop then drains the event queue in that queue's own order, moving
 * the clock to each event's time before handling it. Submit events put the task on node 0's
 * waiting queue and run the scheduler. End events record and check the finish time, then run the
 * scheduler. Start events do nothing.
 */
package com.garredor.simulator;

import com.garredor.exception.InvalidTimeLineException;
import com.garredor.exception.UnknownEventTypeException;
import com.garredor.queue.IEventQueue;
import com.garredor.queue.event.Event;
import com.garredor.workflow.task.IAttribute;

import java.util.List;

/**
 * Event Base Simulator
 *
 */
public class EventBaseSimulator extends ASimulator {
	protected List<IAttribute> fullTaskList;
	protected long executionOrder;
	protected IEventQueue queue;

	public EventBaseSimulator() {
		instance = this;
	}



	protected void submitTaskEvent() throws Exception {
	}

	@Override
	protected void initlize() throws Exception {
		getCluster().alloc();// 建立資源
		fullTaskList = generator.generate(); // 建立所有傳入的工作
		submitTaskEvent(); // add to queue (submit event)
	}

	@Override
	protected void simulateLoop() throws Exception {

		// queue must be set with setQueue before simulate; emptiness is checked on each pass, so
		// events added by handlers are also processed.
		while (!this.queue.isEmpty()) {
			Event event = this.queue.deQueue();
			this.currentTime = event.getTime();
			execution(event);
		}
	}

	/**
	 * 將工作加入等待佇列
	 * 
	 * @param e
	 *            ( 目前為提交事件 )
	 * @return
	 */
	protected int submitToQueue(Event e) {
		return this.getCluster().getResource(0).getWaitingQueue().addToQueue(e.getTask());
	}

	/**
	 * 根據事件的種類進行分別的處理
	 * 
	 * @param e
	 * @return
	 * @throws Exception
	 */
	protected void execution(Event e) throws Exception {
		switch (e.getEventType()) {
		case submit:
			submitToQueue(e);// 將工作加入等待佇列
			this.scheduler.schedule(); // 將等待佇列上的工作做排程動作
			break;
		case end:
			e.getTask().setFinishTime(e.getTime()); // 設定完成的時間

			// Example: a task submitted at 10 that ends at 5 throws InvalidTimeLineException;
			// ending at 10 is accepted.
			if (e.getTask().getFinishTime() < e.getTask().getSubmitTime()) { // 比較提交以及完成的時間
				throw new InvalidTimeLineException(
						"finish time is eariler than submit time. taskid=" + e.getTask().getId() + " finishtime: "
								+ e.getTask().getFinishTime() + " submitTime: " + e.getTask().getSubmitTime());
			}

			this.scheduler.schedule(); // 更新必要的狀態 (...)
			break;
		case start:// 執行與開始時間 (scheuling問題)(...)
			break;
		default:
			throw new UnknownEventTypeException("Unknown event type. event=" + e.getEventType());
		}

	}

	@Override
	protected void simulateFinish() throws Exception {
		// fullTaskList is set in initlize, so this depends on that step having run.
		println("TotalTask:" + fullTaskList.size());
		println("Algorithm:" + scheduler.getClass().getSimpleName());
	}

	/**
	 * 設置事件佇列
	 * 
	 * @param <Queue>
	 * @param q
	 */
	public <Queue extends IEventQueue> void setQueue(Queue q) {
		this.queue = q;
	}

	/**
	 * 取得事件佇列
	 * 
	 * @param <Queue>
	 * @return
	 */
	public <Queue extends IEventQueue> Queue getQueue() {
		return (Queue) this.queue;
	}

}
