/*
 * Holds the scheduler that DeviceCommands uses for setnet timeouts. It starts as a single-thread
 * scheduled executor, and setExecutor can swap it, which affects only tasks scheduled afterwards.
 */
package com.pritatec.milink.thing;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorHolder2 {

    public static ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public static ScheduledExecutorService getExecutor() {
        return executor;
    }

    public static void setExecutor(ScheduledExecutorService executor) {
        ExecutorHolder2.executor = executor;
    }

}
