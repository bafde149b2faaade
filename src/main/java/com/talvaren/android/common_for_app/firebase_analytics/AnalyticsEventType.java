/*
 * Categories whose names AnalyticsLogger stores under the Event_type parameter.
 */
package com.talvaren.android.common_for_app.firebase_analytics;

public enum AnalyticsEventType {
    SCREEN_VIEW,
    CLICK_VIEW,
    RESULT_STATUS

}
