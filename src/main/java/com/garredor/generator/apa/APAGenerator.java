/*
 * Reads a whitespace-separated job log and turns each accepted record into an SPMDTask. It prefers
 * a file of that name in the working directory and falls back to a bundled resource. Each record
 * is five numbers: submit time, runtime, processors, a code and a queue number. Records with zero
 * processors or a code other than 0 or 1 are skipped, and accepted tasks get consecutive ids from
 * 0.
 */
package com.garredor.generator.apa;

import com.garredor.generator.AGenerator;
import com.garredor.utils.USESUtils;
import com.garredor.workflow.task.IAttribute;
import com.garredor.workflow.task.SPMDTask;
import com.garredor.workflow.task.info.SPMDTaskInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class APAGenerator extends AGenerator {
	
	protected File logFile = new File("l_sdsc_sp2.swf.extracted");

	@Override
	public List<IAttribute> generate() throws FileNotFoundException {
		// The resource is loaded only when the local file is absent, so at most one stream is
		// opened.
		InputStream input = logFile.exists() ? null : USESUtils.loadResource("l_sdsc_sp2.swf.extracted");
		List<IAttribute> list = new ArrayList<IAttribute>();
		int id = 0;
		Scanner read = null;
		
		if(!logFile.exists()) {
			if(input == null) {
				throw new FileNotFoundException("log file not found");
			}
			read = new Scanner(input);
		}

		if(read == null) {
			read = new Scanner(new FileInputStream(logFile));
		}
		
		// Reading stops at the first token that is not a long; a record cut short makes a later
		// nextLong or nextInt throw.
		while(read.hasNextLong()) {
			long submitTime = read.nextLong();
			long runTime = read.nextLong();
			int numOfProcessor = read.nextInt();
			long code = read.nextLong();
			int queueNum = read.nextInt();
			
			if(numOfProcessor == 0 || !(code == 0 || code == 1))
				continue;
			
			SPMDTaskInfo info = new SPMDTaskInfo();
			info.setSubmitTime(submitTime);
			info.setRuntime(runTime);
			// Estimated runtime is processor-time, e.g. runtime 100 on 4 processors gives 400.
			info.setEstimatedRuntime(runTime * numOfProcessor);
			info.setQueueNum(queueNum);
			info.setNumberOfProcessors(numOfProcessor);
			info.setId(id++);
			list.add(new SPMDTask(info));
		}
		read.close();
		
		return list;
	}
}
