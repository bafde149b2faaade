/*
 * Handles the reply to the ETB consent request made from ETBCustomerConsentActivity. On status
 * "00" it copies the key, random value, customer id and id key into the activity. It then parses
 * the etbConsentText array from the consent token into entries for the activity's language,
 * retrying with "ENG" when none match. After that it loads accounts, fills the consent list and
 * calls fetchCustomerDetails. Transport errors end the activity through finishWithResult with code
 * DB011, while bad statuses, missing values and exceptions go to showError, and each path
 * dismisses the activity's loader.
 */
package app.aadhaar;

import androidx.media3.extractor.e0_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.melvebex.ETBCustomerConsentActivity;
import com.melvebex.Modules.CustomerConsentList;
import com.melvebex.Modules.GetAadhaarConsentModule;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import app.partner.ui.EtbConsentAdapter;

/**
 * Holds nothing but the activity reference, so every outcome of one request is written back into
 * that activity's public fields.
 */
public final class EtbAadhaarConsentCallback implements ApiCallback<GetAadhaarConsentModule> {
    public final ETBCustomerConsentActivity activity;

    public EtbAadhaarConsentCallback(ETBCustomerConsentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMessage) {
        // The text passed on is "Unknown Error - " joined with the given message by e0_2.concat,
        // reported as code DB011; the loader is dismissed only after finishWithResult returns.
        activity.finishWithResult("error", e0_2.concat("Unknown Error - ", errorMessage), "DB011");
        activity.loader.dismiss();
    }

    @Override
    public void onFailure(Call<GetAadhaarConsentModule> call, Throwable throwable) {
        // A transport failure ends the same way as onError; string concatenation turns a null
        // throwable message into "Unknown Error - null".
        activity.finishWithResult("error", "Unknown Error - " + throwable.getMessage(), "DB011");
        activity.loader.dismiss();
    }

    @Override
    public void onResponse(Call<GetAadhaarConsentModule> groupCall, Response<GetAadhaarConsentModule> responseObject)
    {
        try {
            // Dismissing first closes the loader on every later branch, including each showError
            // path, without repeating the call.
            activity.loader.dismiss();

            String API_RESPONSE = new Gson().toJson(responseObject.body());
            JSONObject jsonObject = new JSONObject(API_RESPONSE);

            GetAadhaarConsentModule model = responseObject.body();
            // Status "00" is the only success value; any other status goes to showError with the
            // server's message and the status itself as the code. A null body or result throws a
            // NullPointerException here, which the catch reports as DB011.
            if (model.getResult().getApi_status().equals("00")) {
                if (model.getResult() != null && !model.getResult().equals("")) {
                    // Token, key, customer id and id key must all be non-empty. If any is missing,
                    // an error is shown and nothing is submitted.
                    if (model.getResult().getCustomerConsentToken() != null && !model.getResult().getCustomerConsentToken().equals("")
                            && model.getResult().getKey() != null && !model.getResult().getKey().equals("")
                            && model.getResult().getCustId() != null && !model.getResult().getCustId().equals("")
                            && model.getResult().getCustIdKey() != null && !model.getResult().getCustIdKey().equals("")) {

                        // The four values are written before the consent text is parsed, so they
                        // stay set on the activity even when a later step shows an error.
                        // getRandom is not among the checked values, so cipherIv may be null or
                        // empty.
                        activity.cipherKey = model.getResult().getKey();
                        activity.cipherIv = model.getResult().getRandom();
                        activity.customerId = model.getResult().getCustId();
                        activity.custIdKey = model.getResult().getCustIdKey();
                        // A fresh list replaces any earlier one, so a repeated response does not
                        // add to old entries.
                        activity.customerConsentList = new ArrayList<>();

                        // The token is itself JSON text; getString returns etbConsentText as text,
                        // which is parsed a second time as an array. Malformed text at either step
                        // throws a JSONException into the catch.
                        JSONObject consentText = new JSONObject(model.getResult().getCustomerConsentToken());
                        if (consentText.has("etbConsentText")) {
                            if (consentText.getString("etbConsentText") != null && !consentText.getString("etbConsentText").equals("")) {

                                JSONArray consentArray = new JSONArray(consentText.getString("etbConsentText"));
                                // An empty array shows an error, with no list and no submission.
                                if (consentArray.length() > 0) {
                                    // Each element is turned into text, reparsed as an object and
                                    // kept only if its languageCode equals activity.language
                                    // ignoring case, so "eng" matches "ENG". A kept element
                                    // without isCheckboxRequired, consentTitle or consentText
                                    // makes getString throw, and the whole response ends in the
                                    // catch with nothing listed.
                                    for (int i = 0; i < consentArray.length(); i++) {
                                        CustomerConsentList customerConsentList = new CustomerConsentList();
                                        JSONObject obj = new JSONObject(String.valueOf(consentArray.get(i)));

                                        if (obj.has("languageCode") && activity.language.equalsIgnoreCase(obj.getString("languageCode"))) {
                                            customerConsentList.setIsCheckboxRequired(obj.getString("isCheckboxRequired"));
                                            if (obj.getString("isCheckboxRequired").equalsIgnoreCase("true")) {
                                                // mpinFlow is only ever set to true here, never
                                                // cleared, so a single entry requiring a checkbox
                                                // keeps the proceed button from getting its active
                                                // tint.
                                                activity.mpinFlow = true;
                                            }

                                            customerConsentList.setLanguageCode(obj.getString("languageCode"));
                                            customerConsentList.setConsentTitle(obj.getString("consentTitle"));
                                            customerConsentList.setConsentText(obj.getString("consentText"));
                                            activity.customerConsentList.add(customerConsentList);

                                        }
                                    }

                                    // fall back to English when nothing matched the selected language
                                    if (activity.customerConsentList.size() == 0 && !activity.language.equals("ENG")) {
                                        // The language stays "ENG" after this even if no English
                                        // entry exists. Example: language "HIN" with only "ENG"
                                        // entries leaves the first pass empty, then this pass
                                        // fills the list from the "ENG" entries.
                                        activity.language = "ENG";
                                        for (int i = 0; i < consentArray.length(); i++) {
                                            CustomerConsentList customerConsentList = new CustomerConsentList();
                                            JSONObject obj = new JSONObject(String.valueOf(consentArray.get(i)));

                                            if (obj.has("languageCode") && activity.language.equalsIgnoreCase(obj.getString("languageCode"))) {
                                                customerConsentList.setIsCheckboxRequired(obj.getString("isCheckboxRequired"));
                                                if (obj.getString("isCheckboxRequired").equalsIgnoreCase("true")) {
                                                    activity.mpinFlow = true;
                                                }

                                                customerConsentList.setLanguageCode(obj.getString("languageCode"));
                                                customerConsentList.setConsentTitle(obj.getString("consentTitle"));
                                                customerConsentList.setConsentText(obj.getString("consentText"));
                                                // Entries from this pass have ischecked set to false
                                                // explicitly; first-pass entries keep whatever value
                                                // CustomerConsentList starts with.
                                                customerConsentList.setIschecked(false);
                                                activity.customerConsentList.add(customerConsentList);
                                            }
                                        }
                                    }
                                    // Accounts are loaded even when neither pass matched; only the
                                    // adapter setup below depends on a non-empty list.
                                    ETBCustomerConsentActivity.loadAccountList(activity);
                                    if (!activity.mpinFlow) {
                                        // The active tint is applied when no kept entry required a
                                        // checkbox, which includes an empty list.
                                        activity.proceedButton.setBackgroundTintList(activity.getResources().getColorStateList(ColorRes.tpt_btn_active_color));
                                    }

                                    if (activity.customerConsentList.size() > 0) {
                                        // A vertical, non-reversed LinearLayoutManager shows the
                                        // entries in the order they appear in the array.
                                        EtbConsentAdapter etbconsentAdapter = new EtbConsentAdapter(activity.customerConsentList, activity);
                                        activity.consentTextList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                                        activity.consentTextList.setAdapter(etbconsentAdapter);
                                        activity.consentTextList.setNestedScrollingEnabled(false);
                                    }
                                    // Customer details are fetched last, after the stored values
                                    // and the list are in place, and only when the array had at
                                    // least one element.
                                    ETBCustomerConsentActivity.fetchCustomerDetails(activity);
                                } else {
                                    // Each structural failure here reports the same fixed text
                                    // with code DB011. These are an empty array, an empty or
                                    // absent etbConsentText, a missing required value, or a result
                                    // equal to "".
                                    ETBCustomerConsentActivity.showError(activity, "UnKnown Error - Unable to process, please try again later", "DB011");
                                }
                            } else {
                                ETBCustomerConsentActivity.showError(activity, "UnKnown Error - Unable to process, please try again later", "DB011");
                            }
                        } else {
                            ETBCustomerConsentActivity.showError(activity, "UnKnown Error - Unable to process, please try again later", "DB011");
                        }

                    } else {
                        ETBCustomerConsentActivity.showError(activity, "UnKnown Error - Unable to process, please try again later", "DB011");
                    }
                } else {
                    ETBCustomerConsentActivity.showError(activity, "UnKnown Error - Unable to process, please try again later", "DB011");
                }
            }
            else {
                ETBCustomerConsentActivity.showError(activity, model.getResult().getApi_status_message(), model.getResult().getApi_status());
            }
        } catch (Exception e) {
            // Any exception from parsing, a null value or the activity calls above is shown with
            // code DB011, and the loader is dismissed again.
            ETBCustomerConsentActivity.showError(activity, "Unknown Error - " + e.getMessage(), "DB011");
            activity.loader.dismiss();
        }
    }
}
