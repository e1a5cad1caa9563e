/*
 * Sets up RxJava's default single, computation, IO and new-thread schedulers when this class
 * initializes, each through a provider that reads a static holder. Each provider is handed to the
 * matching RxJavaPlugins init method, which either passes it to an installed init handler or calls
 * it at once. Calling it loads the holder class, whose static field then constructs the scheduler.
 * The computation and IO results are kept in two public constants.
 */
package app.lazy;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;

public final class ServiceRegistry {

    // Each provider hands out its holder's instance, so creation waits until the provider is called.
    static {
        RxJavaPlugins.initSingleScheduler(new BootstrapProvider());
        // What is stored is the value RxJavaPlugins returns, which is the init handler's result
        // when one is installed and not necessarily the holder's instance.
        primaryService = RxJavaPlugins.initComputationScheduler(new PrimaryServiceProvider());
        secondaryService = RxJavaPlugins.initIoScheduler(new SecondaryServiceProvider());
        Scheduler trampoline = TrampolineScheduler.instance();
        Scheduler trampolineAgain = TrampolineScheduler.instance();
        RxJavaPlugins.initNewThreadScheduler(new ThirdServiceProvider());
    }

    /**
     * Assigned in the static block above; Java allows this because the block only writes these
     * fields and never reads them before their declarations.
     */
    public static final Scheduler primaryService;
    public static final Scheduler secondaryService;
    public static final class PrimaryServiceProvider implements Callable {
        public Object call() throws Exception {
            return PrimaryServiceHolder.instance;
        }
    }

    public static final class ThirdServiceProvider implements Callable {
        public Object call() throws Exception {
            return ThirdServiceHolder.instance;
        }
    }

    public static final class ThirdServiceHolder {
        public static final Scheduler instance = new io.reactivex.internal.schedulers.NewThreadScheduler();
    }

    public static final class SecondaryServiceProvider implements Callable {
        public Object call() throws Exception {
            return SecondServiceHolder.instance;
        }
    }

    public static final class SecondServiceHolder {
        public static final Scheduler instance = new io.reactivex.internal.schedulers.IoScheduler();
    }

    public static final class PrimaryServiceHolder {
        public static final Scheduler instance = new io.reactivex.internal.schedulers.ComputationScheduler();
    }

    public static final class BootstrapProvider implements Callable {
        public Object call() throws Exception {
            return BootstrapHolder.instance;
        }
    }

    public static final class BootstrapHolder {
        public static final Scheduler instance = new SingleScheduler();
    }
}
