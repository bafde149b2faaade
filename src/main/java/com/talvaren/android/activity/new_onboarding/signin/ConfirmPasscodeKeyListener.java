/*
 * Handles number pad input on ConfirmPasscodeActivity: each change updates the filled length of
 * the passcode display. A full four-digit entry clears the error state, counts a retry and, when
 * isPasscodeMatching returns true, shows the progress overlay and posts the set-passcode request
 * with the stored access token.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;

import compat.ColorUtils;

public final class ConfirmPasscodeKeyListener implements CustomNumericKeyBoard.OnNumberPadListener {
    final ConfirmPasscodeActivity host;
    public ConfirmPasscodeKeyListener(ConfirmPasscodeActivity host) { this.host = host; }
    @Override
    public final void onNumberChanged(String keycode) {
        ConfirmPasscodeActivity.getBinding(host).passcodeSet.setPasscodeLength(keycode.length());
        if (keycode.length() == 4) {
            ConfirmPasscodeActivity.getBinding(host).tvError.setVisibility(View.GONE);
            ConfirmPasscodeActivity.getBinding(host).cardEditText.setStrokeColor(ColorUtils.getColor(host, R.color.border_0461E5));
            // The retry count rises on every complete entry, whether or not the entry matches.
            ConfirmPasscodeActivity.setRetryPasscodeCount(host, ConfirmPasscodeActivity.getRetryPasscodeCount(host) + 1);
            if (ConfirmPasscodeActivity.isPasscodeMatching(host)) {
                ConfirmPasscodeActivity.getBinding(host).progressBar.progressOverlay.setVisibility(View.VISIBLE);
                RestRepository repository = ConfirmPasscodeActivity.getRepository(host);
                // The host activity itself is passed to executeRequest as the callback target for
                // this key.
                repository.executeRequest("v2/setup_passcode/", host, repository.apiInterfaceOnBoarding.setupPasscode(ApplicationData.instance.getAccessToken(), ConfirmPasscodeActivity.buildSetPasscodeRequest(host)));
            }
        }
    }
}
