/*
 * Handles the ETB consent reply for ETBCustomerConsentActivity with the same steps as
 * EtbAadhaarConsentCallback. On status "00" it stores the key, random value, customer id and id
 * key on the activity and reads the etbConsentText array out of the consent token. It keeps the
 * entries for the activity's language, or "ENG" when none match, then loads accounts, binds the
 * list and fetches customer details. finishWithResult handles transport errors, while showError
 * covers failing statuses, missing values and exceptions. The loader is dismissed on every path,
 * and all state lives in the activity's public fields.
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
 * The only state is the target activity; the callback keeps no copy of what it stores there.
 */
public final class EtbAadhaarConsentFallbackCallback implements ApiCallback<GetAadhaarConsentModule> {
    public final ETBCustomerConsentActivity activity;

    public EtbAadhaarConsentFallbackCallback(ETBCustomerConsentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMessage) {
        // Reports code DB011 through finishWithResult, with "Unknown Error - " and the message
        // joined by e0_2.concat, then dismisses the loader.
        activity.finishWithResult("error", e0_2.concat("Unknown Error - ", errorMessage), "DB011");
        activity.loader.dismiss();
    }

    @Override
    public void onFailure(Call<GetAadhaarConsentModule> call, Throwable throwable) {
        // For a transport failure the throwable's message takes the place of server text, and a
        // null message yields "Unknown Error - null".
        activity.finishWithResult("error", "Unknown Error - " + throwable.getMessage(), "DB011");
        activity.loader.dismiss();
    }

    @Override
    public void onResponse(Call<GetAadhaarConsentModule> groupCall, Response<GetAadhaarConsentModule> responseObject) {
        try {
            // The loader is closed before any parsing, so none of the error branches below needs
            // to close it.
            activity.loader.dismiss();

            String API_RESPONSE = new Gson().toJson(responseObject.body());
            JSONObject jsonObject = new JSONObject(API_RESPONSE);

            GetAadhaarConsentModule model = responseObject.body();
            // Only status "00" reaches the parsing below; other statuses pass the server's message
            // and status code to showError. A null body or result throws here and is caught as
            // DB011.
            if (model.getResult().getApi_status().equals("00")) {
                if (model.getResult() != null && !model.getResult().equals("")) {
                    // All four values must be non-empty. If any one is missing, nothing is stored,
                    // an error is shown and nothing is submitted.
                    if (model.getResult().getCustomerConsentToken() != null && !model.getResult().getCustomerConsentToken().equals("")
                            && model.getResult().getKey() != null && !model.getResult().getKey().equals("")
                            && model.getResult().getCustId() != null && !model.getResult().getCustId().equals("")
                            && model.getResult().getCustIdKey() != null && !model.getResult().getCustIdKey().equals("")) {

                        // These values are stored before parsing the consent text, so a later
                        // parse error or empty array still leaves them on the activity. The random
                        // value is not checked for emptiness before it becomes cipherIv.
                        activity.cipherKey = model.getResult().getKey();
                        activity.cipherIv = model.getResult().getRandom();
                        activity.customerId = model.getResult().getCustId();
                        activity.custIdKey = model.getResult().getCustIdKey();
                        // Replacing the list discards entries from any earlier response before
                        // this one is parsed.
                        activity.customerConsentList = new ArrayList<>();

                        // Two levels of JSON: the token text is parsed as an object, and its
                        // etbConsentText value, read as text, is parsed again as an array. Bad
                        // JSON at either level lands in the catch.
                        JSONObject consentText = new JSONObject(model.getResult().getCustomerConsentToken());
                        if (consentText.has("etbConsentText")) {
                            if (consentText.getString("etbConsentText") != null && !consentText.getString("etbConsentText").equals("")) {

                                JSONArray consentArray = new JSONArray(consentText.getString("etbConsentText"));
                                // An empty array shows an error, with no account load and no
                                // submission.
                                if (consentArray.length() > 0) {
                                    // An element is kept only when it has a languageCode equal to
                                    // activity.language ignoring case. A kept element missing any
                                    // of the other three fields makes getString throw, ending the
                                    // response in the catch with DB011.
                                    for (int i = 0; i < consentArray.length(); i++) {
                                        CustomerConsentList customerConsentList = new CustomerConsentList();
                                        JSONObject obj = new JSONObject(String.valueOf(consentArray.get(i)));

                                        if (obj.has("languageCode") && activity.language.equalsIgnoreCase(obj.getString("languageCode"))) {

                                            customerConsentList.setIsCheckboxRequired(obj.getString("isCheckboxRequired"));
                                            if (obj.getString("isCheckboxRequired").equalsIgnoreCase("true")) {
                                                // mpinFlow is set here and never reset by this
                                                // method, so any one checkbox-required entry leaves
                                                // the proceed button without the active tint.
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
                                        // activity.language stays "ENG" from here on, even if this
                                        // pass finds nothing. Example: language "TEL" with entries
                                        // only in "ENG" gives an empty first pass; this pass then
                                        // lists the English ones.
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
                                                // Only this pass sets ischecked to false explicitly;
                                                // first-pass entries keep the CustomerConsentList
                                                // default.
                                                customerConsentList.setIschecked(false);
                                                activity.customerConsentList.add(customerConsentList);
                                            }
                                        }
                                    }
                                    // loadAccountList is called even when the list stayed empty
                                    // after both passes.
                                    ETBCustomerConsentActivity.loadAccountList(activity);
                                    if (!activity.mpinFlow) {
                                        // An empty list also gets the active tint, since mpinFlow
                                        // can only be set by a kept entry.
                                        activity.proceedButton.setBackgroundTintList(activity.getResources().getColorStateList(ColorRes.tpt_btn_active_color));
                                    }

                                    // The adapter and vertical layout are set only for a non-empty
                                    // list; an empty one leaves the previous adapter in place.
                                    if (activity.customerConsentList.size() > 0) {
                                        EtbConsentAdapter etbconsentAdapter = new EtbConsentAdapter(activity.customerConsentList, activity);
                                        activity.consentTextList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                                        activity.consentTextList.setAdapter(etbconsentAdapter);
                                        activity.consentTextList.setNestedScrollingEnabled(false);
                                    }
                                    // Details are requested after the keys and list are set, and
                                    // only when the array had at least one element.
                                    ETBCustomerConsentActivity.fetchCustomerDetails(activity);
                                } else {
                                    // Every structural failure in this chain shows the same fixed
                                    // message with DB011.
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
            } else {
                // A non-success status is shown with the server's own message and the status as
                // the code.
                ETBCustomerConsentActivity.showError(activity, model.getResult().getApi_status_message(), model.getResult().getApi_status());
            }
        } catch (Exception e) {
            // Exceptions are reported with DB011 and their message, and the loader is dismissed a
            // second time.
            ETBCustomerConsentActivity.showError(activity, "Unknown Error - " + e.getMessage(), "DB011");
            activity.loader.dismiss();
        }
    }
}
