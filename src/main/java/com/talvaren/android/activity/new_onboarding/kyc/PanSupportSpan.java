/*
 * Clickable text span for the PAN screen that logs a "get support" event tagged
 * PanVerificationFragment and then starts SupportActivity through the fragment's activity.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.MixpanelEvents;

public final class PanSupportSpan extends ClickableSpan {

    @NonNull
    private final PanVerificationFragment fragment;

    public PanSupportSpan(@NonNull PanVerificationFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(@NonNull View widget) {
        MixpanelEvents.trackSectionStatus(
                fragment.requireActivity(),
                "get support",
                "PanVerificationFragment",
                true
        );

        // requireActivity throws once the fragment is detached, so the span only works while the
        // screen is attached.
        Intent intent = new Intent(fragment.requireActivity(), SupportActivity.class);
        fragment.requireActivity().startActivity(intent);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // Keeps the base link colour but turns the underline off.
        ds.setUnderlineText(false);
    }
}
