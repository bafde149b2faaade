package app.callback3;

/**
 * Told when a sheet is closed through its cancel action. The sheets take their cancel action as a
 * Runnable (FilterBottomSheet.setOnCancelClickListener), so running it closes.
 */
public interface CancelClickListener extends Runnable {
    void onClose();

    @Override
    default void run() {
        onClose();
    }
}
