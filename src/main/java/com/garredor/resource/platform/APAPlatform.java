/*
 * Deprecated, empty abstract subclass of SimplePlatform that adds no members.
 */
package com.garredor.resource.platform;

@Deprecated
public abstract class APAPlatform extends SimplePlatform {

}
