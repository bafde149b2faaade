/*
 * Makes text in ReviewTransferDetailsActivityNew clickable: a click calls b_2.logTermsClick and
 * opens TermsConditionTextActivity showing the remittance terms.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.datastore.preferences.b_2;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.TermsConditionTextActivity;

public final class RemittanceTermsSpan extends ClickableSpan {

    private final ReviewTransferDetailsActivityNew activity;
    public RemittanceTermsSpan(ReviewTransferDetailsActivityNew activity) { this.activity = activity; }

    @Override
    public final void onClick(@NonNull View view) {
        try {
            b_2.logTermsClick("ReviewTransfer", "Remittance");
            // Header and description are read from string resources; any exception here is only
            // printed, so a failed launch leaves the user where they are.
            Intent intent = new Intent(activity, TermsConditionTextActivity.class);
            intent.putExtra("header", activity.getResources().getString(R.string.lrs_terms_conditions));
            intent.putExtra("description", activity.getString(R.string.remittance_terms_condition_value));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Runs after super so the base link colour stays while only the underline is removed.
        ds.setUnderlineText(false);
    }
}
