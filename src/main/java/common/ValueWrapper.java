package common;

/**
 * Holds one value so it can be handed to a callback as a single object.
 */
public final class ValueWrapper<T> {
    public final T value;

    public ValueWrapper(T value) {
        this.value = value;
    }
}
