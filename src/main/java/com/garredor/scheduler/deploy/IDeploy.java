/*
 * Contract for deploying given work; deploy may throw any exception.
 */
package com.garredor.scheduler.deploy;

public interface IDeploy {
    /**
     * 部屬給定的工作
     *
     * @throws Exception
     */
    public void deploy() throws Exception;

}
