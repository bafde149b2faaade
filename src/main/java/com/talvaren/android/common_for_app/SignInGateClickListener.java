/*
 * Handles the confirm click in the language chooser sheet. For a logged-in user the choice goes to
 * the sheet's updateUserLanguage. Otherwise, if the selected language's system text is non-empty,
 * it becomes the app locale and is saved to preferences. In that case the sheet always closes and
 * opens the sign-in screen.
 */
package com.talvaren.android.common_for_app;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.new_onboarding.signin.SignInActivity;

import prefs.PrefKeys;
import prefs.PrefsUtil;

public final class SignInGateClickListener extends DebouncedClickListener {
    final ChooseLanguageBottomSheet chooseLanguageBottomSheet;

    public SignInGateClickListener(ChooseLanguageBottomSheet chooseLanguageBottomSheet) {
        this.chooseLanguageBottomSheet = chooseLanguageBottomSheet;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // The stored value is cast to Boolean and unboxed, so a value of another type throws
        // ClassCastException and a null one throws NullPointerException.
        if (((Boolean) PrefsUtil.getPref(this.chooseLanguageBottomSheet.requireActivity(), false, PrefKeys.IS_LOGGED_IN)).booleanValue()) {
            ChooseLanguageBottomSheet.updateUserLanguage(this.chooseLanguageBottomSheet);
        } else {
            ChooseLanguageBottomSheet chooseLanguageBottomSheet = this.chooseLanguageBottomSheet;
            // getPosition must be a valid index into list. Null or empty system text skips the
            // locale change, but the sheet still closes and sign-in still opens.
            if (chooseLanguageBottomSheet.list.get(ChooseLanguageBottomSheet.getPosition(chooseLanguageBottomSheet)).getSystemText() != null) {
                ChooseLanguageBottomSheet chooseLanguageBottomSheet2 = this.chooseLanguageBottomSheet;
                if (!chooseLanguageBottomSheet2.list.get(ChooseLanguageBottomSheet.getPosition(chooseLanguageBottomSheet2)).getSystemText().isEmpty()) {
                    AppUtils.setAppLocale(this.chooseLanguageBottomSheet.requireActivity(), this.chooseLanguageBottomSheet.list.get(ChooseLanguageBottomSheet.getPosition(this.chooseLanguageBottomSheet)).getSystemText());
                    PrefsUtil.putPref(this.chooseLanguageBottomSheet.requireActivity(), this.chooseLanguageBottomSheet.list.get(ChooseLanguageBottomSheet.getPosition(this.chooseLanguageBottomSheet)).getId(), PrefKeys.LANGUAGE_ID);
                    PrefsUtil.putPref(this.chooseLanguageBottomSheet.requireActivity(), this.chooseLanguageBottomSheet.list.get(ChooseLanguageBottomSheet.getPosition(this.chooseLanguageBottomSheet)).getSystemText(), PrefKeys.LANGUAGE_TEXT);
                    // LANGUAGE_CLEAR is stored as the string "true", not as a Boolean.
                    PrefsUtil.putPref(this.chooseLanguageBottomSheet.requireActivity(), "true", PrefKeys.LANGUAGE_CLEAR);
                }
            }
            this.chooseLanguageBottomSheet.dismiss();
            this.chooseLanguageBottomSheet.startActivity(new Intent(this.chooseLanguageBottomSheet.requireActivity(), SignInActivity.class).putExtra("fromScreen", "signIn"));
            // Closes the activity that showed the sheet, so Back from the sign-in screen does not
            // return to it.
            this.chooseLanguageBottomSheet.requireActivity().finish();
        }
    }
}
