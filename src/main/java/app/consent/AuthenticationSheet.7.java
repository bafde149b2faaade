package app.consent;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.aadhaar.StringRes;
import app.aadhaar.StyleRes;
import app.partner.ui.PartnerDetailsAdapter2;
import callbacks.ActionListener;
import callbacks.DetailsCallback;
import callbacks.ErrorListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvebex.Modules.PartnerDetailsModule;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import ui.progress.InputValidator;

/**
 * Bottom sheet that builds one confirmation view per transaction kind from the
 * "TransactionDetails" JSON in args. Every validation failure goes to finishWithError with code
 * DB034, and no adapter is set on that path.
 */
public final class AuthenticationSheet
        extends BottomSheetDialogFragment
        implements
        ActionListener,
        ErrorListener,
        DetailsCallback {

    public EditText confirmPinDigit3;
    public EditText confirmPinDigit5;
    public Bundle args;
    public TextView actionLabel;

    public TextView cardNumberText;

    public RecyclerView detailsList;

    @Override
    public final void x1(Bundle savedInstanceState) {
        super.x1(savedInstanceState);
        this.B2(0, StyleRes.custom_bottom_sheet_dialog_theme_tpt);
    }

    public final void showCreditCardPin() {
        try {
            String txnDetailsStr = args.getString("TransactionDetails");
            JSONObject txnDetailsJson = new JSONObject(txnDetailsStr);

            // has() rejects a missing key before getString is reached for it, and empty values are
            // rejected separately. All three keys must be present and non-empty.
            if (!txnDetailsJson.has("cclast4Digits") ||
                    !txnDetailsJson.has("yppMetadata") ||
                    !txnDetailsJson.has("decRefNumber") ||
                    txnDetailsJson.getString("cclast4Digits") == null ||
                    txnDetailsJson.getString("yppMetadata") == null ||
                    txnDetailsJson.getString("decRefNumber") == null ||
                    txnDetailsJson.getString("cclast4Digits").equals("") ||
                    txnDetailsJson.getString("yppMetadata").equals("")
                    || txnDetailsJson.getString("decRefNumber").equals("")) {
                finishWithError("error", "Invalid transaction details", "DB034");
                return;
            }
            List<PartnerDetailsModule> itemList = new ArrayList<>();

            // The value must be four characters after trimming and must also pass the numeric
            // check as stored; "1234" passes and "123" fails.
            if ((txnDetailsJson.getString("cclast4Digits").trim().length() == 4)
                    && (InputValidator.isNumeric(txnDetailsJson.getString("cclast4Digits")))) {
                String lastDigits = txnDetailsJson.getString("cclast4Digits");

                PartnerDetailsAdapter2 customAdapter;
                actionLabel.setText(this.S0(StringRes.Generate_PIN_tpt));
                // The reference number is passed on before the rows are built. This path sets only
                // actionLabel and leaves cardNumberText as it was.
                fetchSetPinRefNumber(txnDetailsJson.getString("decRefNumber"));

                // The adapter always receives exactly two identical items, whatever the input.
                for (int i = 0; i < 2; i++) {
                    PartnerDetailsModule item = new PartnerDetailsModule();
                    item.setCustomerId(args.getString("customerId"));
                    item.setCardNumber(txnDetailsJson.getString("cclast4Digits"));

                    itemList.add(item);
                }

                customAdapter = new PartnerDetailsAdapter2("CreditCard", itemList);
                detailsList.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
                detailsList.setAdapter(customAdapter);

            } else {
                finishWithError("error", "Invalid transaction details", "DB034");
            }
        } catch (Exception e) {
            finishWithError("error", "Invalid transaction details", "DB034");
            e.getMessage();
        }
    }

    public final void showDebitCardPin() {
        try {
            String txnDetailsStr = args.getString("TransactionDetails");
            JSONObject txnDetailsJson = new JSONObject(txnDetailsStr);

            if (!txnDetailsJson.has("cardNumber") || txnDetailsJson.getString("cardNumber") == null || txnDetailsJson.getString("cardNumber").equals("")) {
                finishWithError("error", "Invalid transaction details", "DB034");
                return;
            }

            List<PartnerDetailsModule> itemList = new ArrayList<>();

            if (txnDetailsJson.getString("cardNumber").trim().length() == 16 &&
                    InputValidator.isNumeric(txnDetailsJson.getString("cardNumber")) &&
                    InputValidator.isValidCustomerId(args.getString("customerId"))) {
                // For a 16-digit number this keeps characters 10 to 15, so "4000001234567890"
                // gives "567890". Math.max only matters for strings shorter than six.
                String lastSixDigits = txnDetailsJson.getString("cardNumber").trim().substring(Math.max(txnDetailsJson.getString("cardNumber").trim().length() - 6, 0));
                actionLabel.setText(this.S0(StringRes.Generate_PIN_tpt));
                cardNumberText.setText(" (" + maskCardNumber(lastSixDigits) + ")");

                PartnerDetailsAdapter2 customAdapter;

                for (int i = 0; i < 2; i++) {
                    PartnerDetailsModule item = new PartnerDetailsModule();
                    item.setCustomerId(args.getString("customerId"));
                    item.setCardNumber(txnDetailsJson.getString("cardNumber"));

                    itemList.add(item);
                }

                customAdapter = new PartnerDetailsAdapter2("DebitCard", itemList);
                detailsList.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
                detailsList.setAdapter(customAdapter);

            } else {
                finishWithError("error", "Invalid transaction details", "DB034");
            }
        } catch (Exception e) {
            finishWithError("error", "Invalid transaction details", "DB034");
            e.getMessage();
        }
    }

    public final void showHotlistCreditCard() {
        try {
            String txnDetailsStr = args.getString("TransactionDetails");
            JSONObject txnDetailsJson = new JSONObject(txnDetailsStr);

            // The value is not trimmed before the length check below, so " 123" has length 4 and
            // goes on to the numeric check.
            if (!txnDetailsJson.has("cclast4Digits") || txnDetailsJson.getString("cclast4Digits").isEmpty()) {
                finishWithError("error", "Invalid transaction details", "DB034");
                return;
            }

            if (txnDetailsJson.getString("cclast4Digits").length() == 4 &&
                    InputValidator.isNumeric(txnDetailsJson.getString("cclast4Digits"))) {
                actionLabel.setText(this.S0(StringRes.Hotlist_Credit_Card_tpt));
                // Shown as " (XX1234)" for last digits "1234". This method builds no rows, so
                // detailsList keeps whatever it had, and customerId is not checked here.
                String creditCard = "XX" + txnDetailsJson.getString("cclast4Digits");
                cardNumberText.setText(" (" + creditCard + ")");
            } else {
                finishWithError("error", "Invalid transaction details", "DB034");
            }
        } catch (Exception e) {
            finishWithError("error", "Invalid transaction details", "DB034");
            e.getMessage();
        }
    }

    public final void showHotlistDebitCard() {
        try {
            String txnDetailsStr = args.getString("TransactionDetails");
            JSONObject txnDetailsJson = new JSONObject(txnDetailsStr);

            if (!txnDetailsJson.has("cardNumber") ||
                    txnDetailsJson.getString("cardNumber") == null ||
                    txnDetailsJson.getString("cardNumber").equals("")) {
                finishWithError("error", "Invalid transaction details", "DB034");
                return;
            }

            List<PartnerDetailsModule> itemList = new ArrayList<>();

            if (txnDetailsJson.getString("cardNumber").trim().length() == 16 &&
                    InputValidator.isNumeric(txnDetailsJson.getString("cardNumber")) &&
                    InputValidator.isValidCustomerId(args.getString("customerId"))) {
                String lastSixDigits = txnDetailsJson.getString("cardNumber").trim().substring(Math.max(txnDetailsJson.getString("cardNumber").trim().length() - 6, 0));
                actionLabel.setText(this.S0(StringRes.Hotlist_Debit_Card_tpt));
                cardNumberText.setText(" (" + maskCardNumber(lastSixDigits) + ")");

                PartnerDetailsAdapter2 customAdapter;
                for (int i = 0; i < 2; i++) {
                    PartnerDetailsModule item = new PartnerDetailsModule();
                    item.setCustomerId(args.getString("customerId"));
                    item.setCardNumber(txnDetailsJson.getString("cardNumber"));

                    itemList.add(item);
                }

                customAdapter = new PartnerDetailsAdapter2("DebitCard", itemList);
                detailsList.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
                detailsList.setAdapter(customAdapter);

            } else {
                finishWithError("error", "Invalid transaction details", "DB034");
            }
        } catch (Exception e) {
            finishWithError("error", "Invalid transaction details", "DB034");
            e.getMessage();
        }
    }

    /**
     * Reissue rows carry the product code, card type and reason code as well as the card number
     * and customer id, and the adapter mode is "REISSUE_DEBIT_CARD".
     */
    public final void showReissueDebitCard() {
        try {
            String txnDetailsStr = args.getString("TransactionDetails");
            JSONObject txnDetailsJson = new JSONObject(txnDetailsStr);
            List<PartnerDetailsModule> itemList = new ArrayList<>();

            if (!txnDetailsJson.has("cardProductCode") ||
                    !txnDetailsJson.has("cardType") ||
                    !txnDetailsJson.has("reasonCode")) {
                finishWithError("error", "Invalid transaction details", "DB034");
                return;
            }

            if (txnDetailsJson.getString("cardProductCode") == null ||
                    txnDetailsJson.getString("cardProductCode").equals("") ||
                    txnDetailsJson.getString("cardType") == null ||
                    txnDetailsJson.getString("cardType").equals("") ||
                    txnDetailsJson.getString("reasonCode") == null ||
                    txnDetailsJson.getString("reasonCode").equals("")) {
                finishWithError("error", "Invalid transaction details", "DB034");
                return;
            }

            // customerId and accountKey must be present and non-empty in args, and cardNumber in
            // the JSON, before any length or digit check runs.
            if (!args.containsKey("customerId") ||
                    args.getString("customerId") == null ||
                    args.getString("customerId").equals("") ||
                    !txnDetailsJson.has("cardNumber") ||
                    txnDetailsJson.getString("cardNumber") == null ||
                    txnDetailsJson.getString("cardNumber").equals("") ||
                    !args.containsKey("accountKey") ||
                    args.getString("accountKey") == null ||
                    args.getString("accountKey").equals("")) {
                finishWithError("error", "Invalid transaction details", "DB034");
                return;
            }

            // The length is checked on the untrimmed value here, while the six-digit suffix below
            // is taken from the trimmed one.
            if (txnDetailsJson.getString("cardNumber").length() == 16 &&
                    InputValidator.isNumeric(txnDetailsJson.getString("cardNumber")) &&
                    InputValidator.isValidCustomerId(args.getString("customerId"))) {
                String lastSixDigits = txnDetailsJson.getString("cardNumber").trim().substring(Math.max(txnDetailsJson.getString("cardNumber").trim().length() - 6, 0));
                actionLabel.setText(this.S0(StringRes.Reissue_Debit_Card_tpt));
                cardNumberText.setText(" (" + maskCardNumber(lastSixDigits) + ")");

                PartnerDetailsAdapter2 customAdapter;
                // The row count follows the number of keys in the transaction JSON plus two. With
                // exactly cardProductCode, cardType, reasonCode and cardNumber present there are 4
                // + 2 = 6 identical rows, and each extra key adds one more row.
                for (int i = 0; i < (txnDetailsJson.length() + 2); i++) {
                    PartnerDetailsModule item = new PartnerDetailsModule();
                    item.setCustomerId(args.getString("customerId"));
                    item.setCardNumber(txnDetailsJson.getString("cardNumber"));
                    item.setCardProductCode(txnDetailsJson.getString("cardProductCode"));
                    item.setCardType(txnDetailsJson.getString("cardType"));
                    item.setReasonCode(txnDetailsJson.getString("reasonCode"));

                    itemList.add(item);
                }

                customAdapter = new PartnerDetailsAdapter2("REISSUE_DEBIT_CARD", itemList);
                detailsList.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
                detailsList.setAdapter(customAdapter);

            } else {
                finishWithError("error", "Invalid transaction details", "DB034");
            }
        } catch (JSONException e) {
            finishWithError("error", "Invalid transaction details", "DB034");
            e.getMessage();
        }
    }

    public final void showCardDetails() {
        try {
            String txnDetailsStr = args.getString("TransactionDetails");
            JSONObject txnDetailsJson = new JSONObject(txnDetailsStr);
            if (!txnDetailsJson.has("cardNumber") ||
                    txnDetailsJson.getString("cardNumber") == null ||
                    txnDetailsJson.getString("cardNumber").equals("")) {
                finishWithError("error", "Invalid transaction details", "DB034");
                return;
            }
            List<PartnerDetailsModule> itemList = new ArrayList<>();
            // Card details reuse the "DebitCard" adapter mode; only the label differs from the
            // debit PIN flow.
            if (txnDetailsJson.getString("cardNumber").length() == 16 &&
                    InputValidator.isNumeric(txnDetailsJson.getString("cardNumber")) &&
                    InputValidator.isValidCustomerId(args.getString("customerId"))) {

                String lastSixDigits = txnDetailsJson.getString("cardNumber").trim().substring(Math.max(txnDetailsJson.getString("cardNumber").trim().length() - 6, 0));
                actionLabel.setText(this.S0(StringRes.View_Card_Details_tpt));
                cardNumberText.setText(" (" + maskCardNumber(lastSixDigits) + ")");
                PartnerDetailsAdapter2 customAdapter;

                for (int i = 0; i < 2; i++) {
                    PartnerDetailsModule item = new PartnerDetailsModule();
                    item.setCustomerId(args.getString("customerId"));
                    item.setCardNumber(txnDetailsJson.getString("cardNumber"));

                    itemList.add(item);
                }

                customAdapter = new PartnerDetailsAdapter2("DebitCard", itemList);
                detailsList.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
                detailsList.setAdapter(customAdapter);
            } else {
                finishWithError("error", "Invalid transaction details", "DB034");
            }
        }catch (Exception e)
        {
            finishWithError("error", "Invalid transaction details", "DB034");
            e.getMessage();
        }
    }

    public final void showChequeBookRequest() {
        try {
            String txnDetailsStr = args.getString("TransactionDetails");
            JSONObject txnDetailsJson = new JSONObject(txnDetailsStr);

            if (!txnDetailsJson.has("noofLeaves") ||
                    txnDetailsJson.getString("noofLeaves") == null ||
                    txnDetailsJson.getString("noofLeaves").equals("")) {
                finishWithError("error", "Invalid transaction details", "DB034");
                return;
            }

            // Validate that noofLeaves is a valid number between 5 and 100, divisible by 5
            String noofLeavesStr = txnDetailsJson.getString("noofLeaves");
            if (!InputValidator.isNumeric(noofLeavesStr)) {
                finishWithError("error", "Invalid transaction details", "DB034");
                return;
            }

            // Validate that the string is a valid number and within the required range
            boolean isValidNumber = false;
            try {
                // A digit string too large for an int, such as "99999999999", throws here and
                // counts as invalid without reaching the outer catch.
                int leaves = Integer.parseInt(noofLeavesStr);
                // Accepts 5 to 100 in steps of 5. Zero fails leaves > 0, so 5 is the smallest
                // value; 25 passes, while 12 and 105 fail.
                if (leaves > 0 && leaves <= 100 && leaves % 5 == 0) {
                    isValidNumber = true;
                }
            } catch (NumberFormatException e) {
                isValidNumber = false;
            }

            if (!isValidNumber) {
                finishWithError("error", "Invalid transaction details", "DB034");
                return;
            }

            // accountKey is required here, although only customerId and noofLeaves go into the
            // rows.
            if (!args.containsKey("customerId") ||
                    args.getString("customerId") == null ||
                    args.getString("customerId").equals("") ||
                    !args.containsKey("accountKey") ||
                    args.getString("accountKey") == null ||
                    args.getString("accountKey").equals("")) {
                finishWithError("error", "Invalid transaction details", "DB034");
                return;
            }
            List<PartnerDetailsModule> itemList = new ArrayList<>();
            PartnerDetailsModule item;
            // This flow makes the list visible itself and leaves actionLabel and cardNumberText
            // untouched. Each of the three rows carries the leaf count as a string and the
            // customer id.
            detailsList.setVisibility(View.VISIBLE);
            PartnerDetailsAdapter2 customAdapter;

            for (int i = 0; i < 3; i++) {
                item = new PartnerDetailsModule();
                item.setNoofLeaves(txnDetailsJson.getString("noofLeaves"));
                item.setCustomerId(args.getString("customerId"));
                itemList.add(item);
            }
            customAdapter = new PartnerDetailsAdapter2("REQUEST_CHEQUE_BOOK", itemList);
            detailsList.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
            detailsList.setAdapter(customAdapter);
        }
        catch (Exception e)
        {
            finishWithError("error", "Invalid transaction details", "DB034");
            e.getMessage();
        }
    }

}
