/*
 * Watches the nominee pincode field and acts each time an edit leaves it exactly six characters
 * long. It then shows the progress overlay and sends the pincode to the repository for validation,
 * as a JSON body built with Gson.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talvaren.android.rest_utility.repository.RestRepository;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.pincode.PincodeRequest;

/** Requests pincode validation once the pincode field holds 6 characters. */
public final class PinCodeTextWatcher implements TextWatcher {

    final NomineeDetailsFragment fragment;

    public PinCodeTextWatcher(NomineeDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // The length check is exact, so seven characters never trigger it. Deleting from seven
        // back to six triggers it again, which means every edit that lands on six sends a new
        // request.
        if (NomineeDetailsFragment.getBinding(fragment).edPinCode.getText().toString().length() == 6) {
            NomineeDetailsFragment.getBinding(fragment).layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
            RestRepository repository = NomineeDetailsFragment.getRepository(fragment);
            String pinCode = NomineeDetailsFragment.getBinding(fragment).edPinCode.getText().toString();
            PincodeRequest pinCodeRequest = new PincodeRequest();
            pinCodeRequest.setPincode(pinCode);
            // The fragment itself is passed to validatePincode along with the JSON body.
            repository.validatePincode(
                    fragment, (JsonObject) new Gson().toJsonTree(pinCodeRequest));
        }
    }
}
