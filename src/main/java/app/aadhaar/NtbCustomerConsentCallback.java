/*
 * Reads the ntbConsentText array from the consent token returned to GetCustomerConsentActivity and
 * lists the entries for the activity's language. On status "00" it dismisses the loader and builds
 * the entries. If none match and no English entry was captured, it retries with "ENG", then shows
 * the result through a ConsentAdapter or reports DB025. The activity's consentCaptured flag links
 * the two passes, and a local isChecked flag decides the proceed button tint. Transport errors go
 * to finishWithError with DB011, non-success statuses to showError with the server's message, and
 * exceptions to showError with DB011.
 */
package app.aadhaar;

import androidx.media3.extractor.e0_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.melvebex.GetCustomerConsentActivity;
import com.melvebex.Modules.CustomerConsentList;
import com.melvebex.Modules.GetCustomerConsentModule;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import app.partner.ui.ConsentAdapter;

/**
 * Holds the activity and a Call passed at construction; results go only into the activity's
 * fields.
 */
public final class NtbCustomerConsentCallback implements ApiCallback<GetCustomerConsentModule> {
    public final GetCustomerConsentActivity activity;
    public final Call call;

    public NtbCustomerConsentCallback(GetCustomerConsentActivity activity, Call call) {
        this.activity = activity;
        this.call = call;
    }

    @Override
    public void onError(String errorMessage) {
        // Reports DB011 via finishWithError with "Unknown Error - " joined to the message by
        // e0_2.concat; the loader is left as is.
        activity.finishWithError("error", e0_2.concat("Unknown Error - ", errorMessage), "DB011");
    }

    @Override
    public void onFailure(Call<GetCustomerConsentModule> call, Throwable throwable) {
        // A transport failure uses the same code, and a null throwable message appears as "Unknown
        // Error - null".
        activity.finishWithError("error", "Unknown Error - " + throwable.getMessage(), "DB011");
    }

    @Override
    public void onResponse(Call<GetCustomerConsentModule> groupCall, Response<GetCustomerConsentModule> responseObject) {
        try {
            String API_RESPONSE = new Gson().toJson(responseObject.body());
            JSONObject jsonObject = new JSONObject(API_RESPONSE);

            GetCustomerConsentModule model = responseObject.body();
            // Only status "00" dismisses the loader and parses. Other statuses are reported with
            // the server's message, and a null body or result throws into the catch as DB011.
            if (model.getResult().getApiStatus().equals("00")) {
                activity.loader.dismiss();
                // A result that fails this check runs no branch, so no list and no message appear.
                if (model.getResult() != null && !model.getResult().equals("")) {
                    if (model.getResult().getCustomerConsentToken() != null && !model.getResult().getCustomerConsentToken().equals("")) {
                        // The list is recreated on every successful response, dropping earlier
                        // entries.
                        activity.consentItems = new ArrayList<>();

                        // The token text is parsed as an object, and its ntbConsentText value,
                        // read as text, is parsed again as an array; bad JSON at either step ends
                        // in the catch.
                        JSONObject consentText = new JSONObject(model.getResult().getCustomerConsentToken());
                        if (consentText.has("ntbConsentText")) {
                            if (consentText.getString("ntbConsentText") != null && !consentText.getString("ntbConsentText").equals("")) {

                                JSONArray consentArray = new JSONArray(consentText.getString("ntbConsentText"));
                                // An empty array runs no branch: no entries, no tint and no error.
                                if (consentArray.length() > 0) {
                                    // Tracks whether any kept entry in either pass has
                                    // isCheckboxRequired equal to "true" ignoring case.
                                    boolean isChecked = false;
                                    for (int i = 0; i < consentArray.length(); i++) {
                                        CustomerConsentList customerConsentList = new CustomerConsentList();
                                        JSONObject obj = new JSONObject(String.valueOf(consentArray.get(i)));

                                        // Entries are kept when languageCode equals
                                        // activity.language ignoring case. A kept entry missing
                                        // isCheckboxRequired, consentTitle or consentText throws
                                        // from getString and ends in the catch.
                                        if (obj.has("languageCode") && activity.language.equalsIgnoreCase(obj.getString("languageCode"))) {
                                            if (activity.language.equals("ENG")) {
                                                // consentCaptured is set when the language is
                                                // exactly "ENG" and an entry matched. It is never
                                                // reset in this method, so a true value from an
                                                // earlier response also skips the fallback.
                                                activity.consentCaptured = true;
                                            }
                                            customerConsentList.setIsCheckboxRequired(obj.getString("isCheckboxRequired"));
                                            if (obj.getString("isCheckboxRequired").equalsIgnoreCase("true")) {
                                                isChecked = true;
                                            }

                                            customerConsentList.setLanguageCode(obj.getString("languageCode"));
                                            customerConsentList.setConsentTitle(obj.getString("consentTitle"));
                                            customerConsentList.setConsentText(obj.getString("consentText"));
                                            customerConsentList.setIschecked(false);
                                            activity.consentItems.add(customerConsentList);

                                        }
                                    }

                                    // fall back to English when nothing matched the selected language
                                    if (activity.consentItems.size() == 0 && !activity.consentCaptured) {
                                        // The fallback depends on consentCaptured rather than on
                                        // the language, so it also runs when the language was
                                        // already "ENG" and matched nothing. Example: language
                                        // "TAM" with only "ENG" entries gives an empty first pass,
                                        // and this pass lists the English entries without setting
                                        // ischecked.
                                        activity.language = "ENG";
                                        for (int i = 0; i < consentArray.length(); i++) {
                                            CustomerConsentList customerConsentList = new CustomerConsentList();
                                            JSONObject obj = new JSONObject(String.valueOf(consentArray.get(i)));

                                            if (obj.has("languageCode") && activity.language.equalsIgnoreCase(obj.getString("languageCode"))) {

                                                customerConsentList.setIsCheckboxRequired(obj.getString("isCheckboxRequired"));
                                                if (obj.getString("isCheckboxRequired").equalsIgnoreCase("true")) {
                                                    isChecked = true;
                                                }
                                                customerConsentList.setLanguageCode(obj.getString("languageCode"));
                                                customerConsentList.setConsentTitle(obj.getString("consentTitle"));
                                                customerConsentList.setConsentText(obj.getString("consentText"));

                                                activity.consentItems.add(customerConsentList);
                                            }

                                        }
                                    }
                                    // The active tint is applied only when the list is not empty
                                    // and no listed entry requires a checkbox.
                                    if (!isChecked && activity.consentItems.size() > 0) {
                                        activity.proceedButton.setBackgroundTintList(activity.getResources().getColorStateList(ColorRes.tpt_btn_active_color));
                                    }

                                    // With no matches in either pass, no adapter is set and
                                    // DB025 is reported.
                                    if (activity.consentItems.size() > 0) {
                                        // The adapter gets the current language, which is "ENG"
                                        // after the fallback.
                                        ConsentAdapter consentAdapter = new ConsentAdapter(activity.consentItems, activity, activity.language);
                                        activity.consentList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                                        activity.consentList.setAdapter(consentAdapter);
                                    } else {
                                        GetCustomerConsentActivity.showError(activity, "Unable to process, please try again later", "DB025");
                                    }
                                }
                            } else {
                                // An absent or empty ntbConsentText, or an empty token, reports
                                // DB025 with a fixed message.
                                GetCustomerConsentActivity.showError(activity, "Unable to process, please try again later", "DB025");
                            }
                        } else {
                            GetCustomerConsentActivity.showError(activity, "Unable to process, please try again later", "DB025");
                        }
                    } else {
                        GetCustomerConsentActivity.showError(activity, "Unable to process, please try again later", "DB025");
                    }
                }
            } else {
                // A non-success status shows the server's message with the status as the code.
                GetCustomerConsentActivity.showError(activity, model.getResult().getApiStatusMessage(), model.getResult().getApiStatus());
            }
        } catch (Exception e) {
            // Exceptions from parsing or null values are reported as DB011 with their message.
            GetCustomerConsentActivity.showError(activity, "Unknown Error - " + e.getMessage(), "DB011");
        }
    }
}
