/*
 * Picks a logger variant at class load depending on whether android.os.Build can be loaded. On
 * Android, AndroidLogger discards info and warning messages and exposes a service map with
 * Intrinsics entries keyed by Bundle and Intent. Otherwise the base class prints both kinds of
 * message to standard output and returns an empty map. Callers reach the chosen variant through
 * INSTANCE.
 */
package app.log2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import app.util.shape.Intrinsics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Logger2 {
    public static final Logger2 INSTANCE;

    // Uses the Android variant when the Android runtime classes are present
    static {
        Logger2 logger;
        try {
            // Only loading the class is attempted. ClassNotFoundException means the Android
            // framework is absent, as on a plain JVM.
            Class.forName("android.os.Build");
            logger = new AndroidLogger();
        } catch (ClassNotFoundException e) {
            logger = new Logger2();
        }
        INSTANCE = logger;
    }

    /**
     * Suppresses the lint API-level check for System.lineSeparator.
     */
    @SuppressLint("NewApi")
    public String getLineSeparator() {
        return System.lineSeparator();
    }

    public Map<Class<?>, Object> getServices() {
        return Collections.emptyMap();
    }

    public void logInfo(String message) {
        System.out.println(message);
    }

    public void logWarning(String message) {
        System.out.println(message);
    }

    public static class AndroidLogger extends Logger2 {
        public static final Map<Class<?>, Object> services;

        @Override
        public Map<Class<?>, Object> getServices() {
            return services;
        }

        static {
            Map<Class<?>, Object> serviceMap = new HashMap<>();
            serviceMap.put(Bundle.class, new Intrinsics(12));
            serviceMap.put(Intent.class, new Intrinsics(13));
            // Wrapped as unmodifiable, so callers of getServices cannot change the shared map.
            services = Collections.unmodifiableMap(serviceMap);
        }

        @Override
        public String getLineSeparator() {
            return System.lineSeparator();
        }

        @Override
        public void logInfo(String message) {
        }

        @Override
        public void logWarning(String message) {
        }
    }
}
