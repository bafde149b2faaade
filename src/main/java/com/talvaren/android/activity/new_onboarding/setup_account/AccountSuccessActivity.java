/*
 * Shows the account-opened screen with the customer ID and reference number. onCreate inflates the
 * layout, finds nine required views in order, builds a binding and sets it as the content. It then
 * copies the "customerID" and "appref" extras from the launching intent into fields and shows
 * them, wires the continue button, and puts the user's name from shared ApplicationData into the
 * header when it is available. A missing view aborts with an exception naming it, and back opens
 * an exit bottom sheet.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.datastore.preferences.b_2;

import app.binding.AccountSuccessBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.rest_utility.ApplicationData;

public class AccountSuccessActivity extends BaseActivity
{
    /**
     * Holds the root and the nine child views; assigned only after every lookup in onCreate
     * succeeds.
     */
    private AccountSuccessBinding binding;
    /**
     * Reference number shown on screen; replaced only when the launching intent carries an
     * "appref" extra.
     */
    private String appref;
    /**
     * Customer ID shown on screen; replaced only when the launching intent carries a "customerID"
     * extra.
     */
    private String customerID;

    /**
     * Both fields start as empty strings, so the setText calls in onCreate show blank text when an
     * extra is absent.
     */
    public AccountSuccessActivity()
    {
        appref = "";
        customerID = "";
    }

    /**
     * super is not called, so back does not finish this screen directly; the exit sheet is shown
     * instead and failures are only printed.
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
        View root = getLayoutInflater().inflate(R.layout.fragment_account_success, null, false);
        // ID of the view currently looked up, reported if it is missing
        int missingId = R.id.animation_view;
        // Nine nested lookups follow the same pattern, with missingId updated before each one. For
        // example, if the card is absent, missingId holds R.id.cvUserData and the throw at the end
        // reports that name.
        LottieAnimationView animationView = (LottieAnimationView) b_2.findChildViewById(root, R.id.animation_view);
        if(animationView!=null) {
            missingId = R.id.btnContinueToVKYC;
            CustomMaterialButton btnContinueToVKYC = (CustomMaterialButton) b_2.findChildViewById(root, R.id.btnContinueToVKYC);
            if(btnContinueToVKYC!=null) {
                missingId = R.id.cvUserData;
                CardView cvUserData = (CardView) b_2.findChildViewById(root, R.id.cvUserData);
                if(cvUserData!=null) {
                    missingId = R.id.tvAccountSuccessDesc;
                    TextView tvAccountSuccessDesc = (TextView) b_2.findChildViewById(root, R.id.tvAccountSuccessDesc);
                    if(tvAccountSuccessDesc!=null) {
                        missingId = R.id.tvAccountSuccessHeader;
                        TextView tvAccountSuccessHeader = (TextView) b_2.findChildViewById(root, R.id.tvAccountSuccessHeader);
                        if(tvAccountSuccessHeader!=null) {
                            missingId = R.id.tvCustomerId;
                            AppCompatTextView tvCustomerId = (AppCompatTextView) b_2.findChildViewById(root, R.id.tvCustomerId);
                            if(tvCustomerId!=null) {
                                missingId = R.id.tvCustomerIdHeader;
                                AppCompatTextView tvCustomerIdHeader = (AppCompatTextView) b_2.findChildViewById(root, R.id.tvCustomerIdHeader);
                                if(tvCustomerIdHeader!=null) {
                                    missingId = R.id.tvReferenceNumber;
                                    AppCompatTextView tvReferenceNumber = (AppCompatTextView) b_2.findChildViewById(root, R.id.tvReferenceNumber);
                                    if(tvReferenceNumber!=null) {
                                        missingId = R.id.tvReferenceNumberHeader;
                                        AppCompatTextView tvReferenceNumberHeader = (AppCompatTextView) b_2.findChildViewById(root, R.id.tvReferenceNumberHeader);
                                        if(tvReferenceNumberHeader!=null) {
                                            missingId = R.id.tvUserDataNote;
                                            AppCompatTextView tvUserDataNote = (AppCompatTextView) b_2.findChildViewById(root, R.id.tvUserDataNote);
                                            if(tvUserDataNote!=null) {
                                                // The root is cast to NestedScrollView, so the
                                                // layout's top element must be one.
                                                binding = new AccountSuccessBinding((NestedScrollView) root, animationView,
                                                        btnContinueToVKYC, cvUserData, tvAccountSuccessDesc, tvAccountSuccessHeader,
                                                        tvCustomerId, tvCustomerIdHeader, tvReferenceNumber, tvReferenceNumberHeader,
                                                        tvUserDataNote);
                                                setContentView(binding.getRootView());
                                                try
                                                {
                                                    // Extras are read before the views are filled, so
                                                    // this block must stay ahead of the setText calls.
                                                    // getIntent is checked for null before hasExtra is
                                                    // asked.
                                                    if(getIntent() != null && getIntent().hasExtra("customerID"))
                                                        customerID = getIntent().getStringExtra("customerID");
                                                    if(getIntent() != null && getIntent().hasExtra("appref"))
                                                        appref = getIntent().getStringExtra("appref");
                                                }
                                                catch(Exception e)
                                                {
                                                    e.printStackTrace();
                                                }

                                                // A separate try block means a failure while reading
                                                // extras does not stop the button from being wired;
                                                // the fields then keep whatever value they had
                                                // reached.
                                                try
                                                {
                                                    binding.btnContinueToVKYC.setOnClickListener(
                                                            new AccountSuccessContinueListener(this));
                                                    // Uses the user's name only when both the config
                                                    // response and its user details are present;
                                                    // otherwise the header keeps its layout text.
                                                    if(ApplicationData.instance.getUserConfigResponse()!=null && ApplicationData.instance.getUserConfigResponse().getUserDetails()!=null)
                                                        binding.tvAccountSuccessHeader.setText(getString(R.string.congratulations_pradyut, ApplicationData.instance.getUserConfigResponse().getUserDetails().getName()));
                                                    // Shows the values taken from the extras above, or
                                                    // empty text when no extra was supplied.
                                                    binding.tvCustomerId.setText(customerID);
                                                    binding.tvReferenceNumber.setText(appref);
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
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of missingId is put into the
        // exception message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
