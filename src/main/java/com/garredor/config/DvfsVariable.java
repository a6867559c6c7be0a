/*
 * Holds the DVFS settings and the chosen IDvfs strategy, and exposes them through the static
 * instance that the constructor records. readConfig resets the defaults with init, lets the base
 * class read its own settings, and then scans the DVFS file line by line. Each line sets a field
 * by key prefix, and a DVFS line loads the strategy class by name.
 */
package com.garredor.config;

import com.garredor.scheduler.dvfs.IDvfs;
import com.garredor.utils.USESUtils;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Scanner;

public class DvfsVariable extends SMLTVariable {
	
	private static DvfsVariable instance;
	
	private float parallelEffiency;	// parallel fraction
	private float CPUboundedness;	// CPU boundedness
	private int greenPercent;		// percent of task which can schedule use green energy
	private boolean fullPower;		// change frequency or not
	/**
	 * Stays null unless a DVFS line names a loadable class in the dvfs scheduler package.
	 */
	private IDvfs dvfs;
	private long BSLDth;
	
	/**
	 * Each construction replaces the static instance, so getInstance always returns the most
	 * recently built DvfsVariable.
	 */
	public DvfsVariable() throws FileNotFoundException {
		super();
		instance = this; 
	}

	private void init() {
		this.parallelEffiency = 0.7f;
		this.CPUboundedness = 0.6f;
		this.greenPercent = 50;
		this.BSLDth = 2;
		this.fullPower = false;
		// configFile points at the DVFS file before super.readConfig runs.
		this.configFile = "resource/dvfs.conf";
	}
	
	@Override
	public void readConfig() throws FileNotFoundException {
		// Defaults are restored first, so a key missing from the file keeps its init value, not a
		// value left from an earlier read.
		init();
		super.readConfig();
		InputStream input = USESUtils.loadResource(this.configFile);
		Scanner read = null;
		String temp;
		String delimiter = "=";
		
		if(input != null)
			read = new Scanner(input);
		
		while(read.hasNextLine()) {
			temp = read.nextLine();
			
			if(temp.startsWith("parallelEffiency")) {
				// Float.parseFloat tolerates spaces around the value, but the Integer and Boolean
				// parses below do not. So "greenPercent = 50" throws, and "fullPower = true" reads
				// as false.
				this.parallelEffiency = Float.parseFloat(temp.split(delimiter)[1]);
			} else if(temp.startsWith("CPUboundedness")) {
				this.CPUboundedness = Float.parseFloat(temp.split(delimiter)[1]);
			} else if(temp.startsWith("greenPercent")) {
				this.greenPercent = Integer.parseInt(temp.split(delimiter)[1]);
			} else if(temp.startsWith("fullPower")) {
				this.fullPower = Boolean.parseBoolean(temp.split(delimiter)[1]);
			} else if(temp.startsWith("BSLDth")) {
				this.BSLDth = Integer.parseInt(temp.split(delimiter)[1]);
			} else if(temp.startsWith("DVFS")) {
				try {
					// "DVFS=DVFS" creates com.garredor.scheduler.dvfs.DVFS. A class that does not
					// implement IDvfs makes asSubclass throw ClassCastException, which this catch
					// does not list.
					dvfs = Class.forName("com.garredor.scheduler.dvfs." + temp.split(delimiter)[1]).asSubclass(IDvfs.class).newInstance();
				} catch (InstantiationException |
						 IllegalAccessException	|
						 ClassNotFoundException 			    e) {
					e.printStackTrace();
				}
			}
		}
		read.close();
	}
	
	public float getParallelEffiency() {
		return parallelEffiency;
	}

	public float getCPUboundedness() {
		return CPUboundedness;
	}
	
	public int getGreenPercent() {
		return greenPercent;
	}
	
	public boolean isFullPower() {
		return fullPower;
	}
	
	public IDvfs getDvfs() {
		return dvfs;
	}

	public long getBSLDth() {
		return BSLDth;
	}

	public static DvfsVariable getInstance() {
		return instance;
	}

}
