/*
 * Reload button listener that calls loadLanguageList for the LanguageScreenWithoutLogin it was
 * built with, which shows the list again and repeats the request.
 */
package com.talvaren.android.activity.startup.onboarding;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ReloadLanguageClickListener extends DebouncedClickListener {
	final LanguageScreenWithoutLogin screen;

	public ReloadLanguageClickListener(LanguageScreenWithoutLogin screen) {
        super();
        this.screen = screen;
    }

	@Override
	public void onDebouncedClick(View v) {

		LanguageScreenWithoutLogin.loadLanguageList(screen);
	}
}
