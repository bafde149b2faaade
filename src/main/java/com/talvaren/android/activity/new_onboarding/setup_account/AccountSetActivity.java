/*
 * Shows the account-ready screen. onCreate inflates the layout, finds five required views in
 * order, builds a binding around them and sets it as the content. It then wires the button and the
 * "complete later" text to listeners and, when the shared ApplicationData instance has user
 * details, puts the user's name into the header. A missing view aborts with an exception naming
 * it, and back opens an exit bottom sheet.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.datastore.preferences.b_2;

import app.binding.NtbSuccessBinding2;

import com.airbnb.lottie.LottieAnimationView;
import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.rest_utility.ApplicationData;

public class AccountSetActivity extends BaseActivity
{
    private NtbSuccessBinding2 binding;

    /**
     * super is not called, so back does not close this screen directly; an exception while showing
     * the sheet is only printed.
     */
    @Override
    public final void onBackPressed()
    {
        try
        {
            AppUtils.showExitBottomSheet(new FilterBottomSheet(), this);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.fragment_account_set, null, false);
        // ID of the view currently looked up, reported if it is missing
        int missingId = R.id.animation_view;
        // The cast needs a LottieAnimationView in this slot, so a plain view with this ID would
        // throw ClassCastException.
        LottieAnimationView animationView = (LottieAnimationView) b_2.findChildViewById(root, R.id.animation_view);
        // missingId is advanced before each lookup, so a null result leaves it holding the ID of
        // exactly the view that was absent.
        if(animationView!=null) {
            missingId = R.id.btnCompleteRisk;
            CustomMaterialButton btnCompleteRisk = (CustomMaterialButton) b_2.findChildViewById(root, R.id.btnCompleteRisk);
            if(btnCompleteRisk!=null) {
                missingId = R.id.tvCompleteLater;
                TextView tvCompleteLater = (TextView) b_2.findChildViewById(root, R.id.tvCompleteLater);
                if(tvCompleteLater!=null) {
                    missingId = R.id.tvNTBSuccessDesc;
                    TextView tvNTBSuccessDesc = (TextView) b_2.findChildViewById(root, R.id.tvNTBSuccessDesc);
                    if(tvNTBSuccessDesc!=null) {
                        missingId = R.id.tvNTBSuccessHeader;
                        TextView tvNTBSuccessHeader = (TextView) b_2.findChildViewById(root, R.id.tvNTBSuccessHeader);
                        if(tvNTBSuccessHeader!=null) {
                            // The layout's root must be a NestedScrollView for this cast to
                            // succeed.
                            binding = new NtbSuccessBinding2((NestedScrollView) root, animationView, btnCompleteRisk,
                                    tvCompleteLater, tvNTBSuccessDesc, tvNTBSuccessHeader);
                            setContentView(binding.getRootView());
                            try
                            {
                                // Listeners are set after setContentView; a failure here or in the
                                // header update is printed and skips the remaining steps in this
                                // block.
                                binding.btnCompleteRisk.setOnClickListener(
                                        new RiskAssessmentClickListener(this));
                                binding.tvCompleteLater.setOnClickListener(new DashboardClickListener(this));
                                // Both the config response and its user details are null-checked;
                                // if either is missing, the header keeps the text from the layout.
                                // The response is fetched from shared state again for each use.
                                if(ApplicationData.instance.getUserConfigResponse()!=null && ApplicationData.instance.getUserConfigResponse().getUserDetails()!=null)
                                    binding.tvNTBSuccessHeader.setText(getString(R.string.you_re_all_set_pradyut, ApplicationData.instance.getUserConfigResponse().getUserDetails().getName()));
                            }
                            catch(Exception e)
                            {
                                e.printStackTrace();
                            }
                            return;
                        }
                    }
                }
            }
        }
        // Only reached when one of the lookups above returned null.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
