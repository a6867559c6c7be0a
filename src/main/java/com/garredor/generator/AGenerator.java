/*
 * Base for generators; generate returns a list whose element type the caller chooses.
 */
package com.garredor.generator;

import com.garredor.workflow.task.IAttribute;

import java.util.List;

public abstract class AGenerator {

	abstract public <TaskAttribute extends IAttribute> List<TaskAttribute> generate() throws Exception;

}
