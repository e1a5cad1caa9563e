/*
 * One shared thread runs the submitted tasks one at a time, in the order they were submitted.
 */
package pushutil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 推送模块的后台任务线程
 */
public class TaskExecutors {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
