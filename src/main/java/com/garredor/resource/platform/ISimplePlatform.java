package com.garredor.resource.platform;

import com.garredor.resource.IResSimple;

/**
 * Narrows getResource so callers get an IResSimple without casting.
 */
public interface ISimplePlatform extends IPlatform {
    /**
     * 取得 IResSimple 資源
     *
     * @param resourceIndex
     * @return
     */
    public IResSimple getResource(int resourceIndex);

}
