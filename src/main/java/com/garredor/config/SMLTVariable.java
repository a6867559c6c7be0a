/*
 * Holds the simulation parameters read from a key=value config resource and applies them to a task
 * list. The constructor stores itself as the shared instance, sets defaults and then calls
 * readConfig, so values in the file override those defaults. SubmitQueue reads the sort method
 * through getInstance when it is constructed, so an SMLTVariable must be built first. setAttribute
 * scales each task's runtime by load and estimates its runtime through the scheduler's speedup. It
 * then draws a seeded deadline ratio between kmin and kmax, and derives deadline, profit and
 * laxity from it.
 */
package com.garredor.config;

import com.garredor.queue.sort.ISorting;
import com.garredor.scheduler.ASMLTScheduler;
import com.garredor.simulator.ASimulator;
import com.garredor.utils.USESUtils;
import com.garredor.workflow.task.IAttribute;
import com.garredor.workflow.task.ISMLTAttribute;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Scanner;

public class SMLTVariable implements IVariable {

	/**
	 * Set by the constructor. The most recently constructed object wins, and getInstance returns
	 * null until one exists.
	 */
	private static SMLTVariable instance;
	private double efficiency;
	private double kmin;
	private double kmax;
	private int randomseed;
	private boolean lastDeadline;
	private int resourceNP;
	private int load;
	private int threshold;
	
	private ISorting sortMethod;
	private boolean isHardDeadline;
	private int singlePenaltyCost;
	private boolean isRegret;
	private int parallelismLimit;
	
	/**
	 * Resource path that readConfig loads through USESUtils.loadResource.
	 */
	protected String configFile = "resource/args.conf";

	public SMLTVariable() throws FileNotFoundException {
		instance = this;
		
		// Defaults set before readConfig, so only keys present in the file replace them. Fields
		// without a default or a key stay at 0, false or null.
		isHardDeadline = true;
		singlePenaltyCost = 1;
		isRegret = true;
		parallelismLimit = 64;

		readConfig();
	}

	/**
	 * Keys are matched by prefix with startsWith and the first matching branch wins. The value is
	 * the text after the first "=", so "kmax=2.5" sets kmax to 2.5. A matched line with nothing
	 * after "=" throws ArrayIndexOutOfBoundsException, and a non-numeric value throws
	 * NumberFormatException.
	 */
	public void readConfig() throws FileNotFoundException {
		InputStream input = USESUtils.loadResource(configFile);
		Scanner read = null;
		String delimiter = "=";
		if (input != null) {
			read = new Scanner(input);
		}
		while (read.hasNextLine()) {
			String str = read.nextLine();
			if (str.startsWith("efficiency")) {
				efficiency = Double.parseDouble(str.split(delimiter)[1]);
			} else if (str.startsWith("kmin")) {
				kmin = Double.parseDouble(str.split(delimiter)[1]);
			} else if (str.startsWith("kmax")) {
				kmax = Double.parseDouble(str.split(delimiter)[1]);
			} else if (str.startsWith("lastDeadline")) {
				lastDeadline = Boolean.parseBoolean(str.split(delimiter)[1]);
			} else if (str.startsWith("randomseed")) {
				randomseed = Integer.parseInt(str.split(delimiter)[1]);
			} else if (str.startsWith("np")) {
				resourceNP = Integer.parseInt(str.split(delimiter)[1]);
			} else if (str.startsWith("load")) {
				load = Integer.parseInt(str.split(delimiter)[1]);
			}else if (str.startsWith("threshold")) {
				threshold = Integer.parseInt(str.split(delimiter)[1]);
			}else if (str.startsWith("singlepenaltycost")) {
				singlePenaltyCost = Integer.parseInt(str.split(delimiter)[1]);
			}else if (str.startsWith("harddeadline") && str.split(delimiter)[1].equals("false")) {
				isHardDeadline = false;
			}else if (str.startsWith("regret") && str.split(delimiter)[1].equals("false")) {
				isRegret = false;
			}else if (str.startsWith("sortMethod")) {
				try {
					// The name is resolved inside com.garredor.queue.sort and needs a public
					// no-argument constructor; on failure the trace is printed and sortMethod
					// stays null.
					sortMethod = Class.forName("com.garredor.queue.sort."+str.split(delimiter)[1]).asSubclass(ISorting.class).newInstance();
				} catch (InstantiationException | IllegalAccessException | ClassNotFoundException e) {
					e.printStackTrace();
				}
			}else if (str.startsWith("paraLimit")){
				parallelismLimit = Integer.parseInt(str.split(delimiter)[1]);
			}
		}
		read.close();
	}

	/**
	 * Each element must be an ISMLTAttribute, and ASimulator must already hold a scheduler. Tasks
	 * are changed in place, and the returned list holds the same objects in the same order.
	 */
	public List<IAttribute> setAttribute(List<IAttribute> fullTaskList)
			throws Exception {
		ASMLTScheduler scheduler = ASimulator.getInstance()
				.getScheduler();
		List<IAttribute> newlist = new ArrayList<IAttribute>();
		// A fixed seed makes repeated runs draw the same deadline ratios.
		Random random = new Random(getRandomseed());
		for (IAttribute tmp : fullTaskList) {
			ISMLTAttribute task = (ISMLTAttribute) tmp;
			// The load-scaled runtime is stored first, because the estimate on the next line reads
			// it back.
			task.setRunTime(task.getRunTime() * getLoad());
			task.setEstimatedRuntime((long) (task.getRunTime() * scheduler.getSpeedup().getSpeedup(task.getNumberOfProcessors())));
			// For non-negative rint, rint % 100 / 100.0 lies in 0 to 0.99. With kmin 1.5, kmax 3
			// and rint 1234 this gives 34 / 100.0 = 0.34, so the ratio is 1.5 + 0.34 * 1.5 = 2.01.
			double rint = Math.abs(random.nextInt());
			task.setDeadlineRatio(getKmin() + rint % 100 / 100.0
					* (getKmax() - getKmin()));
			// Deadline and profit are initialized only after the ratio is set, and laxity below
			// reads the resulting deadline.
			task.initilizedDeadline();
			task.initilizedProfit();
			// Slack left after estimated execution. For example, deadline 500, submit 100 and
			// estimate 300 give a laxity of 100.
			task.setLaxity(task.getDeadline() - task.getSubmitTime() - task.getEstimatedRuntime());

			newlist.add(task);
		}
		return newlist;
	}

	public double getEfficiency() {
		return efficiency;
	}

	public double getKmin() {
		return kmin;
	}

	public double getKmax() {
		return kmax;
	}

	public int getRandomseed() {
		return randomseed;
	}

	public boolean isLastDeadline() {
		return lastDeadline;
	}

	public int getResourceNP() {
		return resourceNP;
	}

	public int getLoad() {
		return load;
	}

	public int getThreshold() {
		return threshold;
	}

	public void setEfficiency(double efficiency) {
		this.efficiency = efficiency;
	}

	public void setKmin(double kmin) {
		this.kmin = kmin;
	}

	public void setKmax(double kmax) {
		this.kmax = kmax;
	}

	public void setRandomseed(int randomseed) {
		this.randomseed = randomseed;
	}

	public void setLastDeadline(boolean lastDeadline) {
		this.lastDeadline = lastDeadline;
	}

	public void setResourceNP(int resourceNP) {
		this.resourceNP = resourceNP;
	}

	public void setLoad(int load) {
		this.load = load;
	}

	public void setThreshold(int threshold) {
		this.threshold = threshold;
	}
	
	public static SMLTVariable getInstance(){
		return instance;
	}
	
	public ISorting getSortMethod(){
		return sortMethod;
	}

	public boolean isHardDeadline() {
		return isHardDeadline;
	}
	
	public int getSinglePenaltyCost(){
		return singlePenaltyCost;
	}

	public boolean isRegret() {
		return isRegret;
	}

	public void setHardDeadline(boolean isHardDeadline) {
		this.isHardDeadline = isHardDeadline;
	}
	
	public int getParallelismLimit(){
		return parallelismLimit;
	}
}
