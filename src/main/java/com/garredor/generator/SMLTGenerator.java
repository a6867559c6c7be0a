/*
 * Reads a workload trace of whitespace-separated records into SMLTTask objects. A file in the
 * working directory is used first, then the classpath resource, and FileNotFoundException is
 * thrown when neither exists. Jobs with zero processors or a status other than 0 or 1 are dropped,
 * and the kept jobs get consecutive ids from 0. createTask lets a subclass build a different task
 * type.
 */
package com.garredor.generator;

import com.garredor.workflow.task.IAttribute;
import com.garredor.workflow.task.ISMLTAttribute;
import com.garredor.workflow.task.SMLTTask;
import com.garredor.workflow.task.info.SPMDTaskInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class SMLTGenerator extends AGenerator {

	protected File logFile = new File("l_sdsc_sp2.swf.extracted");

	public List<IAttribute> generate() throws Exception {
		InputStream input = logFile.exists() ? null : this.getClass().getResourceAsStream("/l_sdsc_sp2.swf.extracted");
		List<IAttribute> list = new ArrayList<IAttribute>();
		int id = 0;
		Scanner read = null;
		if (!logFile.exists()) {
			if (input != null) {
				read = new Scanner(input);
			} else {
				throw new FileNotFoundException("log file not found");
			}
		}

		if (read == null) {
			read = new Scanner(new FileInputStream(logFile));
		}

		// Reading stops at the first token that is not a long. A record cut short throws
		// NoSuchElementException from Scanner.
		while (read.hasNextLong()) {
			// Each record holds: submit time, run time, number of processors,
			// status and queue number, separated by whitespace.
			long submitTime = read.nextLong();
			long runTime = read.nextLong();
			int numOfProcessor = read.nextInt();
			long code = read.nextLong();
			int queueNum = read.nextInt();
			// skip jobs without processors and jobs with an unknown status
			if (numOfProcessor == 0) {
				continue;
			}
			if ((code != 0) && (code != 1)) {
				continue;
			}

			SPMDTaskInfo info = new SPMDTaskInfo();
			info.setSubmitTime(submitTime);
			info.setRuntime(runTime);
			// Total processor time, for example 120 s on 4 processors gives 480. The id is
			// assigned only after filtering, so skipped jobs use no id.
			info.setEstimatedRuntime(runTime * numOfProcessor);
			info.setQueueNum(queueNum);
			info.setNumberOfProcessors(numOfProcessor);
			info.setId(id++);
			ISMLTAttribute job = createTask(info);
			list.add(job);
		}
		read.close();
		return list;
	}

	/*
	 * create task
	 */
	protected ISMLTAttribute createTask(SPMDTaskInfo info) {
		return new SMLTTask(info);
	}


}
