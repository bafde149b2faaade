/*
 * Turns part of the review transfer screen's text into a link to the remittance terms. A tap logs
 * the click and starts TermsConditionTextActivity with the terms heading as the header extra and
 * the terms text as the description extra.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.TermsConditionTextActivity;

public final class TermsConditionSpan extends ClickableSpan {
    final ReviewTransferDetailsActivityNew activity;

    public TermsConditionSpan(ReviewTransferDetailsActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View textView) {
        // If the terms screen cannot be started, the exception is printed and swallowed, and the
        // tap has no other effect.
        try {
            androidx.datastore.preferences.b_2.logTermsClick("ReviewTransfer", "Remittance");
            Intent i = new Intent(activity, TermsConditionTextActivity.class);
            i.putExtra("header", activity.getResources().getString(R.string.lrs_terms_conditions));
            i.putExtra("description", activity.getString(R.string.remittance_terms_condition_value));
            activity.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The superclass call keeps the default link styling, such as the link colour. Only the
        // underline is then turned off.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
