/*
 * Shows one of three account-state screens chosen by the errorCode extra and drives the matching
 * action from its single button. readIntentExtras must run before setupViews, since both
 * updateViewsForErrorCode and the click handler switch on errorCode. For "40017" the button posts
 * an activation request built from userName and authType. The reply arrives in onError2, which on
 * success starts a fresh instance with "40020" and finishes this one. "40019" opens customer
 * support, "40020" simply closes the screen, and a tappable phone number in the text opens the
 * dialer.
 */
package com.talvaren.android.activity.new_onboarding.deactivation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import activation.ActivationResponse;
import app.login.LoginCredentials;
import com.talvaren.android.R;
import com.talvaren.android.activity.login.CustomerSupportBeforeLoginActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.binding.DeactivationResultBinding;

public class DeactivationResultActivity extends AppCompatActivity implements ApiCallback {

    DeactivationResultBinding binding;
    /**
     * Defaults to empty, which matches no case in either switch, so the layout keeps its default
     * content and the button does nothing.
     */
    String errorCode = "";
    RestRepository repository;
    /**
     * Shared by the span text and the dial URI, so changing it updates both.
     */
    String number = "12345 67890";
    /**
     * These stay empty unless passed in, and buildRequest then leaves the matching credential
     * field unset.
     */
    String userName = "";
    String authType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            binding = DeactivationResultBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            repository = RestRepository.getInstance();
            readIntentExtras();
            setupViews();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void readIntentExtras() {
        try {
            // Each extra is read only if present, so a missing one keeps the field default, while
            // an extra present with a null value stores null.
            if (getIntent() != null && getIntent().hasExtra("errorCode")) {
                errorCode = getIntent().getStringExtra("errorCode");
            }
            if (getIntent() != null && getIntent().hasExtra("userName")) {
                userName = getIntent().getStringExtra("userName");
            }
            if (getIntent() != null && getIntent().hasExtra("authType")) {
                authType = getIntent().getStringExtra("authType");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    DebouncedClickListener onSingleClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            try {
                // Only the start-again button is handled, and the same three codes as
                // updateViewsForErrorCode pick the action, so a new case must be added to both
                // switches.
                if (view.getId() == R.id.buttonStartAgain) {
                    switch (errorCode) {
                        case "40017":
                            // onError2 or onComplete hides this overlay again.
                            binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                            repository.executeRequest("v1/activate_account/",
                                DeactivationResultActivity.this, repository.apiInterfaceOnBoarding.activateAccount(buildRequest()));
                            break;
                        case "40019":
                            Intent intent = new Intent(DeactivationResultActivity.this, CustomerSupportBeforeLoginActivity.class);
                            startActivity(intent);
                            break;
                        case "40020":
                            finish();
                            break;
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

        }
    };

    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View view) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only pre-fills the number in the dialer, and the user still places
                // the call.
                intent.setData(Uri.parse("tel:" + number));
                startActivity(intent);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super applies the link colour, and only the underline is turned off.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    };

    public JsonObject buildRequest() {

        try {
            LoginCredentials loginCredentials = new LoginCredentials();
            // Null or empty values are not set, so the credentials keep whatever defaults
            // LoginCredentials has.
            if (userName != null && !userName.isEmpty()) {
                loginCredentials.setUsername(userName);
            }

            if (authType != null && !authType.isEmpty()) {
                loginCredentials.setAuthType(authType);
            }
            return (JsonObject) new Gson().toJsonTree(loginCredentials);
        } catch (Exception exception) {
            // Any exception while building is passed to printStackTraceAndNewJson, whose result is
            // returned in place of the credentials.
            return androidx.activity.b_2.printStackTraceAndNewJson(exception);
        }
    }

    public void setupViews() {
        try {
            // The span is attached to the number inside the call_us_at string formatted with it,
            // so tapping that part runs clickableSpan.
            AppUtils.setSpannableSpan(binding.txvSubmitTicket, getString(R.string.call_us_at, number), number, R.font.manrope_medium, this, clickableSpan);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A separate try means a failure while styling the text still lets the screen content and
        // button listener be set.
        try {

            updateViewsForErrorCode(); // update screen contents based on error code
            binding.buttonStartAgain.setOnClickListener(onSingleClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateViewsForErrorCode() {
        try {
            switch (errorCode) {
                case "40017":
                    binding.txvTitle.setText(getString(R.string.account_deactivated));
                    binding.txvSubTitle.setText(getString(R.string.account_deactivated_desc));
                    binding.buttonStartAgain.setText(getString(R.string.submit_activation_request));
                    // The support link shows for the two deactivated states and hides once
                    // reactivated, where the animation replaces the static image.
                    binding.txvSubmitTicket.setVisibility(View.VISIBLE);
                    binding.animationView.setVisibility(View.GONE);
                    binding.ivSuccessView.setVisibility(View.VISIBLE);
                    break;
                case "40019":
                    binding.txvTitle.setText(getString(R.string.account_deactivated_submitted));
                    binding.txvSubTitle.setText(getString(R.string.account_deactivated_submitted_desc));
                    binding.buttonStartAgain.setText(getString(R.string.submit_activation_submitted_request));
                    binding.txvSubmitTicket.setVisibility(View.VISIBLE);
                    binding.animationView.setVisibility(View.GONE);
                    binding.ivSuccessView.setVisibility(View.VISIBLE);
                    break;
                case "40020":
                    binding.txvTitle.setText(getString(R.string.account_reactivated));
                    binding.txvSubTitle.setText(getString(R.string.account_reactivated_desc));
                    binding.buttonStartAgain.setText(getString(R.string.okay));
                    binding.txvSubmitTicket.setVisibility(View.GONE);
                    binding.animationView.setVisibility(View.VISIBLE);
                    binding.ivSuccessView.setVisibility(View.GONE);
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(Object data, String url) {
        try {
            binding.progressBar.progressOverlay.setVisibility(View.GONE);
            switch (url) {
                case "v1/activate_account/":
                    ActivationResponse errorResponse = (ActivationResponse) data;
                    // Uses the same success rule of status true with SUCCESS_CODE. The new
                    // instance gets only errorCode, so its userName and authType are empty, which
                    // the "40020" case never uses.
                    if (errorResponse != null && errorResponse.isStatus() && errorResponse.getErrorStatus() != null && errorResponse.getErrorStatus().getCode() != null && errorResponse.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                        Intent intent = new Intent(this, DeactivationResultActivity.class);
                        intent.putExtra("errorCode", "40020");
                        startActivity(intent);
                        finish();
                    } else if (errorResponse != null && errorResponse.getMessage() != null) {
                        // A failure shows the server message when there is one, and the generic
                        // string otherwise.
                        Toast.makeText(this, "" + errorResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "" + getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    }
                    // Tracked after every outcome, with null message or code where the response
                    // lacks them.
                    MixpanelEvents.trackErrorDetails(this, "reactivation requested",
                        "DeactivationResultActivity", errorResponse != null && errorResponse.isStatus(), errorResponse != null ? errorResponse.getMessage() : null, errorResponse != null && errorResponse.getErrorStatus() != null ? errorResponse.getErrorStatus().getCode() : null);
                    break;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onComplete(String message, String url) {
        try {
            binding.progressBar.progressOverlay.setVisibility(View.GONE);
            // Whatever the message, this callback shows only the generic error.
            Toast.makeText(this, "" + getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
