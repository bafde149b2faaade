/*
 * Shows an error screen whose texts and actions depend on an error code passed in the fragment
 * arguments. onCreateView reads the arguments, picks title and subtitle strings for the codes it
 * knows, wires the main button to a contact-support listener, and then calls showSubmitTicketLink
 * to build the clickable line under it. For code 40009 the roles swap: the button is labelled
 * submit ticket and the link goes back. Other codes keep a submit-ticket link that opens the
 * pre-login support screen. Any exception during setup is printed and the inflated view is still
 * returned.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.login.CustomerSupportBeforeLoginActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.MixpanelEvents;

import app.binding.SubmitTicketBinding;

public class ErrorFragment extends Fragment {

    private String fromScreen = "";
    private SubmitTicketBinding binding;
    /**
     * Stays null when the arguments have no error_code key, and then no title, subtitle or button
     * text is changed.
     */
    private String error_code;

    /**
     * Static accessor so code outside the instance can read the stored code.
     */
    public static String getErrorCode(ErrorFragment fragment) {
        return fragment.error_code;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SubmitTicketBinding.inflate(inflater, container, false);

        try {
            if (getArguments() != null && getArguments().containsKey("fromScreen")) {

                assert getArguments() != null;
                fromScreen = getArguments().getString("fromScreen");

            }

            if (getArguments() != null && getArguments().containsKey("error_code")) {

                assert getArguments() != null;
                error_code = getArguments().getString("error_code");
            }

            // Codes are compared ignoring case, and a code matching none of the cases below leaves
            // the texts untouched.
            if (error_code != null) {
                // Either of these two codes shows the retry-later texts and hides the link line.
                // showSubmitTicketLink still sets that line's text, but it stays invisible.
                if (error_code.equalsIgnoreCase("10429") || error_code.equalsIgnoreCase("30029")) {
                    binding.txvTitle.setText(getString(R.string.too_many));
                    binding.txvSubTitle.setText(getString(R.string.pls_retry_after_some_time));
                    binding.txvSubmitTicket.setVisibility(View.GONE);

                } else if (error_code.equalsIgnoreCase("40009")) {
                    binding.txvTitle.setText(getString(R.string.onboarding_incomplete));
                    binding.txvSubTitle.setText(getString(R.string.onboarding_incomplete_desc));
                    // Only the labels differ for 40009. The button's click listener is attached
                    // below the same way for every code.
                    binding.buttonOkay.setText(getString(R.string.submit_ticket));
                    binding.txvSubmitTicket.setText(getString(R.string.go_back));
                }
            }

            binding.buttonOkay.setOnClickListener(new ContactSupportClickListener(this));

            // Must run after error_code has been read, because the link it builds depends on that
            // value.
            showSubmitTicketLink();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return binding.getRoot();
    }

    /**
     * Sets a clickable span on txvSubmitTicket. For 40009 it passes the go-back text as both
     * arguments and the click triggers back navigation. Otherwise it passes the longer
     * submit-ticket sentence together with the submit-ticket phrase, and the click opens
     * CustomerSupportBeforeLoginActivity.
     */
    public final void showSubmitTicketLink() {
        try {
            if (error_code != null && error_code.equalsIgnoreCase("40009")) {
                AppUtils.setSpannableSpan(binding.txvSubmitTicket,
                        getString(R.string.go_back),
                        getString(R.string.go_back),
                        R.font.manrope_medium,
                        requireActivity(),
                        new ClickableSpan() {
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                // The default ClickableSpan draw state sets the link colour and an
                                // underline. This keeps the colour from super and removes only the
                                // underline.
                                ds.setUnderlineText(false);
                            }

                            @Override
                            public void onClick(@NonNull View widget) {
                                requireActivity().onBackPressed();
                                // Records a section-status event for this screen, naming the
                                // go-back action, after the back press has been triggered.
                                MixpanelEvents.trackSectionStatus(requireActivity(), "go back", "ErrorFragment", true);
                            }
                        });
            } else {

                AppUtils.setSpannableSpan(binding.txvSubmitTicket,
                        getString(R.string.have_issues_submit_ticket),
                        getString(R.string.submit_ticket),
                        R.font.manrope_medium,
                        requireActivity(),
                        new ClickableSpan() {
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                            }

                            @Override
                            public void onClick(@NonNull View widget) {

                                // Started from the hosting activity with no extras, so the support
                                // screen receives no error code.
                                Intent waitListIntent = new Intent(requireActivity(), CustomerSupportBeforeLoginActivity.class);

                                requireActivity().startActivity(waitListIntent);

                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
