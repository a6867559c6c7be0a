/*
 * Single-node platform: constructing it registers it as the shared instance, and alloc adds one
 * SimpleNode with 128 CPUs and the launcher's load.
 */
package com.garredor.resource.platform;

import com.garredor.ALauncher;
import com.garredor.resource.IResSimple;
import com.garredor.resource.SimpleNode;
import com.garredor.resource.info.ResInfo;

public class SimplePlatform extends APlatform implements ISimplePlatform {
    public SimplePlatform() {
        instance = this;
    }

    @Override
    public void alloc() {
        // Each call appends another node.
        ResInfo resInfo = new ResInfo(0);
        resInfo.setCpu(128);
        resInfo.setLoad(ALauncher.getInstance().getLoad());
        SimpleNode simpleNode = new SimpleNode(resInfo);
        add(simpleNode);
    }

    @Override
    public IResSimple getResource(int resourceIndex) {
        return (IResSimple) this.list.get(0);
    }

}
