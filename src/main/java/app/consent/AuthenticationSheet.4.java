package app.consent;

import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ncorti.slidetoact.SlideToActView;
import com.melvebex.Modules.GetAadhaarConsentModule;
import compat.ColorUtils;
import consent.ui.ConsentResponseCallback;
import java.security.SecureRandom;
import app.network.ApiService;
import app.network.RetrofitFactory;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Response;
import app.aadhaar.ApiCallback;
import app.aadhaar.ColorRes;
import sdk.DrawableRes;
import ui.progress.InputValidator;
import util.ProgressLoader;

/**
 * Bottom sheet that fetches the account number and submits the consent request. Every failure ends
 * in finishWithError or showError with a status code.
 */
public final class AuthenticationSheet extends BottomSheetDialogFragment
        implements listeners.ActionListener,
        listeners.DetailsCallback,
        listeners.ErrorListener {

    public static final int SHEET_CODE;

    public Bundle args;
    public SlideToActView slideButton;
    public EditText mpinDigit1;
    public EditText mpinDigit2;
    public EditText mpinDigit3;
    public EditText mpinDigit4;
    public TextView errorText;
    public EditText pinDigit1;
    public EditText pinDigit2;
    public EditText pinDigit3;
    public EditText pinDigit4;
    public EditText confirmPinDigit1;
    public EditText confirmPinDigit2;
    public EditText confirmPinDigit3;
    public EditText confirmPinDigit4;
    public TextView cardNumberText;
    public String authenticationPurpose = "";
    public ProgressLoader consentLoader = ProgressLoader.getInstance();
    public ProgressLoader fetchLoader = ProgressLoader.getInstance();
    public boolean slideUnlocked = false;
    public String accountNumber = "";

    public final void fetchAccountConsent() {
        fetchLoader.showProgress(getContext(), DrawableRes.clockwithborders_tpt);
        JsonObject plainBody = new JsonObject();
        JsonObject requestBody = new JsonObject();

        plainBody.addProperty("accountKey", args.getString("accountKey"));

        try {
            Object authenticationCallBack = InputValidator.authenticationCallBack;
            // A fresh 16-byte IV is made per request and sent beside the ciphertext. Its 16 bytes
            // encode to 24 Base64 characters, ending in "==".
            byte[] iv = new byte[16];
            SecureRandom.getInstance("SHA1PRNG").nextBytes(iv);

            String aesKey = args.getString("encryptionkey");
            String encrypted = InputValidator.encrypt(iv, plainBody.toString(), aesKey);
            // An empty result from encrypt is the failure signal, treated as a bad key. The sheet
            // finishes with DB011 before any request is built.
            if (encrypted.equals("")) {
                finishWithError("error", "Unknown Error - invalid encryption key passed", "DB011");
                return;
            }

            // java.util.Base64 exists only from API 26. Older devices use android.util.Base64 with
            // NO_WRAP, which gives the same single-line text with no trailing newline.
            String ivBase64 = Build.VERSION.SDK_INT >= 26
                    ? java.util.Base64.getEncoder().encodeToString(iv)
                    : Base64.encodeToString(iv, Base64.NO_WRAP);
            requestBody.addProperty("iv", ivBase64);
            requestBody.addProperty("key", args.getString("key"));
            // Both requests send this same serviceName. The call made on the API service decides
            // which operation runs.
            requestBody.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
            requestBody.addProperty("body", encrypted);

            Call call = RetrofitFactory.buildRetrofit(getContext()).b(ApiService.class).fetchAccountNumber(requestBody);
            RetrofitFactory.enqueueWithNetworkCheck(getContext(), call, new ApiCallback<GetAadhaarConsentModule>() {
                @Override
                public final void onError(String errorMessage) {
                    finishWithError("error", "Unknown Error - " + errorMessage, "DB011");
                    fetchLoader.dismiss();
                }

                @Override
                public final void onFailure(Call<GetAadhaarConsentModule> call, Throwable t) {
                    finishWithError("error", "Unknown Error - " + t.getMessage(), "DB011");
                    fetchLoader.dismiss();
                }

                @Override
                public final void onResponse(Call<GetAadhaarConsentModule> call, Response<GetAadhaarConsentModule> response) {
                    try {
                        // Serializing the body and parsing it as a JSONObject turns a null or
                        // non-object body into an exception. The catch below reports that as
                        // DB011.
                        String json = new Gson().toJson(response.body());
                        new JSONObject(json);
                        GetAadhaarConsentModule consentModule = response.body();

                        // Only api_status "00" counts as success. Any other status is shown with
                        // the server's own message and code.
                        if (consentModule.getResult().getApi_status().equals("00")) {
                            // A null or empty account number ends the handler here, and no options
                            // are loaded.
                            if (consentModule.getResult().getAccountNumber() == null
                                    || consentModule.getResult().getAccountNumber().equals("")) {
                                return;
                            }
                            accountNumber = consentModule.getResult().getAccountNumber();

                            // Every purpose other than CLOSE_FD loads the RD options.
                            if (authenticationPurpose.equals("CLOSE_FD")) {
                                loadCloseFdOptions(AuthenticationSheet.this);
                            } else {
                                loadCloseRdOptions(AuthenticationSheet.this);
                            }

                            fetchLoader.dismiss();
                        } else {
                            fetchLoader.dismiss();
                            showError(AuthenticationSheet.this, consentModule.getResult().getApi_status_message(), consentModule.getResult().getApi_status());
                        }
                    } catch (Exception ex) {
                        showError(AuthenticationSheet.this, "Unknown Error - " + ex.getMessage(), "DB011");
                        fetchLoader.dismiss();
                    }
                }
            });
        } catch (Exception ex) {
            finishWithError("error", "Unknown Error - " + ex.getMessage(), "DB011");
            fetchLoader.dismiss();
        }
    }

    /**
     * When enable is true, the slide unlocks, except for PIN generation, where both four-digit
     * entries must match first. On a mismatch only the error text appears, and the slide keeps its
     * previous state.
     */
    @Override
    public final void onValidationChanged(boolean enable) {
        if (enable) {
            // PIN generation needs the entered PIN and its confirmation to match
            if (authenticationPurpose.equals("GENERATE_DEBIT_CARD_PIN") || authenticationPurpose.equals("GENERATE_CC_PIN")) {
                // Each box is trimmed before joining, so boxes "1", "2", "3", "4" give "1234".
                StringBuilder cardDigits = new StringBuilder();
                cardDigits.append(pinDigit1.getText().toString().trim())
                        .append(pinDigit2.getText().toString().trim())
                        .append(pinDigit3.getText().toString().trim())
                        .append(pinDigit4.getText().toString().trim());

                StringBuilder inputDigits = new StringBuilder();
                inputDigits.append(confirmPinDigit1.getText().toString().trim())
                        .append(confirmPinDigit2.getText().toString().trim())
                        .append(confirmPinDigit3.getText().toString().trim())
                        .append(confirmPinDigit4.getText().toString().trim());

                if (cardDigits.toString().equals(inputDigits.toString())) {
                    slideButton.setLocked(false);
                    slideButton.setOuterColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));
                    slideButton.setIconColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));
                    slideUnlocked = true;
                } else {
                    errorText.setVisibility(View.VISIBLE);
                }
            } else {
                slideButton.setLocked(false);
                slideButton.setOuterColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));
                slideButton.setIconColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));
                slideUnlocked = true;
            }
        } else {
            // Disabling always hides the error, clears slideUnlocked, relocks the slide and shows
            // the disabled colours.
            errorText.setVisibility(View.INVISIBLE);
            slideUnlocked = false;
            slideButton.setLocked(true);
            slideButton.setOuterColor(ColorUtils.getColor(getContext(), ColorRes.tpt_slide_disable_color));
            slideButton.setIconColor(ColorUtils.getColor(getContext(), ColorRes.tpt_slide_disable_color));
        }
    }

    /**
     * Uses the same encrypted envelope as fetchAccountConsent, carrying customer, purpose, partner
     * reference and account key. The reply is handled by ConsentResponseCallback.
     */
    public final void submitConsentRequest() {
        consentLoader.showProgress(getContext(), DrawableRes.clockwithborders_tpt);
        JsonObject plainBody = new JsonObject();
        JsonObject requestBody = new JsonObject();

        plainBody.addProperty("customerId", args.getString("customerId"));
        plainBody.addProperty("purpose", authenticationPurpose);
        // The argument key is "PartnerReferenceNumber", capitalised unlike the JSON field it
        // fills.
        plainBody.addProperty("partnerReferenceNumber", args.getString("PartnerReferenceNumber"));
        plainBody.addProperty("accountKey", args.getString("accountKey"));

        try {
            Object authenticationCallBack = InputValidator.authenticationCallBack;
            byte[] iv = new byte[16];
            SecureRandom.getInstance("SHA1PRNG").nextBytes(iv);

            String aesKey = args.getString("encryptionkey");
            String encrypted = InputValidator.encrypt(iv, plainBody.toString(), aesKey);
            if (encrypted.equals("")) {
                finishWithError("error", "Unknown Error - invalid encryption key passed", "DB011");
                return;
            }

            String ivBase64 = Build.VERSION.SDK_INT >= 26
                    ? java.util.Base64.getEncoder().encodeToString(iv)
                    : Base64.encodeToString(iv, Base64.NO_WRAP);
            requestBody.addProperty("iv", ivBase64);
            requestBody.addProperty("key", args.getString("key"));
            requestBody.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
            requestBody.addProperty("body", encrypted);

            Call call = RetrofitFactory.buildRetrofit(getContext()).b(ApiService.class).getHashKey(requestBody);
            RetrofitFactory.enqueueWithNetworkCheck(getContext(), call, new ConsentResponseCallback(this));
        } catch (Exception ex) {
            finishWithError("error", "Unknown Error - " + ex.getMessage(), "DB011");
            consentLoader.dismiss();
        }
    }

    /**
     * Only "MPIN" is accepted. A missing, null or empty mode gives P006, and any other value gives
     * DB033. Each false result has already called finishWithError.
     */
    public final boolean isAuthModeValid() {
        if (args.containsKey("authenticationMode")) {
            if (args.getString("authenticationMode") != null && !args.getString("authenticationMode").equals("")) {
                if (args.getString("authenticationMode").equals("MPIN")) {
                    return true;
                } else {
                    finishWithError("error", "Invalid authentication mode", "DB033");
                    return false;
                }
            } else {
                finishWithError("error", "Parameter Missing", "P006");
                return false;
            }
        } else {
            finishWithError("error", "Parameter Missing", "P006");
            return false;
        }
    }

    /**
     * True only when TransactionDetails is present and non-empty. Otherwise P006 is reported
     * before returning false.
     */
    public final boolean hasTransactionDetails() {
        if (args.containsKey("TransactionDetails")) {
            if (args.getString("TransactionDetails") != null && !args.getString("TransactionDetails").equals("")) {
                return true;
            } else {
                finishWithError("error", "Parameter Missing", "P006");
                return false;
            }
        } else {
            finishWithError("error", "Parameter Missing", "P006");
            return false;
        }
    }
}
