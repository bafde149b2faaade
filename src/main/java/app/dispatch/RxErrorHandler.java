package app.dispatch;

import java.io.IOException;
import java.net.SocketException;
import java.util.Objects;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;

/**
 * The RxJava error handler ApplicationData installs (SwitchDispatcher kind 7).
 */
public final class RxErrorHandler implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        // A wrapper from the reactive library is unwrapped one level, so the type match below sees
        // its cause rather than the wrapper.
        Throwable unwrapped = throwable instanceof UndeliverableException ? throwable.getCause() : throwable;
        // I/O, socket and interrupt errors end here silently, while null-pointer, argument and
        // state errors go to the thread's uncaught handler as if thrown directly.
        if (unwrapped instanceof IOException || unwrapped instanceof SocketException || unwrapped instanceof InterruptedException) {
            // Suppress network/interrupt errors
        } else if (unwrapped instanceof NullPointerException || unwrapped instanceof IllegalArgumentException
                || unwrapped instanceof IllegalStateException) {
            Thread.currentThread().getUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), unwrapped);
        } else {
            Objects.toString(unwrapped);
        }
    }
}
