package com.garredor.queue.sort;

import com.garredor.queue.event.Event;
import com.garredor.workflow.task.IAttribute;

/**
 * 排序函式介面
 *
 */
public interface ISorting {
    /**
     * 排序函式
     *
     * @param e
     * @return
     */
    long sort(Event e);

    /**
     * 排序函式
     *
     * @param <Attribute>
     * @param e
     * @return
     */
    public <Attribute extends IAttribute> long sort(Attribute e);

}
