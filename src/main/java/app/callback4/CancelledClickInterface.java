package app.callback4;

/**
 * Told when the user dismisses a confirmation sheet with its cancel choice. The sheet keeps it as
 * an ActionListener, so onAction forwards to onCancelled.
 */
public interface CancelledClickInterface extends ActionListener {
    void onCancelled();

    @Override
    default void onAction() {
        onCancelled();
    }
}
