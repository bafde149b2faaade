package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.q0_2
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

/**
 * Completion handler that passes the outcome of [deferred] on to [completer].
 */
class a_2(
    private val completer: CallbackToFutureAdapter.Completer<Any>,
    private val deferred: q0_2<Any>
) : Lambda<Unit>(1), Function1<Throwable?, Unit> {

    /**
     * This is called once the deferred completes. A null ex means success, so getCompleted is read
     * only when a value exists.
     */
    override fun invoke(ex: Throwable?) {
        if (ex != null) {
            // If the deferred completes with an exception, set the exception to the completer.
            if (ex is CancellationException) {
                // Cancellation yields a cancelled future rather than one failed with the
                // exception.
                completer.setCancelled()
            } else {
                completer.setException(ex)
            }
        } else {
            // If the deferred completes without exception, set the completer with its value.
            completer.set(deferred.getCompleted())
        }
    }
}
