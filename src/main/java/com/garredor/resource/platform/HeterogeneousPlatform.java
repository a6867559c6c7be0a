/*
 * Builds a platform of SimpleNode resources from a bundled config of "key:value" lines giving a
 * count and comma-separated speed, load and cpu lists. alloc parses the config and adds one node
 * for each index, with ResInfo ids 0 to count-1. getResource(IPlatformAttribute) maps a task's
 * 1-based queue number to the 0-based node list, so queue 1 selects node 0.
 */
package com.garredor.resource.platform;

import com.garredor.exception.ConfigMissMatchException;
import com.garredor.resource.IResSimple;
import com.garredor.resource.SimpleNode;
import com.garredor.resource.info.ResInfo;
import com.garredor.utils.USESUtils;
import com.garredor.workflow.task.ISPMDAttribute;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Scanner;

public class HeterogeneousPlatform extends SimplePlatform {

	private File configFile;
	int resourceCount;
	String speed = "";
	String load = "";
	String cpu = "";

	public SimpleNode getResource(IPlatformAttribute attribute) {
		return (SimpleNode) list.get(((ISPMDAttribute) attribute.getTask()).getQueueNum() - 1);
	}

	@Override
	public IResSimple getResource(int resourceIndex) {
		return (IResSimple) list.get(resourceIndex);
	}

	@Override
	public void alloc() {

		Scanner reader = null;
		try {
			InputStream input = USESUtils.loadResource("resource/APA-Heterogeneous.conf");
			if (input != null)
				reader = new Scanner(input);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			System.exit(1);
		}

		String str;

		while (reader.hasNextLine()) {
			str = reader.nextLine();

			// Only the text between the first and second colon is kept, and a later line with the
			// same key overwrites an earlier one.
			if (str.startsWith("count")) {
				resourceCount = Integer.parseInt(str.split(":")[1]);
			} else if (str.startsWith("speed")) {
				speed = str.split(":")[1];
			} else if (str.startsWith("load")) {
				load = str.split(":")[1];
			} else if (str.startsWith("cpu")) {
				cpu = str.split(":")[1];
			}
		}
		reader.close();

		String[] speedList = speed.split(",");
		String[] loadList = load.split(",");
		String[] cpuList = cpu.split(",");

		// A mismatch is only reported as a printed stack trace and construction goes on. The loop
		// below reads indexes 0 to count-1 of all three lists, including the cpu list, which is
		// not checked here.
		if (loadList.length != resourceCount || speedList.length != resourceCount) {
			try {
				throw new ConfigMissMatchException("loadList or speedList did not match to resource count !!");
			} catch (ConfigMissMatchException e) {
				e.printStackTrace();
			}
		}

		for (int i = 0; i < resourceCount; i++) {
			ResInfo info = new ResInfo(i);
			// A non-numeric entry raises NumberFormatException.
			info.setSpeed(Float.parseFloat(speedList[i]));
			info.setLoad(Integer.parseInt(loadList[i]));
			info.setCpu(Integer.parseInt(cpuList[i]));

			SimpleNode n = new SimpleNode(info);
			add(n);
		}
	}
}
