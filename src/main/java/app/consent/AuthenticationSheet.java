package app.consent;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.l_2;
import androidx.media3.extractor.e0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ncorti.slidetoact.SlideToActView;
import com.melvebex.CreateSrActivity;
import com.melvebex.Modules.PartnerDetailsModule;
import com.melvebex.Utils.BottomSheetKeyboardView;
import app.partner.ui.PartnerDetailsAdapter2;
import app.aadhaar.StringRes;
import ui.progress.CustomProgressDialog;
import ui.progress.InputValidator;
import callbacks.ActionListener;
import callbacks.ApiErrorListener;
import callbacks.BottomSheetListener;
import callbacks.DetailsCallback;
import callbacks.ErrorListener;
import callbacks.SheetCallback;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

// Bottom sheet that authenticates an account, card or cheque action.
public final class AuthenticationSheet extends BottomSheetDialogFragment
        implements ActionListener, ErrorListener, DetailsCallback {

    public static final int DEFAULT_ZERO = 0;

    public ApiErrorListener apiErrorListener;
    public BottomSheetListener activityCallback;
    public SheetCallback sheetCallback;

    public String authenticationPurpose = "";
    public String authenticationType = "Authentication";
    public String encryptionKey = "";
    public Bundle args;
    public String customerId = "";
    public String customerIdText;
    public String accountKey = "";
    public String accountNumber2 = "";
    public String cardNumber = "";
    public String accountNo = "";
    public String chequeNumber = "";
    public String chequeEnd = "";
    public String accountNumber = "";
    public String pinReferenceNumber;

    public CustomProgressDialog progressDialog = CustomProgressDialog.getInstance();
    public CustomProgressDialog loadingDialog = CustomProgressDialog.getInstance();

    public RelativeLayout dummyLayout;
    public RelativeLayout keyboardLayout;
    public TextView enter6DigitText;
    public RecyclerView detailsList;
    public EditText[] pinBoxes;
    public int pinTextSizeLarge = 45;
    public int pinTextSizeSmall = 14;
    public boolean keyboardVisible = false;
    public TextView headerText;
    public TextView descriptionText;
    public TextView actionLabel;
    public TextView cardNumberText;
    public LinearLayout cancelLayout;
    public LinearLayout contentLayout;
    public LinearLayout footerLayout;
    public LinearLayout pinLayout;
    public LinearLayout confirmPinLayout;
    public LinearLayout sectionLayout1;
    public LinearLayout sectionLayout2;
    public LinearLayout sectionLayout3;
    public LinearLayout sectionLayout4;
    public LinearLayout sectionLayout5;
    public ImageView closeIcon;
    public SlideToActView slideToConfirm;
    public CreateSrActivity createSrActivity;
    public BottomSheetKeyboardView keyboardView;
    public View divider1;
    public View divider2;
    public View divider3;
    public View divider4;
    public boolean initialized;

    public EditText digitBox1;
    public EditText digitBox2;
    public EditText digitBox3;
    public EditText digitBox4;
    public EditText digitBox5;
    public EditText digitBox6;
    public EditText digitBox7;
    public EditText digitBox8;
    public EditText digitBox9;
    public EditText digitBox10;
    public EditText digitBox11;
    public EditText digitBox12;
    public EditText digitBox13;
    public EditText digitBox14;

    public TextView fieldLabel1;
    public TextView fieldLabel2;
    public TextView fieldLabel3;
    public TextView fieldLabel4;
    public TextView fieldLabel5;
    public TextView fieldLabel6;
    public TextView fieldLabel7;
    public TextView fieldLabel8;
    public TextView fieldLabel9;
    public TextView fieldLabel10;
    public TextView fieldLabel11;

    public TextView valueText1;
    public TextView valueText2;
    public TextView valueText3;
    public TextView valueText4;
    public TextView valueText5;
    public TextView valueText6;
    public TextView valueText7;
    public TextView valueText8;
    public TextView valueText9;
    public TextView valueText10;
    public TextView valueText11;
    public TextView valueText12;
    public TextView valueText13;
    public TextView valueText14;
    public TextView valueText15;
    public TextView valueText16;

    public AuthenticationSheet(ApiErrorListener listener, BottomSheetListener callback) {
        this.apiErrorListener = listener;
        this.activityCallback = callback;
        InputValidator.authenticationCallBack = listener;
        InputValidator.bottomCancelCallBack = callback;
    }

    public static void reportError(AuthenticationSheet sheet, String message, String code) {
        sheet.finishWithError("error", message, code);
    }

    // Decrypts the transaction metadata and keeps its PIN reference number, if any.
    public static void readPinReference(AuthenticationSheet sheet, String encodedKey, String encodedIv) {
        try {
            String decrypted = InputValidator.decrypt(
                    new JSONObject(sheet.args.getString("TransactionDetails")).getString("yppMetadata"),
                    Base64.decode(encodedKey, Base64.NO_WRAP), Base64.decode(encodedIv, Base64.NO_WRAP));
            JSONObject obj = new JSONObject(decrypted);
            if (obj.has("setPinRefNumber")) {
                sheet.pinReferenceNumber = obj.getString("setPinRefNumber");
            }
        } catch (JSONException e) {
            e.getMessage();
            sheet.finishWithError("error", "Unknown Error - " + e.getMessage(), "DB011");
        } catch (Exception e) {
            sheet.finishWithError("error", l_2.o(e, "Unknown Error - ").append(e.getMessage()).toString(), "DB011");
        }
    }

    public static void loadCloseFdOptions(AuthenticationSheet sheet) {
        try {
            String transactionDetailsJson = sheet.args.getString("TransactionDetails");
            org.json.JSONObject obj = new org.json.JSONObject(transactionDetailsJson);
            boolean valid = obj.has("withdrawalMode")
                    && obj.getString("withdrawalMode") != null
                    && !obj.getString("withdrawalMode").equals("")
                    && obj.has("reasonCode")
                    && obj.getString("reasonCode") != null
                    && !obj.getString("reasonCode").equals("");
            if (valid) {
                if (InputValidator.isNumeric(sheet.args.getString("customerId"))) {
                    ArrayList<PartnerDetailsModule> list = new ArrayList<>();
                    sheet.detailsList.setVisibility(View.VISIBLE);
                    for (int i = 0; i < 3; i++) {
                        PartnerDetailsModule m = new PartnerDetailsModule();
                        m.setWithdrawalMode(obj.getString("withdrawalMode"));
                        m.setReasonCode(obj.getString("reasonCode"));
                        m.setAccountNumber(sheet.accountNumber);
                        list.add(m);
                    }
                    sheet.getContext();
                    PartnerDetailsAdapter2 adp = new PartnerDetailsAdapter2("CLOSE_FD", list);
                    RecyclerView view = sheet.detailsList;
                    sheet.getContext();
                    view.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL, false));
                    sheet.detailsList.setAdapter(adp);
                } else {
                    sheet.finishWithError("error", "Invalid transaction details", "DB034");
                }
            } else {
                sheet.finishWithError("error", "Invalid transaction details", "DB034");
            }
        } catch (Exception e) {
            sheet.finishWithError("error", "Invalid transaction details", "DB034");
            e.getMessage();
        }
    }

    public static void loadCloseRdOptions(AuthenticationSheet sheet) {
        try {
            String transactionDetailsJson = sheet.args.getString("TransactionDetails");
            org.json.JSONObject obj = new org.json.JSONObject(transactionDetailsJson);
            boolean valid = obj.has("withdrawalMode")
                    && obj.getString("withdrawalMode") != null
                    && !obj.getString("withdrawalMode").equals("")
                    && obj.has("reasonCode")
                    && obj.getString("reasonCode") != null
                    && !obj.getString("reasonCode").equals("");
            if (valid) {
                if (InputValidator.isNumeric(sheet.args.getString("customerId"))) {
                    ArrayList<PartnerDetailsModule> list = new ArrayList<>();
                    sheet.detailsList.setVisibility(View.VISIBLE);
                    for (int i = 0; i < 4; i++) {
                        PartnerDetailsModule m = new PartnerDetailsModule();
                        m.setWithdrawalMode(obj.getString("withdrawalMode"));
                        m.setReasonCode(obj.getString("reasonCode"));
                        m.setAccountNumber(sheet.accountNumber);
                        list.add(m);
                    }
                    sheet.getContext();
                    PartnerDetailsAdapter2 adp = new PartnerDetailsAdapter2("CLOSE_RD", list);
                    RecyclerView view = sheet.detailsList;
                    sheet.getContext();
                    view.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL, false));
                    sheet.detailsList.setAdapter(adp);
                } else {
                    sheet.finishWithError("error", "Invalid transaction details", "DB034");
                }
            } else {
                sheet.finishWithError("error", "Invalid transaction details", "DB034");
            }
        } catch (Exception e) {
            sheet.finishWithError("error", "Invalid transaction details", "DB034");
            e.getMessage();
        }
    }

    public final void loadStopCheque() {
        try {
            String transactionDetailsJson = this.args.getString("TransactionDetails");
            org.json.JSONObject obj = new org.json.JSONObject(transactionDetailsJson);
            boolean valid = obj.has("chequeNumber")
                    && obj.getString("chequeNumber") != null
                    && !obj.getString("chequeNumber").equals("")
                    && InputValidator.isNumeric(obj.getString("chequeNumber"))
                    && obj.getString("chequeNumber").length() == 6
                    && Integer.parseInt(obj.getString("chequeNumber")) > 0;
            if (valid) {
                valid = this.args.containsKey("customerId")
                        && this.args.getString("customerId") != null
                        && !this.args.getString("customerId").equals("")
                        && this.args.containsKey("accountKey")
                        && this.args.getString("accountKey") != null
                        && !this.args.getString("accountKey").equals("");
                if (valid) {
                    ArrayList<PartnerDetailsModule> list = new ArrayList<>();
                    detailsList.setVisibility(View.VISIBLE);
                    for (int i = 0; i < 3; i++) {
                        PartnerDetailsModule m = new PartnerDetailsModule();
                        m.setChequeNumber(obj.getString("chequeNumber"));
                        m.setCustomerId(this.args.getString("customerId"));
                        list.add(m);
                    }
                    getContext();
                    PartnerDetailsAdapter2 adp = new PartnerDetailsAdapter2("STOP_CHEQUE", list);
                    RecyclerView view = detailsList;
                    getContext();
                    view.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL, false));
                    detailsList.setAdapter(adp);
                } else {
                    finishWithError("error", "Invalid transaction details", "DB034");
                }
            } else {
                finishWithError("error", "Invalid transaction details", "DB034");
            }
        } catch (Exception e) {
            finishWithError("error", "Invalid transaction details", "DB034");
            e.getMessage();
        }
    }

    public final void loadStopChequeSeries() {
        try {
            String transactionDetailsJson = this.args.getString("TransactionDetails");
            org.json.JSONObject obj = new org.json.JSONObject(transactionDetailsJson);
            boolean valid = obj.has("chequeNumberBegin")
                    && obj.getString("chequeNumberBegin") != null
                    && !obj.getString("chequeNumberBegin").equals("")
                    && InputValidator.isNumeric(obj.getString("chequeNumberBegin"))
                    && obj.getString("chequeNumberBegin").length() == 6
                    && obj.has("chequeNumberEnd")
                    && obj.getString("chequeNumberEnd") != null
                    && !obj.getString("chequeNumberEnd").equals("")
                    && InputValidator.isNumeric(obj.getString("chequeNumberEnd"))
                    && obj.getString("chequeNumberEnd").length() == 6
                    && Integer.parseInt(obj.getString("chequeNumberBegin")) > 0
                    && Integer.parseInt(obj.getString("chequeNumberEnd")) > 0;
            if (valid) {
                valid = this.args.containsKey("customerId")
                        && this.args.getString("customerId") != null
                        && !this.args.getString("customerId").equals("")
                        && this.args.containsKey("accountKey")
                        && this.args.getString("accountKey") != null
                        && !this.args.getString("accountKey").equals("");
                if (valid) {
                    ArrayList<PartnerDetailsModule> list = new ArrayList<>();
                    detailsList.setVisibility(View.VISIBLE);
                    for (int i = 0; i < 4; i++) {
                        PartnerDetailsModule m = new PartnerDetailsModule();
                        m.setChequeNumberBegin(obj.getString("chequeNumberBegin"));
                        m.setChequeNumberEnd(obj.getString("chequeNumberEnd"));
                        m.setCustomerId(this.args.getString("customerId"));
                        list.add(m);
                    }
                    getContext();
                    PartnerDetailsAdapter2 adp = new PartnerDetailsAdapter2("STOP_CHEQUE_SERIES", list);
                    RecyclerView view = detailsList;
                    getContext();
                    view.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL, false));
                    detailsList.setAdapter(adp);
                } else {
                    finishWithError("error", "Invalid transaction details", "DB034");
                }
            } else {
                finishWithError("error", "Invalid transaction details", "DB034");
            }
        } catch (Exception e) {
            finishWithError("error", "Invalid transaction details", "DB034");
            e.getMessage();
        }
    }

    public final void showUnblockCc() {
        try {
            String transactionDetailsJson = this.args.getString("TransactionDetails");
            org.json.JSONObject obj = new org.json.JSONObject(transactionDetailsJson);
            boolean valid = obj.has("cclast4Digits") && !obj.getString("cclast4Digits").isEmpty();
            if (valid) {
                valid = obj.getString("cclast4Digits").length() == 4
                        && InputValidator.isNumeric(obj.getString("cclast4Digits"));
                if (valid) {
                    this.actionLabel.setText(S0(StringRes.UnBlock_CC_tpt));
                    String maskedCard = "XX" + obj.getString("cclast4Digits");
                    this.cardNumberText.setText(" (" + maskedCard + ")");
                } else {
                    finishWithError("error", "Invalid transaction details", "DB034");
                }
            } else {
                finishWithError("error", "Invalid transaction details", "DB034");
            }
        } catch (Exception e) {
            finishWithError("error", "Invalid transaction details", "DB034");
        }
    }

    public final void loadDebitCardOptions() {
        try {
            String transactionDetailsJson = this.args.getString("TransactionDetails");
            org.json.JSONObject obj = new org.json.JSONObject(transactionDetailsJson);
            boolean valid = obj.has("cardNumber")
                    && obj.getString("cardNumber") != null
                    && !obj.getString("cardNumber").equals("");
            if (valid) {
                valid = obj.getString("cardNumber").trim().length() == 16
                        && InputValidator.isNumeric(obj.getString("cardNumber"))
                        && InputValidator.isValidCustomerId(this.args.getString("customerId"));
                if (valid) {
                    ArrayList<PartnerDetailsModule> list = new ArrayList<>();
                    String trimmed = obj.getString("cardNumber").trim();
                    int startIndex = Math.max(obj.getString("cardNumber").trim().length() - 6, 0);
                    String maskedCard = trimmed.substring(startIndex);
                    actionLabel.setText(S0(StringRes.Unblock_Debit_Cards_tpt));
                    maskedCard = maskCardNumber(maskedCard);
                    cardNumberText.setText(" (" + maskedCard + ")");
                    for (int i = 0; i < 2; i++) {
                        PartnerDetailsModule m = new PartnerDetailsModule();
                        m.setCustomerId(this.args.getString("customerId"));
                        m.setCardNumber(obj.getString("cardNumber"));
                        list.add(m);
                    }
                    getContext();
                    PartnerDetailsAdapter2 adp = new PartnerDetailsAdapter2("DebitCard", list);
                    RecyclerView view = detailsList;
                    getContext();
                    view.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL, false));
                    detailsList.setAdapter(adp);
                } else {
                    finishWithError("error", "Invalid transaction details", "DB034");
                }
            } else {
                finishWithError("error", "Invalid transaction details", "DB034");
            }
        } catch (Exception e) {
            finishWithError("error", "Invalid transaction details", "DB034");
            e.getMessage();
        }
    }

    public final void loadCclast4Options() {
        try {
            String transactionDetailsJson = this.args.getString("TransactionDetails");
            org.json.JSONObject obj = new org.json.JSONObject(transactionDetailsJson);
            boolean valid = obj.has("cclast4Digits")
                    && obj.getString("cclast4Digits") != null
                    && !obj.getString("cclast4Digits").equals("")
                    && obj.getString("cclast4Digits").length() == 4
                    && InputValidator.isNumeric(obj.getString("cclast4Digits"));
            if (valid) {
                ArrayList<PartnerDetailsModule> list = new ArrayList<>();
                PartnerDetailsModule m = new PartnerDetailsModule();
                m.setCclast4Digits(obj.getString("cclast4Digits"));
                list.add(m);
                getContext();
                PartnerDetailsAdapter2 adp = new PartnerDetailsAdapter2("cclast4Digits", list);
                RecyclerView view = detailsList;
                getContext();
                view.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL, false));
                detailsList.setAdapter(adp);
            } else {
                finishWithError("error", "Invalid transaction details", "DB034");
            }
        } catch (Exception e) {
            finishWithError("error", "Invalid transaction details", "DB034");
            e.getMessage();
        }
    }

    @Override
    public final void onPinSubmitted(String pin) {
        if (customerId.equals("") || accountKey.equals("") || accountNumber2.equals("")
                || encryptionKey.equals("") || cardNumber.equals("") || accountNo.equals("")) {
            submitConsentRequest();
        } else {
            submitRequest();
        }
    }

    // ---- Helpers ----

    public final String sha512Hex(String input) throws NoSuchAlgorithmException {
        byte[] hash = MessageDigest.getInstance("SHA-512").digest(input.getBytes(StandardCharsets.UTF_8));
        char[] carr = "0123456789ABCDEF".toCharArray();
        char[] chars = new char[hash.length * 2];
        for (int i = 0; i < hash.length; i++) {
            int v = hash[i] & 255;
            int idx = i * 2;
            chars[idx] = carr[v >>> 4];
            chars[idx + 1] = carr[v & 15];
        }
        return new String(chars).toLowerCase();
    }

    // Pads the length-prefixed value to 16 hex digits with 'F' and XORs it digit by digit with y.
    public static String xorHexStrings(String x, String y) throws Exception {
        String paddedX;
        for (paddedX = String.format("%s%d%s", "0", Integer.valueOf(x.length()), x); paddedX.length() != 16;
                paddedX = e0_2.e(paddedX, "F")) {
        }
        int length = paddedX.length();
        char[] firstPass = new char[length];
        for (int i = 0; i < length; i++) {
            int xi = paddedX.charAt(i);
            if (xi >= '0' && xi <= '9') {
                xi -= '0';
            } else {
                if (xi >= 'A' && xi <= 'F') {
                    xi -= 'A';
                } else {
                    if (xi < 'a' || xi > 'f') {
                        throw new IllegalArgumentException();
                    }
                    xi -= 'a';
                }
                xi += 10;
            }
            int yi = y.charAt(i);
            if (yi >= '0' && yi <= '9') {
                yi -= '0';
            } else {
                if (yi >= 'A' && yi <= 'F') {
                    yi -= 'A';
                } else {
                    if (yi < 'a' || yi > 'f') {
                        throw new IllegalArgumentException();
                    }
                    yi -= 'a';
                }
                yi += 10;
            }
            int r = xi ^ yi;
            if (r < 0 || 15 < r) {
                throw new IllegalArgumentException();
            }
            firstPass[i] = "0123456789ABCDEF".charAt(r);
        }
        new String(firstPass).toLowerCase();
        int resultLength = paddedX.length();
        char[] result = new char[resultLength];
        for (int i = 0; i < resultLength; i++) {
            int xi = paddedX.charAt(i);
            if (xi >= '0' && xi <= '9') {
                xi -= '0';
            } else {
                if (xi >= 'A' && xi <= 'F') {
                    xi -= 'A';
                } else {
                    if (xi < 'a' || xi > 'f') {
                        throw new IllegalArgumentException();
                    }
                    xi -= 'a';
                }
                xi += 10;
            }
            int yi = y.charAt(i);
            if (yi >= '0' && yi <= '9') {
                yi -= '0';
            } else {
                if (yi >= 'A' && yi <= 'F') {
                    yi -= 'A';
                } else {
                    if (yi < 'a' || yi > 'f') {
                        throw new IllegalArgumentException();
                    }
                    yi -= 'a';
                }
                yi += 10;
            }
            int r = xi ^ yi;
            if (r < 0 || 15 < r) {
                throw new IllegalArgumentException();
            }
            result[i] = "0123456789ABCDEF".charAt(r);
        }
        return new String(result).toLowerCase();
    }

    // Builds the length-prefixed, 'f'-filled key and XORs it with digits 3..14 of the block data.
    public static String buildLengthKey(int length, String blockData) {
        String lengthKey = e0_2.f("0").append(String.valueOf(length).length()).append(length).toString();
        int fillerCount = 16 - String.valueOf(length).length() - 2;
        lengthKey = e0_2.e(lengthKey, new String(new char[Math.max(0, fillerCount)]).replace('\u0000', 'f'));
        String firstPart = e0_2.e("0000",
                blockData.substring(Math.min(3, blockData.length()), Math.min(15, blockData.length())));
        char[] keyChars = new StringBuilder(lengthKey).reverse().toString().toCharArray();
        char[] dataChars = new StringBuilder(firstPart).reverse().toString().toCharArray();
        String result = "";
        for (int i1 = 0; i1 < keyChars.length && i1 < dataChars.length; i1++) {
            int xorResult = Integer.parseInt(String.valueOf(keyChars[i1]), 16)
                    ^ Integer.parseInt(String.valueOf(dataChars[i1]), 16);
            String hexString = Integer.toHexString(xorResult);
            result = e0_2.e(hexString, result);
        }
        return result;
    }

    public static boolean isNumericCheque(String s) {
        boolean result = s.length() <= 17 && !s.contains(".");
        if (!result) {
            return false;
        }
        ApiErrorListener apiErrorListener = InputValidator.authenticationCallBack;
        result = s.matches("^[0-9]*$");
        return result;
    }

    public static boolean isAmountValid(String input) {
        try {
            return input.matches("^\\d{0,9}|\\d{0,9}\\.\\d{1,2}$");
        } catch (Exception e) {
            return false;
        }
    }

    public static String maskCardNumber(String card) {
        return card.replaceAll(".(?=.{4})", "x");
    }

    public static void shakeAndVibrate(AuthenticationSheet sheet) {
        TextView textPanel = sheet.enter6DigitText;
        ObjectAnimator shake = ObjectAnimator.ofFloat(textPanel, "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f);
        shake.setDuration(500L);
        shake.start();
        Context context = sheet.getContext();
        sheet.getContext();
        Object systemService = context.getSystemService("vibrator");
        Vibrator vb = (Vibrator) systemService;
        if (Build.VERSION.SDK_INT >= 26) {
            vb.vibrate(com.dexterous.flutterlocalnotifications.a_2.d());
        } else {
            vb.vibrate(500L);
        }
    }

}
