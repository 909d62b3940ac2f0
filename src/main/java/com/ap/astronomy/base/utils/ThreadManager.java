/*
 * Holds one process-wide executor: getInstance returns the single shared instance, and excute
 * hands each Runnable to its pool without waiting.
 */
package com.ap.astronomy.base.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for background work.
 */
public class ThreadManager {
    private static final ThreadManager INSTANCE = new ThreadManager();
    /**
     * A cached pool runs a task on an idle thread or starts a new one, so tasks never queue.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    public void excute(Runnable runnable) {
        executor.execute(runnable);
    }
}
