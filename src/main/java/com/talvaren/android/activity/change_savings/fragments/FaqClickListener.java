/*
 * Handles a debounced tap on the FAQ entry of SaveChangesDashboardFragment. It first calls
 * MixpanelEvents.trackSectionStatus with read FAQs and then b_2.logFaqClick, and only then opens
 * FAQSupportActivity.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.content.Intent;
import android.view.View;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.activity.minimodule.support.FAQSupportActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class FaqClickListener extends DebouncedClickListener {

    public FaqClickListener(SaveChangesDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        MixpanelEvents.trackSectionStatus(fragment.getActivity(), "read FAQs", "SaveChangesDashboardFragment", true);
        b_2.logFaqClick("ChangeSavingsDashboard");
        // The host activity supplies the intent's context, while the launch goes through the
        // fragment's own startActivity.
        Intent intent = new Intent(fragment.getActivity(), FAQSupportActivity.class);
        fragment.startActivity(intent);
    }

    // ── Local field that holds the outer SaveChangesDashboardFragment reference ──
    private final SaveChangesDashboardFragment fragment;
}
