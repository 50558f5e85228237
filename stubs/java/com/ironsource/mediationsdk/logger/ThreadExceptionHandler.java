// Stand-in for IronSource SDK's com.ironsource.mediationsdk.logger.ThreadExceptionHandler (logs uncaught exceptions).
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public class ThreadExceptionHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Log.e("ThreadExceptionHandler", "Uncaught in " + thread.getName(), e);
    }
}
