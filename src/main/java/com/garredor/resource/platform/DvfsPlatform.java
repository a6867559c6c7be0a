/*
 * Builds the DVFS platform as a single DvfsNode with id 0 that holds all resourceNP CPUs and the
 * launcher's load.
 */
package com.garredor.resource.platform;

import com.garredor.ALauncher;
import com.garredor.config.SMLTVariable;
import com.garredor.resource.DvfsNode;
import com.garredor.resource.info.ResInfo;

public class DvfsPlatform extends SMLTPlatform {
	public void alloc() {
		this.resourceNP = SMLTVariable.getInstance().getResourceNP();
		cpuRecord = new int[resourceNP];
		for(int i = 0; i < resourceNP; i++)
			cpuRecord[i] = -1;
		
		// All CPUs sit on this one node, so it carries the only power table.
		ResInfo r = new ResInfo(0);
		r.setCpu(resourceNP);
		r.setLoad(ALauncher.getInstance().getLoad());
		DvfsNode node = new DvfsNode(r);
		add(node);
		
	}
}
