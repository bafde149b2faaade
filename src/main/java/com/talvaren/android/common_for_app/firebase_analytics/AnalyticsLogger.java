/*
 * Sends events and user properties to the FirebaseAnalytics instance held by ApplicationData and
 * tags each event with its AnalyticsEventType name under Event_type. Every method catches and
 * discards its own exceptions, so a logging failure never reaches the caller.
 */
package com.talvaren.android.common_for_app.firebase_analytics;

import android.os.Bundle;

import com.talvaren.android.rest_utility.ApplicationData;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsLogger {

    /**
     * Read once when the class initialises; if ApplicationData holds no instance then, every later
     * call throws internally and is silently dropped.
     */
    private static final FirebaseAnalytics mFirebaseAnalytics = ApplicationData.mFirebaseAnalytics;

    public static void logEvent(AnalyticsEventType type, String event) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("Event_type", type.toString());
            mFirebaseAnalytics.logEvent(event, bundle);
        } catch (Exception e) {
            e.toString();
        }
    }

    public static void logEvent(AnalyticsEventType eventType, String event, Bundle bundle) {
        logEventWithBundle(eventType, event, bundle);
    }

    public static void logEventWithBundle(AnalyticsEventType eventType, String event, Bundle bundle) {
        try {
            // Writes into the caller's bundle and overwrites any Event_type already there; a null
            // bundle fails and is dropped.
            bundle.putString("Event_type", eventType.toString());
            mFirebaseAnalytics.logEvent(event, bundle);
        } catch (Exception e) {
            e.toString();
        }
    }

    public static void setUserProperty(String key, String value) {
        try {
            mFirebaseAnalytics.setUserProperty(key, value);
        } catch (Exception e) {
            e.toString();
        }
    }
}
