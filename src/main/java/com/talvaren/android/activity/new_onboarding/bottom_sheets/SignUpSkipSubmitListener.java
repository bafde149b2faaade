/*
 * Debounced submit handler for the sign-up skip sheet: it logs an okay section status, dismisses
 * the sheet, restarts the task on SignInActivity and finishes the host activity.
 */
package com.talvaren.android.activity.new_onboarding.bottom_sheets;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.new_onboarding.signin.SignInActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class SignUpSkipSubmitListener extends DebouncedClickListener {
    final SignUpSkipBottomSheet sheet;

    public SignUpSkipSubmitListener(SignUpSkipBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onDebouncedClick(View view) {
        try {
            MixpanelEvents.trackSectionStatus(sheet.requireActivity(), "okay",
                    "SignUpSkipBottomSheetFragment", true);
            sheet.dismiss();

            Intent intent = new Intent(sheet.requireActivity(), SignInActivity.class);
            intent.putExtra("fromScreen", "signIn");
            // NEW_TASK together with CLEAR_TASK clears the existing task, so SignInActivity
            // becomes its root and Back cannot return to earlier screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            sheet.startActivity(intent);
            sheet.requireActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
