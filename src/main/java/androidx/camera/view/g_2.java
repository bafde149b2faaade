package androidx.camera.view;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Continuation with three arguments; a picks what is done. Kind 2: TaskRace's shared
 * continuation, with b the TaskCompletionSource, c the AtomicBoolean "winner decided" flag and d
 * the CancellationTokenSource.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class g_2 implements Continuation {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    public g_2(int kind, Object first, Object second, Object third) {
        this.a = kind;
        this.b = first;
        this.c = second;
        this.d = third;
    }

    /**
     * Only the first task to finish is used: its result or failure goes to the source, and if it
     * was cancelled the token is cancelled, which cancels the source. The later one changes
     * nothing.
     */
    @Override
    public Object then(Task task) {
        TaskCompletionSource source = (TaskCompletionSource) b;
        if (!((AtomicBoolean) c).getAndSet(true)) {
            if (task.isSuccessful()) {
                source.trySetResult(task.getResult());
            } else if (task.getException() != null) {
                source.trySetException(task.getException());
            } else {
                ((CancellationTokenSource) d).cancel();
            }
        }
        return Tasks.forResult(null);
    }
}
