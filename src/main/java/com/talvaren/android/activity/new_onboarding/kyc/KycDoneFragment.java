/*
 * Shows the KYC success screen. onCreate reads screenType and flowType from the arguments, and the
 * static getters expose them to code that holds the fragment. onCreateView binds five required
 * views or throws, logs the success, and wires the proceed button to AddMoreClickListener. On the
 * first view created after an Aadhaar deep-link arrival, it also swaps the subtitle and shows a
 * bottom link wired to AssetAllocationClickListener.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.rest_utility.ApplicationData;

import app.binding.AccountSetupBinding;

public class KycDoneFragment extends Fragment {

    /**
     * Both default to empty strings; they hold null only if the arguments stored a null value
     * under the key.
     */
    private String screenType = "", flowType = "";
    private AccountSetupBinding binding;

    /**
     * The static accessors read the private fields of the fragment instance they are given.
     */
    public static String getFlowType(KycDoneFragment fragment) {
        return fragment.flowType;
    }

    public static String getScreenType(KycDoneFragment fragment) {
        return fragment.screenType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // A key is copied only when present, so a missing key keeps the empty default.
            if (getArguments() != null && getArguments().containsKey("screenType")){
                screenType =  getArguments().getString("screenType");
            }

            if (getArguments().containsKey("flowType")){
                flowType =  getArguments().getString("flowType");
            }
        } catch (Exception e) {
            // Covers a failure while reading the arguments; any field already set keeps its value.
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_kyc_done, container, false);

        // Every child view is required; the id of the first missing one is reported
        int missingId = R.id.animation_view;
        LottieAnimationView animationView = (LottieAnimationView) androidx.datastore.preferences.b_2.findChildViewById(view,
                R.id.animation_view);
        if (animationView != null) {
            missingId = R.id.buttonProceedSetupAc;
            CustomMaterialButton buttonProceedSetupAc = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(view,
                    R.id.buttonProceedSetupAc);
            if (buttonProceedSetupAc != null) {
                missingId = R.id.tvBottom;
                TextView tvBottom = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.tvBottom);
                if (tvBottom != null) {
                    missingId = R.id.txvSubTitle;
                    TextView txvSubTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.txvSubTitle);
                    if (txvSubTitle != null) {
                        missingId = R.id.txvTitle;
                        TextView txvTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.txvTitle);
                        if (txvTitle != null) {
                            // Created only after all five child views are found.
                            binding = new AccountSetupBinding((ConstraintLayout) view, animationView,
                                    buttonProceedSetupAc, tvBottom, txvSubTitle, txvTitle);

                            try{
                                // Both events fire every time the view is created, including when
                                // the fragment returns from the back stack.
                                AppUtils.logScreenEvent(requireActivity(), "EKYC_success", "EKYCSuccessScreen");
                                AnalyticsTracker.sendStatusEvent(requireActivity(), "EKYC_success", "KycDoneFragment", true, "");

                                binding.buttonProceedSetupAc.setOnClickListener(new AddMoreClickListener(this));

                                // The flag is cleared as soon as it is read, so only the first
                                // view created after a deep-link arrival shows the alternate
                                // subtitle and the bottom link; later creations keep the layout's
                                // defaults.
                                if (ApplicationData.instance.isFromAadhaarDeepLink()){
                                    ApplicationData.instance.setFromAadhaarDeepLink(false);
                                    binding.txvSubTitle.setText(R.string.kyc_done_desc_aadhar_deep_link);
                                    // tvBottom becomes visible only on this path; otherwise it
                                    // keeps the visibility set in the layout.
                                    binding.tvBottom.setVisibility(View.VISIBLE);
                                    binding.tvBottom.setOnClickListener(new AssetAllocationClickListener(this));
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // Returned even if the logging or wiring in the block above failed.
                            return binding.getRoot();
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails; missingId holds the id of that view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


}
