/*
 * Contract for a step that selects work, taking and returning nothing.
 */
package com.garredor.scheduler.selection;

public interface ISelection {
    /**
     * 選取工作
     */
    void select();

}
