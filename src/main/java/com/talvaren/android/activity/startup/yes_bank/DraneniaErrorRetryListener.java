/*
 * Decides where the retry button on DraneniaErrorActivity leads, reading the activity's error
 * code, origin and flags through its static accessors. An error with a non-empty code that came
 * from "create_sr" (case ignored) goes straight to navigateFromButton. Otherwise, a screen not
 * opened from LRS restarts the bank statement upload, and an invalid-metadata case hands a result
 * back to the caller. Every other case also uses navigateFromButton.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class DraneniaErrorRetryListener extends DebouncedClickListener {
    final DraneniaErrorActivity errorActivity;

    public DraneniaErrorRetryListener(DraneniaErrorActivity draneniaErrorActivity) {
        this.errorActivity = draneniaErrorActivity;
    }

    @Override // com.talvaren.android.common_for_app.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        if (DraneniaErrorActivity.getErrorCode(this.errorActivity) == null || DraneniaErrorActivity.getErrorCode(this.errorActivity).isEmpty() || DraneniaErrorActivity.getFrom(this.errorActivity) == null || DraneniaErrorActivity.getFrom(this.errorActivity).isEmpty() || !DraneniaErrorActivity.getFrom(this.errorActivity).equalsIgnoreCase("create_sr")) {
            if (!DraneniaErrorActivity.getIsFromLrs(this.errorActivity)) {
                Intent intent = new Intent(this.errorActivity, (Class<?>) DraneniaUploadBankStatementActivity.class);
                // Hands this activity's pending result target to the upload screen, so the caller
                // that started the error screen gets the upload screen's result instead.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                this.errorActivity.startActivity(intent);
                this.errorActivity.finish();
                return;
            } else if (DraneniaErrorActivity.getIsInvalidMetaData(this.errorActivity)) {
                Intent intent = new Intent();
                intent.putExtra("invalid_meta_data", true);
                this.errorActivity.setResult(Activity.RESULT_OK, intent);
                this.errorActivity.finish();
                return;
            } else {
                DraneniaErrorActivity.navigateFromButton(this.errorActivity);
                return;
            }
        }
        DraneniaErrorActivity.navigateFromButton(this.errorActivity);
    }
}
