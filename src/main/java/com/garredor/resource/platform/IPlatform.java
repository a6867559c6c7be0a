package com.garredor.resource.platform;

import com.garredor.resource.IRes;

import java.util.List;

/**
 * Platform contract: alloc builds the resources, which are then read through the list or by index.
 */
public interface IPlatform {
    /**
     * 取得資源
     *
     * @param <ResNode>
     * @return
     */
    public <ResNode extends IRes> List<ResNode> getResourcelist();

    /**
     * 增加資源
     *
     * @param resource
     */
    public <ResNode extends IRes> void add(ResNode resource);

    /**
     * 整合並建立資源
     *
     * @throws Exception
     */
    public void alloc() throws Exception;

    /**
     * 取得資源
     *
     * @param resourceIndex
     * @return
     */
    public <ResNode extends IRes> ResNode getResource(int resourceIndex);

}
