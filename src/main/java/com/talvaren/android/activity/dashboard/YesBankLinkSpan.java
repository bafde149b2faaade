/*
 * A clickable span placed over the web address in one of the sheet's instruction lines. A click
 * logs an analytics event, then opens the fixed https address through an ACTION_VIEW intent
 * started from the sheet. When drawn, the span removes the underline and colours the text with the
 * bg_0461E5 colour resource, but only if the sheet was built with a context.
 */
package com.talvaren.android.activity.dashboard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import compat.ColorUtils;

public final class YesBankLinkSpan extends ClickableSpan {
    final ActivateAndLinkCashBottomSheet sheet;

    public YesBankLinkSpan(ActivateAndLinkCashBottomSheet activateAndLinkCashBottomSheet) {
        this.sheet = activateAndLinkCashBottomSheet;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Bundle bundle = new Bundle();
        bundle.putString(AnalyticsKeys.SCREEN_NAME, "Dashboard.ActivateAndLinkCashAccount");
        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_ACTIVATE_AND_LINK_YES_BANK_CLICK, bundle);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.yesbank.in"));
        // Started through the fragment, so the sheet must still be attached to an activity when
        // the text is tapped.
        sheet.startActivity(intent);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The parent call first applies the default link colour and underline. The lines below
        // then override both.
        super.updateDrawState(ds);
        try {
            // The context comes only from the sheet's two-argument constructor. Without it, the
            // default link look from the parent call stays.
            if (ActivateAndLinkCashBottomSheet.getHostContext(sheet) != null) {
                ds.setUnderlineText(false);
                ds.setColor(ColorUtils.getColor(ActivateAndLinkCashBottomSheet.getHostContext(sheet), R.color.bg_0461E5));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
