/*
 * Shows an error screen whose title, subtitle and button label depend on an error code passed in
 * the fragment arguments. onCreateView inflates the layout, looks up five required child views and
 * wraps them in an ErrorTicketBinding, then reads "errorCode" into a field. It then styles the
 * "submit ticket" text, calls showErrorContent to pick texts for that code, and attaches the retry
 * click listener. showErrorContent reads the shared binding and errorCode fields, so both must be
 * set first, which onCreateView does in that order.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;
import androidx.fragment.app.Fragment;

import app.binding.ErrorTicketBinding;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CustomMaterialButton;

import utils.ErrorDialogUtils;

public class PanAadhaarVerifyErrorFragment extends Fragment{

    public static final int INITIAL_STATE = 0;
    /**
     * Assigned only in onCreateView, and only after all five required views were found, so
     * showErrorContent needs onCreateView to have finished first.
     */
    protected ErrorTicketBinding binding;
    private ErrorDialogUtils.OnboardingErrorCallback onBoardingErrorListener;
    /**
     * Starts as the empty string, so with no arguments the switch in showErrorContent matches no
     * case and the default generic screen is shown.
     */
    protected String errorCode = "";

    public PanAadhaarVerifyErrorFragment() {
    }

    public PanAadhaarVerifyErrorFragment(int i) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_pan_aadhaar_verify_error, container, false);

        // Each required child view is looked up; a missing one ends in the exception below
        int missingId = R.id.buttonStartAgain;
        CustomMaterialButton buttonStartAgain = (CustomMaterialButton) b_2.findChildViewById(rootView, R.id.buttonStartAgain);
        if (buttonStartAgain != null) {
            missingId = R.id.imgError;
            ImageView imgError = (ImageView) b_2.findChildViewById(rootView, R.id.imgError);
            if (imgError != null) {
                missingId = R.id.txvSubTitle;
                TextView txvSubTitle = (TextView) b_2.findChildViewById(rootView, R.id.txvSubTitle);
                if (txvSubTitle != null) {
                    missingId = R.id.txvSubmitTicket;
                    TextView txvSubmitTicket = (TextView) b_2.findChildViewById(rootView, R.id.txvSubmitTicket);
                    if (txvSubmitTicket != null) {
                        missingId = R.id.txvTitle;
                        TextView txvTitle = (TextView) b_2.findChildViewById(rootView, R.id.txvTitle);
                        if (txvTitle != null) {
                            // The root view is cast to ConstraintLayout, so the layout's root must
                            // be one; any other root type throws a ClassCastException that is not
                            // caught here.
                            binding = new ErrorTicketBinding((ConstraintLayout) rootView, buttonStartAgain, imgError, txvSubTitle, txvSubmitTicket, txvTitle);

                            try {
                                // The key is checked before reading. If it is present but mapped
                                // to null, errorCode becomes null; switching on a null String
                                // throws, and the catch in showErrorContent then shows the generic
                                // screen.
                                if (getArguments() != null && getArguments().containsKey("errorCode")) {
                                    errorCode = getArguments().getString("errorCode");
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            // Each of the three steps below has its own try, so a failure while
                            // styling the span does not stop the error text or the retry listener
                            // from being set.
                            try {
                                // The full sentence and the part to style come from two string
                                // resources, with the medium font and the host activity passed
                                // along. The span below controls how that part is drawn.
                                AppUtils.setSpannableSpan(binding.txvSubmitTicket, this.getString(R.string.have_issues_submit_ticket), this.getString(R.string.submit_ticket), R.font.manrope_medium, getActivity(),
                                        new ClickableSpan() {
                                            @Override
                                            public void onClick(View view) {
                                                // no action on tap
                                            }

                                            // ClickableSpan draws its text underlined in the link
                                            // color by default; this override turns the underline
                                            // off and paints it black.
                                            @Override
                                            public void updateDrawState(@NonNull TextPaint textPaint) {
                                                textPaint.setUnderlineText(false);
                                                textPaint.setColor(Color.BLACK);
                                            }
                                        }
                                );
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            try {
                                // Runs after errorCode is read so the switch sees the argument
                                // value. It catches its own exceptions, so the listener line after
                                // it still runs.
                                showErrorContent();
                                // The listener is given this fragment, so it can read the
                                // fragment's state when the button is tapped.
                                binding.buttonStartAgain.setOnClickListener(new PanAadhaarErrorRetryClickListener(this));
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            return binding.getRoot();
                        }
                    }
                }
            }
        }
        // getResourceName gives the package-qualified name of the missing ID, which is added to
        // the exception message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Switches on errorCode with exact, case-sensitive string matching. Each branch sets all three
     * texts: title, subtitle and button label. Codes that share a branch show identical content.
     */
    public final void showErrorContent() {
        try {
            switch (errorCode) {
                case "10003": //Pan invalid
                    binding.txvTitle.setText(getString(R.string.pan_invalid));
                    binding.txvSubTitle.setText(getString(R.string.pan_invalid_desc));
                    binding.buttonStartAgain.setText(getString(R.string.retry));
                    break;

                case "10004": //aadhar invalid
                    binding.txvTitle.setText(getString(R.string.aadhar_retry_header));
                    binding.txvSubTitle.setText(getString(R.string.aadhar_retry_desc));
                    binding.buttonStartAgain.setText(getString(R.string.retry));
                    break;

                // Three codes share the same title, subtitle and retry label.
                case "10008":
                case "10009":
                case "20003":
                    binding.txvTitle.setText(getString(R.string.kyc_retry_header));
                    binding.txvSubTitle.setText(getString(R.string.kyc_retry_desc));
                    binding.buttonStartAgain.setText(getString(R.string.retry));
                    break;

                case "10007": //Pan incorrect
                    binding.txvTitle.setText(getString(R.string.pan_mismatch));
                    binding.txvSubTitle.setText(getString(R.string.pan_mismatch_desc));
                    binding.buttonStartAgain.setText(getString(R.string.retry));
                    break;

                case "10014":
                    binding.txvTitle.setText(getString(R.string.pan_dw_error));
                    binding.txvSubTitle.setText(getString(R.string.pan_dw_error_desc));
                    binding.buttonStartAgain.setText(getString(R.string.retry));
                    break;

                // Both codes use the go_to_dashboard label, the only branch that does, instead of
                // a retry label.
                case "10021": //aadhar too many retries
                case "10023":
                    binding.txvTitle.setText(getString(R.string.aadhaar_too_many_attempts));
                    binding.txvSubTitle.setText(getString(R.string.aadhaar_too_many_attempts_descr));
                    binding.buttonStartAgain.setText(getString(R.string.go_to_dashboard));
                    break;

                // Both this case and the next set the same network_error strings with the
                // try_again label.
                case "281293": //network error
                    binding.txvTitle.setText(getString(R.string.network_error));
                    binding.txvSubTitle.setText(getString(R.string.network_error_desc));
                    binding.buttonStartAgain.setText(getString(R.string.try_again));
                    break;

                case "281294": //network error
                    binding.txvTitle.setText(getString(R.string.network_error));
                    binding.txvSubTitle.setText(getString(R.string.network_error_desc));
                    binding.buttonStartAgain.setText(getString(R.string.try_again));
                    break;

                // These three codes produce exactly the same texts as the default branch.
                case "10006":
                case "40006":
                case "20001":
                    binding.txvTitle.setText(getString(R.string.oops_something_wrong_without_next_line));
                    binding.txvSubTitle.setText(getString(R.string.oops_something_wrong_desc));
                    binding.buttonStartAgain.setText(getString(R.string.okay));
                    break;

                // Text codes are matched exactly as well, so a value differing only in case falls
                // through to the default.
                case "unable_read_pan":
                    binding.txvTitle.setText(getString(R.string.pan_image_not_clear));
                    binding.txvSubTitle.setText(getString(R.string.pan_failed));
                    binding.buttonStartAgain.setText(getString(R.string.retry));
                    break;

                case "unable_read_aadhaar_number":
                    binding.txvTitle.setText(getString(R.string.aadhar_number_error));
                    binding.txvSubTitle.setText(getString(R.string.aadhar_number_desc_error));
                    binding.buttonStartAgain.setText(getString(R.string.retry));
                    break;

                case "unable_read_aadhaar_address":
                    binding.txvTitle.setText(getString(R.string.aadhar_address_error));
                    binding.txvSubTitle.setText(getString(R.string.aadhar_address_desc_error));
                    binding.buttonStartAgain.setText(getString(R.string.retry));
                    break;

                // Both codes show the address-locator strings with the okay label.
                case "10011":
                case "10137":
                    binding.txvTitle.setText(getString(R.string.adress_locator_failed_title));
                    binding.txvSubTitle.setText(getString(R.string.adress_locator_failed_desc));
                    binding.buttonStartAgain.setText(getString(R.string.okay));
                    break;

                // Same title and subtitle as the generic screen, but the button reads resend_otp;
                // this is the only branch using that label.
                case "10024":
                    binding.txvTitle.setText(getString(R.string.oops_something_wrong_without_next_line));
                    binding.txvSubTitle.setText(getString(R.string.oops_something_wrong_desc));
                    binding.buttonStartAgain.setText(getString(R.string.resend_otp));
                    break;

                case "10046": // Pan Aadhaar Mismatch
                    binding.txvTitle.setText(getString(R.string.pan_aadhar_mismatch));
                    binding.txvSubTitle.setText(getString(R.string.pan_aadhar_desc_mismatch));
                    binding.buttonStartAgain.setText(getString(R.string.okay));
                    break;

                case "10148":
                    binding.txvTitle.setText(getString(R.string.pan_name_mismatch));
                    binding.txvSubTitle.setText(getString(R.string.pan_name_mismatch_desc));
                    binding.buttonStartAgain.setText(getString(R.string.retry));
                    break;

                case "10149":
                    binding.txvTitle.setText(getString(R.string.pan_dob_mismatch));
                    binding.txvSubTitle.setText(getString(R.string.pan_dob_mismatch_desc));
                    binding.buttonStartAgain.setText(getString(R.string.retry));
                    break;

                case "10053":
                    binding.txvTitle.setText(getString(R.string.pan_restricted));
                    binding.txvSubTitle.setText(getString(R.string.pan_restricted_desc));
                    binding.buttonStartAgain.setText(getString(R.string.retry));
                    break;

                case "10138":
                    binding.txvTitle.setText(getString(R.string.minor_pan));
                    binding.txvSubTitle.setText(getString(R.string.minor_pan_desc));
                    binding.buttonStartAgain.setText(getString(R.string.retry));
                    break;

                // Matching is case-sensitive, so "db011" would not match here and would get the
                // default screen.
                case "DB011":
                    binding.txvTitle.setText(getString(R.string.db_11_title));
                    binding.txvSubTitle.setText(getString(R.string.db_11_desc));
                    binding.buttonStartAgain.setText(getString(R.string.try_again));
                    break;

                case "DB021":
                    binding.txvTitle.setText(getString(R.string.db_21_title));
                    binding.txvSubTitle.setText(getString(R.string.db_21_desc));
                    binding.buttonStartAgain.setText(getString(R.string.retry));
                    break;

                case "DB027":
                    binding.txvTitle.setText(getString(R.string.db_27_title));
                    binding.txvSubTitle.setText(getString(R.string.db_27_desc));
                    binding.buttonStartAgain.setText(getString(R.string.try_again));
                    break;

                case "DB028":
                    binding.txvTitle.setText(getString(R.string.db_28_title));
                    binding.txvSubTitle.setText(getString(R.string.db_28_desc));
                    binding.buttonStartAgain.setText(getString(R.string.retry));
                    break;


                case "DB029":
                    binding.txvTitle.setText(getString(R.string.db_29_title));
                    binding.txvSubTitle.setText(getString(R.string.db_29_desc));
                    binding.buttonStartAgain.setText(getString(R.string.okay));
                    break;

                case "DB031":
                    binding.txvTitle.setText(getString(R.string.db_31_title));
                    binding.txvSubTitle.setText(getString(R.string.db_31_desc));
                    binding.buttonStartAgain.setText(getString(R.string.try_again));
                    break;

                // An empty errorCode, the default value, also ends here.
                default: // any other error code gets the generic error screen
                    binding.txvTitle.setText(getString(R.string.oops_something_wrong_without_next_line));
                    binding.txvSubTitle.setText(getString(R.string.oops_something_wrong_desc));
                    binding.buttonStartAgain.setText(getString(R.string.okay));

                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            binding.txvTitle.setText(getString(R.string.oops_something_wrong_without_next_line));
            binding.txvSubTitle.setText(getString(R.string.oops_something_wrong_desc));
            binding.buttonStartAgain.setText(getString(R.string.okay));
        }
    }
}
