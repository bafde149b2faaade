/*
 * Lets the user enter the small amount credited to their bank account on an on-screen keypad and
 * submits it for verification. The "from" extra picks one of two modes: "update_bank_details"
 * sends a BankTransferRequest through updateBankAccountNumber, and any other value sends a
 * VerifyAmountRequest tagged "v2/update/". If the bankAccount component id is not known yet,
 * submit loads user config first and onUserConfigLoaded sends the request. Parsed responses come
 * back in onError2 by tag. A v2/update/ result starts another config load, after which
 * onUserConfigLoaded opens ConfirmationMessageCard with a success or failure view.
 */
package com.talvaren.android.activity.startup.kyc.bankdetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bank.BankDetailsResponse;
import app.model.ApiResponse;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.signup.KycMandatory;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ConfirmationMessageCard;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.Numeric_keyboard;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.parsing_pojoUtility.BankTransferRequest;
import com.talvaren.android.parsing_pojoUtility.VerifyAmountRequest;
import com.talvaren.android.response_pojoUtility.api_response_pojo.SignzyResponse2;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class VerifyBankActivity extends BaseActivity implements Numeric_keyboard.KeypadListener, ApiCallback, UserConfigManager.UserConfigListener {
    Button submit;
    private TextView completeLater;
    private ImageView backButton;
    private TextView headerTitle, subTitle;
    private ImageView circleLogo;
    private EditText edit_text1;
    /**
     * Kept by onError2 for the v2/update/ call, so onUserConfigLoaded can choose the success or
     * failure card after config reloads.
     */
    BankDetailsResponse verifyAmountResponse;
    private LinearLayout llDecimalPoint;
    private FrameLayout progressBar;
    ConstraintLayout form;
    private RestRepository repository;
    /**
     * Each of these defaults to empty except signzyId, which stays null when its extra is missing;
     * an empty from selects the verify-amount mode.
     */
    private String typed_text = "", from = "", signzyId, value = "", password = "", secret_question_id = "", answer = "", requested_id = "", bank_account_number = "", bank_account_holder = "", bank_account_ifsc = "";
    /**
     * bottomSheetFragment is the exit sheet for the system back key, and bottomSheetFragmentSecond
     * is the one for the header back icon.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet(), bottomSheetFragmentSecond = new FilterBottomSheet();
    /**
     * Stays 0 unless the intent supplies it; compared with AppUtils.DAHBOARD_NAVIGATION to decide
     * how to leave and whether to start the result card for a result.
     */
    private int requestCode = 0;
    /**
     * Set when a submit has to wait for user config, so that onUserConfigLoaded sends the request
     * instead of showing a result. onUserConfigLoaded sets it back to false when it sends it.
     */
    private boolean verfyAmount = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any exception in setup is only printed, which can leave the screen partly set up.
            setContentView(R.layout.activity_verify_bank);
            AppDateUtils.applyStatusBarColor(this, R.color.dark_blue);
            // Extras must be read before init, because init calls setupHeader, which depends on
            // from.
            readIntentExtras();
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views and sets the keypad, back, complete-later and submit handlers; an exception
     * at any step stops the wiring there.
     */
    public void init() {
        try {

            repository = RestRepository.getInstance();
            submit = findViewById(R.id.submit);
            edit_text1 = findViewById(R.id.acc_amount);
            llDecimalPoint = findViewById(R.id.llDecimalPoint);
            llDecimalPoint.setVisibility(View.VISIBLE);
            ((Numeric_keyboard) findViewById(R.id.keypad)).setKeypadListener(this);
            completeLater = findViewById(R.id.navigation_text);
            backButton = findViewById(R.id.back);
            // In update mode the header back icon just closes the screen; in the other mode it
            // asks for confirmation, though setupHeader hides this icon in that mode.
            backButton.setOnClickListener(v -> {
                if (VerifyBankActivity.this.from.equalsIgnoreCase("update_bank_details")) {
                    finish();
                } else {
                    AppUtils.showExitBottomSheet(bottomSheetFragmentSecond, this);
                }
            });

            headerTitle = findViewById(R.id.common_header);
            subTitle = findViewById(R.id.common_header_content);
            circleLogo = findViewById(R.id.common_step_icon);
            progressBar = findViewById(R.id.progress_overlay);
            form = findViewById(R.id.form);
            setupHeader();
            // Complete later opens KycMandatory with the current requestCode and finishes this
            // screen.
            completeLater.setOnClickListener(v -> DashboardNavigator.launchActivityAndFinish(this, requestCode, KycMandatory.class));
            submit.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The overlay stays shown until onComplete or onError2 hides it.
                    progressBar.setVisibility(View.VISIBLE);
                    // With no bankAccount component id, buildVerifyRequest would send an empty id,
                    // so the request waits until user config has loaded.
                    if (DashboardNavigator.findComponentId("bankAccount").equals("")) {
                        verfyAmount = true;
                        UserConfigManager.getInstance().checkUserConfigAndTerms(VerifyBankActivity.this);

                    } else {
                        if (from.equalsIgnoreCase("update_bank_details")) {
                            repository.updateBankAccountNumber(VerifyBankActivity.this, buildUpdateRequest());
                        } else {
                            // The "v2/update/" tag is the key onError2 uses to route this
                            // response.
                            repository.executeRequest("v2/update/", VerifyBankActivity.this, repository.apiInterfaceOnBoarding60Secs.updateBankDetails(ApplicationData.instance.getAccessToken(), buildVerifyRequest()));
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These static accessors let other classes in this package read or change the activity's
     * private state.
     */
    public static int getRequestCode(VerifyBankActivity verifyBankActivity) {
        return verifyBankActivity.requestCode;
    }

    public static RestRepository getRepository(VerifyBankActivity verifyBankActivity) {
        return verifyBankActivity.repository;
    }

    public static FrameLayout getProgressBar(VerifyBankActivity verifyBankActivity) {
        return verifyBankActivity.progressBar;
    }

    public static String getFrom(VerifyBankActivity verifyBankActivity) {
        return verifyBankActivity.from;
    }

    /**
     * Makes the next onUserConfigLoaded send the request instead of showing a result, the same as
     * the submit handler does when it has to wait.
     */
    public static void enableVerifyAmount(VerifyBankActivity verifyBankActivity) {
        verifyBankActivity.verfyAmount = true;
    }

    /**
     * Update mode closes the screen; a dashboard launch finishes with a cancel through
     * DashboardNavigator; any other launch shows the exit confirmation sheet.
     */
    @Override
    public void onBackPressed() {
        try {
            if (from.equalsIgnoreCase("update_bank_details")) {
                finish();
            } else {
                if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
                    DashboardNavigator.finishWithCancel(this);
                } else {
                    AppUtils.showExitBottomSheet(bottomSheetFragment, this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onOkPressed(View v) {
        Toast.makeText(v.getContext(), typed_text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Appends a keypad character, up to four: with "123" typed, "4" gives "1234" and a further "5"
     * is dropped. The field is rewritten each time, and submit is enabled once there is at least
     * one character.
     */
    @Override
    public void onTextEntered(String digit) {
        try {

            if (typed_text.length() < 4) {
                typed_text = typed_text.concat(digit);
            }
            edit_text1.setText(typed_text);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (typed_text.length() < 1) {
            submit.setEnabled(false);

        } else {
            submit.setEnabled(true);
        }
    }

    /**
     * Removes the last character, or does nothing when the amount is empty, then rewrites the
     * field; submit is disabled again once the text is empty.
     */
    @Override
    public void onOnDeletePressed(View v) {
        try {
            if (typed_text != null && typed_text.length() > 0) {
                typed_text = typed_text.substring(0, typed_text.length() - 1);
            }
            edit_text1.setText(typed_text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (typed_text.length() < 1) {
            submit.setEnabled(false);

        } else {
            submit.setEnabled(true);
        }
    }

    /**
     * Copies each known extra only when its key is present, so missing keys keep the field
     * defaults.
     */
    public void readIntentExtras() {
        try {
            // Retrieve the intent extras

            if ((getIntent() != null && getIntent().getExtras() != null)) {
                if (getIntent().getExtras().containsKey("signzyId")) {
                    signzyId = getIntent().getStringExtra("signzyId");
                }
                if (getIntent() != null && getIntent().hasExtra("requestCode")) {
                    requestCode = getIntent().getIntExtra("requestCode", 0);
                }

                if (getIntent().getExtras().containsKey("from")) {
                    from = getIntent().getStringExtra("from");
                }
                if (getIntent().getExtras().containsKey("value")) {
                    value = getIntent().getStringExtra("value");
                }
                if (getIntent().getExtras().containsKey("password")) {
                    password = getIntent().getStringExtra("password");
                }
                if (getIntent().getExtras().containsKey("secret_question_id")) {
                    secret_question_id = getIntent().getStringExtra("secret_question_id");
                }
                if (getIntent().getExtras().containsKey("answer")) {
                    answer = getIntent().getStringExtra("answer");
                }
                if (getIntent().getExtras().containsKey("requested_id")) {
                    requested_id = getIntent().getStringExtra("requested_id");
                }
                if (getIntent().getExtras().containsKey("bank_account_number")) {
                    bank_account_number = getIntent().getStringExtra("bank_account_number");
                }
                if (getIntent().getExtras().containsKey("bank_account_holder")) {
                    bank_account_holder = getIntent().getStringExtra("bank_account_holder");
                }
                if (getIntent().getExtras().containsKey("bank_account_ifsc")) {
                    bank_account_ifsc = getIntent().getStringExtra("bank_account_ifsc");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the update-mode body from the intent extras and the typed amount, with a fixed
     * calling sequence of 4, and turns it into a JsonObject with Gson. On any exception it returns
     * the JsonObject from printStackTraceAndNewJson.
     */
    public JsonObject buildUpdateRequest() {
        try {
            BankTransferRequest bankTransferRequest = new BankTransferRequest();
            bankTransferRequest.setCallingSequence(4);
            bankTransferRequest.setRequestId(requested_id);
            bankTransferRequest.setIfscCode(bank_account_ifsc);
            bankTransferRequest.setAccountNumber(bank_account_number);
            bankTransferRequest.setAccountHolderName(bank_account_holder);

            bankTransferRequest.setAnswer(answer);
            bankTransferRequest.setPassword(password);
            bankTransferRequest.setSecretQuestion(secret_question_id);
            bankTransferRequest.setSignzyId(signzyId);
            bankTransferRequest.setComponentIdDefault();

            // The amount is read from the field, trimmed; it matches typed_text because both
            // keypad handlers write typed_text into the field.
            bankTransferRequest.setAmount(edit_text1.getText().toString().trim());
            Gson gson = new Gson();
            // The cast holds because Gson turns a non-null bean into an object tree.
            return (JsonObject) gson.toJsonTree(bankTransferRequest);
        } catch (Exception e) {
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    /**
     * Builds the verify-mode body: the bankAccount component id, screen type and task set by fixed
     * setters, and a nested data object holding the amount, signzyId and account type. On an
     * exception it falls back the same way buildUpdateRequest does.
     */
    public JsonObject buildVerifyRequest() {
        try {
            VerifyAmountRequest verifyRequest = new VerifyAmountRequest();
            verifyRequest.setComponentId(DashboardNavigator.findComponentId("bankAccount"));
            verifyRequest.setScreenTypeBankAccountUpdate();
            verifyRequest.setTaskVerifyAmount();
            VerifyAmountRequest.BankAccountData bankAccountData = new VerifyAmountRequest.BankAccountData();
            bankAccountData.setAmount(edit_text1.getText().toString().trim());
            bankAccountData.setSignzyId(signzyId);
            bankAccountData.setTypeBankAccount();
            verifyRequest.setData(bankAccountData);
            Gson gson = new Gson();
            return (JsonObject) gson.toJsonTree(verifyRequest);
        } catch (Exception e) {
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    /**
     * Hides the overlay. In update mode it only shows the message and stays on this screen; in
     * verify mode it opens the bankVerificationFail card and finishes.
     */
    @Override
    public void onComplete(String message, String tag) {
        progressBar.setVisibility(View.GONE);
        try {
            if (from.equalsIgnoreCase("update_bank_details")) {
                Toast.makeText(VerifyBankActivity.this, message, Toast.LENGTH_SHORT).show();
            } else {
                Intent i = new Intent(VerifyBankActivity.this, ConfirmationMessageCard.class);
                i.putExtra("viewType", "bankVerificationFail");
                startActivity(i);
                finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes parsed responses by tag. For v2/update/ the response is kept, and the success or
     * failure card is picked later in onUserConfigLoaded. For the account number update, a true
     * status shows the message and closes the screen; otherwise the screen stays open with the
     * overlay hidden.
     */
    @Override
    public void onError2(Object response, String tag) {
        progressBar.setVisibility(View.GONE);
        try {
            if (tag.equals("v2/update/")) {
                verifyAmountResponse = (BankDetailsResponse) response;
                if (verifyAmountResponse != null && verifyAmountResponse.getData() != null) {
                    // onUserConfigLoaded shows this result only when verfyAmount is false; when it
                    // is true it sends the request instead.
                    UserConfigManager.getInstance().checkUserConfigAndTerms(VerifyBankActivity.this);

                }
            } else if (tag.equalsIgnoreCase("v1/update_bank_account_number/")) {
                SignzyResponse2 updateResponse = (SignzyResponse2) response;

                if (updateResponse != null && updateResponse.getStatus()) {
                    Toast.makeText(VerifyBankActivity.this, updateResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both modes use the same title and subtitle. Update mode hides complete later and the step
     * icon; the other mode shows complete later and the step icon and hides the back icon, so
     * onBackPressed is the only way back.
     */
    public void setupHeader() {
        try {

            if (from.equalsIgnoreCase("update_bank_details")) {
                completeLater.setVisibility(View.INVISIBLE);

                headerTitle.setText(getResources().getString(R.string.ver_bank_account));
                subTitle.setText(getResources().getString(R.string.ver_bank_account_content));

                circleLogo.setVisibility(View.GONE);
            } else {
                completeLater.setVisibility(View.VISIBLE);

                headerTitle.setText(getResources().getString(R.string.ver_bank_account));
                subTitle.setText(getResources().getString(R.string.ver_bank_account_content));
                circleLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_bank_ver_pro_1));
                backButton.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does anything only when both this response and the stored config have a true status and
     * data. verfyAmount decides the role: send the waiting submit, or show the outcome of the
     * v2/update/ call kept in verifyAmountResponse.
     */
    @Override
    public void onUserConfigLoaded(ApiResponse userConfigResponse) {
        try {
            // In this method the response is stored only in the result branch below, and only
            // after this check has passed against the config already stored.
            if (userConfigResponse != null && userConfigResponse.getStatus() && userConfigResponse.getData() != null && ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                if (verfyAmount) {
                    // Cleared before sending, so the config load that follows the response shows
                    // the result instead of sending again.
                    verfyAmount = false;
                    if (from.equalsIgnoreCase("update_bank_details")) {
                        repository.updateBankAccountNumber(this, buildUpdateRequest());
                    } else {
                        repository.executeRequest("v2/update/", this, repository.apiInterfaceOnBoarding60Secs.updateBankDetails(ApplicationData.instance.getAccessToken(), buildVerifyRequest()));
                    }
                } else {
                    if (userConfigResponse.getStatus()) {
                        ApplicationData.instance.setUserConfigResponse(userConfigResponse);
                        // If no verifyAmountResponse with data was kept, the screen stays open and
                        // nothing is shown.
                        if (verifyAmountResponse != null && verifyAmountResponse.getData() != null) {

                            Intent intent = new Intent(VerifyBankActivity.this, ConfirmationMessageCard.class);
                            // The response status picks the card: success passes the whole
                            // response as "data", and failure passes only the view type.
                            if (verifyAmountResponse.getStatus()) {
                                intent.putExtra("viewType", "bankVerificationSuccessful");
                                intent.putExtra("data", verifyAmountResponse);
                                // A dashboard launch forwards requestCode and starts the card for
                                // a result; other launches start it plainly.
                                if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
                                    intent.putExtra("requestCode", requestCode);
                                    startActivityForResult(intent, AppUtils.DAHBOARD_NAVIGATION);
                                } else {
                                    startActivity(intent);
                                }
                            } else {
                                intent.putExtra("viewType", "bankVerificationFail");
                                if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
                                    intent.putExtra("requestCode", requestCode);
                                    startActivityForResult(intent, AppUtils.DAHBOARD_NAVIGATION);
                                } else {
                                    startActivity(intent);
                                }

                            }
                            // Runs after either card is started, so this screen always closes once
                            // a result is shown.
                            finish();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing, so the overlay visibility and verfyAmount keep the values they had before the
     * failed load.
     */
    @Override
    public void onUserConfigError() {

    }
}
