/*
 * Shows one of three onboarding declaration screens, chosen by the "type" extra held in from, and
 * posts a matching request to "v1/yes_bank_kyc/" when the next button is pressed. onCreate reads
 * the extras first, then setupViews sets up the header and navigation link, and init wires the
 * button and the acceptance checkbox. The repository reports back through ApiCallback: onError2
 * parses a StageResponse and hands its next step to DashboardNavigator, and onComplete shows the
 * raw response in a toast. Back handling either cancels to the dashboard or asks for confirmation
 * before returning to sign-in.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.b_2;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.signin.SignInActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.signup.KycMandatory;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;


import app.stage.StageResponse;
import app.submission.ComponentSubmission;
import app.screen.ScreenComponent;
import onboarding2.ScreenRequest;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class DeclarationsActivity extends BaseActivity implements ApiCallback {
    private MaterialCheckBox chkAccept;
    private ImageView imageLogo, back;
    private TextView common_header, common_header_content, loginContent, loginHeader, incorrectOtp, otp, navigation_text;
    private MaterialButton btnNext;
    private ImageView common_step_icon;
    private FrameLayout progressBar;
    private RestRepository repository;
    /**
     * Defaults to empty, so the equalsIgnoreCase checks and the switch in init match nothing,
     * rather than failing, when no "type" extra is given.
     */
    private String from = "";
    /**
     * A single instance is kept for the activity's life so that onBackPressed can check isAdded
     * and avoid showing the sheet twice.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();

    /**
     * Stays 0 unless the caller passes "requestCode". It is forwarded to every launch from this
     * screen and compared against AppUtils.DAHBOARD_NAVIGATION on back.
     */
    private int requestCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_declarations);
            repository = RestRepository.getInstance();
            try {
                // Read before setupViews runs, because setHeaderText picks the header string from
                // this value.
                if (getIntent().hasExtra("type"))
                    from = getIntent().getStringExtra("type");

                if (getIntent() != null && getIntent().hasExtra("requestCode"))
                    requestCode = getIntent().getIntExtra("requestCode", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            setupViews();
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupViews() {
        try {
            navigation_text = findViewById(R.id.navigation_text);
            common_step_icon = findViewById(R.id.common_step_icon);
            common_header = findViewById(R.id.common_header);
            common_header_content = findViewById(R.id.common_header_content);
            imageLogo = findViewById(R.id.image_logo);
            back = findViewById(R.id.back);
            // The arrow is hidden, so on this screen leaving goes through onBackPressed instead.
            back.setVisibility(View.GONE);
            back.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    finish();
                }
            });

            imageLogo.setVisibility(View.GONE);
            common_header_content.setVisibility(View.VISIBLE);
            common_step_icon.setVisibility(View.GONE);
            navigation_text.setVisibility(View.VISIBLE);
            navigation_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens KycMandatory for a result, passing on the same requestCode this screen
                    // was started with.
                    DashboardNavigator.launchActivityForResult(DeclarationsActivity.this, requestCode, KycMandatory.class);
                }
            });

            common_header.setPadding(0, 50, 0, 0);
            setHeaderText();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init() {
        try {
            progressBar = findViewById(R.id.progress_overlay);
            btnNext = findViewById(R.id.btn_next);
            btnNext.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Each known type posts its own body to the same endpoint. Any other value,
                    // including the empty default, makes the click do nothing and leaves the
                    // overlay hidden.
                    switch (from) {
                        case "initial_declaration":
                            // The overlay is shown before the post and hidden again in both
                            // onError2 and onComplete.
                            progressBar.setVisibility(View.VISIBLE);
                            repository.postToUrl(DeclarationsActivity.this, buildInitialRequest(), "v1/yes_bank_kyc/");
                            break;
                        case "aadhaar_declaration":
                            progressBar.setVisibility(View.VISIBLE);
                            repository.postToUrl(DeclarationsActivity.this, buildAadhaarRequest(), "v1/yes_bank_kyc/");
                            break;
                        case "data_declaration":
                            progressBar.setVisibility(View.VISIBLE);
                            repository.postToUrl(DeclarationsActivity.this, buildRequest(), "v1/yes_bank_kyc/");
                            break;
                    }
                }
            });

            chkAccept = findViewById(R.id.chk_accept);
            // Once the box is toggled, the button mirrors it: ticking enables and makes it
            // clickable, unticking disables it, so a post needs the declaration accepted.
            chkAccept.setOnCheckedChangeListener((buttonView, isChecked) -> {
                btnNext.setEnabled(isChecked);
                btnNext.setClickable(isChecked);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the first declaration's body. Screen type and document are both set to from, and the
     * component id is looked up from the same value.
     */
    private JsonObject buildInitialRequest() {
        try {
            ScreenRequest screenRequest = new ScreenRequest();
            screenRequest.setScreenType(from);
            screenRequest.setComponentId(DashboardNavigator.findComponentId(from));
            screenRequest.setDocument(from);
            // Gson's toJsonTree on a plain object yields a JsonObject, which this cast relies on.
            return (JsonObject) new Gson().toJsonTree(screenRequest);
        } catch (Exception e) {
            return b_2.printStackTraceAndNewJson(e);
        }
    }

    /**
     * Unlike buildInitialRequest, the component id is looked up under the fixed key "Adhar", while
     * screen type and document still carry from, e.g. "aadhaar_declaration".
     */
    private JsonObject buildAadhaarRequest() {
        try {
            ComponentSubmission screenRequest = new ComponentSubmission();
            screenRequest.setScreenType(from);
            screenRequest.setComponentId(DashboardNavigator.findComponentId("Adhar"));
            screenRequest.setDocument(from);
            return (JsonObject) new Gson().toJsonTree(screenRequest);
        } catch (Exception e) {
            return b_2.printStackTraceAndNewJson(e);
        }
    }

    private JsonObject buildRequest() {
        try {
            ScreenComponent screenRequest = new ScreenComponent();
            // The arguments were constants folded away; this body is only built for "data_declaration",
            // so they follow buildInitialRequest with that step.
            screenRequest.setScreenType("data_declaration");
            screenRequest.setComponentId(DashboardNavigator.findComponentId("data_declaration"));
            screenRequest.setDocument("data_declaration");
            return (JsonObject) new Gson().toJsonTree(screenRequest);
        } catch (Exception e) {
            return b_2.printStackTraceAndNewJson(e);
        }
    }

    /**
     * Matching ignores case, so "Data_Declaration" also gets the data header. An unknown type
     * leaves whatever text the layout set.
     */
    public void setHeaderText() {
        try {
            if (from.equalsIgnoreCase("initial_declaration")) {
                common_header.setText(R.string.initial_declarations);
            } else if (from.equalsIgnoreCase("aadhaar_declaration")) {
                common_header.setText(R.string.aadhar_declarations);
            } else if (from.equalsIgnoreCase("data_declaration")) {
                common_header.setText(R.string.data_declarations);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(Object responseBody, String url) {
        // Hidden outside the try so the overlay clears even when parsing throws.
        progressBar.setVisibility(View.GONE);
        try {
            if (url.equalsIgnoreCase("v1/yes_bank_kyc/")) {
                if (from.equalsIgnoreCase("initial_declaration")) {
                    StageResponse loginResponse = new Gson().fromJson(responseBody.toString(), StageResponse.class);
                    if (loginResponse != null) {
                        DashboardNavigator.launchOnboardingStep(this, loginResponse.getData().getNextStep(), requestCode);
                    }
                } else if (from.equalsIgnoreCase("aadhaar_declaration")) {
                    StageResponse response = new Gson().fromJson(responseBody.toString(), StageResponse.class);
                    if (response != null) {
                        DashboardNavigator.launchOnboardingStep(this, response.getData().getNextStep(), requestCode);
                    }

                } else if (from.equalsIgnoreCase("data_declaration")) {
                    StageResponse loginResponse = new Gson().fromJson(responseBody.toString(), StageResponse.class);
                    if (loginResponse != null) {
                        DashboardNavigator.launchOnboardingStep(this, loginResponse.getData().getNextStep(), requestCode);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        try {
            // When launched from the dashboard, back returns a cancelled result instead of asking
            // for confirmation.
            if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
                DashboardNavigator.finishWithCancel(this);
            } else {
                // Pressing back again while the sheet is attached does nothing.
                if (bottomSheetFragment.isAdded()) {
                    return;
                }
                bottomSheetFragment.setCancelable(true);
                bottomSheetFragment.show(getSupportFragmentManager(),
                        bottomSheetFragment.getTag());
                // The sheet is configured as a confirmation prompt with the close-session text and
                // an OK button.
                Bundle bundle = new Bundle();
                bundle.putString("viewType", "confirmation");
                bundle.putString("content", getString(R.string.close_session));
                bundle.putString("button_text", getResources().getString(R.string.ok));
                bottomSheetFragment.setArguments(bundle);
                // Confirming opens SignInActivity with fromScreen "signIn" and closes this screen.
                bottomSheetFragment.setConfirmListener(() -> {
                    Intent intent = new Intent(DeclarationsActivity.this, SignInActivity.class);
                    intent.putExtra("fromScreen", "signIn");
                    startActivity(intent);
                    finish();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String response, String code) {
        progressBar.setVisibility(View.GONE);
        try {
            Toast.makeText(this, "" + response, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
