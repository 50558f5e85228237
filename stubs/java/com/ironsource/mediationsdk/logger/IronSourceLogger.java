// Stand-in for IronSource SDK's com.ironsource.mediationsdk.logger.IronSourceLogger (logs to android.util.Log).
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public class IronSourceLogger {
    public enum IronSourceTag { NATIVE }

    public void log(IronSourceTag tag, String message, int level) {
        Log.println(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, level + 3)), tag.name(), message);
    }
}
