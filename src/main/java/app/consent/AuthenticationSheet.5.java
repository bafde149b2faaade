package app.consent;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import ui.progress.CipherUtil;
import ui.progress.InputValidator;
import callbacks.ActionListener;
import callbacks.ApiErrorListener;
import callbacks.DetailsCallback;
import callbacks.ErrorListener;
import callbacks.HostActivityRef;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonObject;
import com.melvebex.CreateSrActivity;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bottom sheet that checks two validity timestamps, derives a pin block from the detail fields,
 * then builds a pipe-separated metadata string whose layout depends on authenticationPurpose. It
 * delivers the resulting JSON to a listener. The host fills the public fields before submitRequest
 * runs.
 */
public final class AuthenticationSheet extends BottomSheetDialogFragment
        implements ActionListener, ErrorListener, DetailsCallback {

    /**
     * Used for every purpose except CREATE_LRS.
     */
    public ApiErrorListener apiErrorListener = null;
    /**
     * Must be a CreateSrActivity when authenticationPurpose is CREATE_LRS.
     */
    public HostActivityRef  host             = null;

    /**
     * Used only for GENERATE_CC_PIN.
     */
    public String  pinKey;
    /**
     * Encryption input for the pin block of every purpose except CC_TXN_EMI_CONVERSION.
     */
    public String  cardNumber     = "";
    /**
     * Used as the customer field in most layouts. Several credit-card purposes read "customerId"
     * from args instead.
     */
    public String  customerIdText;
    /**
     * Key for the hash of the joined detail fields.
     */
    public String  hashKey        = "";
    /**
     * Last part of the PIN digits, joined after confirmPinDigit1 to confirmPinDigit3.
     */
    public EditText accountInput  = null;
    /**
     * Passed to buildParams; separate from the "accountKey" entry in args that goes into the
     * metadata string.
     */
    public String  accountKey     = "";
    /**
     * Must hold PartnerReferenceNumber, mobileNumber, deviceToken and accountKey for every
     * purpose. Each is trimmed, so a missing one throws.
     */
    public Bundle  args           = null;
    /**
     * Selects both the pin block encryption and the metadata layout. An unknown value leaves the
     * metadata string empty but still sends the other properties.
     */
    public String authenticationPurpose  = "";
    /**
     * Appears in metadataString, in every layout and as ypp_request_number.
     */
    public String encryptionKey  = "";
    /**
     * Holds a timestamp in the yyyy-MM-dd'T'HH:mm:ss pattern that must lie after the current
     * second.
     */
    public String accountNumber2= "";
    /**
     * Same rule as accountNumber2; both must pass.
     */
    public String accountNo= "";
    /**
     * Source of every metadata field for CREATE_LRS, including source_of_fund.
     */
    public CreateSrActivity createSrActivity = null;


    /**
     * detailsFieldA to detailsFieldE and amountField are hashed in that order, so reordering
     * changes pinBlock.
     */
    public EditText detailsFieldA = null;

    public EditText detailsFieldB = null;

    public EditText detailsFieldC = null;
    public EditText detailsFieldD = null;

    public EditText detailsFieldE = null;

    public EditText amountField = null;

    /**
     * Joined in order 1, 2, 3, then accountInput, for the two PIN-generation purposes.
     */
    public EditText confirmPinDigit1 = null;

    public EditText confirmPinDigit2 = null;

    public EditText confirmPinDigit3 = null;

    /**
     * Requires args, every EditText field and, for CREATE_LRS, createSrActivity to be set. Every
     * failure is reported through finishWithError: DB011 for parse, hash, encryption and JSON
     * errors, and DB038 for expired timestamps.
     */
    public final void submitRequest() {
        String dateFormat = "yyyy-MM-dd'T'HH:mm:ss";
        // SimpleDateFormat is lenient by default, so an out-of-range part such as month 13 rolls
        // over instead of failing the parse.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        // Used only for srTimeStamp; its output has no separators.
        @SuppressLint("SimpleDateFormat") DateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
        Date expiryDate2 = null;
        Date expiryDate3 = null;
        Date expiryDate4 = null;
        // Formatting now and parsing it back drops the milliseconds, so both sides of the expiry
        // check are compared at whole-second precision. Both sides also use the same default time
        // zone.
        String dataInTimeFormat = sdf.format(new Date());
        try {
            // accountNumber2 and accountNo are parsed as timestamps in the yyyy-MM-dd'T'HH:mm:ss
            // pattern, not as numbers. Their empty defaults fail this parse and end in DB011.
            expiryDate2 = sdf.parse(accountNumber2);
            expiryDate3 = sdf.parse(accountNo);
            expiryDate4 = sdf.parse(dataInTimeFormat);

        } catch (ParseException e) {
            finishWithError("error", "Unknown Error - "+e.getMessage(), "DB011");
            return;
        }
        // Both validity timestamps must still lie in the future
        if (expiryDate2.after(expiryDate4) && expiryDate3.after(expiryDate4)) {
            String timeStamp = sdf.format(new Date());
            // srTimeStamp is the compact 14-digit form used only inside metadataString. timeStamp
            // keeps the separated pattern used in the JSON and in some layouts.
            String srTimeStamp = sdf1.format(new Date());
            String pin = "";
            String srPinBlock = "";
            String pinBlock = "";
            // The six fields are joined with no separator, in this fixed order. For example,
            // "12"+"3" and "1"+"23" hash the same input.
            StringBuilder packetDetails = new StringBuilder();
            packetDetails.append(detailsFieldA.getText().toString().trim());
            packetDetails.append(detailsFieldB.getText().toString().trim());
            packetDetails.append(detailsFieldC.getText().toString().trim());
            packetDetails.append(detailsFieldD.getText().toString().trim());
            packetDetails.append(detailsFieldE.getText().toString().trim());
            packetDetails.append(amountField.getText().toString().trim());
            String metadataString;
            try {
                // metadataString has the form encryptionKey|srTimeStamp|keyed hash of the joined
                // detail fields. It is the input that produces pinBlock.
                metadataString = encryptionKey+"|"+srTimeStamp+"|"+CipherUtil.hashWithKey(packetDetails.toString(),hashKey);
            } catch (NoSuchAlgorithmException e) {
                finishWithError("error", "Unknown Error - "+e.getMessage(), "DB011");
                return;
            } catch (InvalidKeySpecException e) {
                finishWithError("error", "Unknown Error - "+e.getMessage(), "DB011");
                return;
            }
            // Only EMI conversion encrypts with encryptPayload and the sdf formatter. Every other
            // purpose uses encryptWithCard keyed by cardNumber.
            if(authenticationPurpose.equals("CC_TXN_EMI_CONVERSION"))
            {
                try {
                    pinBlock = encryptPayload(metadataString,sdf);
                } catch (Exception e) {
                    // There is no return after the error report. pinBlock stays empty, execution
                    // continues, and the result delivery further down is skipped.
                    finishWithError("error", "Unknown Error - "+e.getMessage(), "DB011");
                }
            }
            else {
                try {
                    pinBlock = InputValidator.encryptWithCard(metadataString, cardNumber);
                } catch (Exception e) {
                    finishWithError("error", "Unknown Error - "+e.getMessage(), "DB011");
                }
            }
            try {
                JSONObject TransactionDetails = null;
                // CREATE_LRS reads its data from createSrActivity instead, so TransactionDetails
                // stays null for it. Every other purpose needs a "TransactionDetails" string in
                // args. A missing or malformed value ends in one of the catches below with DB011.
                if(!authenticationPurpose.equals("CREATE_LRS"))
                {
                    String transactionDetails = args.getString("TransactionDetails");
                    TransactionDetails = new JSONObject(transactionDetails);
                }

                // The hash at metadata_hash is taken over this exact string, so field order and
                // every "|" are part of the format. The beneficiary and nominee layouts put
                // customerIdText before accountKey and include timeStamp. Most other purposes put
                // accountKey first and omit timeStamp.
                if (authenticationPurpose.equals("ADD_BENE") ||
                        authenticationPurpose.equals("MODIFY_BENE") ||
                        authenticationPurpose.equals("DEL_BENE")) {
                    //AddBene
                    pin = args.getString("PartnerReferenceNumber").trim() + "|" + args.getString("mobileNumber").trim() + "|" +
                            args.getString("deviceToken").trim()+ "|"+this.customerIdText+"|" + args.getString("accountKey").trim() +"|"+timeStamp+"|" + encryptionKey   + "|" + pinBlock +"|"+
                            TransactionDetails.getString("beneficiaryId").trim() + "|" + TransactionDetails.getString("beneficiaryName").trim() + "|" +
                            TransactionDetails.getString("beneficiaryAccountNo").trim() + "|" + TransactionDetails.getString("beneficiaryIfsc").trim() + "|" +
                            TransactionDetails.getString("beneficiaryTransferMode").trim();
                } else if(authenticationPurpose.equals("BENE_FUND_TRANSFER")){
                    pin = args.getString("PartnerReferenceNumber").trim() + "|" + args.getString("mobileNumber").trim() + "|" +
                            args.getString("deviceToken").trim()+ "|"+ this.customerIdText+"|" + args.getString("accountKey").trim()+"|"+timeStamp+"|" + encryptionKey   + "|" + pinBlock +"|"+
                            TransactionDetails.getString("beneficiaryId").trim() + "|" + TransactionDetails.getString("beneficiaryName").trim() + "|" +
                            TransactionDetails.getString("beneficiaryAccountNo").trim() + "|" + TransactionDetails.getString("beneficiaryIfsc").trim() + "|" +
                            TransactionDetails.getString("beneficiaryTransferMode").trim()+"|"+TransactionDetails.getString("transferAmount").trim()+"|"+
                            TransactionDetails.getString("transferRemarks").trim();
                } else if (authenticationPurpose.equals("FETCH_DEBIT_CARD_DETAILS")) {
                    pin = args.getString("PartnerReferenceNumber").trim() + "|" + args.getString("mobileNumber").trim() + "|" +
                            args.getString("deviceToken").trim() + "|" + args.getString("accountKey").trim() +"|"+this.customerIdText +"|" + encryptionKey   + "|" + pinBlock;
                } else if (authenticationPurpose.equals("FETCH_CC_DETAILS")) {
                    pin = args.getString("PartnerReferenceNumber").trim() + "|" + args.getString("mobileNumber").trim() + "|" +
                            args.getString("deviceToken").trim() + "|" + args.getString("accountKey").trim() +"|" + args.getString("customerId").trim()  +"|" + encryptionKey   + "|" + pinBlock +"|"+
                            TransactionDetails.getString("cclast4Digits");
                } else if (authenticationPurpose.equals("BLOCK_REPLACE_CC")) {
                    // customerId is not trimmed here. A missing value is concatenated as the text
                    // "null" instead of throwing.
                    pin = args.getString("PartnerReferenceNumber").trim() + "|" + args.getString("mobileNumber").trim() + "|" +
                            args.getString("deviceToken").trim() + "|" + args.getString("accountKey").trim() +"|" + args.getString("customerId") +"|" + encryptionKey   + "|" + pinBlock +"|"+
                            TransactionDetails.getString("cclast4Digits");
                } else if (authenticationPurpose.equals("GENERATE_DEBIT_CARD_PIN")) {
                    // The three confirm digits and accountInput are joined in that order, then
                    // parsed as an int, which drops leading zeros. For example, "0", "4", "5" and
                    // "6" give 456. Empty or non-digit input, or a value above 2147483647, throws
                    // NumberFormatException and ends in DB011.
                    srPinBlock = buildLengthKey(Integer.parseInt(confirmPinDigit1.getText().toString() + confirmPinDigit2.getText().toString() + confirmPinDigit3.getText().toString() + accountInput.getText().toString()), TransactionDetails.getString("cardNumber"));
                    pin = args.getString("PartnerReferenceNumber").trim() + "|" + args.getString("mobileNumber").trim() + "|" +
                            args.getString("deviceToken").trim() + "|"+ args.getString("accountKey").trim() +"|" +this.customerIdText+"|" + encryptionKey   + "|" + pinBlock +"|"+
                            TransactionDetails.getString("cardNumber") +"|"+ srPinBlock;

                } else if (authenticationPurpose.equals("GENERATE_CC_PIN")) {
                    // Unlike the debit-card case, the joined digits are passed as text, so leading
                    // zeros are kept.
                    srPinBlock = xorHexStrings(confirmPinDigit1.getText().toString() + confirmPinDigit2.getText().toString() + confirmPinDigit3.getText().toString() + accountInput.getText().toString(), pinKey);
                    pin = args.getString("PartnerReferenceNumber").trim() + "|" + args.getString("mobileNumber").trim() + "|" +
                            args.getString("deviceToken").trim() + "|" + args.getString("accountKey").trim() +"|" + args.getString("customerId").trim()  +"|" + encryptionKey   + "|" + pinBlock +"|"+
                            TransactionDetails.getString("cclast4Digits") +"|"+ srPinBlock;
                } else if (authenticationPurpose.equals("HOTLIST_DEBIT_CARD")) {
                    pin = args.getString("PartnerReferenceNumber").trim() + "|" + args.getString("mobileNumber").trim() + "|" +
                            args.getString("deviceToken").trim() + "|" + args.getString("accountKey").trim() +"|" + this.customerIdText+"|" + encryptionKey   + "|" + pinBlock +"|"+
                            TransactionDetails.getString("cardNumber");
                } else if (authenticationPurpose.equals("HOTLIST_CC")) {
                    pin = args.getString("PartnerReferenceNumber").trim() + "|" + args.getString("mobileNumber").trim() + "|" +
                            args.getString("deviceToken").trim() + "|" + args.getString("accountKey").trim() +"|" + args.getString("customerId") +"|" + encryptionKey   + "|" + pinBlock +"|"+
                            TransactionDetails.getString("cclast4Digits");
                } else if (authenticationPurpose.equals("UNBLOCK_DEBIT_CARD")) {
                    pin = args.getString("PartnerReferenceNumber").trim() + "|" + args.getString("mobileNumber").trim() + "|" +
                            args.getString("deviceToken").trim() + "|" + args.getString("accountKey").trim() +"|" + this.customerIdText+"|" + encryptionKey   + "|" + pinBlock +"|"+
                            TransactionDetails.getString("cardNumber");
                } else if (authenticationPurpose.equals("BLOCK_DEBIT_CARD")) {
                    pin = args.getString("PartnerReferenceNumber").trim() + "|" + args.getString("mobileNumber").trim() + "|" +
                            args.getString("deviceToken").trim() + "|" + args.getString("accountKey").trim() +"|" + this.customerIdText+"|" + encryptionKey   + "|" + pinBlock +"|"+
                            TransactionDetails.getString("cardNumber");
                } else if (authenticationPurpose.equals("SET_DEBIT_CARD_LIMITS")) {
                    String internationalFlag = TransactionDetails.getString("InternationalFlag");
                    String budgetFlag = TransactionDetails.getString("BudgetFlag");
                    String ATMDomLimit = TransactionDetails.getString("ATMDomLimit");
                    String ATMIntLimit = TransactionDetails.getString("ATMIntLimit");
                    String PosDomLimit = TransactionDetails.getString("PosDomLimit");
                    String PosIntLimit = TransactionDetails.getString("PosIntLimit");
                    String EcomDomLimit = TransactionDetails.getString("EcomDomLimit");
                    String EcomIntLimit = TransactionDetails.getString("EcomIntLimit");
                    String ContactlessDomLimit = TransactionDetails.getString("ContactlessDomLimit");
                    String ContactlessIntLimit = TransactionDetails.getString("ContactlessIntLimit");

                    pin = args.getString("PartnerReferenceNumber").trim() + "|" + args.getString("mobileNumber").trim() + "|" +
                            args.getString("deviceToken").trim() + "|" + args.getString("accountKey").trim() +"|" + this.customerIdText+"|" + encryptionKey   + "|" + pinBlock +"|"+
                            TransactionDetails.getString("cardNumber")+"|"+internationalFlag+"|"+budgetFlag+"|"+ATMDomLimit+"|"+ATMIntLimit+"|"+PosDomLimit+"|"+PosIntLimit+"|"+EcomDomLimit+"|"+EcomIntLimit+"|"+ContactlessDomLimit+"|"+ContactlessIntLimit;
                } else if (authenticationPurpose.equals("REISSUE_DEBIT_CARD")) {

                    pin = args.getString("PartnerReferenceNumber").trim() + "|" + args.getString("mobileNumber").trim() + "|" +
                            args.getString("deviceToken").trim() + "|" + args.getString("accountKey").trim() +"|" + this.customerIdText+"|" + encryptionKey   + "|" + pinBlock +"|"+
                            TransactionDetails.getString("cardNumber")+"|"+TransactionDetails.getString("cardProductCode")+"|"+TransactionDetails.getString("cardType");
                } else if (authenticationPurpose.equals("CREATE_LRS")) {

                    pin = args.getString("PartnerReferenceNumber").trim() + "|" + args.getString("mobileNumber").trim() + "|" +
                            args.getString("deviceToken").trim() + "|" + args.getString("accountKey").trim() +"|" + this.customerIdText+"|" + encryptionKey   + "|" + pinBlock +"|"+
                            createSrActivity.panNo+ "|" + createSrActivity.acctCurrency +
                            "|"+createSrActivity.inrDebitAmt+"|"+createSrActivity.fcyDebitAmt+"|"+createSrActivity.transCurrency+"|"+createSrActivity.inrCharges+"|"+createSrActivity.name+"|" +
                            createSrActivity.address+"|" +createSrActivity.bankAddress+"|"+createSrActivity.acctNo+"|"+createSrActivity.benecountry+"|"+createSrActivity.swiftCode+"|"+createSrActivity.remittancecode+"|"
                            +createSrActivity.remittancedesc+"|"+createSrActivity.remittanceCountry+"|"+createSrActivity.sourceOfFund;
                } else if (authenticationPurpose.equals("UNBLOCK_CC")) {
                    pin = args.getString("PartnerReferenceNumber").trim() + "|" + args.getString("mobileNumber").trim() + "|" +
                            args.getString("deviceToken").trim() + "|" + args.getString("accountKey").trim() +"|" + args.getString("customerId").trim() +"|" + encryptionKey   + "|" + pinBlock +"|"+
                            TransactionDetails.getString("cclast4Digits");
                } else if (authenticationPurpose.equals("BLOCK_CC")) {
                    pin = args.getString("PartnerReferenceNumber").trim() + "|" + args.getString("mobileNumber").trim() + "|" +
                            args.getString("deviceToken").trim() + "|" + args.getString("accountKey").trim() +"|" + args.getString("customerId").trim() +"|" + encryptionKey   + "|" + pinBlock +"|"+
                            TransactionDetails.getString("cclast4Digits");
                } else if (authenticationPurpose.equals("ADD_NOMINEE") ||
                        authenticationPurpose.equals("MODIFY_NOMINEE") ||
                        authenticationPurpose.equals("DEL_NOMINEE")) {

                    // Guardian fields are added only when both keys exist. has() is true even for
                    // an empty value, which then adds an empty field.
                    if(TransactionDetails.has("guardianName") && TransactionDetails.has("guardianRelationship")) {
                        pin = args.getString("PartnerReferenceNumber").trim() + "|" + args.getString("mobileNumber").trim() + "|" +
                                args.getString("deviceToken").trim()+ "|" + this.customerIdText + "|" + args.getString("accountKey").trim() +"|"+timeStamp+"|" + encryptionKey   + "|" + pinBlock +"|"+
                                TransactionDetails.getString("nomineeName").trim() + "|" + TransactionDetails.getString("nomineeDob").trim() +  "|"+
                                TransactionDetails.getString("nomineeRelationship").trim() + "|" + TransactionDetails.getString("guardianName").trim()+ "|"+
                                TransactionDetails.getString("guardianRelationship").trim();
                    } else
                    {
                        pin = args.getString("PartnerReferenceNumber").trim() + "|" + args.getString("mobileNumber").trim() + "|" +
                                args.getString("deviceToken").trim()+ "|" + this.customerIdText + "|" + args.getString("accountKey").trim() +"|"+timeStamp+"|" + encryptionKey   + "|" + pinBlock +"|"+
                                TransactionDetails.getString("nomineeName").trim() + "|" + TransactionDetails.getString("nomineeDob").trim() +  "|"+
                                TransactionDetails.getString("nomineeRelationship").trim();
                    }
                } else if (authenticationPurpose.equals("SET_CC_CONTROLS")) {
                    pin = args.getString("PartnerReferenceNumber").trim() + "|" + args.getString("mobileNumber").trim() + "|" +
                            args.getString("deviceToken").trim() + "|" + args.getString("accountKey").trim() +"|" + args.getString("customerId")   +"|" + encryptionKey   + "|" + pinBlock;
                    // Each optional limit is appended only when its key is present with a
                    // non-empty value. This means the field count and positions vary with the
                    // input. The emptiness check runs before trim, so a value of spaces still adds
                    // an empty field.
                    if (TransactionDetails.has("cclast4Digits") && !TransactionDetails.getString("cclast4Digits").isEmpty())
                    {
                        pin+="|" +TransactionDetails.getString("cclast4Digits").trim();
                    }
                    if (TransactionDetails.has("posDomSingleTxnLimit") && !TransactionDetails.getString("posDomSingleTxnLimit").isEmpty())
                    {
                        // The regex strips leading zeros but keeps at least one character. For
                        // example, "000500" becomes "500" and "000" becomes "0".
                        pin+="|" +TransactionDetails.getString("posDomSingleTxnLimit").trim().replaceFirst("^0+(?!$)", "");
                    }
                    if (TransactionDetails.has("posIntlSingleTxnLimit") && !TransactionDetails.getString("posIntlSingleTxnLimit").isEmpty())
                    {
                        pin+="|" +TransactionDetails.getString("posIntlSingleTxnLimit").trim().replaceFirst("^0+(?!$)", "");
                    }
                    if (TransactionDetails.has("atmDomSingleTxnLimit") && !TransactionDetails.getString("atmDomSingleTxnLimit").isEmpty())
                    {
                        pin+="|" +TransactionDetails.getString("atmDomSingleTxnLimit").trim().replaceFirst("^0+(?!$)", "");
                    }
                    if (TransactionDetails.has("atmIntlSingleTxnLimit") && !TransactionDetails.getString("atmIntlSingleTxnLimit").isEmpty())
                    {
                        pin+="|" +TransactionDetails.getString("atmIntlSingleTxnLimit").trim().replaceFirst("^0+(?!$)", "");
                    }
                    if (TransactionDetails.has("ecomDomSingleTxnLimit") && !TransactionDetails.getString("ecomDomSingleTxnLimit").isEmpty())
                    {
                        pin+="|" +TransactionDetails.getString("ecomDomSingleTxnLimit").trim().replaceFirst("^0+(?!$)", "");
                    }
                    if (TransactionDetails.has("ecomIntlSingleTxnLimit") && !TransactionDetails.getString("ecomIntlSingleTxnLimit").isEmpty())
                    {
                        pin+="|" +TransactionDetails.getString("ecomIntlSingleTxnLimit").trim().replaceFirst("^0+(?!$)", "");
                    }
                    if (TransactionDetails.has("contactlessDomSingleTxnLimit") && !TransactionDetails.getString("contactlessDomSingleTxnLimit").isEmpty())
                    {
                        pin+="|" +TransactionDetails.getString("contactlessDomSingleTxnLimit").trim().replaceFirst("^0+(?!$)", "");
                    }
                    if (TransactionDetails.has("contactlessIntlSingleTxnLimit") && !TransactionDetails.getString("contactlessIntlSingleTxnLimit").isEmpty())
                    {
                        pin+="|" +TransactionDetails.getString("contactlessIntlSingleTxnLimit").trim().replaceFirst("^0+(?!$)", "");
                    }
                } else if (authenticationPurpose.equals("REQUEST_FD")) {
                    // The comparison is exact and case-sensitive. Any value other than "Yes" takes
                    // the shorter layout without nominee fields.
                    if (TransactionDetails.getString("addNomineeFlg").equals("Yes")) {
                        pin = args.getString("PartnerReferenceNumber").trim() + "|" + args.getString("mobileNumber").trim() + "|" +
                                args.getString("deviceToken").trim()+ "|" + args.getString("accountKey").trim() +"|"+this.customerIdText +"|" + encryptionKey   + "|" + pinBlock +"|"+
                                TransactionDetails.getString("depositAmt").trim() + "|" + TransactionDetails.getString("productCode").trim() + "|" +
                                TransactionDetails.getString("tenorInMonths").trim() + "|" + TransactionDetails.getString("tenorInDays").trim() + "|" +
                                TransactionDetails.getString("addNomineeFlg").trim() + "|" + TransactionDetails.getString("nomineeName").trim() + "|" +
                                TransactionDetails.getString("nomineeRelationship").trim() + "|" + TransactionDetails.getString("nomineeDob").trim();

                        // A missing or empty guardian name still adds a separator, so the guardian
                        // slot is always present.
                        if (TransactionDetails.has("guardianName") && !TransactionDetails.getString("guardianName").equals("")) {
                            pin += "|" + TransactionDetails.getString("guardianName").trim();
                        } else {
                            pin += "|";
                        }
                        if (TransactionDetails.has("relationToNominee") && !TransactionDetails.getString("relationToNominee").equals("")) {
                            pin += TransactionDetails.getString("relationToNominee").trim();
                        } else {
                            pin += "|";
                        }

                    } else {
                        pin = args.getString("PartnerReferenceNumber").trim() + "|" + args.getString("mobileNumber").trim() + "|" +
                                args.getString("deviceToken").trim() + "|" + args.getString("accountKey").trim() +"|" + this.customerIdText+"|" + encryptionKey   + "|" + pinBlock +"|"+
                                TransactionDetails.getString("depositAmt").trim() + "|" + TransactionDetails.getString("productCode").trim() + "|" +
                                TransactionDetails.getString("tenorInMonths").trim() + "|" + TransactionDetails.getString("tenorInDays").trim() + "|" +
                                TransactionDetails.getString("addNomineeFlg").trim();
                    }
                }
                else if (authenticationPurpose.equals("REQUEST_RD")) {
                    if (TransactionDetails.getString("addNomineeFlg").equals("Yes")) {
                        pin = args.getString("PartnerReferenceNumber").trim() + "|" + args.getString("mobileNumber").trim() + "|" +
                                args.getString("deviceToken").trim()+ "|" + args.getString("accountKey").trim() +"|"+this.customerIdText+"|" + encryptionKey   + "|" + pinBlock +"|"+
                                TransactionDetails.getString("installmentAmt").trim() + "|" + TransactionDetails.getString("productCode").trim() + "|" +
                                TransactionDetails.getString("tenorInMonths").trim() + "|" + TransactionDetails.getString("addNomineeFlg").trim() + "|" +
                                TransactionDetails.getString("nomineeName").trim() + "|" + TransactionDetails.getString("nomineeRelationship").trim() + "|" +
                                TransactionDetails.getString("nomineeDob").trim();

                        if (TransactionDetails.has("guardianName") && !TransactionDetails.getString("guardianName").equals("")) {
                            pin += "|" + TransactionDetails.getString("guardianName").trim();
                        } else {
                            pin += "|";
                        }
                        if (TransactionDetails.has("relationToNominee") && !TransactionDetails.getString("relationToNominee").equals("")) {
                            pin += TransactionDetails.getString("relationToNominee").trim();
                        } else {
                            pin += "|";
                        }

                    } else {
                        pin = args.getString("PartnerReferenceNumber").trim() + "|" + args.getString("mobileNumber").trim() + "|" +
                                args.getString("deviceToken").trim()+ "|" + args.getString("accountKey").trim()+"|" + this.customerIdText +"|" + encryptionKey   + "|" + pinBlock +"|"+
                                TransactionDetails.getString("installmentAmt").trim() + "|" + TransactionDetails.getString("productCode").trim() + "|" +
                                TransactionDetails.getString("tenorInMonths").trim() + "|" + TransactionDetails.getString("addNomineeFlg").trim();
                    }
                } else if (authenticationPurpose.equals("CLOSE_FD")) {
                    pin = args.getString("PartnerReferenceNumber").trim() + "|" + args.getString("mobileNumber").trim() + "|" +
                            args.getString("deviceToken").trim() + "|" + args.getString("accountKey").trim() +"|" + this.customerIdText+"|" + encryptionKey   + "|" + pinBlock +"|"+
                            TransactionDetails.getString("withdrawalMode").trim() + "|" + TransactionDetails.getString("reasonCode").trim();
                } else if (authenticationPurpose.equals("CLOSE_RD")) {
                    pin = args.getString("PartnerReferenceNumber").trim() + "|" + args.getString("mobileNumber").trim() + "|" +
                            args.getString("deviceToken").trim() + "|" + args.getString("accountKey").trim() +"|" + this.customerIdText+"|"+ encryptionKey   + "|" + pinBlock +"|"+
                            TransactionDetails.getString("withdrawalMode").trim() + "|" + TransactionDetails.getString("reasonCode").trim();
                } else if (authenticationPurpose.equals("REQUEST_CHEQUE_BOOK")) {
                    pin = args.getString("PartnerReferenceNumber").trim() + "|" + args.getString("mobileNumber").trim() + "|" +
                            args.getString("deviceToken").trim() + "|" + args.getString("accountKey").trim() +"|" + this.customerIdText+"|"+ encryptionKey   + "|" + pinBlock +"|"+
                            TransactionDetails.getString("noofLeaves");
                } else if (authenticationPurpose.equals("STOP_CHEQUE")) {
                    pin = args.getString("PartnerReferenceNumber").trim() + "|" + args.getString("mobileNumber").trim() + "|" +
                            args.getString("deviceToken").trim() + "|" + args.getString("accountKey").trim() +"|" + this.customerIdText+"|"+ encryptionKey   + "|" + pinBlock +"|"+
                            TransactionDetails.getString("chequeNumber");
                } else if (authenticationPurpose.equals("STOP_CHEQUE_SERIES")) {
                    pin = args.getString("PartnerReferenceNumber").trim() + "|" + args.getString("mobileNumber").trim() + "|" +
                            args.getString("deviceToken").trim() + "|" + args.getString("accountKey").trim() +"|" + this.customerIdText+"|"+ encryptionKey   + "|" + pinBlock +"|"+
                            TransactionDetails.getString("chequeNumberBegin")+"|"+TransactionDetails.getString("chequeNumberEnd");
                } else if (authenticationPurpose.equals("CC_TXN_EMI_CONVERSION")) {
                    pin = args.getString("PartnerReferenceNumber").trim() + "|" + args.getString("mobileNumber").trim() + "|" +
                            args.getString("deviceToken").trim() + "|" + args.getString("accountKey").trim() +"|" + this.customerIdText+"|"+ encryptionKey   + "|" + pinBlock +"|"+
                            TransactionDetails.getString("principalAmount")+"|"+TransactionDetails.getString("interestAmount")+"|"+TransactionDetails.getString("fixedAmtTerm")+"|"+TransactionDetails.getString("inputEppTerm")+"|"+TransactionDetails.getString("interestRate")+"|"+TransactionDetails.getString("processingFees")+"|"+TransactionDetails.getString("foreclosureFee");
                }

                // testObject starts empty and is filled by buildParams from pinObject and the
                // accountKey field. That field is not the "accountKey" value read from args.
                JsonObject pinObject = new JsonObject();
                JsonObject testObject = new JsonObject();
                pinObject.addProperty("timestamp",timeStamp);
                pinObject.addProperty("ypp_request_number", encryptionKey);
                pinObject.addProperty("pin_block", pinBlock);
                pinObject.addProperty("metadata_hash", sha512Hex(pin));
                // Debit-card purposes send the full card number next to the hash. Credit-card
                // purposes send only what the metadata string carries.
                if (authenticationPurpose.equals("FETCH_DEBIT_CARD_DETAILS")) {
                    pinObject.addProperty("dc_card_number", TransactionDetails.getString("cardNumber"));
                } else if (authenticationPurpose.equals("GENERATE_DEBIT_CARD_PIN")) {
                    pinObject.addProperty("dc_card_number", TransactionDetails.getString("cardNumber"));
                    // srPinBlock goes out both inside the hashed string and as its own property.
                    pinObject.addProperty("dc_pin_block", srPinBlock);
                } else if (authenticationPurpose.equals("GENERATE_CC_PIN")) {
                    pinObject.addProperty("cc_pin_block", srPinBlock);
                } else if (authenticationPurpose.equals("HOTLIST_DEBIT_CARD")) {
                    pinObject.addProperty("dc_card_number", TransactionDetails.getString("cardNumber"));
                } else if (authenticationPurpose.equals("UNBLOCK_DEBIT_CARD")) {
                    pinObject.addProperty("dc_card_number", TransactionDetails.getString("cardNumber"));
                } else if (authenticationPurpose.equals("BLOCK_DEBIT_CARD")) {
                    pinObject.addProperty("dc_card_number", TransactionDetails.getString("cardNumber"));
                } else if (authenticationPurpose.equals("SET_DEBIT_CARD_LIMITS")) {
                    pinObject.addProperty("dc_card_number", TransactionDetails.getString("cardNumber"));
                } else if (authenticationPurpose.equals("REISSUE_DEBIT_CARD")) {
                    pinObject.addProperty("dc_card_number", TransactionDetails.getString("cardNumber"));
                } else if (authenticationPurpose.equals("CREATE_LRS")) {
                   pinObject.addProperty("source_of_fund", createSrActivity.sourceOfFund);
                }


                // Only deliver a result when a pin block was produced
                if (!pinBlock.equals("")) {
                    getContext();
                    InputValidator.buildParams(pinObject, testObject, accountKey);
                    Intent intent = new Intent();
                    intent.putExtra("result", testObject.toString());
                    // For CREATE_LRS the result goes to host, which must be a CreateSrActivity.
                    // Otherwise the cast throws and the generic catch reports DB011.
                    if(authenticationPurpose.equals("CREATE_LRS")) {
                         ((CreateSrActivity)host).onResultReceived(intent,"Success");
                    }
                    else {
                        // All other purposes report through apiErrorListener, which must be set
                        // before submitRequest runs.
                        apiErrorListener.onResult(intent, "Success");
                    }
                }
                // Runs whether or not a result was delivered above.
                E2();
            } catch (JSONException e) {
                finishWithError("error", "Unknown Error - "+e.getMessage(), "DB011");
            }
            catch (Exception e)
            {
                finishWithError("error", "Unknown Error - "+e.getMessage(), "DB011");
            }
        } else {
            // Reached when either timestamp is at or before the current second, because after() is
            // strict. A timestamp equal to now is treated as expired.
            finishWithError("error", "Unable to complete authentication, please try again later", "DB038");
        }
    }

}
