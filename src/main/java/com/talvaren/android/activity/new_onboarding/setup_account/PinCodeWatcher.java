/*
 * Watches the nominee address pin code field and starts a pin code lookup through the REST
 * repository whenever the field holds six characters. It shows the fragment's progress overlay
 * first. It then wraps the code in a PincodeRequest, converts it to a JSON object with Gson, and
 * hands that object to the repository together with the fragment.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talvaren.android.rest_utility.repository.RestRepository;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.pincode.PincodeRequest;

public final class PinCodeWatcher implements TextWatcher {
    private final NomineeAddressFragment fragment;

    public PinCodeWatcher(NomineeAddressFragment nomineeAddressFragment) {
        this.fragment = nomineeAddressFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // A complete pin code has six digits; look it up once it is entered
        if (NomineeAddressFragment.getBinding(this.fragment).edPinCode.getText().toString().length() == 6) {
            // The overlay is shown here, but this class never hides it again.
            NomineeAddressFragment.getBinding(this.fragment).layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
            RestRepository repository = NomineeAddressFragment.getRepository(this.fragment);
            NomineeAddressFragment nomineeAddressFragment = this.fragment;
            // Any edit that leaves the length at 6 sends another request. For example, replacing
            // one digit of "123456" fires a second lookup.
            String pinCode = NomineeAddressFragment.getBinding(nomineeAddressFragment).edPinCode.getText().toString();
            PincodeRequest pinCodeRequest = new PincodeRequest();
            pinCodeRequest.setPincode(pinCode);
            // toJsonTree builds the JSON from PincodeRequest's fields. The cast holds because a
            // plain object serializes to a JSON object.
            repository.validatePincode(nomineeAddressFragment, (JsonObject) new Gson().toJsonTree(pinCodeRequest));
        }
    }

    /**
     * Only afterTextChanged acts. This method and onTextChanged are empty to satisfy the
     * interface.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
