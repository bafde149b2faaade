/*
 * Lazily finds or starts a thread named GmsDynamite in a dynamiteLoader thread group under the
 * main thread's group, then caches that thread's context class loader. The method is synchronized
 * on the class and keeps both the thread and the loader in statics, so later calls return the
 * cached loader. A null loader leaves classLoader null, so the next call repeats the lookup,
 * reusing the cached thread and skipping the group search.
 */
package app.dynamite;

import android.os.Looper;

public final class DynamiteClassLoader {
    private static ClassLoader classLoader;
    private static Thread loaderThread;

    public static synchronized ClassLoader getDynamiteClassLoader() {
        if (classLoader == null) {
            Thread thread = loaderThread;
            ClassLoader loader = null;
            if (thread == null) {
                ThreadGroup threadGroup = Looper.getMainLooper().getThread().getThreadGroup();
                if (threadGroup != null) {
                    synchronized (Void.class) {
                        try {
                            // ThreadGroup.enumerate recurses into subgroups, so a dynamiteLoader
                            // group nested anywhere under the main thread's group is found.
                            int activeGroupCount = threadGroup.activeGroupCount();
                            ThreadGroup[] threadGroupArr = new ThreadGroup[activeGroupCount];
                            threadGroup.enumerate(threadGroupArr);
                            ThreadGroup loaderGroup = null;
                            for (int i = 0; i < activeGroupCount; i++) {
                                if ("dynamiteLoader".equals(threadGroupArr[i].getName())) {
                                    loaderGroup = threadGroupArr[i];
                                    break;
                                }
                            }
                            // The group is created only when none exists, so later calls find it
                            // by name instead of adding duplicates.
                            if (loaderGroup == null) {
                                loaderGroup = new ThreadGroup(threadGroup, "dynamiteLoader");
                            }
                            int activeCount = loaderGroup.activeCount();
                            Thread[] threadArr = new Thread[activeCount];
                            loaderGroup.enumerate(threadArr);
                            for (int i = 0; i < activeCount; i++) {
                                if ("GmsDynamite".equals(threadArr[i].getName())) {
                                    thread = threadArr[i];
                                    break;
                                }
                            }
                            // No existing loader thread found: start a new one
                            if (thread == null) {
                                thread = new LoaderThread(loaderGroup);
                                // The new thread starts with a null context class loader, so the
                                // caller's loader is not inherited.
                                thread.setContextClassLoader(null);
                                thread.start();
                            }
                        } catch (SecurityException e) {
                            e.getMessage();
                        }
                    }
                }
                loaderThread = thread;
            }
            if (thread != null) {
                synchronized (thread) {
                    try {
                        loader = loaderThread.getContextClassLoader();
                    } catch (SecurityException e) {
                        e.getMessage();
                    }
                }
            }
            classLoader = loader;
        }
        return classLoader;
    }
}
