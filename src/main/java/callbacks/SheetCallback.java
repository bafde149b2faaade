package callbacks;

/**
 * Callback held by the authentication sheet; it declares no calls of its own.
 */
public interface SheetCallback {
}
