/*
 * Click on the confirmation card that starts UploadPanCardActivity and finishes the card, so Back
 * from the upload screen does not return to it.
 */
package com.talvaren.android.common_for_app;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.startup.kyc.UploadPanCardActivity;

public final class UploadPanCardClickListener implements View.OnClickListener {
    final ConfirmationMessageCard card;

    public UploadPanCardClickListener(ConfirmationMessageCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(card, UploadPanCardActivity.class);
        card.startActivity(intent);
        card.finish();
    }
}
