/*
 * Process-wide ExecutorService, a cached thread pool unless replaced.
 */
package com.pritatec.milink.thing;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池管理
 */
public class ExecutorHolder {

    public static ExecutorService executor = Executors.newCachedThreadPool();

    public static ExecutorService getExecutor() {
        return executor;
    }

    /**
     * NetDiscovery copies the reference when constructed, so a later swap does not reach an
     * existing instance.
     */
    public static void setExecutor(ExecutorService newExecutor) {
        executor = newExecutor;
    }

}
