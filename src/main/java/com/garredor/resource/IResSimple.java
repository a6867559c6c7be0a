package com.garredor.resource;

import com.garredor.queue.Queue;
import com.garredor.workflow.task.IDepend;

/**
 * Node with an order-table position, a speed and a load. It also keeps two IDepend queues: CPUs
 * already allocated, and tasks planned for this node.
 */
public interface IResSimple extends IRes {

    /**
     * 取得順位表順位
     *
     * @return
     */
    public int getOrderNumber();

    /**
     * 設置順位表順位
     *
     * @param orderNumber
     */
    public void setOrderNumber(int orderNumber);

    /**
     * 取得運算速度
     *
     * @return
     */
    public float getSpeed();

    /**
     * 設置運算速度
     *
     * @param speed
     */
    public void setSpeed(float speed);

    /**
     * 取得用掉的CPU列表
     *
     * @return
     */
    public Queue<IDepend> getAllocationQueue();

    /**
     * 設置用掉的CPU列表
     *
     * @param allocationQueue
     */
    public void setAllocationQueue(Queue<IDepend> allocationQueue);

    /**
     * 取得預計可以配置給的工作的列表
     *
     * @return
     */
    public Queue<IDepend> getOrderQueue();

    /**
     * 設置預計可以配置給的工作的列表
     *
     * @param orderQueue
     */
    public void setOrderQueue(Queue<IDepend> orderQueue);

    /**
     * 查詢負載
     *
     * @return
     */
    public int getLoad();

}
