/*
 * A wrapper that pairs a payload with its class for event delivery. The only constructor fixes the
 * type to DataCollectionDefaultChange and stores the given object as T, so callers use T matching
 * that class.
 */
package app.event2;

public final class Event<T> {
    private final Class<T> type;
    private final T payload;

    public Event(com.google.firebase.DataCollectionDefaultChange payload) {
        super();
        this.type = (Class<T>) com.google.firebase.DataCollectionDefaultChange.class;
        this.payload = (T) payload;
    }

    public final T getPayload() {
        return this.payload;
    }

    public final Class<T> getType() {
        return this.type;
    }

    @Override
    public final String toString() {
        return String.format("Event{type: %s, payload: %s}", this.type, this.payload);
    }
}
