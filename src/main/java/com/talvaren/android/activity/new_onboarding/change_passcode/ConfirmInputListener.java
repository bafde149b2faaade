/*
 * Handles each change on the confirm screen's number pad. It shows the typed length in the
 * passcode view and, at four digits, stores the entry in the fragment. When passcodesMatch reports
 * a match, it shows the overlay and posts the update request with the access token, and the
 * fragment receives the answer as the callback.
 */
package com.talvaren.android.activity.new_onboarding.change_passcode;

import android.view.View;

import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.google.gson.JsonObject;

public final class ConfirmInputListener implements CustomNumericKeyBoard.OnNumberPadListener {
  final ConfirmPasscodeFragment outer;

  public ConfirmInputListener(ConfirmPasscodeFragment outer) {
    this.outer = outer;
  }

  @Override
  public final void onNumberChanged(String number) {
    ConfirmPasscodeFragment.getBinding(outer).edPasscode.setPasscodeLength(number.length());
    // Shorter entries only update the view, and when the passcodes do not match nothing is sent.
    if (number.length() == 4) {
      ConfirmPasscodeFragment.setConfirmPasscode(outer, number);
      if (ConfirmPasscodeFragment.passcodesMatch(outer)) {
        ConfirmPasscodeFragment.getBinding(outer).progressBar.progressOverlay.setVisibility(View.VISIBLE);
        RestRepository repository = ConfirmPasscodeFragment.getRepository(outer);
        JsonObject requestBody = ConfirmPasscodeFragment.buildRequest(outer);
        repository.executeRequest(
            "v1/update_user_passcode/",
            outer,
            repository.apiInterface.updateUserPasscode(
                ApplicationData.instance.getAccessToken(), requestBody));
      }
    }
  }
}
