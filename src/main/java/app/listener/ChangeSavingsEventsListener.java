package app.listener;

/**
 * Events the change savings settings sheet sends back to its screen: the sheet was closed, or
 * sms savings must go back to sms-on mode.
 */
public interface ChangeSavingsEventsListener {
    void onClose();

    void resetSmsSavings();
}
