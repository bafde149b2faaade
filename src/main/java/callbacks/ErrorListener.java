package callbacks;

/**
 * Told by the PIN keyboard whether every PIN box is filled.
 */
public interface ErrorListener {
    void onPinFilled(boolean filled);
}
