/*
 * Shows the account-creation-failed screen. onCreate inflates the layout, finds five required
 * views in a fixed order, wraps them in a binding and sets it as the content, then attaches
 * listeners to the "complete later" text and the button. A missing view aborts creation with an
 * exception naming it, and back presses open an exit bottom sheet.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.datastore.preferences.b_2;

import app.binding.NtbSuccessBinding;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.FilterBottomSheet;

public class AccountCreationFailedActivity extends BaseActivity
{
    /**
     * Holds the root and the five child views; assigned in onCreate only after every lookup has
     * succeeded.
     */
    private NtbSuccessBinding binding;

    /**
     * Does not call super, so back never finishes the activity by itself; the exit sheet decides,
     * and any failure while showing it is only printed.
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
        View root = getLayoutInflater().inflate(R.layout.activity_account_creation_failed, null, false);
        // ID of the view currently looked up, reported if it is missing
        int missingId = R.id.animation_view;
        // Lookups are nested and each is null-checked, so the first absent view stops the chain;
        // if the button is missing, missingId stays at R.id.btnCompleteRisk and the final throw
        // names that resource.
        ImageView animationView = (ImageView) b_2.findChildViewById(root, R.id.animation_view);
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
                            // The root is cast to NestedScrollView, so the layout's top element
                            // must be one or this throws ClassCastException.
                            binding = new NtbSuccessBinding((NestedScrollView) root, animationView, btnCompleteRisk,
                                    tvCompleteLater, tvNTBSuccessDesc, tvNTBSuccessHeader);
                            setContentView(binding.getRootView());
                            try
                            {
                                // If attaching a listener throws, the error is printed and the
                                // screen stays shown, possibly with clicks not wired.
                                binding.tvCompleteLater.setOnClickListener(new NavigateHomeClickListener(this));
                                binding.btnCompleteRisk.setOnClickListener(
                                        new SupportClickListener(this));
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
        // Reached only when a lookup returned null; getResourceName turns the stored ID into a
        // readable name for the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
