/*
 * Runs submitted work one item after another on a wrapped ExecutorService by chaining each new
 * Task onto the previous tail. Both submit and submitTask extend that chain under tailLock and
 * return the new tail. By contrast, execute bypasses the chain and hands the command directly to
 * the executor.
 */
package tasks;

import com.canhub.cropper.j_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.common.m_2$a;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {
    private final ExecutorService executor;
    private final Object tailLock = new Object();
    /**
     * Starts as an already-completed Task, so the first submission can run without waiting.
     */
    private Task<?> tail = Tasks.forResult((Object) null);

    public SerialExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    public final Task<Void> submit(final Runnable r) {
        Task<Void> continueWithTask;
        // The lock makes reading and replacing tail a single step; without it, two submissions
        // could chain onto the same tail and run concurrently.
        synchronized (this.tailLock) {
            continueWithTask = this.tail.continueWithTask(this.executor, new androidx.biometric.i_2(r, 29));
            this.tail = continueWithTask;
        }
        return continueWithTask;
    }

    public final Task submitTask(final m_2$a taskSupplier) {
        Task task;
        synchronized (this.tailLock) {
            task = this.tail.continueWithTask(this.executor, new j_2(taskSupplier, 6));
            this.tail = task;
        }
        return task;
    }

    @Override
    public final void execute(Runnable command) {
        this.executor.execute(command);
    }

    public final ExecutorService getExecutor() {
        return this.executor;
    }
}
