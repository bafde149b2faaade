/*
 * Handles the reply to a customer consent request from GetCustomerConsentActivity. On status "00"
 * it dismisses the loader and parses the consentText array from the consent token into entries for
 * the activity's language. When none match it retries with "ENG", then shows the entries through a
 * ConsentAdapter, or reports DB025 when nothing can be shown. A local isChecked flag, set by any
 * kept entry that requires a checkbox, decides whether the proceed button gets its active tint.
 * Transport errors end the activity via finishWithError, non-success statuses go to showError with
 * the server's message, and exceptions with DB011.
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
 * Keeps the activity and a Call given at construction; onResponse works from its own parameters
 * and the activity's fields.
 */
public final class GetCustomerConsentCallback implements ApiCallback<GetCustomerConsentModule> {
    public final GetCustomerConsentActivity activity;
    public final Call call;

    public GetCustomerConsentCallback(GetCustomerConsentActivity activity, Call call) {
        this.activity = activity;
        this.call = call;
    }

    @Override
    public void onError(String errorMessage) {
        // The error text is "Unknown Error - " joined with the message by e0_2.concat and reported
        // as DB011 through finishWithError; the loader is not dismissed here.
        activity.finishWithError("error", e0_2.concat("Unknown Error - ", errorMessage), "DB011");
    }

    @Override
    public void onFailure(Call<GetCustomerConsentModule> call, Throwable throwable) {
        // A transport failure takes the same route, and a null throwable message becomes "Unknown
        // Error - null" through string concatenation.
        activity.finishWithError("error", "Unknown Error - " + throwable.getMessage(), "DB011");
    }

    @Override
    public void onResponse(Call<GetCustomerConsentModule> groupCall, Response<GetCustomerConsentModule> responseObject) {
        try {
            String API_RESPONSE = new Gson().toJson(responseObject.body());
            JSONObject jsonObject = new JSONObject(API_RESPONSE);

            GetCustomerConsentModule model = responseObject.body();
            // The loader is dismissed only inside this success branch, so on a non-success status
            // or an exception this method does not dismiss it. A null body or result throws here
            // and is reported as DB011 by the catch.
            if (model.getResult().getApiStatus().equals("00")) {
                activity.loader.dismiss();
                // If the result fails this check, no branch runs: nothing is listed and no error
                // is shown.
                if (model.getResult() != null && !model.getResult().equals("")) {
                    if (model.getResult().getCustomerConsentToken() != null && !model.getResult().getCustomerConsentToken().equals("")) {
                        // A fresh list replaces earlier items, so a repeated response does not
                        // append to them.
                        activity.consentItems = new ArrayList<>();

                        // The token is JSON text whose consentText value is read as text and
                        // parsed again as an array; malformed JSON at either step throws into the
                        // catch.
                        JSONObject consentText = new JSONObject(model.getResult().getCustomerConsentToken());
                        if (consentText.has("consentText")) {
                            if (consentText.getString("consentText") != null && !consentText.getString("consentText").equals("")) {

                                JSONArray consentArray = new JSONArray(consentText.getString("consentText"));
                                // An empty array takes no branch at all, so nothing is listed and
                                // no error is shown, with the loader already dismissed.
                                if (consentArray.length() > 0) {
                                    // isChecked starts false for each response and turns true once
                                    // any kept entry has isCheckboxRequired equal to "true"
                                    // ignoring case, in any of the passes.
                                    boolean isChecked = false;
                                    for (int i = 0; i < consentArray.length(); i++) {
                                        CustomerConsentList customerConsentList = new CustomerConsentList();
                                        JSONObject obj = new JSONObject(String.valueOf(consentArray.get(i)));

                                        // Entries are kept when languageCode equals
                                        // activity.language ignoring case. A kept entry lacking
                                        // isCheckboxRequired, consentTitle or consentText makes
                                        // getString throw and ends in the catch with DB011.
                                        if (obj.has("languageCode") && activity.language.equalsIgnoreCase(obj.getString("languageCode"))) {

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
                                    if (activity.consentItems.size() == 0 && !activity.language.equals("ENG")) {
                                        // The language set here is also what ConsentAdapter
                                        // receives below. Example: language "MAR" with only "ENG"
                                        // entries leaves the first pass empty; this pass lists the
                                        // English entries and sets consentCaptured.
                                        activity.language = "ENG";
                                        for (int i = 0; i < consentArray.length(); i++) {
                                            CustomerConsentList customerConsentList = new CustomerConsentList();
                                            JSONObject obj = new JSONObject(String.valueOf(consentArray.get(i)));

                                            if (obj.has("languageCode") && activity.language.equalsIgnoreCase(obj.getString("languageCode"))) {
                                                if (activity.language.equals("ENG")) {
                                                    // activity.language was just set to "ENG", so this
                                                    // holds for every entry matched in this pass.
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

                                        // This pass runs only when the second pass added nothing
                                        // and consentCaptured is still false; it matches "ENG"
                                        // again and adds entries without setting ischecked.
                                        if (activity.consentItems.size() == 0 && !activity.consentCaptured) {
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
                                    }
                                    // The tint is applied whenever no kept entry required a
                                    // checkbox, including when the list is empty and DB025
                                    // follows.
                                    if (!isChecked) {
                                        activity.proceedButton.setBackgroundTintList(activity.getResources().getColorStateList(ColorRes.tpt_btn_active_color));
                                    }

                                    // An empty result leaves the list without an adapter and
                                    // reports DB025.
                                    if (activity.consentItems.size() > 0) {
                                        // The adapter receives the list and the current language,
                                        // which is "ENG" after any fallback.
                                        ConsentAdapter consentAdapter = new ConsentAdapter(activity.consentItems, activity, activity.language);
                                        activity.consentList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                                        activity.consentList.setAdapter(consentAdapter);
                                    } else {
                                        GetCustomerConsentActivity.showError(activity, "Unable to process, please try again later", "DB025");
                                    }
                                }
                            } else {
                                // A missing or empty consentText, or an empty token, reports DB025
                                // with a fixed message.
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
                // Non-success statuses show the server's message, with the status as the code.
                GetCustomerConsentActivity.showError(activity, model.getResult().getApiStatusMessage(), model.getResult().getApiStatus());
            }
        } catch (Exception e) {
            // Any exception above, from parsing or a null value, is reported as DB011 with its
            // message.
            GetCustomerConsentActivity.showError(activity, "Unknown Error - " + e.getMessage(), "DB011");
        }
    }
}
