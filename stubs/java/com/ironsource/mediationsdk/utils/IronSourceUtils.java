// Stand-in for IronSource SDK's com.ironsource.mediationsdk.utils.IronSourceUtils.
package com.ironsource.mediationsdk.utils;

public class IronSourceUtils {
    public static long getTimeStamp() {
        return System.currentTimeMillis();
    }
}
