/*
 * Shows an error screen whose retry button asks the REST repository for consent. The fragment
 * receives the reply through its ApiCallback methods. A successful consent reply with a redirect
 * URL opens a web view activity through an activity result launcher. Its result then either opens
 * AccountSetActivity and finishes the host, or returns to this same screen with the stored request
 * code. Error replies and failed calls hide the overlay and pass an error code to
 * AppUtils.handleErrorCode. The request code and origin come from the fragment arguments in
 * onCreateView, so onCreate and onCreateView must run before the first retry.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.startup.yes_consent.YesBankWebViewActivity;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import consent.ConsentResponse;
import app.binding.LinkAccountsErrorBinding;
import app.binding.ProgressOverlayBinding;

public class SomethingWentWrongFragment extends Fragment implements View.OnClickListener, ApiCallback {
    /**
     * Assigned in onCreateView. It is used by the click and reply handlers, which therefore rely
     * on the view having been created.
     */
    private LinkAccountsErrorBinding binding;
    private String from = "";
    /**
     * Stays 0 unless the arguments carry "requestCode". It is passed on in error handling and
     * carried into the re-shown error screen.
     */
    private int mRequestCode = 0;
    /**
     * Assigned in onCreate, before onCreateView and so before the retry button can be tapped.
     */
    private RestRepository repository;
    /**
     * Registered as a field initializer, which places registration before the fragment is created,
     * as the result API requires.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
        @Override
        public final void onActivityResult(Object result) {
            ActivityResult activityResult = (ActivityResult) result;
            try {
                // Only result codes 28 and 29 are acted on. Any other result leaves the screen
                // unchanged.
                if (activityResult.getResultCode() == 28) {
                    Intent intent = new Intent(SomethingWentWrongFragment.this.requireActivity(), AccountSetActivity.class);
                    SomethingWentWrongFragment.this.startActivity(intent);
                    // Finishing the host activity removes the onboarding screens behind
                    // AccountSetActivity.
                    SomethingWentWrongFragment.this.requireActivity().finish();
                } else if (activityResult.getResultCode() == 29) {
                    Bundle bundle = new Bundle();
                    bundle.putString("from_etb", "etb_failed");
                    // The new error screen receives the current request code, so it survives the
                    // round trip to the web view.
                    bundle.putInt("requestCode", getRequestCode(SomethingWentWrongFragment.this));
                    ((OnboardingMainActivity) SomethingWentWrongFragment.this.requireActivity()).navigateToScreen("something_went_wrong_screen", bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    });

    /**
     * Static accessor used by the launcher callback to read mRequestCode.
     */
    public static int getRequestCode(SomethingWentWrongFragment somethingWentWrongFragment) {
        return somethingWentWrongFragment.mRequestCode;
    }

    @Override // com.talvaren.android.rest_utility.util.ApiCallback
    public final void onError2(Object obj, String apiType) {
        int i;
        try {
            // Dispatches on the string's hash and then confirms with equals, so only the exact
            // "v1/get_consent/" reply goes on. Every other apiType returns early.
            switch (apiType.hashCode()) {
                case -601454286:
                    if (apiType.equals("v1/get_consent/")) {
                        i = 0;
                        break;
                    }
                    i = -1;
                    break;
                default:
                    i = -1;
                    break;
            }
            if (i != 0) {
                return;
            }
            // Assumes that a consent reply always carries a ConsentResponse. A different type
            // throws ClassCastException, which the catch prints.
            ConsentResponse consentResponse = (ConsentResponse) obj;
            // Hides the overlay before branching, so it clears on every consent
            // outcome.
            this.binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
            // All four checks must pass. For example, a true status with null data falls through
            // to the error branches.
            if (consentResponse != null && consentResponse.getStatus() && consentResponse.getData() != null && consentResponse.getData().getRedirectUrl() != null) {
                Intent intent = new Intent(requireActivity(), YesBankWebViewActivity.class);
                intent.putExtra("redirectUrl", consentResponse.getData().getRedirectUrl());
                intent.putExtra("from", "consent_flow");
                // The result of the web view activity returns to the launcher callback above.
                this.someActivityResultLauncher.launch(intent);
            } else if (consentResponse != null && consentResponse.getErrorStatus() != null && consentResponse.getErrorStatus().getErrorCode() != null) {
                // The server's error code and message are used together with the stored request
                // code.
                AppUtils.handleErrorCode(requireActivity(), consentResponse.getErrorStatus().getErrorCode(), this.mRequestCode, consentResponse.getMessage());
            } else {
                // Fallback when the reply is null or carries no error code: the generic error code
                // is used, with 0 and an empty message.
                AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.talvaren.android.rest_utility.util.ApiCallback
    public final void onComplete(String message, String apiType) {
        try {
            this.binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
            if (message.equalsIgnoreCase("Check your internet connection")) {
                AppUtils.handleErrorCode(requireActivity(), AppUtils.NETWORK_ERROR_CODE, 0, message);
            } else {
                AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            // Only the retry button is handled. The overlay is shown before the
            // request, and both callbacks hide it again.
            if (view.getId() == R.id.btnRetryLinkAccounts) {
                MixpanelEvents.trackSectionStatus(requireActivity(), "retry", "SomethingWentWrongFragment", true);
                this.binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                this.repository.getConsent(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Besides printing, the failure is logged against this screen and the "retry" action.
            AppUtils.logFragmentError(this, "retry", "SomethingWentWrongFragment", e);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.repository = RestRepository.getInstance();
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_something_went_wrong, viewGroup, false);
        int i = R.id.btnRetryLinkAccounts;
        CustomMaterialButton customMaterialButton = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.btnRetryLinkAccounts);
        if (customMaterialButton != null) {
            i = R.id.ivCashAccountPoweredBy;
            AppCompatImageView appCompatImageView = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.ivCashAccountPoweredBy);
            if (appCompatImageView != null) {
                i = R.id.ivPremierBank;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.ivPremierBank);
                if (appCompatImageView2 != null) {
                    i = R.id.layoutProgress;
                    View requireViewById = androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.layoutProgress);
                    if (requireViewById != null) {
                        ProgressOverlayBinding bind = ProgressOverlayBinding.bind(requireViewById);
                        i = R.id.tvPoweredBy;
                        TextView textView = (TextView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.tvPoweredBy);
                        if (textView != null) {
                            i = R.id.tvSomethingWentWrongDesc;
                            TextView textView2 = (TextView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.tvSomethingWentWrongDesc);
                            if (textView2 != null) {
                                i = R.id.tvSomethingWentWrongHeader;
                                TextView textView3 = (TextView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.tvSomethingWentWrongHeader);
                                if (textView3 != null) {
                                    i = R.id.tvSomethingWentWrongNote;
                                    TextView textView4 = (TextView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.tvSomethingWentWrongNote);
                                    if (textView4 != null) {
                                        // The binding is built only after every lookup has
                                        // returned non-null.
                                        this.binding = new LinkAccountsErrorBinding((ConstraintLayout) inflate, customMaterialButton, appCompatImageView, appCompatImageView2, bind, textView, textView2, textView3, textView4);
                                        try {
                                            // Argument reads are wrapped so that a failure here
                                            // still lets the view be returned. The fields then
                                            // keep their defaults, "" and 0.
                                            if (getArguments() != null) {
                                                if (getArguments().containsKey("from_etb")) {
                                                    this.from = getArguments().getString("from_etb");
                                                }
                                                if (getArguments() != null && getArguments().containsKey("requestCode")) {
                                                    this.mRequestCode = getArguments().getInt("requestCode", 0);
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            // The fragment itself is the click listener. onClick
                                            // filters by view id.
                                            this.binding.btnRetryLinkAccounts.setOnClickListener(this);
                                        } catch (Exception e2) {
                                            e2.printStackTrace();
                                        }
                                        return this.binding.getRootView();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only if any required view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
