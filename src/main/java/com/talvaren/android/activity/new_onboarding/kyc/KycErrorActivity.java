/*
 * Shows a result screen chosen by the "errorCode" extra. onCreate builds the binding from the
 * required views, reads the code, sets up the ticket text with a clickable link, then calls
 * showErrorState, which picks the success animation or the error image and sets the three texts
 * for known codes. Each setup step runs in its own try, so a failure in one still lets the later
 * ones run. The back button does nothing on this screen.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.g_2;
import androidx.datastore.preferences.b_2;

import app.binding.ResultBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.CustomTypefaceSpan;
import compat.ColorUtils;

public class KycErrorActivity extends AppCompatActivity {
    private ResultBinding binding;
    /**
     * The empty default matches no case in showErrorState. If the extra exists but is not a
     * String, getStringExtra returns null, and the switch then throws a NullPointerException,
     * which its catch turns into the generic texts.
     */
    String errorCode = "";

    /**
     * Static accessor for the code read in onCreate; it is empty when the intent had no
     * "errorCode" extra.
     */
    public static String getErrorCode(KycErrorActivity activity) {
        return activity.errorCode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_kyc_error, null, false);
        // Look up the layout's required views; stop at the first missing one.
        ResultBinding viewBinding = null;
        // As in the crop screen, viewId tracks the ID being checked so the error message can name
        // the first missing view.
        int viewId = R.id.buttonStartAgain;
        CustomMaterialButton buttonStartAgain = (CustomMaterialButton) b_2.findChildViewById(rootView, viewId);
        if (buttonStartAgain != null) {
            viewId = R.id.imgError;
            ImageView imgError = (ImageView) b_2.findChildViewById(rootView, viewId);
            if (imgError != null) {
                viewId = R.id.iv_success_view;
                LottieAnimationView ivSuccessView = (LottieAnimationView) b_2.findChildViewById(rootView, viewId);
                if (ivSuccessView != null) {
                    viewId = R.id.txvSubTitle;
                    TextView txvSubTitle = (TextView) b_2.findChildViewById(rootView, viewId);
                    if (txvSubTitle != null) {
                        viewId = R.id.txvSubmitTicket;
                        TextView txvSubmitTicket = (TextView) b_2.findChildViewById(rootView, viewId);
                        if (txvSubmitTicket != null) {
                            viewId = R.id.txvTitle;
                            TextView txvTitle = (TextView) b_2.findChildViewById(rootView, viewId);
                            if (txvTitle != null) {
                                viewBinding = new ResultBinding((ConstraintLayout) rootView, buttonStartAgain,
                                        imgError, ivSuccessView, txvSubTitle, txvSubmitTicket, txvTitle);
                            }
                        }
                    }
                }
            }
        }
        // Thrown outside every try, so a missing view ends onCreate before any content is set.
        if (viewBinding == null) {
            String resourceName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = viewBinding;
        setContentView(binding.getRootView());
        try {
            if (getIntent() != null && getIntent().hasExtra("errorCode")) {
                errorCode = getIntent().getStringExtra("errorCode");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Builds the ticket prompt from the full sentence and its link phrase in the medium
            // font; what a tap does is decided by SupportLinkSpan2.
            AppUtils.setSpannableSpan(binding.txvSubmitTicket,
                    getString(R.string.have_issues_submit_ticket),
                    getString(R.string.submit_ticket),
                    R.font.manrope_medium,
                    this, new SupportLinkSpan2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // showErrorState catches its own exceptions, so the button listener is attached even
            // when the state cannot be applied.
            showErrorState();
            binding.buttonStartAgain.setOnClickListener(new KycErrorDashboardClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    /**
     * Maps errorCode to a screen state; any unlisted code, including the empty default, matches no
     * case and leaves the layout's own views and texts.
     */
    public void showErrorState() {
        try {
            switch (errorCode) {
                // Shows the success animation in place of the error image, and the button text
                // switches to the dashboard label.
                case "10068":
                    binding.ivSuccessView.setVisibility(View.VISIBLE);
                    binding.imgError.setVisibility(View.GONE);

                    binding.txvTitle.setText(getString(R.string.kyc_completed));
                    binding.txvSubTitle.setText(getString(R.string.kyc_completed_desc));
                    binding.buttonStartAgain.setText(getString(R.string.go_to_dashboard));
                    break;
                // Shows the error image; the subtitle is built by styleMinorDescription with bold
                // and clickable parts rather than set as plain text.
                case "10229":
                    binding.ivSuccessView.setVisibility(View.GONE);
                    binding.imgError.setVisibility(View.VISIBLE);

                    binding.txvTitle.setText(getString(R.string.minor_above_18_title));
                    styleMinorDescription(binding.txvSubTitle);
                    binding.buttonStartAgain.setText(getString(R.string.explore_app_anyways));
                    break;
                // Same visuals as the case above, but the subtitle is plain text.
                case "10138":
                    binding.ivSuccessView.setVisibility(View.GONE);
                    binding.imgError.setVisibility(View.VISIBLE);

                    binding.txvTitle.setText(getString(R.string.minor_below_18_title));
                    binding.txvSubTitle.setText(getString(R.string.minor_below_18_desc));
                    binding.buttonStartAgain.setText(getString(R.string.explore_app_anyways));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only the texts are reset here; visibility changes made by a case before the
            // exception stay in place.
            binding.txvTitle.setText(getString(R.string.oops_something_wrong_without_next_line));
            binding.txvSubTitle.setText(getString(R.string.oops_something_wrong_desc));
            binding.buttonStartAgain.setText(getString(R.string.okay));
        }

    }

    /**
     * Styles the subtitle by finding each phrase inside the full sentence and marking that range
     * with spans.
     */
    public void styleMinorDescription(TextView label) {

        try {
            String fullText = getString(R.string.minor_above_18_title_desc);
            Typeface boldTypeface = g_2.getFont(R.font.manrope_bold, this);

            // Bold part
            String photoText = getString(R.string.photograph);
            // Each phrase must occur in fullText: if a phrase starts at 10 and has length 8, the
            // span covers 10 to 18, end excluded. If the phrase is absent, indexOf gives -1,
            // setSpan throws, and the catch leaves the label's text unchanged.
            int startIndex = fullText.indexOf(photoText);
            int endIndex = startIndex + photoText.length();

            SpannableString spannable = new SpannableString(fullText);

            // Apply bold span
            spannable.setSpan(new CustomTypefaceSpan(boldTypeface), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Bold signature part
            String nsdlText = getString(R.string.signature_small);
            int nsdlStart = fullText.indexOf(nsdlText);
            int nsdlEnd = nsdlStart + nsdlText.length();

            spannable.setSpan(new CustomTypefaceSpan(boldTypeface), nsdlStart, nsdlEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Clickable NSDL part
            String nsdlText2 = getString(R.string.nsdl_website);
            int nsdlStart2 = fullText.indexOf(nsdlText2);
            int nsdlEnd2 = nsdlStart2 + nsdlText2.length();
            // A tap opens a fixed web address in a view intent; an exception, such as no app to
            // handle it, is caught and printed.
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.onlineservices.nsdl.com/paam/endUserRegisterContact.html"));
                        widget.getContext().startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Draws the link in a set color with no underline, overriding the default link
                    // look.
                    ds.setColor(ColorUtils.getColor(KycErrorActivity.this, R.color.text_0461E5));
                    ds.setUnderlineText(false);
                }
            }, nsdlStart2, nsdlEnd2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The bold span covers the same range as the clickable span, so the link text is both
            // colored and bold.
            spannable.setSpan(new CustomTypefaceSpan(boldTypeface), nsdlStart2, nsdlEnd2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            label.setText(spannable);
            // ClickableSpan only receives taps when the TextView uses LinkMovementMethod; without
            // this line the link would show but do nothing.
            label.setMovementMethod(LinkMovementMethod.getInstance());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
