package callbacks;

/**
 * Receives the PIN entered on the sheet keyboard.
 */
public interface DetailsCallback {
    void onKeyboardPinEntered(String pin);
}
