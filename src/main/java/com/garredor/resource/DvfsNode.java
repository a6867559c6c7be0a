/*
 * A node that carries a fixed table of five power levels.
 */
package com.garredor.resource;

import com.garredor.resource.info.ResInfo;

import java.util.ArrayList;
import java.util.List;

public class DvfsNode extends SMLTNode {

	private List<DvfsEnergy> power;
	
	public DvfsNode(ResInfo r) {
		super(r);
		power = new ArrayList<DvfsEnergy>();
		// Index 0 is full speed (frequency 1.0) and each later index is slower. The energy levels
		// stored on tasks are indexes into this list.
		power.add(new DvfsEnergy(1.5f, 1.0f));
		power.add(new DvfsEnergy(1.3f, 0.8f));
		power.add(new DvfsEnergy(1.1f, 0.6f));
		power.add(new DvfsEnergy(0.9f, 0.4f));
		power.add(new DvfsEnergy(0.7f, 0.2f));
	}
	
	public List<DvfsEnergy> getPower() {
		return power;
	}
}
