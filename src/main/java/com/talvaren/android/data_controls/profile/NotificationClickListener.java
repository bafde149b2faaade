/*
 * Handles a tap on a notification row. It first logs a click analytics event tagged with the home
 * screen name, and only then, when the adapter's list is non-empty, reads the tapped item's
 * category and icon and starts the notification details activity with them. The adapter supplies
 * both the list and the click listener through its static accessors. The listener must be an
 * AllMessagesBottomSheet fragment, because the activity is launched from that fragment. Any
 * exception, such as a failed cast or an out-of-range position, is caught and printed, so the tap
 * then does nothing more.
 */
package com.talvaren.android.data_controls.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talvaren.android.activity.profile.messages.AllMessagesBottomSheet;
import com.talvaren.android.activity.profile.messages.NotificationDetailsActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;

import app.callback3.ApiResponseListener;

/**
 * Click listener for notification item clicks.
 * Logs analytics event and opens the NotificationDetailsActivity.
 */
public final class NotificationClickListener extends DebouncedClickListener {

    /**
     * Fixed when the row is bound, so it indexes the list as that list stands at click time.
     */
    final int position; // Position of clicked item
    final NotificationListAdapter notificationListAdapter; // Reference to adapter

    public NotificationClickListener(NotificationListAdapter notificationListAdapter, int position) {
        this.notificationListAdapter = notificationListAdapter;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // The analytics event is sent before the list check, so it is recorded even when no screen
        // opens.
        try {
            // ===== Log analytics event on home screen =====
            Bundle bundle = new Bundle();
            bundle.putString(AnalyticsKeys.SCREEN_NAME, "HomeScreen");
            AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW,
                    AnalyticsEvents.EVENT_NOTIFICATION_DETAILS_CLICK, bundle);

            // ===== Open notification details if data exists =====
            if (NotificationListAdapter.getNotificationList(notificationListAdapter) != null
                    && NotificationListAdapter.getNotificationList(notificationListAdapter).size() > 0) {

                ApiResponseListener onmessageClick = NotificationListAdapter.getOnMessageClickListener(notificationListAdapter);
                String data = NotificationListAdapter.getNotificationList(notificationListAdapter).get(position).getCategory();
                String title = NotificationListAdapter.getNotificationList(notificationListAdapter).get(position).getCategory();
                String res = NotificationListAdapter.getNotificationList(notificationListAdapter).get(position).getIcon();

                // Open the details screen from the messages fragment
                Fragment obj = (AllMessagesBottomSheet) onmessageClick;
                try {
                    // If the fragment is not attached, building or starting the intent throws, and
                    // the inner catch prints the error so the tap ends without opening anything.
                    Intent intent = new Intent(obj.getActivity(), NotificationDetailsActivity.class);
                    // The details screen reads the category under "category" and the icon value
                    // under "image".
                    intent.putExtra("category", data);
                    intent.putExtra("image", res);
                    obj.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace(); // Safe logging
        }
    }
}
