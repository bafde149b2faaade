/*
 * Debounced click on the confirmation card that records a "get support" section event and then
 * opens SupportActivity on top of the card, which stays open.
 */
package com.talvaren.android.common_for_app;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.new_onboarding.kyc.SupportActivity;

public final class SupportClickListener extends DebouncedClickListener {
    final ConfirmationMessageCard card;

    public SupportClickListener(ConfirmationMessageCard card) {
        this.card = card;
    }

    @Override
    public final void onDebouncedClick(View view) {
        MixpanelEvents.trackSectionStatus(card, "get support", "ConfirmationMessageCard", true);
        Intent intent = new Intent(card, SupportActivity.class);
        card.startActivity(intent);
    }
}
