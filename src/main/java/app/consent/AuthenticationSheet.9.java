package app.consent;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonObject;
import com.melvebex.CreateSrActivity;
import consent.ui.ConsentDetailsCallback;
import java.security.SecureRandom;
import app.aadhaar.ColorRes;
import app.aadhaar.StringRes;
import app.network.ApiService;
import app.network.RetrofitFactory;
import ui.progress.InputValidator;
import compat.ColorUtils;

import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;

public final class AuthenticationSheet extends BottomSheetDialogFragment
    implements callbacks.ActionListener, callbacks.ErrorListener, callbacks.DetailsCallback {
  public static final int SHEET_MODE;
  public String authenticationPurpose = "";
  public callbacks.BottomSheetListener activityCallback;
  public callbacks.HostActivityRef host;
  public Bundle args;
  public TextView domPosTxnText;
  public TextView ecomDomAmountText;
  public TextView ecomIntTxnText;
  public TextView ecomIntLimitText;
  public TextView contactlessDomAmountText;
  public TextView contactlessIntLimitText;
  public LinearLayout cardLayout;
  public TextView codeText;
  public TextView posDomAmountText;
  public LinearLayout chequeLayout;
  public TextView dateText;
  public LinearLayout ecomLayout;
  public View divider;
  public View atmRestrictDivider;
  public View dividerThree;
  public View contactView;
  public TextView amountText;
  public TextView atmDomAmountText;
  public TextView atmIntTxnText;
  public TextView atmIntLimitText;
  public TextView hintFive;
  public TextView labelFive;
  public TextView labelFour;
  public TextView internationalFlagText;
  public TextView budgetFlagText;
  public EditText detailsFieldA;
  public EditText detailsFieldB;
  public EditText detailsFieldC;
  public EditText confirmPinDigit3;
  public EditText confirmPinDigit5;
  public LinearLayout debitCardDetailsLayout;
  public LinearLayout atmLayout;
  public RecyclerView detailsList;
  public TextView actionLabel;
  public boolean initialized;
  public TextView contactlessDomLimitText;
  public LinearLayout cancelLayout;

  /** Shows the card's channel restrictions and single-transaction limits from the transaction details */
  public final void applyTransactionLimits() {
    // The details arrive as a JSON string stored under "TransactionDetails" in args.
    try {
      JSONObject jsonObj = new JSONObject(args.getString("TransactionDetails"));
      cardLayout.setVisibility(View.VISIBLE);
      // The last-4 value must be exactly four digits. It is shown after the action label in the
      // form "(xx1234)".
      if (jsonObj.has("cclast4Digits") && !jsonObj.getString("cclast4Digits").isEmpty()) {
        if (jsonObj.getString("cclast4Digits").length() == 4 && InputValidator.isNumeric(jsonObj.getString("cclast4Digits"))) {
          actionLabel.setText(S0(StringRes.SET_CC_tpt) + "(xx" + jsonObj.getString("cclast4Digits") + ")");
        } else {
          finishWithError(
              "error", "Invalid transaction details", "DB034");
        }
      } else {
        finishWithError("error", "Invalid transaction details", "DB034");
      }

      boolean tptPaymentFlag = false;
      boolean atmFlag = false;
      boolean cbsdCardFlag = false;
      boolean networkEcomFlag = false;
      if (jsonObj.has("posRestrictFlg") && !jsonObj.getString("posRestrictFlg").isEmpty()) {
        // updateFeatureStatus gets the channel name ("pos", "atm", "ecom" or "contactless") and
        // the raw flag string.
        updateFeatureStatus("pos", jsonObj.getString("posRestrictFlg"));
        tptPaymentFlag = true;
      }
      if (jsonObj.has("posDomSingleTxnLimit")
          && !jsonObj.getString("posDomSingleTxnLimit").isEmpty()) {
        if (isNumericCheque(jsonObj.getString("posDomSingleTxnLimit"))) {
          // Integer.parseInt throws for values above 2147483647, and the outer catch then reports
          // DB034. A value that is not above zero shows the full-credit-limit text instead of an
          // amount.
          if (Integer.parseInt(jsonObj.getString("posDomSingleTxnLimit")) > 0) {
            // The limit string is divided by 100 before formatting, so "250000" is shown as ₹
            // followed by the formatted 2500.0. The same scaling applies to every SingleTxnLimit
            // field below.
            double dblamount = Double.valueOf(jsonObj.getString("posDomSingleTxnLimit")) / 100;
            domPosTxnText.setText("\u20B9 " + InputValidator.formatAmount(dblamount));
          } else {
            domPosTxnText.setText(S0(StringRes.Full_Credit_Limit_tpt));
          }
        } else {
          finishWithError("error", "Invalid transaction details", "DB034");
        }
        tptPaymentFlag = true;
      } else {
        // A missing or empty limit is shown as "No Change" in black rather than as an amount.
        domPosTxnText.setText("No Change");
        domPosTxnText.setTextColor(ColorUtils.getColor(
                getContext(), ColorRes.tpt_black));
      }

      if (jsonObj.has("posIntlSingleTxnLimit")
          && !jsonObj.getString("posIntlSingleTxnLimit").isEmpty()) {
        if (isNumericCheque(jsonObj.getString("posIntlSingleTxnLimit"))) {
          if (Integer.parseInt(jsonObj.getString("posIntlSingleTxnLimit")) > 0) {
            double dblamount = Double.valueOf(jsonObj.getString("posIntlSingleTxnLimit")) / 100;
            hintFive.setText("\u20B9 " + InputValidator.formatAmount(dblamount));
          } else {
            hintFive.setText(S0(StringRes.Full_Credit_Limit_tpt));
          }
        } else {
          finishWithError("error", "Invalid transaction details", "DB034");
        }
        tptPaymentFlag = true;
      } else {
        hintFive.setText("No Change");
        hintFive.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_black));
      }

      if (jsonObj.has("atmRestrictFlg") && !jsonObj.getString("atmRestrictFlg").isEmpty()) {
        updateFeatureStatus("atm", jsonObj.getString("atmRestrictFlg"));
        atmFlag = true;
      }

      if (jsonObj.has("atmDomSingleTxnLimit")
          && !jsonObj.getString("atmDomSingleTxnLimit").isEmpty()) {
        if (isNumericCheque(jsonObj.getString("atmDomSingleTxnLimit"))) {
          if (Integer.parseInt(jsonObj.getString("atmDomSingleTxnLimit")) > 0) {
            double dblamount =
                Double.valueOf(jsonObj.getString("atmDomSingleTxnLimit")) / 100;
            amountText.setText("\u20B9 " + InputValidator.formatAmount(dblamount));
          } else {
            amountText.setText(S0(StringRes.Full_Credit_Limit_tpt));
          }
        } else {
          finishWithError("error", "Invalid transaction details", "DB034");
        }
        atmFlag = true;
      } else {
        amountText.setText("No Change");
        amountText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_black));
      }

      if (jsonObj.has("atmIntlSingleTxnLimit")
          && !jsonObj.getString("atmIntlSingleTxnLimit").isEmpty()) {
        if (isNumericCheque(jsonObj.getString("atmIntlSingleTxnLimit"))) {
          if (Integer.parseInt(jsonObj.getString("atmIntlSingleTxnLimit")) > 0) {
            double dblamount =
                Double.valueOf(jsonObj.getString("atmIntlSingleTxnLimit")) / 100;
            atmIntTxnText.setText("\u20B9 " + InputValidator.formatAmount(dblamount));
          } else {
            atmIntTxnText.setText(S0(StringRes.Full_Credit_Limit_tpt));
          }
        } else {
          finishWithError("error", "Invalid transaction details", "DB034");
        }
        atmFlag = true;
      } else {
        atmIntTxnText.setText("No Change");
        atmIntTxnText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_black));
      }

      if (jsonObj.has("ecomRestrictFlg")
          && !jsonObj.getString("ecomRestrictFlg").isEmpty()) {
        updateFeatureStatus("ecom", jsonObj.getString("ecomRestrictFlg"));
        cbsdCardFlag = true;
      }

      if (jsonObj.has("ecomDomSingleTxnLimit")
          && !jsonObj.getString("ecomDomSingleTxnLimit").isEmpty()) {
        if (isNumericCheque(jsonObj.getString("ecomDomSingleTxnLimit"))) {
          if (Integer.parseInt(jsonObj.getString("ecomDomSingleTxnLimit")) > 0) {
            double dblamount =
                Double.valueOf(jsonObj.getString("ecomDomSingleTxnLimit")) / 100;
            dateText.setText("\u20B9 " + InputValidator.formatAmount(dblamount));
          } else {
            dateText.setText(S0(StringRes.Full_Credit_Limit_tpt));
          }
        } else {
          finishWithError("error", "Invalid transaction details", "DB034");
        }
        cbsdCardFlag = true;
      } else {
        dateText.setText("No Change");
        dateText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_black));
      }

      if (jsonObj.has("ecomIntlSingleTxnLimit")
          && !jsonObj.getString("ecomIntlSingleTxnLimit").isEmpty()) {
        if (isNumericCheque(jsonObj.getString("ecomIntlSingleTxnLimit"))) {
          if (Integer.parseInt(jsonObj.getString("ecomIntlSingleTxnLimit")) > 0) {
            double dblamount =
                Double.valueOf(jsonObj.getString("ecomIntlSingleTxnLimit")) / 100;
            ecomIntTxnText.setText("\u20B9 " + InputValidator.formatAmount(dblamount));
          } else {
            ecomIntTxnText.setText(S0(StringRes.Full_Credit_Limit_tpt));
          }
        } else {
          finishWithError("error", "Invalid transaction details", "DB034");
        }
      } else {
        ecomIntTxnText.setText("No Change");
        ecomIntTxnText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_black));
      }

      if (jsonObj.has("contactlessRestrictFlg")
          && !jsonObj.getString("contactlessRestrictFlg").isEmpty()) {
        updateFeatureStatus("contactless", jsonObj.getString("contactlessRestrictFlg"));
        networkEcomFlag = true;
      }

      if (jsonObj.has("contactlessDomSingleTxnLimit")
          && !jsonObj.getString("contactlessDomSingleTxnLimit").isEmpty()) {
        if (isNumericCheque(jsonObj.getString("contactlessDomSingleTxnLimit"))) {
          if (Integer.parseInt(jsonObj.getString("contactlessDomSingleTxnLimit")) > 0) {
            double dblamount =
                Double.valueOf(jsonObj.getString("contactlessDomSingleTxnLimit")) / 100;
            contactlessDomLimitText.setText("\u20B9 " + InputValidator.formatAmount(dblamount));
          } else {
            contactlessDomLimitText.setText(S0(StringRes.Full_Credit_Limit_tpt));
          }
        } else {
          finishWithError("error", "Invalid transaction details", "DB034");
        }
        networkEcomFlag = true;
      } else {
        contactlessDomLimitText.setText("No Change");
        contactlessDomLimitText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_black));
      }

      if (jsonObj.has("contactlessIntlSingleTxnLimit")
          && !jsonObj.getString("contactlessIntlSingleTxnLimit").isEmpty()) {
        if (isNumericCheque(jsonObj.getString("contactlessIntlSingleTxnLimit"))) {
          if (Integer.parseInt(jsonObj.getString("contactlessIntlSingleTxnLimit")) > 0) {
            double dblamount =
                Double.valueOf(jsonObj.getString("contactlessIntlSingleTxnLimit")) / 100;
            codeText.setText("\u20B9 " + InputValidator.formatAmount(dblamount));
          } else {
            codeText.setText(S0(StringRes.Full_Credit_Limit_tpt));
          }
        } else {
          finishWithError("error", "Invalid transaction details", "DB034");
        }
        networkEcomFlag = true;
      } else {
        codeText.setText("No Change");
        codeText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_black));
      }

      // Each flag is set when its channel's restriction flag or any of its limits was present. So
      // a section and its divider appear if at least one of those fields arrived.
      if (tptPaymentFlag) {
        chequeLayout.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
      }
      if (atmFlag) {
        atmLayout.setVisibility(View.VISIBLE);
        atmRestrictDivider.setVisibility(View.VISIBLE);
      }
      if (cbsdCardFlag) {
        ecomLayout.setVisibility(View.VISIBLE);
        dividerThree.setVisibility(View.VISIBLE);
      }
      if (networkEcomFlag) {
        cancelLayout.setVisibility(View.VISIBLE);
        contactView.setVisibility(View.VISIBLE);
      }
      // If the details carry no restriction flag and no limit for any channel, nothing would be
      // shown, so the request is rejected as invalid.
      if (!tptPaymentFlag && !atmFlag && !cbsdCardFlag && !networkEcomFlag) {
        finishWithError("error", "Invalid transaction details", "DB034");
      }
    } catch (Exception e) {
      // Any failure while reading, parsing or displaying ends in the same DB034 error. This
      // includes a missing TransactionDetails key, bad JSON, or a NumberFormatException from
      // parseInt.
      finishWithError("error", "Invalid transaction details", "DB034");
      e.getMessage();
    }
  }
  /** Initialize card control parameters from transaction details */
  public final void applyCardControlFlags() {
    try {
      JSONObject jsonObj = new JSONObject(args.getString("TransactionDetails"));
      // All eleven keys must be present even when a flag is "No". The later checks read every
      // limit key with getString, which throws JSONException for a missing key.
      if (jsonObj.has("InternationalFlag")
          && jsonObj.has("BudgetFlag")
          && jsonObj.has("ATMDomLimit")
          && jsonObj.has("ATMIntLimit")
          && jsonObj.has("PosDomLimit")
          && jsonObj.has("PosIntLimit")
          && jsonObj.has("EcomDomLimit")
          && jsonObj.has("EcomIntLimit")
          && jsonObj.has("ContactlessDomLimit")
          && jsonObj.has("ContactlessIntLimit")
          && jsonObj.has("cardNumber")) {
        if (jsonObj.getString("InternationalFlag") != null
            && !jsonObj.getString("InternationalFlag").equals("")
            && jsonObj.getString("BudgetFlag") != null
            && !jsonObj.getString("BudgetFlag").equals("")
            && jsonObj.getString("cardNumber") != null
            && !jsonObj.getString("cardNumber").equals("")) {
          // The card number must be exactly 16 digits, and both flags must be exactly "Yes" or
          // "No", compared case-sensitively. The customerId from args is checked in the same step.
          if (jsonObj.getString("cardNumber").length() == 16
              && InputValidator.isNumeric(jsonObj.getString("cardNumber"))
              && InputValidator.isValidCustomerId(args.getString("customerId"))
              && (jsonObj.getString("InternationalFlag").equals("Yes")
                  || jsonObj.getString("InternationalFlag").equals("No"))
              && (jsonObj.getString("BudgetFlag").equals("Yes")
                  || jsonObj.getString("BudgetFlag").equals("No"))) {
            // The debit-card summary replaces the details list, so the list is hidden whenever
            // this layout is shown.
            debitCardDetailsLayout.setVisibility(View.VISIBLE);
            detailsList.setVisibility(View.GONE);
            if (jsonObj.getString("BudgetFlag").equals("Yes")) {
              if (jsonObj.getString("ATMDomLimit") != null
                  && !jsonObj.getString("ATMDomLimit").equals("")
                  && jsonObj.getString("PosDomLimit") != null
                  && !jsonObj.getString("PosDomLimit").equals("")
                  && jsonObj.getString("EcomDomLimit") != null
                  && !jsonObj.getString("EcomDomLimit").equals("")
                  && jsonObj.getString("ContactlessDomLimit") != null
                  && !jsonObj.getString("ContactlessDomLimit").equals("")) {
                if (isAmountValid(jsonObj.getString("ATMDomLimit"))
                    && isAmountValid(jsonObj.getString("PosDomLimit"))
                    && isAmountValid(jsonObj.getString("EcomDomLimit"))
                    && isAmountValid(jsonObj.getString("ContactlessDomLimit"))) {
                  budgetFlagText.setText("Y");
                  // These limits are displayed exactly as received, with no division by 100. This
                  // differs from the SingleTxnLimit values in applyTransactionLimits.
                  atmDomAmountText.setText("\u20B9 " + jsonObj.getString("ATMDomLimit"));
                  posDomAmountText.setText("\u20B9 " + jsonObj.getString("PosDomLimit"));
                  ecomDomAmountText.setText("\u20B9 " + jsonObj.getString("EcomDomLimit"));
                  contactlessDomAmountText.setText("\u20B9 " + jsonObj.getString("ContactlessDomLimit"));
                } else {
                  finishWithError("error", "Invalid transaction details", "DB034");
                }
              } else {
                finishWithError("error", "Invalid transaction details", "DB034");
              }
            } else {
              budgetFlagText.setText("N");
              // With BudgetFlag "No", each domestic limit must be an empty string. Any value there
              // is treated as invalid details.
              if (!jsonObj.getString("ATMDomLimit").equals("")) {
                finishWithError("error", "Invalid transaction details", "DB034");
              }
              if (!jsonObj.getString("PosDomLimit").equals("")) {
                finishWithError("error", "Invalid transaction details", "DB034");
              }
              if (!jsonObj.getString("EcomDomLimit").equals("")) {
                finishWithError("error", "Invalid transaction details", "DB034");
              }
              if (!jsonObj.getString("ContactlessDomLimit").equals("")) {
                finishWithError("error", "Invalid transaction details", "DB034");
              }
            }

            // InternationalFlag "Yes" requires all four international limits to be non-empty and
            // pass isAmountValid. "No" requires all four to be empty.
            if (jsonObj.getString("InternationalFlag").equals("Yes")) {
              internationalFlagText.setText("Y");
              if (jsonObj.getString("ATMIntLimit") != null
                  && !jsonObj.getString("ATMIntLimit").equals("")
                  && jsonObj.getString("PosIntLimit") != null
                  && !jsonObj.getString("PosIntLimit").equals("")
                  && jsonObj.getString("EcomIntLimit") != null
                  && !jsonObj.getString("EcomIntLimit").equals("")
                  && jsonObj.getString("ContactlessIntLimit") != null
                  && !jsonObj.getString("ContactlessIntLimit").equals("")) {
                if (isAmountValid(jsonObj.getString("ATMIntLimit"))
                    && isAmountValid(jsonObj.getString("PosIntLimit"))
                    && isAmountValid(jsonObj.getString("EcomIntLimit"))
                    && isAmountValid(jsonObj.getString("ContactlessIntLimit"))) {
                  atmIntLimitText.setText("\u20B9 " + jsonObj.getString("ATMIntLimit"));
                  labelFive.setText("\u20B9 " + jsonObj.getString("PosIntLimit"));
                  ecomIntLimitText.setText("\u20B9 " + jsonObj.getString("EcomIntLimit"));
                  contactlessIntLimitText.setText("\u20B9 " + jsonObj.getString("ContactlessIntLimit"));
                } else {
                  finishWithError("error", "Invalid transaction details", "DB034");
                }
              } else {
                finishWithError("error", "Invalid transaction details", "DB034");
              }
            } else {
              internationalFlagText.setText("N");
              if (!jsonObj.getString("ATMIntLimit").equals("")) {
                finishWithError("error", "Invalid transaction details", "DB034");
              }
              if (!jsonObj.getString("PosIntLimit").equals("")) {
                finishWithError("error", "Invalid transaction details", "DB034");
              }
              if (!jsonObj.getString("EcomIntLimit").equals("")) {
                finishWithError("error", "Invalid transaction details", "DB034");
              }
              if (!jsonObj.getString("ContactlessIntLimit").equals("")) {
                finishWithError("error", "Invalid transaction details", "DB034");
              }
            }
          } else {
            finishWithError("error", "Invalid transaction details", "DB034");
          }
        } else {
          finishWithError("error", "Invalid transaction details", "DB034");
        }
      } else {
        finishWithError("error", "Invalid transaction details", "DB034");
      }
    } catch (JSONException e) {
      // Only JSONException is caught here. Other runtime exceptions raised while checking or
      // displaying are not handled in this method.
      finishWithError("error", "Invalid transaction details", "DB034");
      e.getMessage();
    }
  }

  /**
   * Both parameters have the same activity type, so host and activityCallback may be the same
   * instance. The sheet is marked initialized on construction.
   */
  public AuthenticationSheet(CreateSrActivity hostActivity, CreateSrActivity listener) {
    this.host = hostActivity;
    this.initialized = true;
    this.activityCallback = listener;
  }

  /**
   * Builds and sends the consent request off the main thread. It reads customerId,
   * PartnerReferenceNumber, accountKey, encryptionkey and key from args, plus the current
   * authenticationPurpose.
   */
  public final class UpdateConsentTask extends AsyncTask<String, Void, String> {
    @Override
    public final String doInBackground(String... params) {
      // jsonObject is the inner payload that gets encrypted, and jsonObject1 is the plaintext
      // envelope sent to the server.
      JsonObject jsonObject = new JsonObject();
      JsonObject jsonObject1 = new JsonObject();
      jsonObject.addProperty("customerId", args.getString("customerId"));

      jsonObject.addProperty("purpose", authenticationPurpose);
      jsonObject.addProperty(
          "partnerReferenceNumber", args.getString("PartnerReferenceNumber"));
      jsonObject.addProperty("accountKey", args.getString("accountKey"));
      try {
        Object authenticationCallBack = InputValidator.authenticationCallBack;
        // A fresh random 16-byte IV is made for every request and sent beside the ciphertext, so
        // each body is encrypted with its own IV.
        byte[] iv = new byte[16];
        SecureRandom.getInstance("SHA1PRNG").nextBytes(iv);
        String encryptedBody =
            InputValidator.encrypt(
                iv,
                jsonObject.toString(),
                args.getString("encryptionkey"));
        // An empty result from encrypt is taken to mean the encryption key in args was unusable.
        // It is reported as DB011 and no request is sent.
        if (encryptedBody.equals("")) {
          finishWithError("error", "Unknown Error - invalid encryption key passed", "DB011");
        } else {
          // The envelope carries the IV, the key from args, the fixed service name and the
          // encrypted body. Customer and account fields travel only inside the encrypted body.
          jsonObject1.addProperty(
              "iv",
              Build.VERSION.SDK_INT >= 26
                  ? java.util.Base64.getEncoder().encodeToString(iv)
                  : Base64.encodeToString(iv, Base64.NO_WRAP));
          jsonObject1.addProperty("key", args.getString("key"));
          jsonObject1.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
          jsonObject1.addProperty("body", encryptedBody);

          Call jsonObjectCall = RetrofitFactory.getClient(getContext())
                  .create(ApiService.class)
                  .sendRequest(jsonObject1);
          // The server response is handled by ConsentDetailsCallback, which is bound to this
          // sheet, not by onPostExecute.
          RetrofitFactory.enqueue(getContext(), jsonObjectCall, new ConsentDetailsCallback(AuthenticationSheet.this));
        }
      } catch (Exception exception) {
      }

      // The task always returns null, and onPostExecute ignores its result.
      return null;
    }

    @Override
    public final void onPostExecute(String result) {}
  }
}
