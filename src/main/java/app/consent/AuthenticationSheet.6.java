package app.consent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.aadhaar.StringRes;
import app.partner.ui.PartnerDetailsAdapter;
import partner.RequestDetailsAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvebex.Modules.PartnerDetailsModule;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import ui.progress.InputValidator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This bottom sheet renders one kind of request from the JSON string stored under
 * "TransactionDetails" in args. Every show method rejects bad input with the same triple ("error",
 * "Invalid transaction details", "DB034"), so the trailing comments are the only record of which
 * check failed.
 */
public final class AuthenticationSheet extends BottomSheetDialogFragment implements callbacks.ActionListener, callbacks.ErrorListener, callbacks.DetailsCallback {
    public RecyclerView detailsList;
    public Bundle args;
    public TextView actionLabel;
    public TextView cardNumberText;
    public EditText accountInput;
    public EditText amountInput;
    public EditText confirmPinDigit3;
    public EditText confirmPinDigit5;

    /**
     * Checks the nominee fields and the optional guardian fields, then passes the parsed JSON to
     * showNominees. Any failed check ends in finishWithError with DB034.
     */
    public final void showNominee() {
        String transactionDetails;
        JSONObject transactionDetailsInJson;

        try {
            transactionDetails = args.getString("TransactionDetails");
            transactionDetailsInJson = new JSONObject(transactionDetails);
            // getString throws JSONException for a missing key, so these has() checks send a
            // missing key down the explicit error branch instead of the catch. Both routes end in
            // the same DB034 result.
            if (transactionDetailsInJson.has("nomineeName") && transactionDetailsInJson.has("nomineeRelationship") && transactionDetailsInJson.has("nomineeDob")) {
                if (transactionDetailsInJson.getString("nomineeName") != null && !transactionDetailsInJson.getString("nomineeName").equals("")
                        && transactionDetailsInJson.getString("nomineeRelationship") != null && !transactionDetailsInJson.getString("nomineeRelationship").equals("")
                        && transactionDetailsInJson.getString("nomineeDob") != null && !transactionDetailsInJson.getString("nomineeDob").equals("")) {
                    // The limit counts UTF-16 units of the raw string, so surrounding spaces count
                    // toward the 35.
                    if (transactionDetailsInJson.getString("nomineeName").length() <= 35) {
                        // Guardian fields are checked only when both guardian keys exist. If
                        // either key is absent, nominees are shown without a guardian check. If
                        // both exist, both must be non-empty and pass the checks below.
                        if (transactionDetailsInJson.has("guardianName") && transactionDetailsInJson.has("guardianRelationship")) {
                            if (transactionDetailsInJson.getString("guardianName") != null && !transactionDetailsInJson.getString("guardianName").equals("")
                                    && transactionDetailsInJson.getString("guardianRelationship") != null && !transactionDetailsInJson.getString("guardianRelationship").equals("")) {
                                // The guardian name has the same 35-unit cap as the nominee name
                                // and must also pass isValidText.
                                if (transactionDetailsInJson.getString("guardianName").length() <= 35 && InputValidator.isValidText(transactionDetailsInJson.getString("guardianName"))) {
                                    final List<String> guardianList = Arrays.asList("MOTHER", "FATHER", "SISTER", "BROTHER", "DAUGHTER", "SON", "AUNT", "UNCLE",
                                            "GRANDMOTHER", "GRANDFATHER", "MOTHER-IN-LAW", "FATHER-IN-LAW", "SISTER-IN-LAW", "BROTHER-IN-LAW", "DAUGHTER-IN-LAW", "SON-IN-LAW", "WIFE", "COUSIN", "GUARDIAN");
                                    // Membership is an exact, case-sensitive match against this
                                    // list, so "Mother" or "MOTHER " is rejected.
                                    if (guardianList.contains(transactionDetailsInJson.getString("guardianRelationship"))) {
                                        showNominees(transactionDetailsInJson);
                                    } else {
                                        finishWithError("error", "Invalid transaction details", "DB034"); // guardian relationship not mapped properly
                                    }
                                } else {
                                    finishWithError("error", "Invalid transaction details", "DB034"); // guardian details not set properly
                                }
                            } else {
                                finishWithError("error", "Invalid transaction details", "DB034"); // guardianRelationship or guardianName is missing
                            }
                        } else {
                            showNominees(transactionDetailsInJson);
                        }
                    } else {
                        finishWithError("error", "Invalid transaction details", "DB034"); //Nominee name is more than 35 characters
                    }
                } else {
                    finishWithError("error", "Invalid transaction details", "DB034"); // Nominee details not found or set improperly
                }
            } else {
                finishWithError("error", "Invalid transaction details", "DB034");  // key fields are missing from the txn details
            }
        } catch (JSONException e) {
            finishWithError("error", "Invalid transaction details", "DB034"); // Invalid JSON
            e.getMessage();
        }
    }

    /**
     * Sets the block-credit-card label and the masked last four digits. This path builds no list
     * rows.
     */
    public final void showCreditCardBlock() {
        String transactionDetails;
        JSONObject transactionDetailsInJson;

        try {

            transactionDetails = args.getString("TransactionDetails");
            transactionDetailsInJson = new JSONObject(transactionDetails);

            // The key must exist and be non-empty. Its value must be exactly four characters and
            // numeric, e.g. "1234" is shown as " (XX1234)".
            if (transactionDetailsInJson.has("cclast4Digits") && !transactionDetailsInJson.getString("cclast4Digits").isEmpty()) {
                if (transactionDetailsInJson.getString("cclast4Digits").length() == 4 &&
                        InputValidator.isNumeric(transactionDetailsInJson.getString("cclast4Digits"))) {
                    actionLabel.setText(S0(StringRes.Block_Credit_Card_tpt));
                    // Mask and show only last 4 digits
                    String cardNumber = transactionDetailsInJson.getString("cclast4Digits");
                    String maskedCardNumber = "XX" + cardNumber;
                    cardNumberText.setText(" (" + maskedCardNumber + ")");
                } else {
                    finishWithError("error", "Invalid transaction details", "DB034"); // last 4 digits are invalid
                }
            } else {
                finishWithError("error", "Invalid transaction details", "DB034"); // cclast4Digits is missing
            }

        } catch (Exception e) {
            finishWithError("error", "Invalid transaction details", "DB034"); // Invalid JSON
            e.getMessage();
        }
    }

    /**
     * Sets the block-debit-card label and a two-row details list. It needs a 16-character numeric
     * card number in the JSON and a customerId in args.
     */
    public final void showDebitCard() {

        String transactionDetails;
        JSONObject transactionDetailsInJson;
        try {

            transactionDetails = args.getString("TransactionDetails");
            transactionDetailsInJson = new JSONObject(transactionDetails);

            if (transactionDetailsInJson.has("cardNumber") && transactionDetailsInJson.getString("cardNumber") != null && !transactionDetailsInJson.getString("cardNumber").equals("")) {
                // Length is measured after trim(), so surrounding spaces do not count toward the
                // 16. customerId from args must also pass isValidText.
                if (transactionDetailsInJson.getString("cardNumber").trim().length() == 16 &&
                        InputValidator.isNumeric(transactionDetailsInJson.getString("cardNumber")) &&
                        InputValidator.isValidText(args.getString("customerId"))) {

                    final List<PartnerDetailsModule> debitCardDetailsMap = new ArrayList<>();
                    // Masked display is built from the last six digits of the card number
                    String debitCardDisplayString = transactionDetailsInJson.getString("cardNumber").trim()
                            .substring(Math.max(transactionDetailsInJson.getString("cardNumber").trim().length() - 6, 0));
                    actionLabel.setText(S0(StringRes.Block_Debit_Card_tpt));
                    cardNumberText.setText(" (" + maskCardNumber(debitCardDisplayString) + ")");
                    // Two identical rows go to the "DebitCard" adapter, each holding the customer
                    // ID and the full untrimmed card number. The six-digit tail is used only for
                    // the header text.
                    for (int i = 0; i < 2; i++) {
                        PartnerDetailsModule transactionDetailsModule = new PartnerDetailsModule();
                        transactionDetailsModule.setCustomerId(args.getString("customerId"));
                        transactionDetailsModule.setCardNumber(transactionDetailsInJson.getString("cardNumber"));
                        debitCardDetailsMap.add(transactionDetailsModule);
                    }
                    RequestDetailsAdapter detailsAdapter = new RequestDetailsAdapter("DebitCard", debitCardDetailsMap);
                    detailsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    detailsList.setAdapter(detailsAdapter);

                } else {
                    finishWithError("error", "Invalid transaction details", "DB034"); // card number or customer ID invalid
                }
            } else {
                finishWithError("error", "Invalid transaction details", "DB034"); // card not found in txn details
            }

        } catch (Exception e) {
            finishWithError("error", "Invalid transaction details", "DB034"); // Invalid JSON
            e.getMessage();
        }

    }

    /**
     * Validates a fixed-deposit request and fills detailsList through the "REQUEST_FD" adapter.
     * Only JSONException is caught.
     */
    public final void showFixedDepositRequest() {
        String transactionDetails;
        JSONObject transactionDetailsInJson;
        transactionDetails = args.getString("TransactionDetails");
        try {
            transactionDetailsInJson = new JSONObject(transactionDetails);
            // All eight keys must exist even when addNomineeFlg is "No", in which case the nominee
            // values are present but empty. guardianName and relationToNominee are optional and
            // are copied only when non-empty.
            if (transactionDetailsInJson.has("depositAmt") && transactionDetailsInJson.has("productCode") &&
                    transactionDetailsInJson.has("tenorInMonths") && transactionDetailsInJson.has("tenorInDays") &&
                    transactionDetailsInJson.has("addNomineeFlg") && transactionDetailsInJson.has("nomineeName") &&
                    transactionDetailsInJson.has("nomineeRelationship") && transactionDetailsInJson.has("nomineeDob")) {

                // Nominee values are not required to be non-empty here, because whether they may
                // be empty depends on addNomineeFlg below.
                if (transactionDetailsInJson.getString("depositAmt") != null && !transactionDetailsInJson.getString("depositAmt").equals("") && transactionDetailsInJson.getString("productCode") != null &&
                        !transactionDetailsInJson.getString("productCode").equals("") && transactionDetailsInJson.getString("tenorInMonths") != null && !transactionDetailsInJson.getString("tenorInMonths").equals("") &&
                        transactionDetailsInJson.getString("tenorInDays") != null && !transactionDetailsInJson.getString("tenorInDays").equals("") && transactionDetailsInJson.getString("addNomineeFlg") != null
                        && !transactionDetailsInJson.getString("addNomineeFlg").equals("")) {
                    // customerId and accountKey are read from args rather than from the JSON, and
                    // both must be present and non-empty.
                    if (args.containsKey("customerId") && args.getString("customerId") != null && !args.getString("customerId").equals("") && args.containsKey("accountKey")
                            && args.getString("accountKey") != null && !args.getString("accountKey").equals("")) {
                        // The flag must be exactly "Yes" or "No", and case matters. With "No", all
                        // three nominee fields must be empty strings. With "Yes", all three must
                        // be non-empty and the date must parse.
                        if (transactionDetailsInJson.getString("addNomineeFlg").equals("Yes") || transactionDetailsInJson.getString("addNomineeFlg").equals("No")) {
                            if (transactionDetailsInJson.getString("addNomineeFlg").equals("No")) {
                                if (!transactionDetailsInJson.getString("nomineeName").equals("") ||
                                        !transactionDetailsInJson.getString("nomineeRelationship").equals("") ||
                                        !transactionDetailsInJson.getString("nomineeDob").equals("")) {
                                    finishWithError("error", "Invalid transaction details", "DB034"); //add nominee flag is "No" and nominee details are present
                                }
                            } else {
                                if (!transactionDetailsInJson.getString("nomineeName").equals("") &&
                                        !transactionDetailsInJson.getString("nomineeRelationship").equals("") &&
                                        !transactionDetailsInJson.getString("nomineeDob").equals("")) {
                                    Date parsedDate = null;
                                    try {
                                        // The date must be day-month-year with hyphens and a
                                        // four-digit year, e.g. "05-11-1990". Non-lenient parsing
                                        // rejects impossible dates such as "31-02-2000" instead of
                                        // rolling them over. DateFormat.parse(String) does not
                                        // require the whole text to be consumed.
                                        SimpleDateFormat dateParser = new SimpleDateFormat("dd-MM-yyyy");
                                        dateParser.setLenient(false); // Ensure strict date format
                                        parsedDate = dateParser.parse(transactionDetailsInJson.getString("nomineeDob"));
                                    } catch (ParseException e) {
                                        finishWithError("error", "Invalid transaction details", "DB034"); //dob ddmmyyyy
                                        e.getMessage();
                                    }
                                    if (parsedDate == null) {
                                        finishWithError("error", "Invalid transaction details", "DB034"); //dob ddmmyyyy
                                    }
                                } else {
                                    finishWithError("error", "Invalid transaction details", "DB034"); // nominee details are missing
                                }
                            }
                        } else {
                            finishWithError("error", "Invalid transaction details", "DB034"); // addNomineeFlg is not "Yes" or "No"
                        }
                        detailsList.setVisibility(View.VISIBLE);
                        final List<PartnerDetailsModule> fdDetailsList = new ArrayList<>();
                        // One row is added per top-level key in the JSON, and every row carries
                        // the same values. With the eight required keys plus guardianName and
                        // relationToNominee, the adapter receives ten identical modules.
                        for (int itr = 0; itr < transactionDetailsInJson.length(); itr++) {
                            PartnerDetailsModule fdDetailsModule = new PartnerDetailsModule();
                            fdDetailsModule.setDepositAmt(transactionDetailsInJson.getString("depositAmt"));
                            fdDetailsModule.setProductCode(transactionDetailsInJson.getString("productCode"));
                            fdDetailsModule.setTenorInMonths(transactionDetailsInJson.getString("tenorInMonths"));
                            fdDetailsModule.setTenorInDays(transactionDetailsInJson.getString("tenorInDays"));
                            fdDetailsModule.setAddNomineeFlg(transactionDetailsInJson.getString("addNomineeFlg"));
                            fdDetailsModule.setNomineeName(transactionDetailsInJson.getString("nomineeName"));
                            fdDetailsModule.setNomineeDob(transactionDetailsInJson.getString("nomineeDob"));
                            fdDetailsModule.setNomineeRelationship(transactionDetailsInJson.getString("nomineeRelationship"));
                            if (transactionDetailsInJson.has("guardianName") && !transactionDetailsInJson.getString("guardianName").equals("")) {
                                fdDetailsModule.setGuardianName((transactionDetailsInJson.getString("guardianName")));
                            }
                            if (transactionDetailsInJson.has("relationToNominee") && !transactionDetailsInJson.getString("relationToNominee").equals("")) {
                                fdDetailsModule.setRelationToNominee(transactionDetailsInJson.getString("relationToNominee"));
                            }
                            fdDetailsList.add(fdDetailsModule);
                        }
                        RequestDetailsAdapter detailsAdapter = new RequestDetailsAdapter("REQUEST_FD", fdDetailsList);
                        detailsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        detailsList.setAdapter(detailsAdapter);
                    } else {
                        finishWithError("error", "Invalid transaction details", "DB034"); // customer ID & acct key not set
                    }
                } else {
                    finishWithError("error", "Invalid transaction details", "DB034"); // fields like depositAmt etc. are empty or missing
                }
            } else {
                finishWithError("error", "Invalid transaction details", "DB034"); // required keys are missing from the txn details
            }
        } catch (JSONException e) {
            finishWithError("error", "Invalid transaction details", "DB034"); // Invalid JSON message
            e.getMessage();
        }
    }

    /**
     * Validates a recurring-deposit request and fills detailsList through the "REQUEST_RD"
     * adapter. Only JSONException is caught.
     */
    public final void showRecurringDepositRequest() {
        String transactionDetails;
        JSONObject transactionDetailsInJson;
        transactionDetails = args.getString("TransactionDetails");
        try {
            transactionDetailsInJson = new JSONObject(transactionDetails);
            // This uses the same layout as the fixed-deposit request, with installmentAmt instead
            // of depositAmt and no tenorInDays. Seven keys are required.
            if (transactionDetailsInJson.has("installmentAmt") && transactionDetailsInJson.has("productCode") &&
                    transactionDetailsInJson.has("tenorInMonths") &&
                    transactionDetailsInJson.has("addNomineeFlg") && transactionDetailsInJson.has("nomineeName") &&
                    transactionDetailsInJson.has("nomineeRelationship") && transactionDetailsInJson.has("nomineeDob")) {

                if (transactionDetailsInJson.getString("installmentAmt") != null && !transactionDetailsInJson.getString("installmentAmt").equals("") && transactionDetailsInJson.getString("productCode") != null &&
                        !transactionDetailsInJson.getString("productCode").equals("") && transactionDetailsInJson.getString("tenorInMonths") != null && !transactionDetailsInJson.getString("tenorInMonths").equals("") &&
                        transactionDetailsInJson.getString("addNomineeFlg") != null && !transactionDetailsInJson.getString("addNomineeFlg").equals("")) {
                    // customerId and accountKey must be present and non-empty in args, as on the
                    // fixed-deposit path.
                    if (args.containsKey("customerId") && args.getString("customerId") != null && !args.getString("customerId").equals("") && args.containsKey("accountKey")
                            && args.getString("accountKey") != null && !args.getString("accountKey").equals("")) {
                        // This follows the same flag rule as the fixed-deposit path. "No" needs
                        // all nominee fields empty, and "Yes" needs all of them filled plus a
                        // strict dd-MM-yyyy date.
                        if (transactionDetailsInJson.getString("addNomineeFlg").equals("Yes") || transactionDetailsInJson.getString("addNomineeFlg").equals("No")) {
                            if (transactionDetailsInJson.getString("addNomineeFlg").equals("No")) {
                                if (!transactionDetailsInJson.getString("nomineeName").equals("") ||
                                        !transactionDetailsInJson.getString("nomineeRelationship").equals("") ||
                                        !transactionDetailsInJson.getString("nomineeDob").equals("")) {
                                    finishWithError("error", "Invalid transaction details", "DB034");
                                }
                            } else {
                                if (!transactionDetailsInJson.getString("nomineeName").equals("") &&
                                        !transactionDetailsInJson.getString("nomineeRelationship").equals("") &&
                                        !transactionDetailsInJson.getString("nomineeDob").equals("")) {
                                    Date parsedDate = null;
                                    try {
                                        SimpleDateFormat dateParser = new SimpleDateFormat("dd-MM-yyyy");
                                        dateParser.setLenient(false); // Ensure strict date format
                                        parsedDate = dateParser.parse(transactionDetailsInJson.getString("nomineeDob"));
                                    } catch (ParseException e) {
                                        finishWithError("error", "Invalid transaction details", "DB034"); //dob ddmmyyyy
                                        e.getMessage();
                                    }
                                    if (parsedDate == null) {
                                        finishWithError("error", "Invalid transaction details", "DB034"); //dob ddmmyyyy
                                    }
                                } else {
                                    finishWithError("error", "Invalid transaction details", "DB034"); // nominee details are missing
                                }
                            }
                        } else {
                            finishWithError("error", "Invalid transaction details", "DB034"); // addNomineeFlg is not "Yes" or "No"
                        }
                        detailsList.setVisibility(View.VISIBLE);
                        final List<PartnerDetailsModule> rdDetailsList = new ArrayList<>();
                        // The row count follows the number of top-level keys. The seven required
                        // keys alone give seven identical rows, and each extra key in the JSON
                        // adds one more.
                        for (int itr = 0; itr < transactionDetailsInJson.length(); itr++) {
                            PartnerDetailsModule rdDetailsModule = new PartnerDetailsModule();
                            rdDetailsModule.setInstallmentAmt(transactionDetailsInJson.getString("installmentAmt"));
                            rdDetailsModule.setProductCode(transactionDetailsInJson.getString("productCode"));
                            rdDetailsModule.setTenorInMonths(transactionDetailsInJson.getString("tenorInMonths"));
                            rdDetailsModule.setAddNomineeFlg(transactionDetailsInJson.getString("addNomineeFlg"));
                            rdDetailsModule.setNomineeName(transactionDetailsInJson.getString("nomineeName"));
                            rdDetailsModule.setNomineeDob(transactionDetailsInJson.getString("nomineeDob"));
                            rdDetailsModule.setNomineeRelationship(transactionDetailsInJson.getString("nomineeRelationship"));
                            if (transactionDetailsInJson.has("guardianName") && !transactionDetailsInJson.getString("guardianName").equals("")) {
                                rdDetailsModule.setGuardianName((transactionDetailsInJson.getString("guardianName")));
                            }
                            if (transactionDetailsInJson.has("relationToNominee") && !transactionDetailsInJson.getString("relationToNominee").equals("")) {
                                rdDetailsModule.setRelationToNominee(transactionDetailsInJson.getString("relationToNominee"));
                            }
                            rdDetailsList.add(rdDetailsModule);
                        }
                        RequestDetailsAdapter detailsAdapter = new RequestDetailsAdapter("REQUEST_RD", rdDetailsList);
                        detailsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        detailsList.setAdapter(detailsAdapter);
                    } else {
                        finishWithError("error", "Invalid transaction details", "DB034"); // customer ID & acct key not set
                    }
                } else {
                    finishWithError("error", "Invalid transaction details", "DB034"); // fields like tenorInMonths etc. are empty or missing
                }
            } else {
                finishWithError("error", "Invalid transaction details", "DB034"); // required keys are missing from the txn details
            }
        } catch (JSONException e) {
            finishWithError("error", "Invalid transaction details", "DB034"); // Invalid JSON message
            e.getMessage();
        }
    }

    /**
     * Validates an EMI conversion request with seven mandatory fields and fills detailsList
     * through the "CC_TXN_EMI_CONVERSION" adapter.
     */
    public final void showEmiConversion() {

        String transactionDetails;
        JSONObject transactionDetailsInJson;
        try {
            transactionDetails = args.getString("TransactionDetails");
            transactionDetailsInJson = new JSONObject(transactionDetails);
            //all fields are mandatory
            if (transactionDetailsInJson.has("principalAmount") && !transactionDetailsInJson.getString("principalAmount").isEmpty() && transactionDetailsInJson.has("interestAmount") &&
                    !transactionDetailsInJson.getString("interestAmount").isEmpty() && transactionDetailsInJson.has("inputEppTerm") &&
                    !transactionDetailsInJson.getString("inputEppTerm").isEmpty() && transactionDetailsInJson.has("fixedAmtTerm") &&
                    !transactionDetailsInJson.getString("fixedAmtTerm").isEmpty() && transactionDetailsInJson.has("interestRate") &&
                    !transactionDetailsInJson.getString("interestRate").isEmpty() && transactionDetailsInJson.has("processingFees") &&
                    !transactionDetailsInJson.getString("processingFees").isEmpty() && transactionDetailsInJson.has("foreclosureFee") &&
                    !transactionDetailsInJson.getString("foreclosureFee").isEmpty()) {
                // customerId and accountKey must be present and non-empty in args before any
                // amount is checked.
                if (args.containsKey("customerId") && args.getString("customerId") != null && !args.getString("customerId").equals("") && args.containsKey("accountKey")
                        && args.getString("accountKey") != null && !args.getString("accountKey").equals("")) {
                    // Only principalAmount, interestAmount and fixedAmtTerm have the 17-character
                    // cap. interestRate, processingFees and foreclosureFee are checked only by
                    // isValidAmount, and inputEppTerm only by isNumeric.
                    if (transactionDetailsInJson.getString("principalAmount").length() <= 17 && transactionDetailsInJson.getString("interestAmount").length() <= 17
                            && transactionDetailsInJson.getString("fixedAmtTerm").length() <= 17 &&
                            InputValidator.isValidAmount(transactionDetailsInJson.getString("principalAmount")) &&
                            InputValidator.isValidAmount(transactionDetailsInJson.getString("interestAmount")) &&
                            InputValidator.isValidAmount(transactionDetailsInJson.getString("fixedAmtTerm")) &&
                            InputValidator.isValidAmount(transactionDetailsInJson.getString("interestRate")) &&
                            InputValidator.isValidAmount(transactionDetailsInJson.getString("processingFees")) &&
                            InputValidator.isValidAmount(transactionDetailsInJson.getString("foreclosureFee")) &&
                            InputValidator.isNumeric(transactionDetailsInJson.getString("inputEppTerm"))) {
                        final List<PartnerDetailsModule> ccEmiConversionList = new ArrayList<>();
                        detailsList.setVisibility(View.VISIBLE);
                        // This always builds exactly seven rows, matching the seven EMI fields
                        // copied into each module, no matter how many keys the JSON holds.
                        for (int itr = 0; itr < 7; itr++) {
                            PartnerDetailsModule ccEmiDetailsModule = new PartnerDetailsModule();
                            ccEmiDetailsModule.setPrincipalAmount(transactionDetailsInJson.getString("principalAmount"));
                            ccEmiDetailsModule.setInterestAmount(transactionDetailsInJson.getString("interestAmount"));
                            ccEmiDetailsModule.setInputEppTerm(transactionDetailsInJson.getString("inputEppTerm"));
                            ccEmiDetailsModule.setFixedAmtTerm(transactionDetailsInJson.getString("fixedAmtTerm"));
                            ccEmiDetailsModule.setInterestRate(transactionDetailsInJson.getString("interestRate"));
                            ccEmiDetailsModule.setProcessingFees(transactionDetailsInJson.getString("processingFees"));
                            ccEmiDetailsModule.setForeclosureFee(transactionDetailsInJson.getString("foreclosureFee"));
                            ccEmiConversionList.add(ccEmiDetailsModule);
                        }
                        RequestDetailsAdapter detailsAdapter = new RequestDetailsAdapter("CC_TXN_EMI_CONVERSION", ccEmiConversionList);
                        detailsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        detailsList.setAdapter(detailsAdapter);
                    } else {
                        finishWithError("error", "Invalid transaction details", "DB034"); // details are not passed in proper format
                    }
                } else {
                    finishWithError("error", "Invalid transaction details", "DB034"); // customer ID and acc key are not set
                }
            } else {
                finishWithError("error", "Invalid transaction details", "DB034"); // JSON Containing empty Details
            }
        } catch (Exception e) {
            finishWithError("error", "Invalid transaction details", "DB034"); // Invalid JSON message
            e.getMessage();
        }
    }

    /**
     * Validates the beneficiary transfer mode, name, IFSC and account number, then lists the
     * beneficiary. Only JSONException is caught.
     */
    public final void showBeneficiary() {
        String transactionDetails;
        JSONObject transactionDetailsInJson;
        try {
            transactionDetails = args.getString("TransactionDetails");
            transactionDetailsInJson = new JSONObject(transactionDetails);

            if (transactionDetailsInJson.has("beneficiaryId") && transactionDetailsInJson.has("beneficiaryTransferMode") &&
                    transactionDetailsInJson.has("beneficiaryName") && transactionDetailsInJson.has("beneficiaryAccountNo") && transactionDetailsInJson.has("beneficiaryIfsc")) {
                if (transactionDetailsInJson.getString("beneficiaryId") != null && !transactionDetailsInJson.getString("beneficiaryId").equals("") &&
                        transactionDetailsInJson.getString("beneficiaryTransferMode") != null && !transactionDetailsInJson.getString("beneficiaryTransferMode").equals("") &&
                        transactionDetailsInJson.getString("beneficiaryName") != null && !transactionDetailsInJson.getString("beneficiaryName").equals("") &&
                        transactionDetailsInJson.getString("beneficiaryAccountNo") != null && !transactionDetailsInJson.getString("beneficiaryAccountNo").equals("") &&
                        transactionDetailsInJson.getString("beneficiaryIfsc") != null && !transactionDetailsInJson.getString("beneficiaryIfsc").equals("")) {
                    // The transfer mode comparison is exact and case-sensitive, so "neft" or "NEFT
                    // " fails.
                    if (transactionDetailsInJson.getString("beneficiaryTransferMode").equals("NEFT") || transactionDetailsInJson.getString("beneficiaryTransferMode").equals("IMPS")
                            || transactionDetailsInJson.getString("beneficiaryTransferMode").equals("RTGS")) {
                        // These limits are on String.length(): the name may have up to 35 units,
                        // the IFSC exactly 11, and the account number up to 34.
                        if (transactionDetailsInJson.getString("beneficiaryName").length() <= 35 && transactionDetailsInJson.getString("beneficiaryIfsc").length() == 11
                                && transactionDetailsInJson.getString("beneficiaryAccountNo").length() <= 34) {
                            if (InputValidator.isValidText(transactionDetailsInJson.getString("beneficiaryName")) && InputValidator.isValidAccountNumber(transactionDetailsInJson.getString("beneficiaryAccountNo"))) {
                                // substring(0, 4) cannot throw here because the length is already
                                // fixed at 11. With four characters the pattern requires every one
                                // to be an ASCII letter, upper or lower case, so "AB1D..." is
                                // rejected.
                                if (transactionDetailsInJson.getString("beneficiaryIfsc").substring(0, 4).matches("^[a-zA-Z]*$")) {
                                    final List<PartnerDetailsModule> beneDetailsList = new ArrayList<>();
                                    detailsList.setVisibility(View.VISIBLE);
                                    // The row count is the key count minus two. The five required
                                    // keys give three identical rows, and every additional key in
                                    // the JSON adds a row.
                                    for (int itr = 0; itr < transactionDetailsInJson.length() - 2; itr++) {
                                        PartnerDetailsModule beneDetailsModule = new PartnerDetailsModule();
                                        beneDetailsModule.setBeneficiaryName(transactionDetailsInJson.getString("beneficiaryName"));
                                        beneDetailsModule.setBeneficiaryAccountNo(transactionDetailsInJson.getString("beneficiaryAccountNo"));
                                        beneDetailsModule.setBeneficiaryIfsc(transactionDetailsInJson.getString("beneficiaryIfsc"));
                                        beneDetailsList.add(beneDetailsModule);
                                    }
                                    final Map<String, String> transactionDetailsListMap = new HashMap<>();
                                    transactionDetailsListMap.put("Bene Name", transactionDetailsInJson.getString("beneficiaryName"));
                                    transactionDetailsListMap.put("Bene Account No", transactionDetailsInJson.getString("beneficiaryAccountNo"));
                                    transactionDetailsListMap.put("Bene IFSC", transactionDetailsInJson.getString("beneficiaryIfsc"));
                                    transactionDetailsListMap.put("Transfer Mode", transactionDetailsInJson.getString("beneficiaryTransferMode"));
                                    // This view uses PartnerDetailsAdapter with the "BENE" tag
                                    // instead of RequestDetailsAdapter.
                                    final PartnerDetailsAdapter detailsAdapter = new PartnerDetailsAdapter("BENE", beneDetailsList);
                                    detailsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                    detailsList.setAdapter(detailsAdapter);
                                } else {
                                    finishWithError("error", "Invalid transaction details", "DB034");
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
                } else {
                    finishWithError("error", "Invalid transaction details", "DB034");
                }
            } else {
                finishWithError("error", "Invalid transaction details", "DB034");
            }

        } catch (JSONException e) {
            finishWithError("error", "Invalid transaction details", "DB034");
            e.getMessage();
        }
    }
}
