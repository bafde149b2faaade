package app.consent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.media3.extractor.e0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.progress.CustomProgressDialog;
import ui.progress.InputValidator;
import ck.ActionListener;
import ck.DetailsCallback;
import ck.ErrorListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvebex.CreateSrActivity;
import com.melvebex.Modules.GetAadhaarConsentModule;
import com.melvebex.Modules.PartnerDetailsModule;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import app.aadhaar.ApiCallback;
import app.aadhaar.StringRes;
import app.aadhaar.StyleIds;
import app.partner.ui.PartnerDetailsAdapter;
import app.network.ApiService;
import app.network.RetrofitFactory;

public final class AuthenticationSheet extends BottomSheetDialogFragment implements ActionListener, ErrorListener, DetailsCallback {

    public String authenticationPurpose = "";
    public RecyclerView detailsList;
    public Bundle arg;
    public static final int AmountDefaultValue;
    public TextView titleText, beneficiaryNameText, actionLabel,cardNumberText;
    public ImageView iconView;
    public EditText detailsFieldA, detailsFieldB, detailsFieldD, detailsFieldE,confirmPinDigit3,confirmPinDigit5,amountInput;
    public LinearLayout pinLayout,confirmRow;
    public String authenticationType = "Authentication";
    public CustomProgressDialog consentloader = CustomProgressDialog.getInstance();

    // Sends the encrypted reference number to the consent service and passes the returned key and random value on.
    public final void fetchSetPinRefNumber(String decryptRefNumber) {
        consentloader.showProgress(getContext(), StyleIds.clockwithborders_tpt);
        JsonObject ob = new JsonObject();
        JsonObject obj1 = new JsonObject();
        ob.addProperty("customerId", arg.getString("customerId"));
        ob.addProperty("partnerReferenceNumber", arg.getString("PartnerReferenceNumber"));
        ob.addProperty("mobileNumber", arg.getString("mobileNumber"));
        ob.addProperty("purpose", "FETCH_SET_PIN_REF_NUMBER");
        ob.addProperty("decryptRefNumber", decryptRefNumber);
        try {
            Object encryptionKey = InputValidator.authenticationCallBack;
            byte[] encryptionKey1 = new byte[16];
            SecureRandom.getInstance("").nextBytes(encryptionKey1);
            String encrypted = InputValidator.encrypt(encryptionKey1, ob.toString(), arg.getString("encryptionkey"));
            if (!encrypted.equals("")) {
                obj1.addProperty("", Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                        java.util.Base64.getEncoder().encodeToString(encryptionKey1) : android.util.Base64.encodeToString(encryptionKey1, android.util.Base64.NO_WRAP));
                obj1.addProperty("key", arg.getString("key"));
                obj1.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                obj1.addProperty("body", encrypted);
                Call call = RetrofitFactory.buildRetrofit(getContext()).create(ApiService.class).getDecipherInfoWithSymmetricKey(obj1);
                RetrofitFactory.enqueueWithNetworkCheck(getContext(), call, new ApiCallback<GetAadhaarConsentModule>() {

                    @Override
                    public final void onError(String errorMessage) {
                        finishWithError("error", e0_2.e("Unknown Error - ", errorMessage), "");
                        consentloader.dismiss();
                    }

                    @Override
                    public final void onFailure(Call<GetAadhaarConsentModule> call, Throwable t) {
                        finishWithError("error", e0_2.f("Unknown Error - ").append(t.getMessage()).toString(), "");
                        consentloader.dismiss();
                    }

                    @Override
                    public final void onResponse(Call<GetAadhaarConsentModule> call, Response<GetAadhaarConsentModule> response) {
                        try {
                            consentloader.dismiss();
                            Gson gson = new Gson();
                            String jsonString = gson.toJson(response.body());
                            new JSONObject(jsonString);
                            GetAadhaarConsentModule getAadhaarConsentModule = response.body();
                            if (getAadhaarConsentModule.getResult().getApi_status().equals("00")) {
                                if (getAadhaarConsentModule.getResult() != null && !getAadhaarConsentModule.getResult().equals("")) {
                                    if (getAadhaarConsentModule.getResult().getKey() != null && !getAadhaarConsentModule.getResult().getKey().equals("")) {
                                        String osn_key = getAadhaarConsentModule.getResult().getKey();
                                        String random = getAadhaarConsentModule.getResult().getRandom();
                                        AuthenticationSheet.storeSetPinRef(AuthenticationSheet.this, osn_key, random);
                                    }
                                } else {
                                    AuthenticationSheet.showError(AuthenticationSheet.this, "UnKnown Error - Unable to process, please try again later", "");
                                }
                            } else {
                                AuthenticationSheet.showError(AuthenticationSheet.this, getAadhaarConsentModule.getResult().getApi_status_message(), getAadhaarConsentModule.getResult().getApi_status());
                            }
                        } catch (Exception ex) {
                            AuthenticationSheet.showError(AuthenticationSheet.this, e0_2.f("Unknown Error - ").append(ex.getMessage()).toString(), "");
                            consentloader.dismiss();
                        }
                    }

                });
            } else {
                finishWithError("error", "Unknown Error - invalid encryption key passed", "");
            }
        } catch (Exception exp) {
            finishWithError("error", e0_2.f("Unknown Error - ").append(exp.getMessage()).toString(), "");
            consentloader.dismiss();
        }
    }

    // Sets up the sheet's texts and views for the authentication purpose passed in the arguments.
    public final void configureForPurpose() {
        if (arg.containsKey("authenticationPurpose")) {
            if (arg.getString("authenticationPurpose") != null && !arg.getString("authenticationPurpose").equals("")) {
                authenticationPurpose = arg.getString("authenticationPurpose");
                if (authenticationPurpose.equals("ADD_BENE")) {
                    titleText.setText(S0(StringRes.Beneficiary_Details_tpt));
                    iconView.setVisibility(View.GONE);
                    beneficiaryNameText.setVisibility(View.GONE);
                    actionLabel.setText(S0(StringRes.Add_Beneficiary_tpt));
                    if (hasTransactionDetails()) {
                        showBeneficiary();
                    }
                } else if (authenticationPurpose.equals("MODIFY_BENE")) {
                    titleText.setText(S0(StringRes.Beneficiary_Details_tpt));
                    iconView.setVisibility(View.GONE);
                    beneficiaryNameText.setVisibility(View.GONE);
                    actionLabel.setText(S0(StringRes.Modify_Beneficiary_tpt));
                    if (hasTransactionDetails()) {
                        showBeneficiary();
                    }
                } else if (authenticationPurpose.equals("DEL_BENE")) {
                    titleText.setText(S0(StringRes.Beneficiary_Details_tpt));
                    iconView.setVisibility(View.GONE);
                    beneficiaryNameText.setVisibility(View.GONE);
                    actionLabel.setText(S0(StringRes.Delete_Beneficiary_tpt));
                    if (hasTransactionDetails()) {
                        showBeneficiary();
                    }
                } else if (authenticationPurpose.equals("ADD_NOMINEE")) {
                    titleText.setText(S0(StringRes.Nominee_Details_tpt));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    actionLabel.setText(S0(StringRes.ADD_NOMINEE_tpt));
                    if (hasTransactionDetails()) {
                        showNominee();
                    }
                } else if (authenticationPurpose.equals("MODIFY_NOMINEE")) {
                    titleText.setText(S0(StringRes.Nominee_Details_tpt));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    actionLabel.setText(S0(StringRes.Modify_Nominee_tpt));
                    if (hasTransactionDetails()) {
                        showNominee();
                    }
                } else if (authenticationPurpose.equals("DEL_NOMINEE")) {
                    titleText.setText(S0(StringRes.Nominee_Details_tpt));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    actionLabel.setText(S0(StringRes.Delete_Nominee_tpt));
                    if (hasTransactionDetails()) {
                        showNominee();
                    }
                } else if (authenticationPurpose.equals("BENE_FUND_TRANSFER")) {
                    titleText.setText(S0(StringRes.Fund_Transfer_Details_tpt));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    actionLabel.setText(S0(StringRes.Fund_Transfer_tpt));
                    if (hasTransactionDetails()) {
                        try {
                            String model = arg.getString("TransactionDetails");
                            JSONObject obj = new JSONObject(model);
                            if (obj.has("beneficiaryId") && obj.has("beneficiaryTransferMode") && obj.has("beneficiaryName") && obj.has("beneficiaryAccountNo") && obj.has("beneficiaryIfsc") && obj.has("transferAmount") && obj.has("transferRemarks")) {
                                if (obj.getString("beneficiaryId") != null && !obj.getString("beneficiaryId").equals("") && obj.getString("beneficiaryTransferMode") != null && !obj.getString("beneficiaryTransferMode").equals("") && obj.getString("beneficiaryName") != null && !obj.getString("beneficiaryName").equals("") && obj.getString("beneficiaryAccountNo") != null && !obj.getString("beneficiaryAccountNo").equals("") && obj.getString("transferAmount") != null && !obj.getString("transferAmount").equals("") && obj.getString("transferRemarks") != null && !obj.getString("transferRemarks").equals("") && obj.getString("beneficiaryIfsc") != null && !obj.getString("beneficiaryIfsc").equals("")) {
                                    if (obj.getString("beneficiaryTransferMode").equals("NEFT") || obj.getString("beneficiaryTransferMode").equals("IMPS") || obj.getString("beneficiaryTransferMode").equals("") || obj.getString("beneficiaryTransferMode").equals("")) {
                                        if (obj.getString("beneficiaryName").length() <= 35) {
                                            if (obj.getString("beneficiaryIfsc").length() == 11) {
                                                if (obj.getString("beneficiaryAccountNo").length() <= 34) {
                                                    if (InputValidator.isValidName(obj.getString("beneficiaryName"))) {
                                                        if (InputValidator.isAlphanumeric(obj.getString("beneficiaryAccountNo"))) {
                                                            if (InputValidator.isAlphanumeric(obj.getString("beneficiaryIfsc"))) {
                                                                if (obj.getString("transferRemarks").matches("")) {
                                                                    if (obj.getString("transferRemarks").length() <= 120) {
                                                                        if (obj.getString("beneficiaryIfsc").substring(0, 4).matches("")) {
                                                                            if (isAmountValid(obj.getString("transferAmount"))) {
                                                                                if (Float.valueOf(obj.getString("transferAmount")) > 0) {
                                                                                    ArrayList<PartnerDetailsModule> list = new ArrayList<>();
                                                                                    detailsList.setVisibility(View.VISIBLE);
                                                                                    for (int index = 0; index < obj.length() - 4; index++) {
                                                                                        PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();
                                                                                        partnerDetailsModule.setBeneficiaryName(obj.getString("beneficiaryName"));
                                                                                        partnerDetailsModule.setTransferAmount(obj.getString("transferAmount"));
                                                                                        partnerDetailsModule.setBeneficiaryTransferMode(obj.getString("beneficiaryTransferMode"));
                                                                                        list.add(partnerDetailsModule);
                                                                                    }
                                                                                    HashMap<String, String> map = new HashMap<String, String>();
                                                                                    map.put("Bene Name", obj.getString("beneficiaryName"));
                                                                                    map.put("Bene Account No", obj.getString("beneficiaryAccountNo"));
                                                                                    map.put("", obj.getString("beneficiaryIfsc"));
                                                                                    map.put("Transfer Mode", obj.getString("beneficiaryTransferMode"));
                                                                                    PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter("FUND_TRANSC", list);
                                                                                    detailsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                                                                    detailsList.setAdapter(partnerDetailsAdapter);
                                                                                } else {
                                                                                    finishWithError("error", "Invalid transaction details", "");
                                                                                }
                                                                            } else {
                                                                                finishWithError("error", "Invalid transaction details", "");
                                                                            }
                                                                        } else {
                                                                            finishWithError("error", "Invalid transaction details", "");
                                                                        }
                                                                    } else {
                                                                        finishWithError("error", "Invalid transaction details", "");
                                                                    }
                                                                } else {
                                                                    finishWithError("error", "Invalid transaction details", "");
                                                                }
                                                            } else {
                                                                finishWithError("error", "Invalid transaction details", "");
                                                            }
                                                        } else {
                                                            finishWithError("error", "Invalid transaction details", "");
                                                        }
                                                    } else {
                                                        finishWithError("error", "Invalid transaction details", "");
                                                    }
                                                } else {
                                                    finishWithError("error", "Invalid transaction details", "");
                                                }
                                            } else {
                                                finishWithError("error", "Invalid transaction details", "");
                                            }
                                        } else {
                                            finishWithError("error", "Invalid transaction details", "");
                                        }
                                    } else {
                                        finishWithError("error", "Invalid transaction details", "");
                                    }
                                } else {
                                    finishWithError("error", "Invalid transaction details", "");
                                }
                            } else {
                                finishWithError("error", "Invalid transaction details", "");
                            }
                        } catch (JSONException ex) {
                            finishWithError("error", "Invalid transaction details", "");
                            ex.getMessage();
                        }
                    }
                } else if (authenticationPurpose.equals("GENERATE_DEBIT_CARD_PIN")) {
                    confirmRow.setVisibility(View.GONE);
                    pinLayout.setVisibility(View.VISIBLE);
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    authenticationType = "GENERATE_DEBIT_CARD_PIN";
                    actionLabel.setText(S0(StringRes.Generate_Debit_Card_Pin_tpt));
                    if (hasTransactionDetails()) {
                        showDebitCardPin();
                    }
                } else if (authenticationPurpose.equals("GENERATE_CC_PIN")) {
                    confirmRow.setVisibility(View.GONE);
                    pinLayout.setVisibility(View.VISIBLE);
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    authenticationType = "GENERATE_CC_PIN";
                    actionLabel.setText(S0(StringRes.Generate_Debit_Card_Pin_tpt));
                    if (hasTransactionDetails()) {
                        showCreditCardPin();
                    }
                } else if (authenticationPurpose.equals("HOTLIST_DEBIT_CARD")) {
                    titleText.setText(S0(StringRes.Hotlist_Card_Details_tpt));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    if (hasTransactionDetails()) {
                        showHotlistDebitCard();
                    }
                } else if (authenticationPurpose.equals("UNBLOCK_DEBIT_CARD")) {
                    titleText.setText(S0(StringRes.Unblock_Card_Details_tpt));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    if (hasTransactionDetails()) {
                        loadDebitCardOptions();
                    }
                } else if (authenticationPurpose.equals("BLOCK_DEBIT_CARD")) {
                    titleText.setText(S0(StringRes.Block_Card_Details_tpt));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    if (hasTransactionDetails()) {
                        showDebitCard();
                    }
                } else if (authenticationPurpose.equals("SET_DEBIT_CARD_LIMITS")) {
                    titleText.setText(S0(StringRes.Card_Budgets_Details_tpt));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    actionLabel.setText("Set Card Limits");
                    if (hasTransactionDetails()) {
                        applyCardControlFlags();
                    }
                } else if (authenticationPurpose.equals("REISSUE_DEBIT_CARD")) {
                    titleText.setText(S0(StringRes.Reissue_Card_Details_tpt));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    if (hasTransactionDetails()) {
                        showReissueDebitCard();
                    }
                } else if (authenticationPurpose.equals("FETCH_DEBIT_CARD_DETAILS")) {
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    actionLabel.setText(S0(StringRes.Fetch_Debit_Card_Details_tpt));
                    if (hasTransactionDetails()) {
                        showCardDetails();
                    }
                } else if (authenticationPurpose.equals("FETCH_CC_DETAILS")) {
                    titleText.setText(S0(StringRes.Fetch_Card_Details_tpt));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    actionLabel.setText(S0(StringRes.Fetch_Credit_Card_Details_tpt));
                    if (hasTransactionDetails()) {
                        loadCclast4Options();
                    }
                } else if (authenticationPurpose.equals("SET_CC_CONTROLS")) {
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    actionLabel.setText(S0(StringRes.Fetch_Debit_Card_Details_tpt));
                    if (hasTransactionDetails()) {
                        applyTransactionLimits();
                    }
                } else if (authenticationPurpose.equals("BLOCK_REPLACE_CC")) {
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    if (hasTransactionDetails()) {
                        try {
                            String model = arg.getString("TransactionDetails");
                            JSONObject obj = new JSONObject(model);
                            if (obj.has("") && !obj.getString("").isEmpty()) {
                                if (obj.getString("").length() == 4) {
                                    if (InputValidator.isNumeric(obj.getString(""))) {
                                        actionLabel.setText(StringRes.block_replace_cc_tpt);
                                        String lastFourDigits = "" + obj.getString("");
                                        cardNumberText.setText(" (" +lastFourDigits+ ")");
                                    } else {
                                        finishWithError("error", "Invalid transaction details", "");
                                    }
                                } else {
                                    finishWithError("error", "Invalid transaction details", "");
                                }
                            } else {
                                finishWithError("error", "Invalid transaction details", "");
                            }
                        } catch (Exception ex) {
                            finishWithError("error", "Invalid transaction details", "");
                            ex.getMessage();
                        }
                    }
                } else if (authenticationPurpose.equals("UNBLOCK_CC")) {
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    if (hasTransactionDetails()) {
                        showUnblockCc();
                    }
                } else if (authenticationPurpose.equals("BLOCK_CC")) {
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    if (hasTransactionDetails()) {
                        showCreditCardBlock();
                    }
                } else if (authenticationPurpose.equals("REQUEST_FD")) {
                    titleText.setText(S0(StringRes.REQUEST_FD_tpt));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    actionLabel.setText(S0(StringRes.REQUEST_FD_tpt));
                    if (hasTransactionDetails()) {
                        showFixedDepositRequest();
                    }
                } else if (authenticationPurpose.equals("REQUEST_RD")) {
                    titleText.setText(S0(StringRes.REQUEST_RD_tpt));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    actionLabel.setText(S0(StringRes.REQUEST_RD_tpt));
                    if (hasTransactionDetails()) {
                        showRecurringDepositRequest();
                    }
                } else if (authenticationPurpose.equals("CLOSE_FD")) {
                    titleText.setText(S0(StringRes.Close_FD_tpt));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    actionLabel.setText(S0(StringRes.Close_FD_tpt));
                    if (hasTransactionDetails()) {
                        fetchAccountConsent();
                    }
                } else if (authenticationPurpose.equals("CLOSE_RD")) {
                    titleText.setText(S0(StringRes.Close_RD_tpt));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    actionLabel.setText(S0(StringRes.Close_RD_tpt));
                    if (hasTransactionDetails()) {
                        fetchAccountConsent();
                    }
                } else if (authenticationPurpose.equals("CREATE_LRS")) {
                    actionLabel.setText("");
                    Intent intent = new Intent(getContext(), CreateSrActivity.class);
                    intent.putExtra("TransactionDetails", arg.getString("TransactionDetails"));
                    intent.putExtra("customerId", arg.getString("customerId"));
                    intent.putExtra("PartnerReferenceNumber", arg.getString("PartnerReferenceNumber"));
                    intent.putExtra("accountKey", arg.getString("accountKey"));
                    intent.putExtra("mobileNumber", arg.getString("mobileNumber"));
                    intent.putExtra("authenticationPurpose", arg.getString("authenticationPurpose"));
                    intent.putExtra("encryptionkey", arg.getString("encryptionkey"));
                    intent.putExtra("deviceToken", arg.getString("deviceToken"));
                    intent.putExtra("key", arg.getString("key"));
                    startActivity(intent);
                    E2();
                } else if (authenticationPurpose.equals("HOTLIST_CC")) {
                    titleText.setText(S0(StringRes.Hotlist_Card_Details_tpt));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    if (hasTransactionDetails()) {
                        showHotlistCreditCard();
                    }
                } else if (authenticationPurpose.equals("REQUEST_CHEQUE_BOOK")) {
                    titleText.setText(S0(StringRes.REQUEST_CHEQUE_BOOK));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    actionLabel.setText(S0(StringRes.REQUEST_CHEQUE_BOOK));
                    if (hasTransactionDetails()) {
                        showChequeBookRequest();
                    }
                } else if (authenticationPurpose.equals("STOP_CHEQUE")) {
                    titleText.setText(S0(StringRes.STOP_CHEQUE));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    actionLabel.setText(S0(StringRes.STOP_CHEQUE));
                    if (hasTransactionDetails()) {
                        loadStopCheque();
                    }
                } else if (authenticationPurpose.equals("STOP_CHEQUE_SERIES")) {
                    titleText.setText(S0(StringRes.STOP_CHEQUE_SERIES));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    actionLabel.setText(S0(StringRes.STOP_CHEQUE_SERIES));
                    if (hasTransactionDetails()) {
                        loadStopChequeSeries();
                    }
                } else if (authenticationPurpose.equals("")) {
                    titleText.setText(S0(StringRes.Hotlist_Card_Details_tpt));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    if (hasTransactionDetails()) {
                        showCardServiceRequest();
                    }
                } else {
                    finishWithError("error", "Invalid authentication purpose", "");
                }
            } else {
                finishWithError("error", "Parameter Missing", "");
            }
        } else {
            finishWithError("error", "Parameter Missing", "");
        }
    }

}
