/*
 * Shows the distributor linked to the current user, or lets the user look one up by code and link
 * it. onCreate binds the views and wires the listeners, then loadDistributorStatus refreshes the
 * user config and picks one of two layouts. If a distributor id is set, the linked layout is shown
 * and fetchDistributorById runs. Otherwise the entry layout is shown, and closing the keyboard
 * with text entered runs fetchDistributorByCode. Both lookups use the same endpoint, so the
 * response handlers read api_type, which the fetch method sets first, to choose which views to
 * fill. Submitting opens a confirmation sheet with the stored code, and the no-argument onComplete
 * reloads the status afterwards.
 */
package com.talvaren.android.activity.minimodule.add_on_services;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.SoftKeyboardStateHelper;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.model.ApiResponse;
import distributor.DistributorResponse;
import app.listener.CompletionListener;

/**
 * Repository requests deliver their results here through the ApiCallback methods onError2 and
 * onComplete(String, String). As a CompletionListener the activity is registered on the
 * confirmation sheet, and that callback reloads the screen.
 */
public class DistributorDetailsActivity extends BaseActivity implements
        ApiCallback, CompletionListener {
    ImageView back;
    ImageView ivDone;
    TextView header;
    TextView content;
    ConstraintLayout clDistributorDetails;
    ConstraintLayout clAgentDetails;
    AppCompatTextView tvDistributorCodeDistributorNameValue,
            tvDistributorCodeDistributorContactValue,
            tvDistributorCodeDistributorAddressValue;
    AppCompatTextView tvAgentCodeAgentNameValue, tvAgentCodeAgentContactValue, tvAgentCodeDistributorNameValue, tvAgentCodeDistributorAddressValue;
    AppCompatTextView tvDistributorName, tvDistributorEmail, tvDistributorContact, tvDistributorAddress,
            tvAgentName, tvAgentContact;
    /**
     * Shared singleton. Both fetch methods reach it through the activity instance they are given.
     */
    private RestRepository repository;
    private TextInputLayout agentIdErr;
    private TextInputEditText etEnterCode;
    private SoftKeyboardStateHelper.SoftKeyboardStateListener softKeyboardStateListener;
    private SoftKeyboardStateHelper softKeyboardStateHelper;
    /**
     * code holds the trimmed entry text from the last lookup, and the submit sheet receives that
     * value. api_type is "ID" or "CODE" and names the request that was started most recently. The
     * handlers need it because both requests report the same endpoint string.
     */
    private String code = "", api_type = "";
    private ConstraintLayout constraintLayoutLinking;
    private ConstraintLayout constraintLayoutNotLinking;
    private LinearLayout layoutDetails;
    /**
     * Filled only by showIdDetails, and only when the response has a non-empty mobile. While they
     * stay "", the contact click handlers skip dialing.
     */
    private String distributorNumber = "", agentNumber = "";
    private AppCompatButton btnSubmit;
    private AppCompatTextView tvErrorCode;
    private FrameLayout progressBarLoader;
    /**
     * Used only to check that the SIM is ready before a dial intent is started. It may be null,
     * which the click handlers check for.
     */
    TelephonyManager telephonyManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_details);
        androidx.datastore.preferences.b_2.logScreenOpen("DistributorDetails");
        // If no user config is cached, the app is restarted. Any exception from this check is
        // printed, and setup carries on.
        try {
            if (ApplicationData.instance.getUserConfigResponse() == null)
                AppUtils.restartApp(DistributorDetailsActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppDateUtils.applyStatusBarColor(this, R.color.dark_blue);
        repository = RestRepository.getInstance();
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Bound before loadDistributorStatus because that method shows the loader as soon as it
        // starts.
        progressBarLoader = findViewById(R.id.progress_overlay);
        loadDistributorStatus();
        clAgentDetails = findViewById(R.id.clAgentDetails);
        tvAgentCodeAgentNameValue = findViewById(R.id.tvAgentCodeAgentNameValue);
        tvAgentCodeAgentContactValue = findViewById(R.id.tvAgentCodeAgentContactValue);
        tvAgentCodeDistributorNameValue = findViewById(R.id.tvAgentCodeDistributorNameValue);
        tvAgentCodeDistributorAddressValue = findViewById(R.id.tvAgentCodeDistributorAddressValue);
        clDistributorDetails = findViewById(R.id.clDistributorDetails);
        tvDistributorCodeDistributorNameValue = findViewById(R.id.tvDistributorCodeDistributorNameValue);
        tvDistributorCodeDistributorContactValue = findViewById(R.id.tvDistributorCodeDistributorContactValue);
        tvDistributorCodeDistributorAddressValue = findViewById(R.id.tvDistributorCodeDistributorAddressValue);
        tvErrorCode = findViewById(R.id.tvErrorCode);
        ivDone = findViewById(R.id.ivDone);
        back = findViewById(R.id.back);
        header = findViewById(R.id.common_header);
        content = findViewById(R.id.common_header_content);
        tvDistributorName = findViewById(R.id.tv_distributor_name);
        tvDistributorEmail = findViewById(R.id.tv_distributor_email);
        tvDistributorContact = findViewById(R.id.tv_distributor_contact);
        tvDistributorAddress = findViewById(R.id.tv_distributor_address);
        tvAgentName = findViewById(R.id.tv_agent_name);
        tvAgentContact = findViewById(R.id.tv_agent_contact);
        constraintLayoutLinking = findViewById(R.id.constraint_layout_linking);
        constraintLayoutNotLinking = findViewById(R.id.constraint_layout_not_linking);
        layoutDetails = findViewById(R.id.layout_details);
        etEnterCode = findViewById(R.id.et_enter_code);
        agentIdErr = findViewById(R.id.agent_id_err);
        btnSubmit = findViewById(R.id.btn_submit);
        // Tapping the details area logs an analytics click and opens the how-it-works sheet.
        layoutDetails.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(AnalyticsKeys.SCREEN_NAME, "DistributorDetails");
                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW,
                        AnalyticsEvents.EVENT_HOW_IT_WORKS_CLICK, bundle);
                HowWorkDistributorBottomSheet howWorkDistributorBottomSheet = new HowWorkDistributorBottomSheet();
                howWorkDistributorBottomSheet.show(getSupportFragmentManager(), howWorkDistributorBottomSheet.getTag());
            }
        });
        // Submit logs a click, then opens the confirmation sheet with source "manual" and the code
        // from the last lookup. The activity is registered as the sheet's listener so the status
        // can be reloaded afterwards. onError2 enables or disables this button depending on
        // whether the last lookup succeeded.
        btnSubmit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(AnalyticsKeys.SCREEN_NAME, "DistributorDetails");
                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW,
                        AnalyticsEvents.EVENT_DISTRIBUTOR_ID_SUBMIT_CLICK, bundle);
                ConfirmLinkDistributorBottomSheet ConfirmLinkDistributorBottomSheet = new ConfirmLinkDistributorBottomSheet("manual", code);
                ConfirmLinkDistributorBottomSheet.show(getSupportFragmentManager(), ConfirmLinkDistributorBottomSheet.getTag());
                ConfirmLinkDistributorBottomSheet.setOnFilterSelectedListener(DistributorDetailsActivity.this);
            }
        });
        back.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
        // Only the empty case is handled here. It hides the status icon, the error text and both
        // result cards. A lookup itself waits until the keyboard closes.
        etEnterCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    tvErrorCode.setVisibility(View.GONE);
                    ivDone.setVisibility(View.GONE);
                    clAgentDetails.setVisibility(View.GONE);
                    clDistributorDetails.setVisibility(View.GONE);
                }
            }
        });
        // Keyboard open and close are detected on the root layout. The listener is also kept in a
        // field.
        softKeyboardStateHelper = new SoftKeyboardStateHelper(DistributorDetailsActivity.this, findViewById(R.id.DistributorMainLayout));
        softKeyboardStateHelper.addSoftKeyboardStateListener(softKeyboardStateListener = new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            // Looks up the entered code, or clears the result views when nothing was entered
            @Override
            public void onSoftKeyboardClosed() {
                // A lookup fires each time the keyboard closes. The check uses the trimmed text,
                // so a whitespace-only entry is treated as empty.
                if (!etEnterCode.getText().toString().trim().equalsIgnoreCase("")) {
                    // Stored before the fetch because fetchDistributorByCode reads the code from
                    // this field, not from a parameter.
                    code = etEnterCode.getText().toString().trim();
                    fetchDistributorByCode(DistributorDetailsActivity.this);
                } else {
                    tvErrorCode.setVisibility(View.GONE);
                    ivDone.setVisibility(View.GONE);
                    clAgentDetails.setVisibility(View.GONE);
                    clDistributorDetails.setVisibility(View.GONE);
                    Toast.makeText(DistributorDetailsActivity.this, "Please enter valid code", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSoftKeyboardOpened() {
            }
        });
        // Logs the click with CLICK_TYPE "Distributor". It then opens the dialer only when the SIM
        // is ready and distributorNumber is non-empty. ACTION_DIAL fills in the number without
        // placing the call. Any exception is printed, and the click then does nothing.
        tvDistributorContact.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString(AnalyticsKeys.SCREEN_NAME, "DistributorDetails");
                    bundle.putString(AnalyticsKeys.CLICK_TYPE, "Distributor");
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW,
                            AnalyticsEvents.EVENT_DISTRIBUTOR_DETAILS_CONTACT_CLICK, bundle);
                    if (telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                        if (getDistributorNumber(DistributorDetailsActivity.this) != null
                                && !getDistributorNumber(DistributorDetailsActivity.this).isEmpty()) {
                            // The URI is "tel:" followed by the stored number, exactly as the
                            // response gave it.
                            String url = "tel:" + getDistributorNumber(DistributorDetailsActivity.this);
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Same flow as the distributor contact, but with CLICK_TYPE "Agent" and agentNumber.
        // agentNumber is set only when a by-id lookup returned an agent mobile.
        tvAgentContact.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString(AnalyticsKeys.SCREEN_NAME, "DistributorDetails");
                    bundle.putString(AnalyticsKeys.CLICK_TYPE, "Agent");
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW,
                            AnalyticsEvents.EVENT_DISTRIBUTOR_DETAILS_CONTACT_CLICK, bundle);
                    if (telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                        if (getAgentNumber(DistributorDetailsActivity.this) != null
                                && !getAgentNumber(DistributorDetailsActivity.this).isEmpty()) {
                            String url = "tel:" + getAgentNumber(DistributorDetailsActivity.this);
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Clearing the field triggers the text watcher's empty case, which hides the icon, the
        // error text and both result cards.
        ivDone.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                try {
                    etEnterCode.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("DistributorDetails");
    }

    /**
     * Shows the loader and asks UserConfigManager to check the user config. On success, the cached
     * distributor id decides the layout: non-empty gives the linked layout plus a by-id fetch,
     * while null or empty gives the code entry layout. On error only the loader is hidden, so
     * neither layout is chosen. onComplete() also calls this after a link is confirmed.
     */
    public final void loadDistributorStatus() {
        try {
            progressBarLoader.setVisibility(View.VISIBLE);
            UserConfigManager.getInstance().checkUserConfigAndTerms(
                    new UserConfigManager.UserConfigListener() {
                        @Override
                        public void onUserConfigLoaded(ApiResponse result) {
                            progressBarLoader.setVisibility(View.GONE);
                            // Reads the id from the config cached in ApplicationData, not from the
                            // result argument.
                            if (ApplicationData.instance.getUserConfigResponse().getData().getDistributorId() != null
                                    && !ApplicationData.instance.getUserConfigResponse().getData().getDistributorId().isEmpty()) {
                                constraintLayoutLinking.setVisibility(View.VISIBLE);
                                constraintLayoutNotLinking.setVisibility(View.GONE);
                                content.setText(getResources().getString(R.string.distributor_details_heading));
                                header.setText(getResources().getString(R.string.add_on_service1));
                                // Only this branch starts a network lookup. The entry layout waits
                                // for the user to type a code.
                                fetchDistributorById(DistributorDetailsActivity.this);
                            } else {
                                constraintLayoutLinking.setVisibility(View.GONE);
                                constraintLayoutNotLinking.setVisibility(View.VISIBLE);
                                content.setText(getResources().getString(R.string.distributor_details_heading1));
                                header.setText(getResources().getString(R.string.add_on_service1));
                            }
                        }

                        @Override
                        public void onUserConfigError() {
                            progressBarLoader.setVisibility(View.GONE);
                        }
                    }
            );
        } catch (Exception e) {
            progressBarLoader.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Static, so it works on the activity instance passed in. It sets api_type to "ID" before the
     * request so the response fills the linked-layout views. It sends an empty code and a null
     * type, so only the access token comes with it.
     */
    public static void fetchDistributorById(DistributorDetailsActivity distributorDetailsActivity) {
        distributorDetailsActivity.api_type = "ID";
        distributorDetailsActivity.progressBarLoader.setVisibility(View.VISIBLE);
        distributorDetailsActivity.repository.executeRequest("v1/fetch_distributor_details/", distributorDetailsActivity,
                distributorDetailsActivity.repository.apiInterfaceDistributor.fetchDistributorDetails(ApplicationData.instance.getAccessToken(), "", null));
    }

    /**
     * Sets api_type to "CODE" and sends the stored code with type "CODE". The response then fills
     * the agent or distributor card of the entry layout.
     */
    public static void fetchDistributorByCode(DistributorDetailsActivity distributorDetailsActivity) {
        distributorDetailsActivity.api_type = "CODE";
        distributorDetailsActivity.progressBarLoader.setVisibility(View.VISIBLE);
        distributorDetailsActivity.repository.executeRequest("v1/fetch_distributor_details/", distributorDetailsActivity,
                distributorDetailsActivity.repository.apiInterfaceDistributor.fetchDistributorDetails(ApplicationData.instance.getAccessToken(), distributorDetailsActivity.code, "CODE"));
    }

    /**
     * CompletionListener callback from the confirmation sheet. Reloading the status lets a newly
     * linked distributor switch the screen to the linked layout.
     */
    @Override
    public final void onComplete() {
        loadDistributorStatus();
    }

    /**
     * These static accessors expose the activity's private fields and views to code that holds the
     * instance.
     */
    public static String getDistributorNumber(DistributorDetailsActivity activity) {
        return activity.distributorNumber;
    }

    public static TextInputEditText getEtEnterCode(DistributorDetailsActivity activity) {
        return activity.etEnterCode;
    }

    /**
     * Fills the entry layout's cards from a by-code response. A non-empty agent name shows the
     * agent card, which holds distributor name, address, agent name and agent mobile. Otherwise
     * the distributor card shows name, mobile and address. For example, an empty agent name
     * selects the distributor card. Every missing field shows "-". Unlike showIdDetails, this
     * method stores no phone numbers.
     */
    public final void showCodeDetails(DistributorResponse response) {
        if (response.getDataDistributor().getAgentName() != null && !response.getDataDistributor().getAgentName().isEmpty()) {
            clAgentDetails.setVisibility(View.VISIBLE);
            clDistributorDetails.setVisibility(View.GONE);
            if (response.getDataDistributor().getDistributorName() != null && !response.getDataDistributor().getDistributorName().isEmpty())
                tvAgentCodeDistributorNameValue.setText(response.getDataDistributor().getDistributorName());
            else
                tvAgentCodeDistributorNameValue.setText("-");
            if (response.getDataDistributor().getAddress() != null && !response.getDataDistributor().getAddress().isEmpty())
                tvAgentCodeDistributorAddressValue.setText(response.getDataDistributor().getAddress());
            else
                tvAgentCodeDistributorAddressValue.setText("-");
            if (response.getDataDistributor().getAgentName() != null && !response.getDataDistributor().getAgentName().isEmpty())
                tvAgentCodeAgentNameValue.setText(response.getDataDistributor().getAgentName());
            else
                tvAgentCodeAgentNameValue.setText("-");

            if (response.getDataDistributor().getAgentMobile() != null && !response.getDataDistributor().getAgentMobile().isEmpty())
                tvAgentCodeAgentContactValue.setText(response.getDataDistributor().getAgentMobile());
            else {
                tvAgentCodeAgentContactValue.setText("-");
                // With no mobile, any compound drawables are removed so the "-" stands alone.
                tvAgentCodeAgentContactValue.setCompoundDrawables(null, null, null, null);
            }
        } else {
            clAgentDetails.setVisibility(View.GONE);
            clDistributorDetails.setVisibility(View.VISIBLE);
            if (response.getDataDistributor().getDistributorName() != null && !response.getDataDistributor().getDistributorName().isEmpty())
                tvDistributorCodeDistributorNameValue.setText(response.getDataDistributor().getDistributorName());
            else
                tvDistributorCodeDistributorNameValue.setText("-");
            if (response.getDataDistributor().getDistributorMobile() != null && !response.getDataDistributor().getDistributorMobile().isEmpty())
                tvDistributorCodeDistributorContactValue.setText(response.getDataDistributor().getDistributorMobile());
            else {
                tvDistributorCodeDistributorContactValue.setText("-");
                tvDistributorCodeDistributorContactValue.setCompoundDrawables(null, null, null, null);
            }

            if (response.getDataDistributor().getAddress() != null && !response.getDataDistributor().getAddress().isEmpty())
                tvDistributorCodeDistributorAddressValue.setText(response.getDataDistributor().getAddress());
            else
                tvDistributorCodeDistributorAddressValue.setText("-");
        }
    }

    /**
     * Fills the linked layout's views, putting "-" in each one whose value is null or empty.
     * Distributor and agent mobiles are also saved for the contact click handlers.
     */
    public final void showIdDetails(DistributorResponse response) {
        if (response.getDataDistributor().getDistributorName() != null && !response.getDataDistributor().getDistributorName().isEmpty())
            tvDistributorName.setText(response.getDataDistributor().getDistributorName());
        else
            tvDistributorName.setText("-");
        if (response.getDataDistributor().getDistributorEmail() != null && !response.getDataDistributor().getDistributorEmail().isEmpty())
            tvDistributorEmail.setText(response.getDataDistributor().getDistributorEmail());
        else
            tvDistributorEmail.setText("-");

        if (response.getDataDistributor().getDistributorMobile() != null && !response.getDataDistributor().getDistributorMobile().isEmpty()) {
            tvDistributorContact.setText(response.getDataDistributor().getDistributorMobile());
            distributorNumber = response.getDataDistributor().getDistributorMobile();
        } else {
            tvDistributorContact.setText("-");
            // Removes any compound drawables when there is no number. distributorNumber keeps its
            // previous value, so the click handler skips dialing while it is still "".
            tvDistributorContact.setCompoundDrawables(null, null, null, null);
        }
        if (response.getDataDistributor().getAddress() != null && !response.getDataDistributor().getAddress().isEmpty())
            tvDistributorAddress.setText(response.getDataDistributor().getAddress());
        else
            tvDistributorAddress.setText("-");
        if (response.getDataDistributor().getAgentName() != null && !response.getDataDistributor().getAgentName().isEmpty())
            tvAgentName.setText(response.getDataDistributor().getAgentName());
        else
            tvAgentName.setText("-");
        if (response.getDataDistributor().getAgentMobile() != null && !response.getDataDistributor().getAgentMobile().isEmpty()) {
            tvAgentContact.setText(response.getDataDistributor().getAgentMobile());
            agentNumber = response.getDataDistributor().getAgentMobile();
        } else {
            tvAgentContact.setCompoundDrawables(null, null, null, null);
            tvAgentContact.setText("-");
        }
    }

    public static String getAgentNumber(DistributorDetailsActivity activity) {
        return activity.agentNumber;
    }

    public static FrameLayout getProgressBarLoader(DistributorDetailsActivity activity) {
        return activity.progressBarLoader;
    }

    public static AppCompatTextView getTvErrorCode(DistributorDetailsActivity activity) {
        return activity.tvErrorCode;
    }

    public static void setCode(DistributorDetailsActivity activity, String code) {
        activity.code = code;
    }

    public static String getCode(DistributorDetailsActivity activity) {
        return activity.code;
    }

    public static ConstraintLayout getConstraintLayoutLinking(DistributorDetailsActivity activity) {
        return activity.constraintLayoutLinking;
    }

    public static ConstraintLayout getConstraintLayoutNotLinking(DistributorDetailsActivity activity) {
        return activity.constraintLayoutNotLinking;
    }

    /**
     * Handles the response object the repository hands back for the endpoint. The loader is hidden
     * first in every case. For the distributor endpoint, a status of true with data shows the
     * check icon, enables submit and fills the views chosen by api_type. A false status or missing
     * data hides both cards, shows the cross icon and the error text, and disables submit. A null
     * response shows a toast. A failed cast, or a null endpoint in the switch, is caught and
     * printed.
     */
    @Override
    public final void onError2(Object errorResponse, String endpoint) {
        progressBarLoader.setVisibility(View.GONE);
        try {
            switch (endpoint) {
                case "v1/fetch_distributor_details/": {
                    DistributorResponse respData = (DistributorResponse) errorResponse;
                    if (respData != null) {
                        if (respData.isStatus() && respData.getDataDistributor() != null) {
                            tvErrorCode.setVisibility(View.GONE);
                            ivDone.setVisibility(View.VISIBLE);
                            ivDone.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_done));
                            btnSubmit.setEnabled(true);
                            // For example, a keyboard-close lookup sets "CODE", so showCodeDetails
                            // runs. A lookup started by loadDistributorStatus sets "ID", so
                            // showIdDetails runs.
                            if (api_type.equalsIgnoreCase("CODE"))
                                showCodeDetails(respData);
                            else
                                showIdDetails(respData);
                        } else {
                            clAgentDetails.setVisibility(View.GONE);
                            clDistributorDetails.setVisibility(View.GONE);
                            ivDone.setVisibility(View.VISIBLE);
                            ivDone.setImageDrawable(getResources().getDrawable(R.drawable.ic_error_cross));
                            tvErrorCode.setVisibility(View.VISIBLE);
                            btnSubmit.setEnabled(false);
                        }
                    } else {
                        Toast.makeText(this, "Please enter valid code", Toast.LENGTH_SHORT).show();
                        clAgentDetails.setVisibility(View.GONE);
                        clDistributorDetails.setVisibility(View.GONE);
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Message path for the same endpoint. It hides the loader and both result cards, then toasts
     * the message. The "" + concatenation turns a null message into the text "null". Other
     * endpoints only hide the loader.
     */
    @Override
    public final void onComplete(String message, String endpoint) {
        progressBarLoader.setVisibility(View.GONE);
        try {
            switch (endpoint) {
                case "v1/fetch_distributor_details/": {
                    clAgentDetails.setVisibility(View.GONE);
                    clDistributorDetails.setVisibility(View.GONE);
                    Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
