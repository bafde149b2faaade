package com.talvaren.android;

import java.io.IOException;

import stubs.backend.StubBackend;

/**
 * What the tests and the driver share: one stand-in backend for the whole run (the app's clients are built once
 * and keep its address), and Retrofit answering on the main thread, as on a phone.
 */
public final class PhoneHost {
    private static StubBackend backend;

    private PhoneHost() {
    }

    public static synchronized StubBackend backend() throws IOException, ClassNotFoundException {
        if (backend == null) {
            // Retrofit posts answers to the main thread only where the VM is Dalvik; it decides when it loads.
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                Class.forName("retrofit2.Platform");
            } finally {
                System.setProperty("java.vm.name", vm);
            }
            // A background thread's crash ends a phone app's process; here the crash reporter the app installs would end
            // the whole run (with no default handler it exits the JVM), so the host logs it as the phone's log would.
            // (AppsFlyer's worker loads classes from an in-memory dex, which a JVM can't.)
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.err.println("Uncaught exception on " + thread.getName());
                e.printStackTrace();
            });
            backend = StubBackend.start(Integer.getInteger("backend.port", 0));
            System.setProperty("backend.url", backend.url());
        }
        return backend;
    }
}
