/*
 * Contract for a backend reply: a ResponseStatus outcome and a wait in milliseconds before the
 * next request.
 */
package app.transport;

public abstract class BackendResponseBase {

    public abstract ResponseStatus getStatus();

    public abstract long getNextRequestWaitMillis();

    public enum ResponseStatus {
        OK,
        TRANSIENT_ERROR,
        FATAL_ERROR,
        INVALID_PAYLOAD;
    }
}
