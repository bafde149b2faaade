/*
 * Lets the user enter a referral code and submit it to the referral endpoint. The code can be
 * prefilled from a deep link. A text watcher keeps the submit button enabled only while the field
 * is non-empty, and clears the invalid-code styling on every edit. Both server callbacks hide the
 * progress overlay and branch on the endpoint string. The error callback may open the referral
 * details screen when the returned offer reports a true status, while the completion callback
 * marks the code invalid in red.
 */
package com.talvaren.android.activity.refferal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.parsing_pojoUtility.ReferralRequest;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.textfield.TextInputEditText;

import app.offer.OfferResponse;

public class AvailRefrralOfferActivity extends BaseActivity implements ApiCallback {

    private ImageView back, image;

    private FrameLayout progress_bar;

    private TextInputEditText et_enter_referral_code;

    private TextView tv_submit;
    private TextView tv_invalid_code;
    private TextView tv_refrral;

    /**
     * Read from the launching intent and used only to decide whether to prefill the code.
     */
    private boolean isFromDeepLink = false;

    private String searchString = "";

    private RestRepository repository;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avail_refrral);
        repository = RestRepository.getInstance();


        // Views must be bound before the prefill below, because setText on an unbound field would
        // fail. The prefill also fires the text watcher, so a prefilled code enables the submit
        // button.
        init();

        isFromDeepLink = getIntent().getBooleanExtra("is_from_deep_link", false);

        if (isFromDeepLink) {
            // A deep link without a code leaves the field empty and the button in its disabled
            // state.
            if (getIntent().getStringExtra("referral_code") != null) {
                et_enter_referral_code.setText(getIntent().getStringExtra("referral_code"));
            }
        }

    }

    @Override
    public final void onError2(Object errorResponse, String endPoint) {
        progress_bar.setVisibility(View.GONE);
        OfferResponse offerResponse = null;

        switch (endPoint) {
            case "v1/apply_referral_code/":
                // The error payload is cast straight to OfferResponse, so a different payload type
                // for this endpoint would throw here.
                offerResponse = (OfferResponse) errorResponse;
                if (offerResponse != null && offerResponse.getStatus()) {
                    // Prefixing with an empty string turns a null message into the text "null"
                    // instead of passing null to the toast.
                    Toast.makeText(this, "" + offerResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, ReffralDetailsActivity.class));
                }
                break;
        }
    }

    @Override
    public final void onComplete(String message, String endpoint) {
        progress_bar.setVisibility(View.GONE);
        switch (endpoint) {
            case "v1/apply_referral_code/":
                tv_invalid_code.setVisibility(View.VISIBLE);
                tv_invalid_code.setTextColor(getResources().getColor(R.color.red));
                tv_refrral.setTextColor(getResources().getColor(R.color.red));
                break;
        }
    }

    public final void init() {
        back = findViewById(R.id.back);
        image = findViewById(R.id.image);
        progress_bar = findViewById(R.id.progress_overlay);

        et_enter_referral_code = findViewById(R.id.et_enter_referral_code);

        tv_submit = findViewById(R.id.tv_submit);
        tv_invalid_code = findViewById(R.id.tv_invalid_code);
        tv_refrral = findViewById(R.id.tv_refrral);

        tv_submit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick(View v) {
                submitReferralCode(AvailRefrralOfferActivity.this);
            }
        });

        back.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick(View v) {
                onBackPressed();
            }
        });

        // Edits reset the error state first, and the button state is then decided from the final
        // text.
        et_enter_referral_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Restores the normal label colour on every keystroke, so a red error never
                // outlives the next change.
                tv_invalid_code.setVisibility(View.INVISIBLE);
                tv_refrral.setTextColor(getResources().getColor(R.color.text_55555A));

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an exactly empty string disables the button; a field holding just spaces
                // still enables it.
                if (!s.toString().equals("")) {
                    tv_submit.setBackground(getResources().getDrawable(R.drawable.blue_button_bg));
                    tv_submit.setEnabled(true);
                } else {
                    tv_invalid_code.setVisibility(View.INVISIBLE);
                    tv_refrral.setTextColor(getResources().getColor(R.color.text_55555A));
                    tv_submit.setBackground(getResources().getDrawable(R.drawable.grey_button_bg));
                    tv_submit.setEnabled(false);
                }
            }
        });
    }

    /**
     * Shows the progress overlay and sends the current field text with the stored access token.
     * The endpoint string passed here is the key both callbacks match on, so the three must stay
     * identical.
     */
    private static void submitReferralCode(AvailRefrralOfferActivity activity) {
        activity.progress_bar.setVisibility(View.VISIBLE);
        RestRepository repository = activity.repository;
        ReferralRequest request = new ReferralRequest();
        request.setReferralCode(activity.et_enter_referral_code.getText().toString());
        repository.executeRequest("v1/apply_referral_code/", activity, repository.apiInterfaceOnBoarding.applyReferralCode(ApplicationData.instance.getAccessToken(), request));

    }

}
