/*
 * Runs posted tasks one at a time, in posting order, on a single shared background HandlerThread
 * created lazily by getInstance.
 */
package com.ironsource.mediationsdk.events;

import android.os.Handler;
import android.os.HandlerThread;

import com.ironsource.mediationsdk.logger.ThreadExceptionHandler;

public final class EventsThread extends Thread {
    private static EventsThread instance;
    private WorkerThread worker = new WorkerThread(EventsThread.class.getSimpleName());

    /**
     * The worker must be started before getLooper, which waits until the looper exists. The
     * handler is then bound to that looper, so every post runs on the worker.
     */
    private EventsThread() {
        this.worker.start();
        this.worker.handler = new Handler(this.worker.getLooper());
    }

    public static synchronized EventsThread getInstance() {
        synchronized (EventsThread.class) {
            if (instance == null) {
                instance = new EventsThread();
            }
            return instance;
        }
    }

    /**
     * Drops the task silently if the worker or its handler is absent.
     */
    public final synchronized void post(Runnable runnable) {
        WorkerThread workerThread = this.worker;
        if (workerThread == null) {
            return;
        }
        Handler handler = workerThread.handler;
        if (handler != null) {
            handler.post(runnable);
        }
    }

    final class WorkerThread extends HandlerThread {
        Handler handler;
        private EventsThread eventsThread;

        WorkerThread(String name) {
            super(name);
            this.eventsThread = EventsThread.this;
            // Uncaught exceptions in posted tasks go to ThreadExceptionHandler.
            setUncaughtExceptionHandler(new ThreadExceptionHandler());
        }
    }
}
