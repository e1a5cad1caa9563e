package app.lazy;

import c7.j_2;

import java.util.concurrent.Callable;

import p7.l_2;
import p7.m_2;

public final class ServiceRegistry {

    // Each provider hands out its holder's instance, so creation waits until the provider is called.
    static {
        s7.a_2.a(new BootstrapProvider());
        // These finals are assigned above their declarations. Java allows plain assignment here,
        // but reading them in this block would not compile.
        primaryService = s7.a_2.a(new PrimaryServiceProvider());
        secondaryService = s7.a_2.a(new SecondaryServiceProvider());
        m_2 trampoline = m_2.b;
        m_2 trampolineAgain = m_2.b;
        s7.a_2.a(new ThirdServiceProvider());
    }

    public static final j_2 primaryService;
    public static final j_2 secondaryService;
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

    /**
     * Holder classes are initialized only on first access, and the JVM runs that once per class,
     * so each instance is built at most once.
     */
    public static final class ThirdServiceHolder {
        public static final j_2 instance = new p7.e_2();
    }

    public static final class SecondaryServiceProvider implements Callable {
        public Object call() throws Exception {
            return SecondServiceHolder.instance;
        }
    }

    public static final class SecondServiceHolder {
        public static final j_2 instance = new p7.d_2();
    }

    public static final class PrimaryServiceHolder {
        public static final j_2 instance = new p7.b_2();
    }

    public static final class BootstrapProvider implements Callable {
        public Object call() throws Exception {
            return BootstrapHolder.instance;
        }
    }

    public static final class BootstrapHolder {
        public static final j_2 instance = new l_2();
    }
}
