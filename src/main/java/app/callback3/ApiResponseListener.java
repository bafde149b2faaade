package app.callback3;

/**
 * Marks the messages sheet that NotificationListAdapter reports taps to; the tap handler casts it
 * back to AllMessagesBottomSheet, so it declares no methods of its own.
 */
public interface ApiResponseListener {
}
