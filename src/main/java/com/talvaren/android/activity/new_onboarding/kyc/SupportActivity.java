/*
 * Runs a support form: the user picks an issue type from a two-column grid, fills in a subject and
 * a message, and submits, with an optional tap-to-dial contact number. onCreate wires the adapter
 * and click listeners, shows the progress overlay and fires two requests, one for issue types and
 * one for contact info, with this activity as the ApiCallback. Responses reach onError2 and are
 * routed by API tag: issue types fill the shared list, contact info sets the number and the
 * call-us visibility, and a v1/support-issues/ response clears the form and finishes with
 * RESULT_OK. Failures reach onComplete. The static accessors let separate listener classes read
 * and update the selection, list, repository and bottom sheet.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import app.model.contact.ContactResponse;
import app.support.ItemPage;
import app.support.TransactionResponse;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.adapter.IssueListAdapter;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.ViewMoreBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.GridSpacingItemDecoration;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import app.binding.SupportIssueBinding;

import java.util.ArrayList;

public class SupportActivity extends BaseActivity implements ApiCallback {
    protected SupportIssueBinding binding;
    private RestRepository repository;
    IssueListAdapter supportIssueAdapter;
    /**
     * onError2 appends to this list in place and then notifies the adapter that was built from it.
     */
    ArrayList<ItemPage.Item> issueList;
    /**
     * -1 means no issue type is chosen yet; validateInputs rejects any negative value.
     */
    int selectedIssueIDPosition = -1;
    ViewMoreBottomSheet viewMoreFragment;
    /**
     * Stays empty until a contact-info response supplies a phone. It is used both in the displayed
     * text and in the dial URI.
     */
    private String cullUsNumber = "";

    /**
     * The static accessors expose instance state, including the private fields, to listener
     * classes that only hold a SupportActivity reference.
     */
    public static String getCullUsNumber(SupportActivity activity) {
        return activity.cullUsNumber;
    }

    public static ArrayList<ItemPage.Item> getIssueList(SupportActivity activity) {
        return activity.issueList;
    }

    public static RestRepository getRepository(SupportActivity activity) {
        return activity.repository;
    }

    public static int getSelectedIssueIDPosition(SupportActivity activity) {
        return activity.selectedIssueIDPosition;
    }

    public static IssueListAdapter getSupportIssueAdapter(SupportActivity activity) {
        return activity.supportIssueAdapter;
    }

    public static ViewMoreBottomSheet getViewMoreFragment(SupportActivity activity) {
        return activity.viewMoreFragment;
    }

    public static void setIssueList(SupportActivity activity, ArrayList<ItemPage.Item> issueList) {
        activity.issueList = issueList;
    }

    public static void setSelectedIssueIDPosition(SupportActivity activity, int selectedIssueIDPosition) {
        activity.selectedIssueIDPosition = selectedIssueIDPosition;
    }

    public static void setViewMoreFragment(SupportActivity activity, ViewMoreBottomSheet viewMoreFragment) {
        activity.viewMoreFragment = viewMoreFragment;
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        binding = SupportIssueBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AppDateUtils.applyStatusBarColor(this, R.color.bg_F6F6F9);

        repository = RestRepository.getInstance();

        try {
            issueList = new ArrayList<>();
            binding.recyclerIssueType.setLayoutManager(new GridLayoutManager(this, 2));
            binding.recyclerIssueType.addItemDecoration(new GridSpacingItemDecoration(2));
            // The selection listener gets this activity, so it can update selectedIssueIDPosition
            // through the static setter.
            supportIssueAdapter = new IssueListAdapter(this, issueList, new SupportIssueSelectionListener(this));
            binding.recyclerIssueType.setAdapter(supportIssueAdapter);

            binding.imgBack.setOnClickListener(new SupportBackClickListener(this));

            binding.buttonSubmit.setOnClickListener(new SupportSubmitClickListener(this));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // One overlay covers both requests, and whichever callback arrives first hides it, so
            // the overlay can disappear before the second response comes in.
            binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
            // The tag passed first is what onComplete and onError2 compare to tell the two
            // responses apart.
            repository.executeRequest("v1/issue-types/", this, repository.apiInterfaceSupportIssues.getIssueTypes(ApplicationData.instance.getAccessToken(), 1, 1000));
            repository.executeRequest("v1/issue-types/info", this, repository.apiInterfaceSupportIssues.getIssueTypesInfo(ApplicationData.instance.getAccessToken()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setCallUsVisible(boolean isVisible) {
        try {
            // The text is shown only when the ONBOARDING_SUPPORT remote flag and the isVisible
            // argument are both true; otherwise it is set to GONE.
            if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.ONBOARDING_SUPPORT) && isVisible) {
                binding.txvCallUs.setVisibility(View.VISIBLE);
                // The number is inserted into the call_us_at string, and only that substring
                // becomes the clickable span.
                AppUtils.setSpannableSpan(binding.txvCallUs, getString(R.string.call_us_at, cullUsNumber), cullUsNumber, R.font.manrope_medium, this, new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            // ACTION_DIAL with a tel: URI opens the dialer with the number filled
                            // in but does not place the call.
                            intent.setData(Uri.parse("tel:" + cullUsNumber));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Drops the default link underline while keeping the rest of the span
                        // styling.
                        ds.setUnderlineText(false);
                    }
                });
            } else {
                binding.txvCallUs.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every check runs even after an earlier one fails, so all errors show at once. For example,
     * no issue selected plus an empty subject gives a toast and a subject error and returns false.
     * An exception also returns false.
     */
    public final boolean validateInputs() {
        try {
            boolean isValid = true;

            if (selectedIssueIDPosition < 0) {
                Toast.makeText(this, "Please select issue type", Toast.LENGTH_SHORT).show();
                isValid = false;
            }

            if (binding.edSubject.getText().toString().trim().isEmpty()) {
                binding.edSubject.setErrorText(getString(R.string.please_enter_subject));
                isValid = false;
            } else if (AppUtils.hasInvalidCharacters(binding.edSubject.getText())) {
                binding.edSubject.setErrorText(getString(R.string.please_use_following_special_char));
                isValid = false;
            }

            if (binding.edYourMessage.getText().toString().trim().isEmpty()) {
                binding.edYourMessage.setErrorText(getString(R.string.please_enter_your_message));
                isValid = false;
            } else if (AppUtils.hasInvalidCharacters(binding.edYourMessage.getText())) {
                binding.edYourMessage.setErrorText(getString(R.string.please_use_following_special_char));
                isValid = false;
            }

            return isValid;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public final void onComplete(String message, String apiTag) {
        // The overlay is hidden before the try, so it clears even if the code below throws.
        binding.progressBar.progressOverlay.setVisibility(View.GONE);
        try {
            // A failed contact-info call hides the call-us text. For every tag, the message is
            // still toasted.
            if (apiTag.equals("v1/issue-types/info")) {
                binding.txvCallUs.setVisibility(View.GONE);
            }
            Toast.makeText(SupportActivity.this, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError2(Object response, String apiTag) {
        binding.progressBar.progressOverlay.setVisibility(View.GONE);
        try {
            if (apiTag.equalsIgnoreCase("v1/issue-types/")) {
                ItemPage supportIssue = (ItemPage) response;
                // Items are added only when status is true and data is non-null; otherwise the
                // list stays as it is and no message is shown.
                if (supportIssue != null && supportIssue.getStatus() && supportIssue.getData() != null) {
                    issueList.addAll(supportIssue.getData());
                    supportIssueAdapter.notifyDataSetChanged();
                }
            } else if (apiTag.equals("v1/support-issues/")) {
                try {
                    TransactionResponse supportIssues = (TransactionResponse) response;
                    // Any non-null response counts as a created ticket: the fields are cleared and
                    // RESULT_OK is set for the caller before finishing.
                    if (supportIssues != null) {
                        binding.edSubject.setText("");
                        binding.edYourMessage.setText("");
                        Toast.makeText(SupportActivity.this, "Ticket created successfully!", Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (apiTag.equals("v1/issue-types/info")) {
                try {
                    ContactResponse contactResponse = (ContactResponse) response;
                    if (contactResponse != null && contactResponse.getData() != null && contactResponse.isStatus()) {
                        // A null phone keeps the previous number, which is empty at first, while
                        // visibility still follows isPhoneEnabled.
                        if (contactResponse.getData().getPhone() != null) {
                            cullUsNumber = contactResponse.getData().getPhone();
                        }
                        setCallUsVisible(contactResponse.getData().isPhoneEnabled());
                    } else {
                        // A missing, data-less or false-status contact response is passed to the
                        // generic error-code handler.
                        AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
