// Stand-in for IronSource SDK's com.ironsource.mediationsdk.logger.IronSourceLoggerManager.
package com.ironsource.mediationsdk.logger;

public class IronSourceLoggerManager extends IronSourceLogger {
    private static final IronSourceLoggerManager logger = new IronSourceLoggerManager();

    public static IronSourceLoggerManager getLogger() {
        return logger;
    }
}
