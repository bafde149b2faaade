/*
 * Runnable whose run picks one of three static calls by the taskType fixed in the constructor.
 */
package startup.task;

public final class InitTask implements Runnable {
    public final int taskType;

    public InitTask(int taskType) {
        this.taskType = taskType;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Values other than 0 and 1, including negatives, all fall to the default branch.
        switch (taskType) {
            case 0:
                fe.j_2.c();
                return;
            case 1:
                oe.d_2 eventTracker = oe.d_2.INSTANCE;
                // When xe.a_2.c reports true for this class, the task returns without calling
                // re.d_2.b.
                if (xe.a_2.c(oe.d_2.class)) {
                    return;
                }
                // Any Throwable from this call is passed to xe.a_2.b instead of escaping run.
                try {
                    re.d_2.b();
                    return;
                } catch (Throwable throwable) {
                    xe.a_2.b(oe.d_2.class, throwable);
                    return;
                }
            default:
                com.facebook.internal.z_2.a();
                return;
        }
    }
}
