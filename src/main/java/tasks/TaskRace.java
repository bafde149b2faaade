/*
 * Joins two Tasks into one whose result comes from a TaskCompletionSource bound to a
 * CancellationTokenSource. The same continuation object, holding an AtomicBoolean that both inputs
 * share, is attached to each input task.
 */
package tasks;

import androidx.privacysandbox.ads.adservices.measurement.k_2;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskRace {
    private static final Executor DIRECT = new k_2(1);

    public static <T> Task<T> race(Task<T> apiSourceTask, Task<T> localSourceTask) {
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        // The completion source is bound to this token, so cancelling the token source cancels the
        // returned Task if it has not already finished.
        final TaskCompletionSource<T> source = new TaskCompletionSource<>(cancellationTokenSource.getToken());
        // One flag shared by both continuations, so whichever sets it first is the only one that
        // acts.
        final AtomicBoolean winnerAlreadyDecided = new AtomicBoolean(false);

        // Shared continuation: the first task to finish completes the source and cancels the other
        androidx.camera.view.g_2 continuation = new androidx.camera.view.g_2(2, source, winnerAlreadyDecided, cancellationTokenSource);

        Executor executor = DIRECT;
        apiSourceTask.continueWithTask(executor, continuation);
        localSourceTask.continueWithTask(executor, continuation);
        // Returned immediately; it completes later, when a continuation sets it or the token is
        // cancelled.
        return source.getTask();
    }
}
