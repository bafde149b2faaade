/*
 * Handles the continue button of LanguageScreenWithoutLogin: it applies and stores the language at
 * the screen's current pos, then opens the info carousel or sign-in and closes the screen.
 */
package com.talvaren.android.activity.startup.onboarding;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.new_onboarding.info_carousal.InfoCarousalActivity;
import com.talvaren.android.activity.new_onboarding.signin.SignInActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import prefs.PrefKeys;
import prefs.PrefsUtil;

public final class ContinueLanguageClickListener extends DebouncedClickListener {
	final LanguageScreenWithoutLogin screen;

	public ContinueLanguageClickListener(LanguageScreenWithoutLogin screen) {
        super();
        this.screen = screen;
    }

	@Override
	public void onDebouncedClick(View v) {
		// Nothing happens until the language list holds at least one entry.
		if (screen.list != null && screen.list.size() > 0){
			AppUtils.setAppLocale(screen, screen.list.get(LanguageScreenWithoutLogin.getPos(screen)).getSystemText());
			PrefsUtil.putPref(screen, screen.list.get(LanguageScreenWithoutLogin.getPos(screen)).getId(), PrefKeys.LANGUAGE_ID);
			PrefsUtil.putPref(screen, (screen.list.get(LanguageScreenWithoutLogin.getPos(screen)).getSystemText()), PrefKeys.LANGUAGE_TEXT);
			// LANGUAGE_CLEAR is stored as the string "true", not as a boolean.
			PrefsUtil.putPref(screen, ("true"), PrefKeys.LANGUAGE_CLEAR);
			// An empty screen_from value leads to the carousel; any other value leads to sign-in.
			if (LanguageScreenWithoutLogin.getScreenType(screen).equalsIgnoreCase("")) {
				screen.startActivity(new Intent(screen, InfoCarousalActivity.class));
				screen.finish();
			} else {
				screen.startActivity(new Intent(screen, SignInActivity.class).putExtra("fromScreen", "signIn"));
				screen.finish();
			}
		}
	}
}
