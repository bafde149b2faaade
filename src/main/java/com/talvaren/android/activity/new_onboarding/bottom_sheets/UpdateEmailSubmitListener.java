/*
 * Handles the submit button of UpdateEmailBottomSheet: it validates the field, passes the text to
 * the sheet's listener and then dismisses.
 */
package com.talvaren.android.activity.new_onboarding.bottom_sheets;

import android.view.View;

import com.talvaren.android.activity.new_onboarding.signup.UpdateEmailCallback;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class UpdateEmailSubmitListener extends DebouncedClickListener {

    final UpdateEmailBottomSheet bottomSheet;

    public UpdateEmailSubmitListener(UpdateEmailBottomSheet instance) {
        this.bottomSheet = instance;
    }

    @Override
    public void onDebouncedClick(View view) {
        try {
            // When validation fails, the error is already on the field and the sheet stays open.
            if (UpdateEmailBottomSheet.validateEmail(bottomSheet)) {
                UpdateEmailBottomSheet.EmailUpdateListener onEmailUpdateListener =  UpdateEmailBottomSheet.getOnEmailUpdateListener(bottomSheet);
                // The text is passed untrimmed. The listener is then cast to UpdateEmailCallback;
                // a null or different listener throws, the exception is printed and dismiss is
                // skipped.
                String email= UpdateEmailBottomSheet.getBinding(bottomSheet).edEmailId.getText();
                ((UpdateEmailCallback) onEmailUpdateListener).onEmailUpdated(email);
                bottomSheet.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
