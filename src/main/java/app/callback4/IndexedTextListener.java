package app.callback4;

public interface IndexedTextListener {
    /**
     * Delivers text with its position; one method, so lambda-compatible.
     */
    void onTextEvent(int position, String text);
}
