/*
 * Submits a support issue from SupportActivity. Once validateInputs passes, it shows the progress
 * overlay and reads the trimmed subject and message. It sends them, with the access token and the
 * id of the selected issue, to "v1/support-issues/" through the activity's RestRepository.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;

public final class SupportSubmitClickListener extends DebouncedClickListener {
    final SupportActivity supportActivity;

    public SupportSubmitClickListener(SupportActivity supportActivity) {
        this.supportActivity = supportActivity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        try {
            // When validation fails, nothing is shown and no request is sent.
            if (supportActivity.validateInputs()) {

                supportActivity.binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);

                // Surrounding whitespace is removed from both fields before sending.
                String subject = supportActivity.binding.edSubject.getText().trim();
                String your_message = supportActivity.binding.edYourMessage.getText().trim();
                RestRepository repository = SupportActivity.getRepository(supportActivity);
                SupportActivity supportActivity = this.supportActivity;
                // The issue id comes from issueList at selectedIssueIDPosition; an index outside
                // the list throws here and the request is not sent.
                repository.executeRequest("v1/support-issues/",
                        this.supportActivity,
                        repository.apiInterfaceSupportIssues.createSupportIssue(ApplicationData.instance.getAccessToken(), subject, your_message,
                                supportActivity.issueList.get(supportActivity.selectedIssueIDPosition).getId()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
