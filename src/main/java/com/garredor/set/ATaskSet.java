/*
 * Base holding a task-attribute list that subclasses build in initilizedList; getList returns that
 * same list.
 */
package com.garredor.set;

import com.garredor.workflow.task.IAttribute;

import java.util.List;

public abstract class ATaskSet {
    protected List<IAttribute> list;


    public List<IAttribute> getList() {
        return list;
    }


    protected abstract void initilizedList();

}
