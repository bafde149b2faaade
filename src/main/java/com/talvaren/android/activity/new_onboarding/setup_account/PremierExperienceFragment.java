/*
 * Shows the link-accounts step, where the user must tick two terms checkboxes. Each terms label
 * gets a clickable span that opens its terms page. Tapping the link button checks both boxes and,
 * if they are ticked, posts the accept-terms request with this fragment as the ApiCallback. A true
 * status shows an MPIN bottom sheet. From there the user either opens MPIN creation or moves
 * through permission checks that end in the SIM binding sheet. An activity result with request
 * code 28 and RESULT_OK then opens AccountSetActivity.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.SimBinding.CreateMPinActivity;
import com.talvaren.android.activity.new_onboarding.SimBinding.SimBindingScreens;
import com.talvaren.android.activity.new_onboarding.terms_conditions.TermsAndConditionsActivity;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.PermissionBottomSheet;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.auth.TermsRequest;
import app.callback3.StateListener;
import app.response3.StatusResponse;
import androidx.activity.result.contract.ActivityResultContracts;
import app.binding.LinkAccountsBinding;

public class PremierExperienceFragment extends Fragment implements View.OnClickListener, ApiCallback {
    /**
     * Assigned in onCreateView, and read by the click and callback methods, so those rely on the
     * view having been created.
     */
    private LinkAccountsBinding binding;
    /**
     * Shared repository instance, fetched in onCreate before any view or click handler can use it.
     */
    private RestRepository repository;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Registered as a field initializer so the launcher exists before the fragment reaches the
     * created state, as the Activity Result API requires. Whatever the user answers, the callback
     * re-runs checkRequiredPermissions, which decides the next step from the permissions now held.
     */
    private final ActivityResultLauncher<String[]> requestPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            result -> checkRequiredPermissions()
    );

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = RestRepository.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LinkAccountsBinding.inflate(inflater, container, false);
        // Started every time the view is created; nothing in this fragment waits for its result.
        UserConfigManager.getInstance().fetchUserConfigSilently();
        try {
            binding.btnLinkAccounts.setOnClickListener(this);
            // Each label is built as a plain prefix followed by the terms text, and only the range
            // from start to the end gets the span. For example, a 9-character prefix and
            // 20-character terms text give a clickable range of 9 to 29.
            SpannableStringBuilder ssb = new SpannableStringBuilder("");
            ssb.append(getContext().getString(R.string.i_accept));
            int start = ssb.length();
            ssb.append(getContext().getString(R.string.appreciate_broking_tc));
            ssb.setSpan(new TermsSpan("broker_terms"), start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what makes a TextView forward taps to its ClickableSpans;
            // without it TermsSpan.onClick would never run.
            binding.tvAppreciateBankTc.setMovementMethod(LinkMovementMethod.getInstance());
            binding.tvAppreciateBankTc.setText(ssb);

            SpannableStringBuilder sb = new SpannableStringBuilder("");
            sb.append(getContext().getString(R.string.i_agree_to));
            int pos = sb.length();
            sb.append(getContext().getString(R.string.dw_tc));
            sb.setSpan(new TermsSpan("dw_terms"), pos, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvDriveWealthTC.setMovementMethod(LinkMovementMethod.getInstance());
            binding.tvDriveWealthTC.setText(sb);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return binding.getRoot();
    }
    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.btnLinkAccounts) {
                // canSubmit stays false if either box is unchecked (a toast asks the user to
                // accept the terms) or if reading the boxes throws.
                boolean canSubmit = false;
                try {
                    if (!binding.checkBoxAppreciateBank.isChecked() || !binding.checkBoxDriveWealthTC.isChecked()) {
                        Toast.makeText(requireActivity(), getString(R.string.please_accept_terms), Toast.LENGTH_SHORT).show();
                    } else {
                        canSubmit = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (canSubmit) {
                    AnalyticsTracker.sendStatusEvent(requireActivity(), "link account", "PremierExperienceFragment", true, "");
                    // The overlay is hidden again in onError2 or onComplete, whichever receives
                    // the outcome.
                    binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                    JsonObject termsRequest;
                    // The body is the serialized TermsRequest with terms accepted. If
                    // serialization throws, an empty JsonObject is sent instead.
                    try {
                        TermsRequest request = new TermsRequest();
                        request.setTermsAccepted(true);
                        termsRequest = (JsonObject) new Gson().toJsonTree(request);
                    } catch (Exception e) {
                        e.printStackTrace();
                        termsRequest = new JsonObject();
                    }
                    // The endpoint path is also the key that onError2 switches on, so both strings
                    // must stay identical.
                    repository.executeRequest("v1/accept_onboarding_terms/",this,
                            repository.apiInterfaceOnBoarding.acceptOnboardingTerms(ApplicationData.instance.getAccessToken(),
                                    termsRequest));

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Receives the parsed response of a finished request
    @Override
    public void onError2(Object object, String endPoint) {
        try {
            // The overlay is hidden first, whatever the endpoint or status.
            binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
            // Only the accept-terms endpoint is handled; a result for any other endpoint only
            // hides the overlay.
            switch (endPoint) {
                case "v1/accept_onboarding_terms/":
                    StatusResponse statusResponse = (StatusResponse) object;
                   // A true status moves on to the MPIN sheet; any other status shows the response
                   // message in a Snackbar over the activity's content view.
                   if(statusResponse!=null && statusResponse.getStatus()){
                       showMpinDialog();
                   }
                    else
                       Snackbar.make(null,requireActivity().findViewById(android.R.id.content),((StatusResponse)object).getMessage(),Snackbar.LENGTH_LONG).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Receives the message of a failed request
    @Override
    public void onComplete(String message, String data) {
        try {
            binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
            Snackbar.make(null, requireActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a new bottom sheet, then configures it through a Bundle: viewType "mpin_required", an
     * icon, header and content colours, and empty header, content and button text. Of its listener
     * callbacks, onStart opens CreateMPinActivity, onReset continues to checkRequiredPermissions,
     * and onStop does nothing. Both active paths log a page-navigation event named after the host
     * activity class.
     */
    public void showMpinDialog() {
        try {
            FilterBottomSheet filterBottomSheet = new FilterBottomSheet();
            if (filterBottomSheet.isShowing())
                return;
            filterBottomSheet.setShowing(true);
            filterBottomSheet.show(requireActivity().getSupportFragmentManager(), filterBottomSheet.getTag());
            Bundle args = new Bundle();
            args.putString("viewType", "mpin_required");
            args.putString("header", "");
            args.putString("content", "");
            args.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            args.putInt("headerColor", R.color.adhar_text);
            args.putInt("contentColor", R.color.text_55555A);
            args.putString("button_text", "");
            filterBottomSheet.setArguments(args);
            MixpanelEvents.trackPageNavigation(requireActivity(),"Screen_viewed",requireActivity().getClass().getSimpleName(),"yesBankMPINRequired","linkAccount");
            filterBottomSheet.setOnMpinBottomSheetListener(new StateListener() {
                @Override
                public void onStart() {
                    MixpanelEvents.trackPageNavigation(requireActivity(),"createMPINClicked",requireActivity().getClass().getSimpleName(),"yesBankMPINRequired","linkAccount");
                    Intent intent = new Intent(requireActivity(), CreateMPinActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onStop() {
                }

                @Override
                public void onReset() {
                    MixpanelEvents.trackPageNavigation(requireActivity(),"continueClicked",requireActivity().getClass().getSimpleName(),"yesBankMPINRequired","linkAccount");
                    checkRequiredPermissions();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Walks the permission chain from the top each time it is called. If the phone-state or SMS
     * check fails, it shows the permission sheet, whose grant callback calls this method again.
     * Otherwise, if the SIM binding check fails, it requests those permissions through the
     * launcher, whose result also calls back here. Once all three checks pass, it shows the SIM
     * binding sheet. Each re-entry therefore advances one step per grant.
     */
    public void checkRequiredPermissions() {
        if (!PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getPhoneStatePermissions()) ||
                !PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {

            PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    checkRequiredPermissions();
                }

                // Closing the sheet does nothing, so the chain stops there until something calls
                // checkRequiredPermissions again.
                @Override
                public void onCloseRequested() {
                }
            });
            permissionBottomSheet.setPhonePermissionDisplay();
            permissionBottomSheet.setSMSPermissionDisplay();
            permissionBottomSheet.show(getParentFragmentManager(), "");

        }else if(!PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSimBindingPermissions()))
            PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getSimBindingPermissions(), requestPermissionLauncher);
        else{
            SimBindingScreens.showSimBindingSheetForFragment(this,null,true);
        }
    }
    /**
     * Clickable span whose type string, compared case-insensitively, picks what opens. "yes_terms"
     * opens a PDF through an ACTION_VIEW intent. "dw_terms" and "broker_terms" open
     * TermsAndConditionsActivity with a page title and address in the "title" and "data" extras.
     * Any other type opens TermsAndConditionsActivity without those extras.
     */
    public final class TermsSpan extends ClickableSpan {
        String text;
        String type;

        public TermsSpan(String type) {
            this.text = text;
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            try {
                if (type.equalsIgnoreCase("yes_terms")) {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.yesbank.in/pdf?name=regulatorypolicies_termsandconditions.pdf"));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(requireActivity(), TermsAndConditionsActivity.class);
                    if (type.equalsIgnoreCase("dw_terms")) {
                        intent.putExtra("title", getString(R.string.title_dw_tc));
                        intent.putExtra("data", "https://terms-site.example/drivewealth_terms-of-use");
                    } else if (type.equalsIgnoreCase("broker_terms")) {
                        intent.putExtra("title", getString(R.string.broker_terms_conditions));
                        intent.putExtra("data", "https://mobile-screens.example/broking-t&c?param=broking");
                    }
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Drops the default link underline and colours the span text blue.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.blue));
        }
    }

    /**
     * Only request code 28 with RESULT_OK moves on. It starts AccountSetActivity and finishes the
     * host activity, so back navigation does not return to this step.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 28 && resultCode == Activity.RESULT_OK)
        {
            startActivity(new Intent(requireActivity(), AccountSetActivity.class));
            requireActivity().finish();
        }
    }
}
