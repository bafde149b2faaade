/*
 * Marker interface with no members, implemented by MainOnBoardingScreens.
 */
package com.talvaren.android.activity.startup.onboarding;

public interface OnBoardingHost {
}
