/*
 * Base for all simulators: simulate runs initlize, simulateLoop and simulateFinish in that order,
 * and subclasses supply those three steps. The platform, scheduler and generator must be set
 * through the setters before simulate, because subclass steps use the fields directly. A global
 * waiting queue and a running queue are shared with schedulers through the getters. The most
 * recently constructed simulator is reachable statically through getInstance. Output goes either
 * to standard output or into a message buffer, depending on the launcher.
 */
package com.garredor.simulator;

import com.garredor.ALauncher;
import com.garredor.GuiLauncher;
import com.garredor.generator.AGenerator;
import com.garredor.queue.Queue;
import com.garredor.resource.platform.IPlatform;
import com.garredor.scheduler.AScheduler;
import com.garredor.workflow.task.IAttribute;

public abstract class ASimulator {
    protected long currentTime;
    /**
     * Set in every constructor, so the last simulator constructed wins.
     */
    protected static ASimulator instance;
    protected IPlatform cluster;
    protected AScheduler scheduler;
    protected AGenerator generator;
    protected Queue<IAttribute> globalWaitingQueue = new Queue<>();
    protected Queue<IAttribute> runningQueue = new Queue<>();
    /**
     * Grows with every print under the GUI launcher and is never cleared in this class.
     */
    protected String msg = "";

    public ASimulator() {
        instance = this;
    }

    public void simulate() throws Exception {
        //初始化
        initlize();
        //循環模擬
        simulateLoop();
        //完成模擬
        simulateFinish();
    }

    /**
     * 初始化
     *
     * @throws Exception
     */
    protected abstract void initlize() throws Exception;

    /**
     * 循環模擬
     *
     * @throws Exception
     */
    protected abstract void simulateLoop() throws Exception;

    /**
     * 完成模擬
     *
     * @throws Exception
     */
    protected abstract void simulateFinish() throws Exception;


    /**
     * 取得實體
     *
     * @param <Simulator>
     * @return
     */
    public static <Simulator extends ASimulator> Simulator getInstance() {
        // Unchecked cast: asking for the wrong subclass type throws ClassCastException at the
        // caller's assignment, not here.
        return (Simulator) instance;
    }

    /**
     * 設置叢集
     *
     * @param <Platform>
     * @param cluster
     */
    public <Platform extends IPlatform> void setCluster(Platform cluster) {
        this.cluster = cluster;
    }

    /**
     * 設置排程器
     *
     * @param <Scheduler>
     * @param scheduler
     */
    public <Scheduler extends AScheduler> void setScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    /**
     * 設置產生裝置
     *
     * @param <Generator>
     * @param generator
     */
    public <Generator extends AGenerator> void setGenerator(Generator generator) {
        this.generator = generator;
    }


    /**
     * printLn text
     *
     * @param text
     */
    public void println(String text) {
        // println only appends a newline and goes through print, so it follows the same routing.
        print(text + "\n");
    }

    /**
     * println
     */
    public void println() {
        print("\n");
    }

    /**
     * print text
     *
     * @param text
     */
    public void print(String text) {
        // Under a GuiLauncher the text is kept for getMsg instead of being printed.
        if (ALauncher.getInstance() instanceof GuiLauncher) {
            msg += text;
        } else {
            System.out.print(text);
        }
    }

    /**
     * 取得現在時間
     *
     * @return
     */
    public long getCurrentTime() {
        return currentTime;
    }

    /**
     * 設置現在時間
     *
     * @param currentTime
     */
    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * 取得叢集
     *
     * @param <Platform>
     * @return
     */
    public <Platform extends IPlatform> Platform getCluster() {
        return (Platform) this.cluster;
    }

    /**
     * 取得排程器
     *
     * @param <Scheduler>
     * @return
     */
    public <Scheduler extends AScheduler> Scheduler getScheduler() {
        return (Scheduler) scheduler;
    }

    /**
     * 取得任務產生器
     *
     * @param <Generator>
     * @return
     */
    public <Generator extends AGenerator> Generator getGenerator() {
        return (Generator) generator;
    }

    /**
     * 取得正在執行的 Queue
     *
     * @param <TaskAttribute>
     * @return
     */
    public <TaskAttribute extends IAttribute> Queue<TaskAttribute> getRunningQueue() {
        // Both queue getters return the live field object, so changes a scheduler makes are seen
        // by the simulator.
        return (Queue<TaskAttribute>) (Queue) runningQueue;
    }

    /**
     * 取得訊息
     *
     * @return
     */
    public String getMsg() {
        return msg;
    }

    /**
     * 取得 globalWaitingQueue
     *
     * @param <TaskAttribute>
     * @return
     */
    public <TaskAttribute extends IAttribute> Queue<TaskAttribute> getGlobalWaitingQueue() {
        return (Queue<TaskAttribute>) (Queue) globalWaitingQueue;
    }


}
