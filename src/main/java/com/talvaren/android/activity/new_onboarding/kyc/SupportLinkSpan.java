/*
 * Clickable text span tied to a PanAadhaarVerifyErrorFragment. On tap it records a "get support"
 * analytics event and opens SupportActivity from the fragment's activity.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.MixpanelEvents;

public final class SupportLinkSpan extends ClickableSpan {

    private final PanAadhaarVerifyErrorFragment fragment;

    public SupportLinkSpan(PanAadhaarVerifyErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull View widget) {
        MixpanelEvents.trackEvent(fragment.requireActivity(), "get support", "PanAadhaarVerifyErrorFragment", true);
        Intent intent = new Intent(fragment.requireActivity(), SupportActivity.class);
        fragment.requireActivity().startActivity(intent);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The super call applies the default link colour and underline first, and turning the
        // underline off afterwards leaves the text coloured but not underlined.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
