package com.garredor.resource.platform;

/**
 * Platform that also keeps an int record per CPU index.
 */
public interface IResCpuRecord extends IPlatform {
    /**
     * 取得 Record
     *
     * @return
     */
    public int[] getCpuRecord();

    /**
     * 設置 Record
     *
     * @param index
     * @param number
     */
    public void setCpuRecord(int index, int number);

}
