/*
 * Shows the check-your-email step of onboarding and polls the user config until the email is
 * marked verified, then opens the next screen chosen by the flowType argument. While the fragment
 * is resumed, mStatusChecker asks UserConfigManager for the config every five seconds.
 * onUserConfigLoaded caches each valid reply and updates the logged-in preference; once the email
 * is verified it stops polling. The separate resend and update-email classes reach this fragment's
 * state through static accessors and report back through the ApiCallback methods, matched by
 * request tag.
 */
package com.talvaren.android.activity.new_onboarding.signup;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.OtpTimerUtils;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.talvaren.android.response_pojoUtility.DataResponse;
import com.talvaren.android.response_pojoUtility.StatusResponse2;

import app.model.ApiResponse;

import app.binding.EmailVerificationBinding;
import app.binding.ProgressOverlayBinding;

import prefs.PrefKeys;
import prefs.PrefsUtil;

/**
 * Serves both as the config listener for polling and as the API callback for the resend and update
 * requests.
 */
public class VerifyEmailFragment extends Fragment implements UserConfigManager.UserConfigListener, ApiCallback {
    /**
     * Built by hand in onCreateView and null before that; the overlay, counter and buttons used by
     * the callbacks come from it.
     */
    private EmailVerificationBinding binding;
    private RestRepository repository;
    /**
     * Replaced with a new Handler on each onResume and null until the first resume, which is why
     * the removal sites check it.
     */
    private Handler mHandler;
    /**
     * Delay in milliseconds passed to postDelayed: 5000 gives one config check every five seconds.
     */
    private int mInterval = 5000;
    /**
     * Latest address entered in the update sheet, set through setEmail. It is "" until then and
     * read only when an update reply has a true status.
     */
    private String email = "";
    /**
     * Journey type from the arguments. "ETB" and "NTB", in any case, pick the screen after
     * verification; any other value leaves the user here.
     */
    private String flowType = "";
    /**
     * Each run asks for the config once and schedules the next run, so a single call starts a
     * chain that lasts until removeCallbacks.
     */
    Runnable mStatusChecker = new Runnable() {
        @Override
        public final void run() {
            try {
                UserConfigManager.getInstance().checkUserConfigAndTerms(VerifyEmailFragment.this);
            } finally {
                // Rescheduling sits in finally, so a check that throws still keeps polling going.
                mHandler.postDelayed(mStatusChecker, mInterval);
            }
        }
    };

    /**
     * These static accessors let the listener classes in this package reach private fields.
     */
    public static EmailVerificationBinding getBinding(VerifyEmailFragment fragment) {
        return fragment.binding;
    }

    public static Handler getHandler(VerifyEmailFragment fragment) {
        return fragment.mHandler;
    }

    public static int getInterval(VerifyEmailFragment fragment) {
        return fragment.mInterval;
    }

    public static RestRepository getRepository(VerifyEmailFragment fragment) {
        return fragment.repository;
    }

    public static void setEmail(VerifyEmailFragment fragment, String email) {
        fragment.email = email;
    }


    @Override
    public final void onError2(Object data, String type) {
        try {
            // Switches on the tag given to executeRequest; tags other than these two are ignored.
            switch (type) {
                // Hides the overlay shown by the resend listener. When the status is true, it
                // starts the resend timer again over the counter, its container and the resend
                // button.
                case "v1/send_mail_token_v2/":
                    binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                    StatusResponse2 statusResponse2 = (StatusResponse2) data;
                    if (statusResponse2 != null && statusResponse2.getStatus()) {
                        TextView textView = binding.tvCounter;
                        requireActivity();
                        OtpTimerUtils.startTimerWithButton(textView, binding.constraintResendCounter, binding.buttonSignUp);
                    }
                    break;
                // When the status is true, shows the server message and writes the stored email
                // into the cached config, so later resends and the update sheet use the new
                // address.
                case "v2/update_email/":
                    binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                    DataResponse dataResponse = (DataResponse) data;
                    if (dataResponse != null && dataResponse.getStatus()) {
                        String message = dataResponse.getMessage();
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                            ApiResponse finalResponse = ApplicationData.instance.getUserConfigResponse();
                            finalResponse.getData().setEmail(email);
                            ApplicationData.instance.setUserConfigResponse(finalResponse);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            // A failed cast or missing cached data is printed and the reply dropped.
            e.printStackTrace();
        }
    }

    /**
     * Hides the overlay and shows the message, whatever the tag.
     */
    @Override
    public final void onComplete(String message, String type) {
        try {
            binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
            Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onUserConfigLoaded(ApiResponse response) {
        try {
            // Replies with a false status or no data are ignored, and polling goes on.
            if (response != null && response.getStatus() && response.getData() != null) {
                ApplicationData.instance.setUserConfigResponse(response);
                // On every valid reply, IS_LOGGED_IN is set to true if signup is complete and to
                // false otherwise; the sign-in event is logged each time it is true.
                if (DashboardNavigator.isSignupComplete()) {
                    AppUtils.logScreenEvent(requireActivity(), "Sign_in_success", "VerifyEmail");
                    PrefsUtil.putPref(requireActivity(), Boolean.TRUE, PrefKeys.IS_LOGGED_IN);
                } else {
                    PrefsUtil.putPref(requireActivity(), Boolean.FALSE, PrefKeys.IS_LOGGED_IN);
                }
                // Example: a signUp list holding "email_verified" with status true stops polling
                // and navigates; with status false nothing more happens until the next poll.
                if (isEmailVerified(response)) {
                    try {
                        // Removes the scheduled check before the screen is left.
                        if (mHandler != null) {
                            mHandler.removeCallbacks(mStatusChecker);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    /*Navigate to new journey*/
                    if (flowType != null && !flowType.isEmpty() && flowType.equalsIgnoreCase("ETB")) {
                        // ETB users go to the premier experience screen and NTB users to address
                        // details; both get an empty bundle.
                        Bundle bundle = new Bundle();
                        ((OnboardingMainActivity) requireActivity()).navigateToScreen("premier_experience_screen", bundle);
                    } else if (flowType != null && !flowType.isEmpty() && flowType.equalsIgnoreCase("NTB")) {
                        Bundle bundle = new Bundle();
                        ((OnboardingMainActivity) requireActivity()).navigateToScreen("address_details_screen", bundle);

                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors are ignored; mStatusChecker still schedules the next check from its finally block.
     */
    @Override
    public final void onUserConfigError() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared repository is fetched once and reaches both listeners through getRepository.
        repository = RestRepository.getInstance();
        try {
            // Without a "flowType" argument the field stays "", so verification stops polling
            // without navigating.
            if (getArguments() != null && getArguments().containsKey("flowType")) {
                flowType = getArguments().getString("flowType");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_verify_email, container, false);
        // id of the view checked last, reported when a required view is missing
        int missingId = R.id.buttonSignUp;
        // Same nested lookup as the sign-up screen: missingId is updated before each lookup, so
        // the exception names the first absent view.
        CustomMaterialButton buttonSignUp = (CustomMaterialButton) b_2.findChildViewById(rootView, R.id.buttonSignUp);
        if (buttonSignUp != null) {
            missingId = R.id.constraint_resend_counter;
            ConstraintLayout constraintResendCounter = (ConstraintLayout) b_2.findChildViewById(rootView, R.id.constraint_resend_counter);
            if (constraintResendCounter != null) {
                missingId = R.id.ivEmailVerification;
                ImageView ivEmailVerification = (ImageView) b_2.findChildViewById(rootView, R.id.ivEmailVerification);
                if (ivEmailVerification != null) {
                    missingId = R.id.layoutProgress;
                    View layoutProgress = b_2.findChildViewById(rootView, R.id.layoutProgress);
                    if (layoutProgress != null) {
                        // The included progress layout gets its own binding; its progressOverlay
                        // is what the listeners show and the callbacks hide.
                        ProgressOverlayBinding progressBinding = ProgressOverlayBinding.bind(layoutProgress);
                        missingId = R.id.tvBeSure;
                        TextView tvBeSure = (TextView) b_2.findChildViewById(rootView, R.id.tvBeSure);
                        if (tvBeSure != null) {
                            missingId = R.id.tv_counter;
                            TextView tvCounter = (TextView) b_2.findChildViewById(rootView, R.id.tv_counter);
                            if (tvCounter != null) {
                                missingId = R.id.tv_counter_label;
                                TextView tvCounterLabel = (TextView) b_2.findChildViewById(rootView, R.id.tv_counter_label);
                                if (tvCounterLabel != null) {
                                    missingId = R.id.tvSignUpDesc;
                                    TextView tvSignUpDesc = (TextView) b_2.findChildViewById(rootView, R.id.tvSignUpDesc);
                                    if (tvSignUpDesc != null) {
                                        missingId = R.id.tvSignUpHeader;
                                        TextView tvSignUpHeader = (TextView) b_2.findChildViewById(rootView, R.id.tvSignUpHeader);
                                        if (tvSignUpHeader != null) {
                                            missingId = R.id.tvUpdateEmail;
                                            TextView tvUpdateEmail = (TextView) b_2.findChildViewById(rootView, R.id.tvUpdateEmail);
                                            if (tvUpdateEmail != null) {
                                                missingId = R.id.tvUpdateEmailLabel;
                                                TextView tvUpdateEmailLabel = (TextView) b_2.findChildViewById(rootView,
                                                        R.id.tvUpdateEmailLabel);
                                                if (tvUpdateEmailLabel != null) {
                                                    // The root is cast to ConstraintLayout, so
                                                    // fragment_verify_email must have one at its root.
                                                    binding = new EmailVerificationBinding((ConstraintLayout) rootView,
                                                            buttonSignUp, constraintResendCounter, ivEmailVerification,
                                                            progressBinding, tvBeSure, tvCounter, tvCounterLabel,
                                                            tvSignUpDesc, tvSignUpHeader, tvUpdateEmail,
                                                            tvUpdateEmailLabel);
                                                    try {
                                                        // The button resends the verification email and the
                                                        // update link opens the bottom sheet; both listeners
                                                        // hold this fragment.
                                                        binding.buttonSignUp.setOnClickListener(new ResendEmailClickListener(this));
                                                        binding.tvUpdateEmail.setOnClickListener(new UpdateEmailClickListener(this));
                                                        /*Initial timer*/
                                                        TextView textView = binding.tvCounter;
                                                        requireActivity();
                                                        // Starts the resend timer when the view is created;
                                                        // this is the same call made after a resend reply
                                                        // with a true status.
                                                        OtpTimerUtils.startTimerWithButton(textView, binding.constraintResendCounter, binding.buttonSignUp);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    return binding.getRoot();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Scans the signUp entries for the "email_verified" component with a true status. For example,
     * [phone_verified true, email_verified false] gives false, and adding email_verified true
     * gives true. Null data, a null list or a null component name throws inside the loop, is
     * caught, and gives false.
     */
    public static boolean isEmailVerified(ApiResponse response) {
        try {
            for (int i = 0; i < response.getData().getSignUp().size(); i++) {
                if (response.getData().getSignUp().get(i).getSignupComponent().equals("email_verified") && response.getData().getSignUp().get(i).getStatus()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stops polling while the fragment is not resumed; a null handler means onResume never ran.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            if (mHandler != null) {
                mHandler.removeCallbacks(mStatusChecker);
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Polling starts here, so checks run only between onResume and onPause.
     */
    @Override
    public final void onResume() {
        super.onResume();
        try {
            // A new Handler is made on each resume, tied to the looper of the thread running
            // onResume.
            mHandler = new Handler();
            try {
                // Called directly, so the first check happens at once and the next one five
                // seconds later.
                mStatusChecker.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes any pending check again when the fragment is destroyed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            if (mHandler != null) {
                mHandler.removeCallbacks(mStatusChecker);
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
