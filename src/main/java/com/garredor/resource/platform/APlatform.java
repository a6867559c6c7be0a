/*
 * Base platform holding an ordered list of resource nodes, plus one static instance shared by all
 * subclasses that a subclass constructor sets.
 */
package com.garredor.resource.platform;

import com.garredor.resource.IRes;

import java.util.ArrayList;
import java.util.List;

public abstract class APlatform implements IPlatform {

    protected List<IRes> list = new ArrayList<>();
    protected static IPlatform instance;


    /**
     * Returns the live list itself through an unchecked cast, so adds through it change the
     * platform, and a wrong element type fails only where an element is used.
     */
    public <ResNode extends IRes> List<ResNode> getResourcelist() {
        return (List<ResNode>) (List) list;
    }

    public <ResNode extends IRes> void add(ResNode resource) {
        if (this.list == null) {
            throw new NullPointerException("List in platform is null");
        }
        if (resource == null) {
            throw new NullPointerException("resource is null");
        }
        list.add(resource);
    }

    public abstract void alloc() throws Exception;

    public <ResNode extends IRes> ResNode getResource(int resourceIndex) {
        return (ResNode) list.get(resourceIndex);
    }

    public static <Platform extends IPlatform> Platform getInstance() {
        return (Platform) instance;
    }

}
