package app.consent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvebex.CreateSrActivity;
import com.melvebex.Modules.PartnerDetailsModule;
import callback.ActionListener;
import callback.ApiErrorListener;
import callback.DetailsCallback;
import callback.ErrorListener;
import callback.HostActivityRef;
import consent.ui.HideLayoutOnAnimationEndListener;
import consent.ui.ShowLayoutAnimationRunnable;
import java.security.PublicKey;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.crypto.Cipher;

import org.json.JSONException;
import org.json.JSONObject;

import app.aadhaar.ColorRes;
import app.aadhaar.StringRes;
import app.partner.ui.PartnerDetailsAdapter;
import ui.progress.InputValidator;
import ui.progress.KeyManager;
import compat.ColorUtils;

/**
 * Bottom sheet that checks its launch arguments, collects a six-character PIN (twice for PIN
 * generation) and reports every failure through finishWithError as a status code plus message.
 */
public final class AuthenticationSheet extends BottomSheetDialogFragment implements ActionListener, ErrorListener, DetailsCallback {
    public TextView atmIntFlagText, atmIntTxnText, chequeText, dateText, balanceText, ecomDomTxnText, contactIntFlagText;
    public RecyclerView detailsList;
    public TextView ecomIntTxnText, contactlessStatusOne, contactlessDomLimitText, codeText, contactlessIntLimitText;
    public LinearLayout pinLayout, confirmRow;
    public Bundle args;
    public EditText pinDigit1, pinDigit2, pinDigit3, pinDigit4, pinDigit5;
    public TextView errorText;
    public EditText amountField;
    public EditText confirmPinDigit1, confirmPinDigit2, confirmPinDigit3,
            accountInput, confirmPinDigit5, amountInput;
    public TextView domPosFlagText, domPosTxnText, hintFour, hintFive;
    /**
     * These default to "" rather than null so the equals("") checks in submitPin can run before
     * they are filled. submitPin takes submitRequest only when all six identity fields are
     * non-empty; otherwise it takes submitConsentRequest.
     */
    public String authenticationPurpose = "", encryptionKey = "", customerId = "", accountKey = "", accountNumber = "", cardNumber = "", accountNo = "";
    public String chequeNumber = "", chequeEnd = "";
    public ApiErrorListener apiErrorListener;
    public HostActivityRef host;
    /**
     * Chooses how finishWithError delivers a failure: through the host when true, through
     * apiErrorListener when false.
     */
    public boolean initialized = false;

    // RSA-encrypts the Base64 form of the payload while the key is still valid
    public final String encryptPayload(String payload, SimpleDateFormat sdf) throws Exception {
        String encryptedData = "";
        // Formatting "now" and parsing it back cuts the current time to the pattern's precision,
        // so both sides of the comparison have the same granularity.
        String currentDate = sdf.format(new Date());
        // after() is strict, so a chequeEnd equal to today's formatted date counts as expired. A
        // chequeEnd that does not parse with sdf throws ParseException to the caller.
        if (sdf.parse(chequeEnd).after(sdf.parse(currentDate))) {
            // The Base64 text, not the raw payload, is what gets encrypted. A single RSA block
            // must hold the text grown by 4/3, e.g. a 150-byte payload becomes 200 characters.
            // Anything larger than the key allows with OAEP padding makes doFinal throw.
            String encoded = Base64.encodeToString(payload.getBytes(), Base64.NO_WRAP);
            String parsedKey = chequeNumber;
            KeyManager keyManager = KeyManager.getInstance();
            PublicKey publicKey = keyManager.getPublicKey( parsedKey);
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encryptedBytes = cipher.doFinal(encoded.getBytes());
            // The ciphertext is Base64-encoded again with java.util.Base64 so the result can
            // travel as a plain string.
            encryptedData = java.util.Base64.getEncoder().encodeToString(encryptedBytes);
        } else {
            finishWithError("error", "Unable to complete authentication, please try again later", "DB038");
        }
        return encryptedData;
    }

    // Slides the hiding layout out to the left and the showing layout in from the right
    public final void animatePinSwitch(View hidingLayout, LinearLayout showingLayout) {
        Animation slideDown = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, -1f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f
        );
        // The old layout moves for 300 ms. The new one starts after 250 ms and runs 200 ms, so the
        // two overlap by 50 ms and the switch ends at 450 ms.
        slideDown.setDuration(300);
        slideDown.setInterpolator(new AccelerateInterpolator());
        hidingLayout.startAnimation(slideDown);

        TranslateAnimation slideUp = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f
        );
        slideUp.setDuration(200);
        slideUp.setInterpolator(new AccelerateInterpolator());

        new Handler(Looper.getMainLooper()).postDelayed(new ShowLayoutAnimationRunnable(showingLayout, slideUp), 250);

        // The listener hides the old layout only when its slide ends, so it stays visible in the
        // overlap window.
        slideDown.setAnimationListener(new HideLayoutOnAnimationEndListener((LinearLayout)hidingLayout));
    }

    /**
     * txnStatus carries two flags per operation. "0" means both are enabled and "1" both disabled.
     * "2" means the first is disabled and the second enabled; "3" means the reverse. Each branch
     * hides the detail line of whichever flag is disabled. Nothing here makes a hidden line
     * visible again, so it stays gone on later calls. An unknown operation or status changes
     * nothing.
     */
    public final void updateFeatureStatus(String operation, String txnStatus) {
        // Bold is applied only to labels that read "Enabled" in each case.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Bold.ttf");

    if(operation.equals("pos")){
        if (txnStatus.equals("0")) {
            domPosFlagText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));
            hintFour.setTextColor(ColorUtils.getColor(getContext(),ColorRes.tpt_btn_active_color));

            domPosFlagText.setText("Enabled");
            hintFour.setText("Enabled");

            domPosFlagText.setTypeface(typeface);
            hintFour.setTypeface(typeface);
        } else if (txnStatus.equals("1")) {
            domPosFlagText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_inactive));
            hintFour.setTextColor(ColorUtils.getColor(getContext(),ColorRes.tpt_inactive));
            domPosFlagText.setText("Disabled");
            hintFour.setText("Disabled");
            domPosTxnText.setVisibility(View.GONE);
            hintFive.setVisibility(View.GONE);
        } else if (txnStatus.equals("2")) {
            domPosFlagText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_inactive));
            hintFour.setTextColor(ColorUtils.getColor(getContext(),ColorRes.tpt_inactive));
            domPosFlagText.setText("Disabled");
            hintFour.setText("Enabled");
            hintFour.setTypeface(typeface);
            domPosTxnText.setVisibility(View.GONE);
        } else if (txnStatus.equals("3")) {
            domPosFlagText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));
            hintFour.setTextColor(ColorUtils.getColor(getContext(),ColorRes.tpt_inactive));
            domPosFlagText.setText("Enabled");
            hintFour.setText("Disabled");
            domPosFlagText.setTypeface(typeface);
            hintFive.setVisibility(View.GONE);
        }
    } else if (operation.equals("atm")) {

        if (txnStatus.equals("0")) {
            atmIntFlagText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));
            chequeText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));

            atmIntFlagText.setText("Enabled");
            chequeText.setText("Enabled");

            atmIntFlagText.setTypeface(typeface);
            chequeText.setTypeface(typeface);
        } else if (txnStatus.equals("1")) {
            atmIntFlagText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_inactive));
            chequeText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_inactive));

            atmIntFlagText.setText("Disabled");
            chequeText.setText("Disabled");
            atmIntTxnText.setVisibility(View.GONE);
            dateText.setVisibility(View.GONE);
        } else if (txnStatus.equals("2")) {
            atmIntFlagText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_inactive));
            chequeText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));

            atmIntFlagText.setText("Disabled");
            chequeText.setText("Enabled");
            chequeText.setTypeface(typeface);
            atmIntTxnText.setVisibility(View.GONE);
        } else if (txnStatus.equals("3")) {
            atmIntFlagText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));
            chequeText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_inactive));

            atmIntFlagText.setText("Enabled");
            chequeText.setText("Disabled");
            atmIntFlagText.setTypeface(typeface);
            dateText.setVisibility(View.GONE);
        }
    } else if (operation.equals("ecom")) {
        if (txnStatus.equals("0")) {
            balanceText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));
            contactIntFlagText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));

            balanceText.setText("Enabled");
            contactIntFlagText.setText("Enabled");

            balanceText.setTypeface(typeface);
            contactIntFlagText.setTypeface(typeface);
        } else if (txnStatus.equals("1")) {
            balanceText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_inactive));
            contactIntFlagText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_inactive));

            balanceText.setText("Disabled");
            contactIntFlagText.setText("Disabled");
            ecomDomTxnText.setVisibility(View.GONE);
            ecomIntTxnText.setVisibility(View.GONE);
        } else if (txnStatus.equals("2")) {
            balanceText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_inactive));
            contactIntFlagText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));

            balanceText.setText("Disabled");
            contactIntFlagText.setText("Enabled");
            contactIntFlagText.setTypeface(typeface);
            ecomDomTxnText.setVisibility(View.GONE);
        } else if (txnStatus.equals("3")) {
            balanceText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));
            contactIntFlagText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_inactive));

            balanceText.setText("Enabled");
            contactIntFlagText.setText("Disabled");
            balanceText.setTypeface(typeface);
            ecomIntTxnText.setVisibility(View.GONE);
        }
    } else if (operation.equals("contactless")) {
        if (txnStatus.equals("0")) {
            contactlessStatusOne.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));
            codeText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));

            contactlessStatusOne.setText("Enabled");
            codeText.setText("Enabled");

            contactlessStatusOne.setTypeface(typeface);
            codeText.setTypeface(typeface);
        } else if (txnStatus.equals("1")) {
            contactlessStatusOne.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_inactive));
            codeText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_inactive));

            contactlessStatusOne.setText("Disabled");
            codeText.setText("Disabled");

            contactlessDomLimitText.setVisibility(View.GONE);
            contactlessIntLimitText.setVisibility(View.GONE);

        } else if (txnStatus.equals("2")) {
            contactlessStatusOne.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_inactive));
            codeText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));

            contactlessStatusOne.setText("Disabled");
            codeText.setText("Enabled");

            codeText.setTypeface(typeface);
            contactlessDomLimitText.setVisibility(View.GONE);
        } else if (txnStatus.equals("3")) {
            contactlessStatusOne.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));
            codeText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_inactive));

            contactlessStatusOne.setText("Enabled");
            codeText.setText("Disabled");

            contactlessStatusOne.setTypeface(typeface);
            contactlessIntLimitText.setVisibility(View.GONE);
        }
    }
    }

    @Override
    public final void submitPin() {
        // The five digit boxes plus amountField make up the PIN. Only the total length is checked,
        // so for example two characters in one box and none in another still pass.
        StringBuilder sb = new StringBuilder();
        sb.append(pinDigit1.getText());
        sb.append(pinDigit2.getText());
        sb.append(pinDigit3.getText());
        sb.append(pinDigit4.getText());
        sb.append(pinDigit5.getText());
        sb.append(amountField.getText().toString());
        String pinNumber = sb.toString();

        if(pinNumber.length() == 6){
            // PIN generation needs a second entry. The first valid submit only switches the
            // layouts and returns. The confirm fields are read on a later submit, once confirmRow
            // is no longer visible.
            if (authenticationPurpose.equals("GENERATE_DEBIT_CARD_PIN") || authenticationPurpose.equals("GENERATE_CC_PIN")) {
                if (confirmRow.getVisibility() == View.VISIBLE) {
                    animatePinSwitch(confirmRow, pinLayout);
                } else {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(confirmPinDigit1.getText());
                    sb2.append(confirmPinDigit2.getText());
                    sb2.append(confirmPinDigit3.getText());
                    sb2.append(accountInput.getText());
                    sb2.append(confirmPinDigit5.getText());
                    sb2.append(amountInput.getText().toString());
                    String pinNumber2 = sb2.toString();

                    // errorText is only ever shown here, never hidden, so it stays up after a
                    // later valid entry.
                    if(pinNumber2.length() == 6){
                        if (!customerId.equals("") && !accountKey.equals("") && !accountNumber.equals("") && !encryptionKey.equals("") && !cardNumber.equals("") && !accountNo.equals(""))
                            submitRequest();
                        else
                            submitConsentRequest();
                    } else {
                        errorText.setVisibility(View.VISIBLE);
                    }
                }
            } else if(!customerId.equals("") && !accountKey.equals("") && !accountNumber.equals("") && !encryptionKey.equals("") && !cardNumber.equals("") && !accountNo.equals(""))
                submitRequest();
            else
                submitConsentRequest();
        } else {
            Toast.makeText(getContext(), S0(StringRes.Please_Enter_6_Digit_PIN_tpt), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * type is not read. When initialized is true, host must be a CreateSrActivity or the cast
     * throws.
     */
    public final void finishWithError(String type, String statusMessage, String errorCode) {
        if(initialized){
            Intent intent = new Intent();
            intent.putExtra("status_code", errorCode);
            intent.putExtra("error_msg", statusMessage);
            ((CreateSrActivity) host).onResultReceived(intent, "Fail");
            E2();
        }else{
            // When the activity is already finishing, nothing is reported and E2() is not called.
            if (!((Activity) getContext()).isFinishing()) {
            Intent intent = new Intent();
            intent.putExtra("status_code", errorCode);
            intent.putExtra("error_msg", statusMessage);
			apiErrorListener.passResult(intent, "Fail");
            E2();


}
    }
    }

    /**
     * Each of the three checks fails with the same DB034 code. getString throws JSONException for
     * a missing key, and that reaches the caller instead of DB034.
     */
    public final void showNominees(JSONObject response) throws JSONException {
        if (InputValidator.isValidInput(response.getString("nomineeName"))) {
            List<String> nomineeRelationshipList = Arrays.asList("MOTHER", "FATHER", "SISTER", "BROTHER", "DAUGHTER", "SON", "AUNT", "UNCLE", "GRANDMOTHER", "GRANDFATHER", "MOTHER-IN-LAW", "FATHER-IN-LAW", "SISTER-IN-LAW", "BROTHER-IN-LAW", "DAUGHTER-IN-LAW", "SON-IN-LAW", "WIFE", "COUSIN", "GUARDIAN");
            // Matching is exact and case-sensitive, so "Mother" or a padded value fails.
            if (nomineeRelationshipList.contains(response.getString("nomineeRelationship"))) {
                boolean validDob;
                String dob = response.getString("nomineeDob");
                // The pattern only bounds day 01–31 and month 01–12 with a four-digit year.
                // Combinations such as 31-02-2000 pass it, and any rejection past this point
                // depends only on whether formatter.parse throws.
                if (dob != null && dob.matches("^(1[0-9]|0[1-9]|3[0-1]|2[0-9])-(0[1-9]|1[0-2])-[0-9]{4}$")) {
                    SimpleDateFormat formatter = new SimpleDateFormat("DD-MM-YYYY");
                    try {
                        formatter.parse(dob);
                        validDob = true;
                    } catch (ParseException er) {
                        validDob = false;
                    }
                } else {
                    validDob = false;
                }
                if (validDob) {
                    List<PartnerDetailsModule> responses = new ArrayList<>();
                    detailsList.setVisibility(View.VISIBLE);

                    for (int i = 0; i < response.length() - 3; i++) {
                        PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();

                        partnerDetailsModule.setNomineeName(response.getString("nomineeName"));
                        partnerDetailsModule.setNomineeRelationship(response.getString("nomineeRelationship"));
                        responses.add(partnerDetailsModule);
                    }
                    PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter("NOMINEE", responses);

                    detailsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    detailsList.setAdapter(partnerDetailsAdapter);

                } else
                    finishWithError("error", "Invalid transaction details", "DB034");


            } else
                finishWithError("error", "Invalid transaction details", "DB034");


        } else
            finishWithError("error", "Invalid transaction details", "DB034");
    }

    /**
     * The checks run in a fixed order, and only the first failure is reported, so reordering them
     * changes which code a caller sees for input with several faults. On success,
     * configureForPurpose runs only when isAuthModeValid() is true. When it is false, this method
     * reports nothing itself.
     */
    public final void validateRequest() {
        try {
            Object authenticationCallBack = InputValidator.authenticationCallBack;
            if (args.getString("key") != null) {
                if (!args.getString("key").trim().equals("")) {
                    // The length check does not trim, unlike the blank check above, so surrounding
                    // spaces count toward the required 10 characters.
                    if (args.getString("key").length() == 10) {
                        if (args.getString("PartnerReferenceNumber") != null) {
                            if (!args.getString("PartnerReferenceNumber").equals("")) {
                                if (InputValidator.isValidReferenceNumber(args.getString("PartnerReferenceNumber"))) {
                                    if (args.getString("mobileNumber") != null) {
                                        if (!args.getString("mobileNumber").equals("")) {
                                            // Only the length is checked here, 8 to 10 characters
                                            // inclusive, not whether the characters are digits.
                                            if (args.getString("mobileNumber").length() >= 8 && args.getString("mobileNumber").length() <= 10) {
                                                if (args.getString("encryptionkey") != null) {
                                                    if (!args.getString("encryptionkey").equals("")) {
                                                        if (args.getString("deviceToken") != null) {
                                                            if (!args.getString("deviceToken").equals("")) {
                                                                if (InputValidator.isValidInput(args.getString("deviceToken"))) {

                                                                    if (args.getString("customerId") != null) {
                                                                        if (!args.getString("customerId").equals("")) {
                                                                            if (args.getString("accountKey") != null) {
                                                                                if (!args.getString("accountKey").equals("")) {
                                                                                    if (InputValidator.isDeviceUnsupported(getContext())) {
                                                                                        finishWithError("error", "Device not supported", "DB010");
                                                                                    } else if (isAuthModeValid()) {
                                                                                        configureForPurpose();
                                                                                    }

                                                                                } else
                                                                                    finishWithError("error", "Please Provide Account Key", "P006");
                                                                            } else
                                                                                finishWithError("error", "Please Pass Account Key", "P006");

                                                                        } else
                                                                            finishWithError("error", "Please Provide Customer Id", "P006");
                                                                    } else
                                                                        finishWithError("error", "Please Pass Customer Id", "P006");

                                                                } else
                                                                    finishWithError("error", "Invalid device  token", "DB030");
                                                            } else
                                                                finishWithError("error", "Please Provide Device Token", "P006");
                                                        } else
                                                            finishWithError("error", "Please Provide Device Token", "P006");


                                                    } else
                                                        finishWithError("error", "Please Provide encryption key", "P006");
                                                } else
                                                    finishWithError("error", "Please Provide encryption key", "P006");

                                            } else
                                                finishWithError("error", "Please Provide correct mobile number", "DB005");
                                        } else
                                            finishWithError("error", "Please Provide mobile number", "P006");
                                    } else
                                        finishWithError("error", "Please pass mobile number", "P006");
                                } else
                                    finishWithError("error", "Invalid Partner Reference Number", "DB021");
                            } else
                                finishWithError("error", "Please Provide partner reference number", "P006");

                        } else
                            finishWithError("error", "Please Provide partner reference number", "P006");
                    } else
                        finishWithError("error", "Invalid Partner Key", "P001");
                } else
                    finishWithError("error", "Please Provide partner key", "P006");

            } else
                finishWithError("error", "Please Provide partner key", "P006");
        } catch (Exception e) {
            // Anything thrown inside the checks lands here, including an exception from a
            // finishWithError call. The caller then gets an empty status code with the exception
            // message appended.
            finishWithError("error", "Unknown Error - " + e.getMessage(), "");
        }

    }
    }
