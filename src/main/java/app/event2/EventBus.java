/*
 * A contract for dispatching messages and for adding or removing listeners, with an executor given
 * for each subscription.
 */
package app.event2;

import com.google.firebase.messaging.n_2;

import java.util.concurrent.Executor;

public interface EventBus {
    void dispatch(n_2 message);

    void subscribe(Executor executor, EventListener2 eventListener);

    void unsubscribe(EventListener2 eventListener);
}
