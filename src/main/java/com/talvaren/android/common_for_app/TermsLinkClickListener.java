/*
 * Opens the terms entry at a fixed index of the given list on click. A link entry whose URL ends
 * in ".pdf", ignoring case, goes to an ACTION_VIEW intent; other links open TermConditionActivity
 * with that url, and non-link entries open it with an empty url plus the entry's content.
 */
package com.talvaren.android.common_for_app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.activity.startup.kyc.TermConditionActivity;

import app.model.TermsData;

import java.util.ArrayList;
import java.util.Locale;

public final class TermsLinkClickListener implements View.OnClickListener {
    final UpdateTermsNConditionsActivity activity;
    /**
     * Raw list whose elements are cast to TermsData; index must be within its bounds when clicked.
     */
    final ArrayList statusList;
    final int index;

    public TermsLinkClickListener(UpdateTermsNConditionsActivity activity, ArrayList statusList, int index) {
        this.activity = activity;
        this.statusList = statusList;
        this.index = index;
    }

    @Override
    public final void onClick(View p0) {
        b_2.logTermsClick("UpdateTermsAndConditions", "Enforced Terms");
        // Built before the branch and left unused on the PDF path, which returns early.
        Intent intent = new Intent(UpdateTermsNConditionsActivity.getActivityContext(activity), TermConditionActivity.class);

        if (((TermsData) statusList.get(index)).getType().equals("link")) {
            // PDF links open in an external viewer instead of the in-app terms screen
            if (((TermsData) statusList.get(index)).getUrl().toLowerCase(Locale.ROOT).endsWith(".pdf")) {
                String pdfUrl = ((TermsData) statusList.get(index)).getUrl();
                Intent pdfIntent = new Intent("android.intent.action.VIEW", Uri.parse(pdfUrl));
                activity.startActivity(pdfIntent);
                return;
            }

            intent.putExtra("url", ((TermsData) statusList.get(index)).getUrl());
        } else {
            intent.putExtra("url", "");
            intent.putExtra("terms_content", ((TermsData) statusList.get(index)).getContent());
        }

        activity.startActivity(intent);
    }


}
