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
import app.callback4.ActionListener;
import callbacks.ApiErrorListener;
import com.talvaren.android.activity.startup.signup.BottomSheetListener;
import callbacks.DetailsCallback;
import callbacks.ErrorListener;
import callbacks.SheetCallback;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;
import java.security.PublicKey;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import app.aadhaar.ColorRes;
import app.partner.ui.PartnerDetailsAdapter;
import ui.progress.KeyManager;
import com.melvebex.Modules.GetAadhaarConsentModule;
import java.security.SecureRandom;
import java.util.HashMap;
import app.aadhaar.ApiCallback;
import app.aadhaar.StyleIds;
import ui.progress.CipherUtil;
import callbacks.HostActivityRef;
import java.util.Map;
import app.aadhaar.StyleRes;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import app.aadhaar.LayoutIds;
import app.aadhaar.ViewIds;
import android.os.AsyncTask;
import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import consent.ui.HideLayoutOnAnimationEndListener;
import consent.ui.ShowLayoutAnimationRunnable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import javax.crypto.Cipher;
import compat.ColorUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Response;
import app.network.ApiService;
import app.network.RetrofitFactory;
import consent.ui.ConsentResponseCallback;
import sdk.DrawableRes;
import android.annotation.SuppressLint;
import java.security.spec.InvalidKeySpecException;
import java.text.DateFormat;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import consent.ui.FormFieldBackspaceListener;
import consent.ui.PinArrowKeyListener;
import consent.ui.PinDeleteKeyListener;
import consent.ui.PinDigitKeyListener;
import consent.ui.NoOpFocusChangeListener;
import consent.ui.PinSubmitKeyListener;
import consent.ui.ConsentDetailsCallback;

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
    /** The sheet's keypad is on the screen from the start (nothing hides it), so the slider takes the finger. */
    public boolean keyboardVisible = true;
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
    public TextView atmIntFlagText, atmIntTxnText, chequeText, dateText, balanceText, ecomDomTxnText, contactIntFlagText;
    public TextView ecomIntTxnText, contactlessStatusOne, contactlessDomLimitText, codeText, contactlessIntLimitText;
    public LinearLayout confirmRow;
    public EditText pinDigit1, pinDigit2, pinDigit3, pinDigit4, pinDigit5;
    public TextView errorText;
    public EditText amountField;
    public EditText confirmPinDigit1, confirmPinDigit2, confirmPinDigit3,
            accountInput, confirmPinDigit5, amountInput;
    public TextView domPosFlagText, domPosTxnText, hintFour, hintFive;
    public HostActivityRef host;
    public Bundle arg;
    public static final int AmountDefaultValue;
    public TextView titleText, beneficiaryNameText;
    public ImageView iconView;
    public EditText detailsFieldA, detailsFieldB, detailsFieldD, detailsFieldE;
    public CustomProgressDialog consentloader = CustomProgressDialog.getInstance();

    public static final int SHEET_CODE;
    public SlideToActView slideButton;
    public EditText mpinDigit1;
    public EditText mpinDigit2;
    public EditText mpinDigit3;
    public EditText mpinDigit4;
    public EditText confirmPinDigit4;
    public CustomProgressDialog consentLoader = CustomProgressDialog.getInstance();
    public CustomProgressDialog fetchLoader = CustomProgressDialog.getInstance();
    public boolean slideUnlocked = false;
    /**
     * Used only for GENERATE_CC_PIN.
     */
    public String  pinKey;
    /**
     * Key for the hash of the joined detail fields.
     */
    public String  hashKey        = "";
    public EditText detailsFieldC = null;
        public BottomSheetListener sheetListener;
        public RelativeLayout pinLayout2;
        public LinearLayout footerRow;
        public LinearLayout buttonRow;
        public TextView contactlessDomAmountText;
        public TextView labelFour, labelFive;
        public EditText confirmPinField3, confirmPinField4;
        public TextView internationalFlagText, budgetFlagText, atmDomAmountText, atmIntLimitText, ecomIntLimitText, ecomDomAmountText;
        public LinearLayout debitCardDetailsLayout, cardLayout, chequeLayout, atmLayout, ecomLayout;
        public View divider, atmRestrictDivider, dividerThree, contactView;
        public TextView posIntFlagText, posIntTxnText, domAtmFlagText, domAtmTxnText;
        /**
         * Used here as the text size in sp while digits are revealed.
         */
        public int maxAttempts = 14;
  public static final int SHEET_MODE;
  // R8 inlined these constants where they were read and left them blank; only an unused local reads one now.
  static {
    AmountDefaultValue = 0;
    SHEET_CODE = 0;
    SHEET_MODE = 0;
  }
  public TextView posDomAmountText;
  public TextView amountText;

    /**
     * The framework re-creates the sheet through this constructor; onCreate takes the activity it
     * sits on as the other constructors' listeners, and the arguments it was shown with come back
     * with it.
     */
    public AuthenticationSheet() {
    }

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
            sheet.finishWithError("error", l_2.newMessageBuilder(e, "Unknown Error - ").append(e.getMessage()).toString(), "DB011");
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
                    view.setLayoutManager(new LinearLayoutManager(sheet.requireContext(), LinearLayoutManager.VERTICAL, false));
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
                    view.setLayoutManager(new LinearLayoutManager(sheet.requireContext(), LinearLayoutManager.VERTICAL, false));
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
                    view.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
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
                    view.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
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
                    this.actionLabel.setText(getString(StringRes.UnBlock_CC_tpt));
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
                    actionLabel.setText(getString(StringRes.Unblock_Debit_Cards_tpt));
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
                    view.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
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
                view.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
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
    public final void onKeyboardPinEntered(String pin) {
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
                paddedX = e0_2.concat(paddedX, "F")) {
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
    public static String buildLengthKey(String length, String blockData) {
        String lengthKey = e0_2.newStringBuilder("0").append(String.valueOf(length).length()).append(length).toString();
        int fillerCount = 16 - String.valueOf(length).length() - 2;
        lengthKey = e0_2.concat(lengthKey, new String(new char[Math.max(0, fillerCount)]).replace('\u0000', 'f'));
        String firstPart = e0_2.concat("0000",
                blockData.substring(Math.min(3, blockData.length()), Math.min(15, blockData.length())));
        char[] keyChars = new StringBuilder(lengthKey).reverse().toString().toCharArray();
        char[] dataChars = new StringBuilder(firstPart).reverse().toString().toCharArray();
        String result = "";
        for (int i1 = 0; i1 < keyChars.length && i1 < dataChars.length; i1++) {
            int xorResult = Integer.parseInt(String.valueOf(keyChars[i1]), 16)
                    ^ Integer.parseInt(String.valueOf(dataChars[i1]), 16);
            String hexString = Integer.toHexString(xorResult);
            result = e0_2.concat(hexString, result);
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vb.vibrate(android.os.VibrationEffect.createOneShot(500L, android.os.VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vb.vibrate(500L);
        }
    }


    // RSA-encrypts the Base64 form of the payload while the key is still valid
    public final String encryptPayload(String payload, SimpleDateFormat sdf) throws Exception {
        String encryptedData = "";
        // Formatting "now" and parsing it back cuts the current time to the pattern's precision,
        // so both sides of the comparison have the same granularity.
        String currentDate = sdf.format(new Date());
        // after() is strict, so a chequeEnd equal to today's formatted date counts as expired. A
        // chequeEnd that does not parse with sdf throws ParseException to the caller.
        if (sdf.parse(chequeEnd).after(sdf.parse(currentDate))) {
            // The Base64 text, not the raw payload, is what gets encrypted. A single RSA block
            // must hold the text grown by 4/3, e.g. a 150-byte payload becomes 200 characters.
            // Anything larger than the key allows with OAEP padding makes doFinal throw.
            String encoded = Base64.encodeToString(payload.getBytes(), Base64.NO_WRAP);
            String parsedKey = chequeNumber;
            KeyManager keyManager = KeyManager.getInstance();
            PublicKey publicKey = keyManager.getPublicKey( parsedKey);
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encryptedBytes = cipher.doFinal(encoded.getBytes());
            // The ciphertext is Base64-encoded again with java.util.Base64 so the result can
            // travel as a plain string.
            encryptedData = java.util.Base64.getEncoder().encodeToString(encryptedBytes);
        } else {
            finishWithError("error", "Unable to complete authentication, please try again later", "DB038");
        }
        return encryptedData;
    }

    // Slides the hiding layout out to the left and the showing layout in from the right
    public final void animatePinSwitch(View hidingLayout, LinearLayout showingLayout) {
        Animation slideDown = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, -1f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f
        );
        // The old layout moves for 300 ms. The new one starts after 250 ms and runs 200 ms, so the
        // two overlap by 50 ms and the switch ends at 450 ms.
        slideDown.setDuration(300);
        slideDown.setInterpolator(new AccelerateInterpolator());
        hidingLayout.startAnimation(slideDown);

        TranslateAnimation slideUp = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f
        );
        slideUp.setDuration(200);
        slideUp.setInterpolator(new AccelerateInterpolator());

        new Handler(Looper.getMainLooper()).postDelayed(new ShowLayoutAnimationRunnable(showingLayout, slideUp), 250);

        // The listener hides the old layout only when its slide ends, so it stays visible in the
        // overlap window.
        slideDown.setAnimationListener(new HideLayoutOnAnimationEndListener((LinearLayout)hidingLayout));
    }

    /**
     * txnStatus carries two flags per operation. "0" means both are enabled and "1" both disabled.
     * "2" means the first is disabled and the second enabled; "3" means the reverse. Each branch
     * hides the detail line of whichever flag is disabled. Nothing here makes a hidden line
     * visible again, so it stays gone on later calls. An unknown operation or status changes
     * nothing.
     */
    public final void updateFeatureStatus(String operation, String txnStatus) {
        // Bold is applied only to labels that read "Enabled" in each case.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Bold.ttf");

    if(operation.equals("pos")){
        if (txnStatus.equals("0")) {
            domPosFlagText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));
            posIntFlagText.setTextColor(ColorUtils.getColor(getContext(),ColorRes.tpt_btn_active_color));

            domPosFlagText.setText("Enabled");
            posIntFlagText.setText("Enabled");

            domPosFlagText.setTypeface(typeface);
            posIntFlagText.setTypeface(typeface);
        } else if (txnStatus.equals("1")) {
            domPosFlagText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_inactive));
            posIntFlagText.setTextColor(ColorUtils.getColor(getContext(),ColorRes.tpt_inactive));
            domPosFlagText.setText("Disabled");
            posIntFlagText.setText("Disabled");
            domPosTxnText.setVisibility(View.GONE);
            posIntTxnText.setVisibility(View.GONE);
        } else if (txnStatus.equals("2")) {
            domPosFlagText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_inactive));
            posIntFlagText.setTextColor(ColorUtils.getColor(getContext(),ColorRes.tpt_inactive));
            domPosFlagText.setText("Disabled");
            posIntFlagText.setText("Enabled");
            posIntFlagText.setTypeface(typeface);
            domPosTxnText.setVisibility(View.GONE);
        } else if (txnStatus.equals("3")) {
            domPosFlagText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));
            posIntFlagText.setTextColor(ColorUtils.getColor(getContext(),ColorRes.tpt_inactive));
            domPosFlagText.setText("Enabled");
            posIntFlagText.setText("Disabled");
            domPosFlagText.setTypeface(typeface);
            posIntTxnText.setVisibility(View.GONE);
        }
    } else if (operation.equals("atm")) {

        if (txnStatus.equals("0")) {
            atmIntFlagText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));
            chequeText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));

            atmIntFlagText.setText("Enabled");
            chequeText.setText("Enabled");

            atmIntFlagText.setTypeface(typeface);
            chequeText.setTypeface(typeface);
        } else if (txnStatus.equals("1")) {
            atmIntFlagText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_inactive));
            chequeText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_inactive));

            atmIntFlagText.setText("Disabled");
            chequeText.setText("Disabled");
            atmIntTxnText.setVisibility(View.GONE);
            dateText.setVisibility(View.GONE);
        } else if (txnStatus.equals("2")) {
            atmIntFlagText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_inactive));
            chequeText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));

            atmIntFlagText.setText("Disabled");
            chequeText.setText("Enabled");
            chequeText.setTypeface(typeface);
            atmIntTxnText.setVisibility(View.GONE);
        } else if (txnStatus.equals("3")) {
            atmIntFlagText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));
            chequeText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_inactive));

            atmIntFlagText.setText("Enabled");
            chequeText.setText("Disabled");
            atmIntFlagText.setTypeface(typeface);
            dateText.setVisibility(View.GONE);
        }
    } else if (operation.equals("ecom")) {
        if (txnStatus.equals("0")) {
            balanceText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));
            contactIntFlagText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));

            balanceText.setText("Enabled");
            contactIntFlagText.setText("Enabled");

            balanceText.setTypeface(typeface);
            contactIntFlagText.setTypeface(typeface);
        } else if (txnStatus.equals("1")) {
            balanceText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_inactive));
            contactIntFlagText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_inactive));

            balanceText.setText("Disabled");
            contactIntFlagText.setText("Disabled");
            ecomDomTxnText.setVisibility(View.GONE);
            ecomIntTxnText.setVisibility(View.GONE);
        } else if (txnStatus.equals("2")) {
            balanceText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_inactive));
            contactIntFlagText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));

            balanceText.setText("Disabled");
            contactIntFlagText.setText("Enabled");
            contactIntFlagText.setTypeface(typeface);
            ecomDomTxnText.setVisibility(View.GONE);
        } else if (txnStatus.equals("3")) {
            balanceText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));
            contactIntFlagText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_inactive));

            balanceText.setText("Enabled");
            contactIntFlagText.setText("Disabled");
            balanceText.setTypeface(typeface);
            ecomIntTxnText.setVisibility(View.GONE);
        }
    } else if (operation.equals("contactless")) {
        if (txnStatus.equals("0")) {
            contactlessStatusOne.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));
            codeText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));

            contactlessStatusOne.setText("Enabled");
            codeText.setText("Enabled");

            contactlessStatusOne.setTypeface(typeface);
            codeText.setTypeface(typeface);
        } else if (txnStatus.equals("1")) {
            contactlessStatusOne.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_inactive));
            codeText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_inactive));

            contactlessStatusOne.setText("Disabled");
            codeText.setText("Disabled");

            contactlessDomLimitText.setVisibility(View.GONE);
            contactlessIntLimitText.setVisibility(View.GONE);

        } else if (txnStatus.equals("2")) {
            contactlessStatusOne.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_inactive));
            codeText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));

            contactlessStatusOne.setText("Disabled");
            codeText.setText("Enabled");

            codeText.setTypeface(typeface);
            contactlessDomLimitText.setVisibility(View.GONE);
        } else if (txnStatus.equals("3")) {
            contactlessStatusOne.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));
            codeText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_inactive));

            contactlessStatusOne.setText("Enabled");
            codeText.setText("Disabled");

            contactlessStatusOne.setTypeface(typeface);
            contactlessIntLimitText.setVisibility(View.GONE);
        }
    }
    }

    @Override
    public final void onAction() {
        // The five digit boxes plus amountField make up the PIN. Only the total length is checked,
        // so for example two characters in one box and none in another still pass.
        StringBuilder sb = new StringBuilder();
        sb.append(detailsFieldA.getText());
        sb.append(detailsFieldB.getText());
        sb.append(detailsFieldC.getText());
        sb.append(detailsFieldD.getText());
        sb.append(detailsFieldE.getText());
        sb.append(amountField.getText().toString());
        String pinNumber = sb.toString();

        if(pinNumber.length() == 6){
            // PIN generation needs a second entry. The first valid submit only switches the
            // layouts and returns. The confirm fields are read on a later submit, once confirmRow
            // is no longer visible.
            if (authenticationPurpose.equals("GENERATE_DEBIT_CARD_PIN") || authenticationPurpose.equals("GENERATE_CC_PIN")) {
                if (confirmRow.getVisibility() == View.VISIBLE) {
                    animatePinSwitch(confirmRow, pinLayout);
                } else {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(confirmPinDigit1.getText());
                    sb2.append(confirmPinDigit2.getText());
                    sb2.append(confirmPinDigit3.getText());
                    sb2.append(accountInput.getText());
                    sb2.append(confirmPinDigit5.getText());
                    sb2.append(amountInput.getText().toString());
                    String pinNumber2 = sb2.toString();

                    // errorText is only ever shown here, never hidden, so it stays up after a
                    // later valid entry.
                    if(pinNumber2.length() == 6){
                        if (!customerId.equals("") && !accountKey.equals("") && !accountNumber.equals("") && !encryptionKey.equals("") && !cardNumber.equals("") && !accountNo.equals(""))
                            submitRequest();
                        else
                            submitConsentRequest();
                    } else {
                        errorText.setVisibility(View.VISIBLE);
                    }
                }
            } else if(!customerId.equals("") && !accountKey.equals("") && !accountNumber.equals("") && !encryptionKey.equals("") && !cardNumber.equals("") && !accountNo.equals(""))
                submitRequest();
            else
                submitConsentRequest();
        } else {
            Toast.makeText(getContext(), getString(StringRes.Please_Enter_6_Digit_PIN_tpt), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * type is not read. When initialized is true, host must be a CreateSrActivity or the cast
     * throws.
     */
    public final void finishWithError(String type, String statusMessage, String errorCode) {
        if(initialized){
            Intent intent = new Intent();
            intent.putExtra("status_code", errorCode);
            intent.putExtra("error_msg", statusMessage);
            ((CreateSrActivity) host).onResultReceived(intent, "Fail");
            dismiss();
        }else{
            // When the activity is already finishing, nothing is reported and E2() is not called.
            if (!((Activity) getContext()).isFinishing()) {
            Intent intent = new Intent();
            intent.putExtra("status_code", errorCode);
            intent.putExtra("error_msg", statusMessage);
			apiErrorListener.onSdkResult(intent, "Fail");
            dismiss();


}
    }
    }

    /**
     * Each of the three checks fails with the same DB034 code. getString throws JSONException for
     * a missing key, and that reaches the caller instead of DB034.
     */
    public final void showNominees(JSONObject response) throws JSONException {
        if (InputValidator.isValidInput(response.getString("nomineeName"))) {
            List<String> nomineeRelationshipList = Arrays.asList("MOTHER", "FATHER", "SISTER", "BROTHER", "DAUGHTER", "SON", "AUNT", "UNCLE", "GRANDMOTHER", "GRANDFATHER", "MOTHER-IN-LAW", "FATHER-IN-LAW", "SISTER-IN-LAW", "BROTHER-IN-LAW", "DAUGHTER-IN-LAW", "SON-IN-LAW", "WIFE", "COUSIN", "GUARDIAN");
            // Matching is exact and case-sensitive, so "Mother" or a padded value fails.
            if (nomineeRelationshipList.contains(response.getString("nomineeRelationship"))) {
                boolean validDob;
                String dob = response.getString("nomineeDob");
                // The pattern only bounds day 01–31 and month 01–12 with a four-digit year.
                // Combinations such as 31-02-2000 pass it, and any rejection past this point
                // depends only on whether formatter.parse throws.
                if (dob != null && dob.matches("^(1[0-9]|0[1-9]|3[0-1]|2[0-9])-(0[1-9]|1[0-2])-[0-9]{4}$")) {
                    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                    formatter.setLenient(false);
                    try {
                        formatter.parse(dob);
                        validDob = true;
                    } catch (ParseException er) {
                        validDob = false;
                    }
                } else {
                    validDob = false;
                }
                if (validDob) {
                    List<PartnerDetailsModule> responses = new ArrayList<>();
                    detailsList.setVisibility(View.VISIBLE);

                    for (int i = 0; i < response.length() - 3; i++) {
                        PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();

                        partnerDetailsModule.setNomineeName(response.getString("nomineeName"));
                        partnerDetailsModule.setNomineeRelationship(response.getString("nomineeRelationship"));
                        responses.add(partnerDetailsModule);
                    }
                    PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter("NOMINEE", responses);

                    detailsList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
                    detailsList.setAdapter(partnerDetailsAdapter);

                } else
                    finishWithError("error", "Invalid transaction details", "DB034");


            } else
                finishWithError("error", "Invalid transaction details", "DB034");


        } else
            finishWithError("error", "Invalid transaction details", "DB034");
    }

    /**
     * The checks run in a fixed order, and only the first failure is reported, so reordering them
     * changes which code a caller sees for input with several faults. On success,
     * configureForPurpose runs only when isAuthModeValid() is true. When it is false, this method
     * reports nothing itself.
     */
    public final void validateRequest() {
        try {
            Object authenticationCallBack = InputValidator.authenticationCallBack;
            if (args.getString("key") != null) {
                if (!args.getString("key").trim().equals("")) {
                    // The length check does not trim, unlike the blank check above, so surrounding
                    // spaces count toward the required 10 characters.
                    if (args.getString("key").length() == 10) {
                        if (args.getString("PartnerReferenceNumber") != null) {
                            if (!args.getString("PartnerReferenceNumber").equals("")) {
                                if (InputValidator.isValidReferenceNumber(args.getString("PartnerReferenceNumber"))) {
                                    if (args.getString("mobileNumber") != null) {
                                        if (!args.getString("mobileNumber").equals("")) {
                                            // Only the length is checked here, 8 to 10 characters
                                            // inclusive, not whether the characters are digits.
                                            if (args.getString("mobileNumber").length() >= 8 && args.getString("mobileNumber").length() <= 10) {
                                                if (args.getString("encryptionkey") != null) {
                                                    if (!args.getString("encryptionkey").equals("")) {
                                                        if (args.getString("deviceToken") != null) {
                                                            if (!args.getString("deviceToken").equals("")) {
                                                                if (InputValidator.isValidInput(args.getString("deviceToken"))) {

                                                                    if (args.getString("customerId") != null) {
                                                                        if (!args.getString("customerId").equals("")) {
                                                                            if (args.getString("accountKey") != null) {
                                                                                if (!args.getString("accountKey").equals("")) {
                                                                                    if (InputValidator.isDeviceUnsupported(getContext())) {
                                                                                        finishWithError("error", "Device not supported", "DB010");
                                                                                    } else if (isAuthModeValid()) {
                                                                                        configureForPurpose();
                                                                                    }

                                                                                } else
                                                                                    finishWithError("error", "Please Provide Account Key", "P006");
                                                                            } else
                                                                                finishWithError("error", "Please Pass Account Key", "P006");

                                                                        } else
                                                                            finishWithError("error", "Please Provide Customer Id", "P006");
                                                                    } else
                                                                        finishWithError("error", "Please Pass Customer Id", "P006");

                                                                } else
                                                                    finishWithError("error", "Invalid device  token", "DB030");
                                                            } else
                                                                finishWithError("error", "Please Provide Device Token", "P006");
                                                        } else
                                                            finishWithError("error", "Please Provide Device Token", "P006");


                                                    } else
                                                        finishWithError("error", "Please Provide encryption key", "P006");
                                                } else
                                                    finishWithError("error", "Please Provide encryption key", "P006");

                                            } else
                                                finishWithError("error", "Please Provide correct mobile number", "DB005");
                                        } else
                                            finishWithError("error", "Please Provide mobile number", "P006");
                                    } else
                                        finishWithError("error", "Please pass mobile number", "P006");
                                } else
                                    finishWithError("error", "Invalid Partner Reference Number", "DB021");
                            } else
                                finishWithError("error", "Please Provide partner reference number", "P006");

                        } else
                            finishWithError("error", "Please Provide partner reference number", "P006");
                    } else
                        finishWithError("error", "Invalid Partner Key", "P001");
                } else
                    finishWithError("error", "Please Provide partner key", "P006");

            } else
                finishWithError("error", "Please Provide partner key", "P006");
        } catch (Exception e) {
            // Anything thrown inside the checks lands here, including an exception from a
            // finishWithError call. The caller then gets an empty status code with the exception
            // message appended.
            finishWithError("error", "Unknown Error - " + e.getMessage(), "");
        }

    }

    // Sends the encrypted reference number to the consent service and passes the returned key and random value on.
    public final void fetchSetPinRefNumber(String decryptRefNumber) {
        consentloader.showProgress(getContext(), StyleIds.clockwithborders_tpt);
        JsonObject ob = new JsonObject();
        JsonObject obj1 = new JsonObject();
        ob.addProperty("customerId", args.getString("customerId"));
        ob.addProperty("partnerReferenceNumber", args.getString("PartnerReferenceNumber"));
        ob.addProperty("mobileNumber", args.getString("mobileNumber"));
        ob.addProperty("purpose", "FETCH_SET_PIN_REF_NUMBER");
        ob.addProperty("decryptRefNumber", decryptRefNumber);
        try {
            Object encryptionKey = InputValidator.authenticationCallBack;
            byte[] encryptionKey1 = new byte[16];
            SecureRandom.getInstance("").nextBytes(encryptionKey1);
            String encrypted = InputValidator.encrypt(encryptionKey1, ob.toString(), args.getString("encryptionkey"));
            if (!encrypted.equals("")) {
                obj1.addProperty("", Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                        java.util.Base64.getEncoder().encodeToString(encryptionKey1) : android.util.Base64.encodeToString(encryptionKey1, android.util.Base64.NO_WRAP));
                obj1.addProperty("key", args.getString("key"));
                obj1.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                obj1.addProperty("body", encrypted);
                Call call = RetrofitFactory.buildRetrofit(getContext()).create(ApiService.class).getDecipherInfoWithSymmetricKey(obj1);
                RetrofitFactory.enqueueWithNetworkCheck(getContext(), call, new ApiCallback<GetAadhaarConsentModule>() {

                    @Override
                    public final void onError(String errorMessage) {
                        finishWithError("error", e0_2.concat("Unknown Error - ", errorMessage), "");
                        consentloader.dismiss();
                    }

                    @Override
                    public final void onFailure(Call<GetAadhaarConsentModule> call, Throwable t) {
                        finishWithError("error", e0_2.newStringBuilder("Unknown Error - ").append(t.getMessage()).toString(), "");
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
                                        AuthenticationSheet.readPinReference(AuthenticationSheet.this, osn_key, random);
                                    }
                                } else {
                                    AuthenticationSheet.reportError(AuthenticationSheet.this, "UnKnown Error - Unable to process, please try again later", "");
                                }
                            } else {
                                AuthenticationSheet.reportError(AuthenticationSheet.this, getAadhaarConsentModule.getResult().getApi_status_message(), getAadhaarConsentModule.getResult().getApi_status());
                            }
                        } catch (Exception ex) {
                            AuthenticationSheet.reportError(AuthenticationSheet.this, e0_2.newStringBuilder("Unknown Error - ").append(ex.getMessage()).toString(), "");
                            consentloader.dismiss();
                        }
                    }

                });
            } else {
                finishWithError("error", "Unknown Error - invalid encryption key passed", "");
            }
        } catch (Exception exp) {
            finishWithError("error", e0_2.newStringBuilder("Unknown Error - ").append(exp.getMessage()).toString(), "");
            consentloader.dismiss();
        }
    }

    // Sets up the sheet's texts and views for the authentication purpose passed in the arguments.
    public final void configureForPurpose() {
        if (args.containsKey("authenticationPurpose")) {
            if (args.getString("authenticationPurpose") != null && !args.getString("authenticationPurpose").equals("")) {
                authenticationPurpose = args.getString("authenticationPurpose");
                if (authenticationPurpose.equals("ADD_BENE")) {
                    titleText.setText(getString(StringRes.Beneficiary_Details_tpt));
                    iconView.setVisibility(View.GONE);
                    beneficiaryNameText.setVisibility(View.GONE);
                    actionLabel.setText(getString(StringRes.Add_Beneficiary_tpt));
                    if (hasTransactionDetails()) {
                        showBeneficiary();
                    }
                } else if (authenticationPurpose.equals("MODIFY_BENE")) {
                    titleText.setText(getString(StringRes.Beneficiary_Details_tpt));
                    iconView.setVisibility(View.GONE);
                    beneficiaryNameText.setVisibility(View.GONE);
                    actionLabel.setText(getString(StringRes.Modify_Beneficiary_tpt));
                    if (hasTransactionDetails()) {
                        showBeneficiary();
                    }
                } else if (authenticationPurpose.equals("DEL_BENE")) {
                    titleText.setText(getString(StringRes.Beneficiary_Details_tpt));
                    iconView.setVisibility(View.GONE);
                    beneficiaryNameText.setVisibility(View.GONE);
                    actionLabel.setText(getString(StringRes.Delete_Beneficiary_tpt));
                    if (hasTransactionDetails()) {
                        showBeneficiary();
                    }
                } else if (authenticationPurpose.equals("ADD_NOMINEE")) {
                    titleText.setText(getString(StringRes.Nominee_Details_tpt));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    actionLabel.setText(getString(StringRes.ADD_NOMINEE_tpt));
                    if (hasTransactionDetails()) {
                        showNominee();
                    }
                } else if (authenticationPurpose.equals("MODIFY_NOMINEE")) {
                    titleText.setText(getString(StringRes.Nominee_Details_tpt));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    actionLabel.setText(getString(StringRes.Modify_Nominee_tpt));
                    if (hasTransactionDetails()) {
                        showNominee();
                    }
                } else if (authenticationPurpose.equals("DEL_NOMINEE")) {
                    titleText.setText(getString(StringRes.Nominee_Details_tpt));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    actionLabel.setText(getString(StringRes.Delete_Nominee_tpt));
                    if (hasTransactionDetails()) {
                        showNominee();
                    }
                } else if (authenticationPurpose.equals("BENE_FUND_TRANSFER")) {
                    titleText.setText(getString(StringRes.Fund_Transfer_Details_tpt));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    actionLabel.setText(getString(StringRes.Fund_Transfer_tpt));
                    if (hasTransactionDetails()) {
                        try {
                            String model = args.getString("TransactionDetails");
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
                                                                                    detailsList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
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
                    actionLabel.setText(getString(StringRes.Generate_Debit_Card_Pin_tpt));
                    if (hasTransactionDetails()) {
                        showDebitCardPin();
                    }
                } else if (authenticationPurpose.equals("GENERATE_CC_PIN")) {
                    confirmRow.setVisibility(View.GONE);
                    pinLayout.setVisibility(View.VISIBLE);
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    authenticationType = "GENERATE_CC_PIN";
                    actionLabel.setText(getString(StringRes.Generate_Debit_Card_Pin_tpt));
                    if (hasTransactionDetails()) {
                        showCreditCardPin();
                    }
                } else if (authenticationPurpose.equals("HOTLIST_DEBIT_CARD")) {
                    titleText.setText(getString(StringRes.Hotlist_Card_Details_tpt));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    if (hasTransactionDetails()) {
                        showHotlistDebitCard();
                    }
                } else if (authenticationPurpose.equals("UNBLOCK_DEBIT_CARD")) {
                    titleText.setText(getString(StringRes.Unblock_Card_Details_tpt));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    if (hasTransactionDetails()) {
                        loadDebitCardOptions();
                    }
                } else if (authenticationPurpose.equals("BLOCK_DEBIT_CARD")) {
                    titleText.setText(getString(StringRes.Block_Card_Details_tpt));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    if (hasTransactionDetails()) {
                        showDebitCard();
                    }
                } else if (authenticationPurpose.equals("SET_DEBIT_CARD_LIMITS")) {
                    titleText.setText(getString(StringRes.Card_Budgets_Details_tpt));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    actionLabel.setText("Set Card Limits");
                    if (hasTransactionDetails()) {
                        applyCardControlFlags();
                    }
                } else if (authenticationPurpose.equals("REISSUE_DEBIT_CARD")) {
                    titleText.setText(getString(StringRes.Reissue_Card_Details_tpt));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    if (hasTransactionDetails()) {
                        showReissueDebitCard();
                    }
                } else if (authenticationPurpose.equals("FETCH_DEBIT_CARD_DETAILS")) {
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    actionLabel.setText(getString(StringRes.Fetch_Debit_Card_Details_tpt));
                    if (hasTransactionDetails()) {
                        showCardDetails();
                    }
                } else if (authenticationPurpose.equals("FETCH_CC_DETAILS")) {
                    titleText.setText(getString(StringRes.Fetch_Card_Details_tpt));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    actionLabel.setText(getString(StringRes.Fetch_Credit_Card_Details_tpt));
                    if (hasTransactionDetails()) {
                        loadCclast4Options();
                    }
                } else if (authenticationPurpose.equals("SET_CC_CONTROLS")) {
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    actionLabel.setText(getString(StringRes.Fetch_Debit_Card_Details_tpt));
                    if (hasTransactionDetails()) {
                        applyTransactionLimits();
                    }
                } else if (authenticationPurpose.equals("BLOCK_REPLACE_CC")) {
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    if (hasTransactionDetails()) {
                        try {
                            String model = args.getString("TransactionDetails");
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
                    titleText.setText(getString(StringRes.REQUEST_FD_tpt));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    actionLabel.setText(getString(StringRes.REQUEST_FD_tpt));
                    if (hasTransactionDetails()) {
                        showFixedDepositRequest();
                    }
                } else if (authenticationPurpose.equals("REQUEST_RD")) {
                    titleText.setText(getString(StringRes.REQUEST_RD_tpt));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    actionLabel.setText(getString(StringRes.REQUEST_RD_tpt));
                    if (hasTransactionDetails()) {
                        showRecurringDepositRequest();
                    }
                } else if (authenticationPurpose.equals("CLOSE_FD")) {
                    titleText.setText(getString(StringRes.Close_FD_tpt));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    actionLabel.setText(getString(StringRes.Close_FD_tpt));
                    if (hasTransactionDetails()) {
                        fetchAccountConsent();
                    }
                } else if (authenticationPurpose.equals("CLOSE_RD")) {
                    titleText.setText(getString(StringRes.Close_RD_tpt));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    actionLabel.setText(getString(StringRes.Close_RD_tpt));
                    if (hasTransactionDetails()) {
                        fetchAccountConsent();
                    }
                } else if (authenticationPurpose.equals("CREATE_LRS")) {
                    actionLabel.setText("");
                    Intent intent = new Intent(getContext(), CreateSrActivity.class);
                    intent.putExtra("TransactionDetails", args.getString("TransactionDetails"));
                    intent.putExtra("customerId", args.getString("customerId"));
                    intent.putExtra("PartnerReferenceNumber", args.getString("PartnerReferenceNumber"));
                    intent.putExtra("accountKey", args.getString("accountKey"));
                    intent.putExtra("mobileNumber", args.getString("mobileNumber"));
                    intent.putExtra("authenticationPurpose", args.getString("authenticationPurpose"));
                    intent.putExtra("encryptionkey", args.getString("encryptionkey"));
                    intent.putExtra("deviceToken", args.getString("deviceToken"));
                    intent.putExtra("key", args.getString("key"));
                    startActivity(intent);
                    dismiss();
                } else if (authenticationPurpose.equals("HOTLIST_CC")) {
                    titleText.setText(getString(StringRes.Hotlist_Card_Details_tpt));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    if (hasTransactionDetails()) {
                        showHotlistCreditCard();
                    }
                } else if (authenticationPurpose.equals("REQUEST_CHEQUE_BOOK")) {
                    titleText.setText(getString(StringRes.REQUEST_CHEQUE_BOOK));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    actionLabel.setText(getString(StringRes.REQUEST_CHEQUE_BOOK));
                    if (hasTransactionDetails()) {
                        showChequeBookRequest();
                    }
                } else if (authenticationPurpose.equals("STOP_CHEQUE")) {
                    titleText.setText(getString(StringRes.STOP_CHEQUE));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    actionLabel.setText(getString(StringRes.STOP_CHEQUE));
                    if (hasTransactionDetails()) {
                        loadStopCheque();
                    }
                } else if (authenticationPurpose.equals("STOP_CHEQUE_SERIES")) {
                    titleText.setText(getString(StringRes.STOP_CHEQUE_SERIES));
                    beneficiaryNameText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    actionLabel.setText(getString(StringRes.STOP_CHEQUE_SERIES));
                    if (hasTransactionDetails()) {
                        loadStopChequeSeries();
                    }
                } else if (authenticationPurpose.equals("")) {
                    titleText.setText(getString(StringRes.Hotlist_Card_Details_tpt));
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

    public final void fetchAccountConsent() {
        fetchLoader.showProgress(getContext(), DrawableRes.clockwithborders_tpt);
        JsonObject plainBody = new JsonObject();
        JsonObject requestBody = new JsonObject();

        plainBody.addProperty("accountKey", args.getString("accountKey"));

        try {
            Object authenticationCallBack = InputValidator.authenticationCallBack;
            // A fresh 16-byte IV is made per request and sent beside the ciphertext. Its 16 bytes
            // encode to 24 Base64 characters, ending in "==".
            byte[] iv = new byte[16];
            SecureRandom.getInstance("SHA1PRNG").nextBytes(iv);

            String aesKey = args.getString("encryptionkey");
            String encrypted = InputValidator.encrypt(iv, plainBody.toString(), aesKey);
            // An empty result from encrypt is the failure signal, treated as a bad key. The sheet
            // finishes with DB011 before any request is built.
            if (encrypted.equals("")) {
                finishWithError("error", "Unknown Error - invalid encryption key passed", "DB011");
                return;
            }

            // java.util.Base64 exists only from API 26. Older devices use android.util.Base64 with
            // NO_WRAP, which gives the same single-line text with no trailing newline.
            String ivBase64 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? java.util.Base64.getEncoder().encodeToString(iv)
                    : Base64.encodeToString(iv, Base64.NO_WRAP);
            requestBody.addProperty("iv", ivBase64);
            requestBody.addProperty("key", args.getString("key"));
            // Both requests send this same serviceName. The call made on the API service decides
            // which operation runs.
            requestBody.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
            requestBody.addProperty("body", encrypted);

            Call call = RetrofitFactory.buildRetrofit(getContext()).create(ApiService.class).fetchAccountNumber(requestBody);
            RetrofitFactory.enqueueWithNetworkCheck(getContext(), call, new ApiCallback<GetAadhaarConsentModule>() {
                @Override
                public final void onError(String errorMessage) {
                    finishWithError("error", "Unknown Error - " + errorMessage, "DB011");
                    fetchLoader.dismiss();
                }

                @Override
                public final void onFailure(Call<GetAadhaarConsentModule> call, Throwable t) {
                    finishWithError("error", "Unknown Error - " + t.getMessage(), "DB011");
                    fetchLoader.dismiss();
                }

                @Override
                public final void onResponse(Call<GetAadhaarConsentModule> call, Response<GetAadhaarConsentModule> response) {
                    try {
                        // Serializing the body and parsing it as a JSONObject turns a null or
                        // non-object body into an exception. The catch below reports that as
                        // DB011.
                        String json = new Gson().toJson(response.body());
                        new JSONObject(json);
                        GetAadhaarConsentModule consentModule = response.body();

                        // Only api_status "00" counts as success. Any other status is shown with
                        // the server's own message and code.
                        if (consentModule.getResult().getApi_status().equals("00")) {
                            // A null or empty account number is reported as an error and ends the
                            // handler here, and no options are loaded.
                            if (consentModule.getResult().getAccountNumber() == null
                                    || consentModule.getResult().getAccountNumber().equals("")) {
                                fetchLoader.dismiss();
                                reportError(AuthenticationSheet.this, "Unknown Error - Unable to process, please try again later", "DB011");
                                return;
                            }
                            accountNumber = consentModule.getResult().getAccountNumber();

                            // Every purpose other than CLOSE_FD loads the RD options.
                            if (authenticationPurpose.equals("CLOSE_FD")) {
                                loadCloseFdOptions(AuthenticationSheet.this);
                            } else {
                                loadCloseRdOptions(AuthenticationSheet.this);
                            }

                            fetchLoader.dismiss();
                        } else {
                            fetchLoader.dismiss();
                            reportError(AuthenticationSheet.this, consentModule.getResult().getApi_status_message(), consentModule.getResult().getApi_status());
                        }
                    } catch (Exception ex) {
                        reportError(AuthenticationSheet.this, "Unknown Error - " + ex.getMessage(), "DB011");
                        fetchLoader.dismiss();
                    }
                }
            });
        } catch (Exception ex) {
            finishWithError("error", "Unknown Error - " + ex.getMessage(), "DB011");
            fetchLoader.dismiss();
        }
    }

    /**
     * When enable is true, the slide unlocks, except for PIN generation, where both four-digit
     * entries must match first. On a mismatch only the error text appears, and the slide keeps its
     * previous state.
     */
    @Override
    public final void onPinFilled(boolean enable) {
        if (enable) {
            // PIN generation needs the entered PIN and its confirmation to match
            if (authenticationPurpose.equals("GENERATE_DEBIT_CARD_PIN") || authenticationPurpose.equals("GENERATE_CC_PIN")) {
                // Each box is trimmed before joining, so boxes "1", "2", "3", "4" give "1234".
                StringBuilder cardDigits = new StringBuilder();
                cardDigits.append(detailsFieldA.getText().toString().trim())
                        .append(detailsFieldB.getText().toString().trim())
                        .append(detailsFieldC.getText().toString().trim())
                        .append(detailsFieldD.getText().toString().trim());

                StringBuilder inputDigits = new StringBuilder();
                inputDigits.append(confirmPinDigit1.getText().toString().trim())
                        .append(confirmPinDigit2.getText().toString().trim())
                        .append(confirmPinDigit3.getText().toString().trim())
                        .append(accountInput.getText().toString().trim());

                if (cardDigits.toString().equals(inputDigits.toString())) {
                    slideButton.setLocked(false);
                    slideButton.setOuterColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));
                    slideButton.setIconColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));
                    slideUnlocked = true;
                } else {
                    errorText.setVisibility(View.VISIBLE);
                }
            } else {
                slideButton.setLocked(false);
                slideButton.setOuterColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));
                slideButton.setIconColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));
                slideUnlocked = true;
            }
        } else {
            // Disabling always hides the error, clears slideUnlocked, relocks the slide and shows
            // the disabled colours.
            errorText.setVisibility(View.INVISIBLE);
            slideUnlocked = false;
            slideButton.setLocked(true);
            slideButton.setOuterColor(ColorUtils.getColor(getContext(), ColorRes.tpt_slide_disable_color));
            slideButton.setIconColor(ColorUtils.getColor(getContext(), ColorRes.tpt_slide_disable_color));
        }
    }

    /**
     * Uses the same encrypted envelope as fetchAccountConsent, carrying customer, purpose, partner
     * reference and account key. The reply is handled by ConsentResponseCallback.
     */
    public final void submitConsentRequest() {
        consentLoader.showProgress(getContext(), DrawableRes.clockwithborders_tpt);
        JsonObject plainBody = new JsonObject();
        JsonObject requestBody = new JsonObject();

        plainBody.addProperty("customerId", args.getString("customerId"));
        plainBody.addProperty("purpose", authenticationPurpose);
        // The argument key is "PartnerReferenceNumber", capitalised unlike the JSON field it
        // fills.
        plainBody.addProperty("partnerReferenceNumber", args.getString("PartnerReferenceNumber"));
        plainBody.addProperty("accountKey", args.getString("accountKey"));

        try {
            Object authenticationCallBack = InputValidator.authenticationCallBack;
            byte[] iv = new byte[16];
            SecureRandom.getInstance("SHA1PRNG").nextBytes(iv);

            String aesKey = args.getString("encryptionkey");
            String encrypted = InputValidator.encrypt(iv, plainBody.toString(), aesKey);
            if (encrypted.equals("")) {
                finishWithError("error", "Unknown Error - invalid encryption key passed", "DB011");
                return;
            }

            String ivBase64 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? java.util.Base64.getEncoder().encodeToString(iv)
                    : Base64.encodeToString(iv, Base64.NO_WRAP);
            requestBody.addProperty("iv", ivBase64);
            requestBody.addProperty("key", args.getString("key"));
            requestBody.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
            requestBody.addProperty("body", encrypted);

            Call call = RetrofitFactory.buildRetrofit(getContext()).create(ApiService.class).getHashKey(requestBody);
            RetrofitFactory.enqueueWithNetworkCheck(getContext(), call, new ConsentResponseCallback(this));
        } catch (Exception ex) {
            finishWithError("error", "Unknown Error - " + ex.getMessage(), "DB011");
            consentLoader.dismiss();
        }
    }

    /**
     * Only "MPIN" is accepted. A missing, null or empty mode gives P006, and any other value gives
     * DB033. Each false result has already called finishWithError.
     */
    public final boolean isAuthModeValid() {
        if (args.containsKey("authenticationMode")) {
            if (args.getString("authenticationMode") != null && !args.getString("authenticationMode").equals("")) {
                if (args.getString("authenticationMode").equals("MPIN")) {
                    return true;
                } else {
                    finishWithError("error", "Invalid authentication mode", "DB033");
                    return false;
                }
            } else {
                finishWithError("error", "Parameter Missing", "P006");
                return false;
            }
        } else {
            finishWithError("error", "Parameter Missing", "P006");
            return false;
        }
    }

    /**
     * True only when TransactionDetails is present and non-empty. Otherwise P006 is reported
     * before returning false.
     */
    public final boolean hasTransactionDetails() {
        if (args.containsKey("TransactionDetails")) {
            if (args.getString("TransactionDetails") != null && !args.getString("TransactionDetails").equals("")) {
                return true;
            } else {
                finishWithError("error", "Parameter Missing", "P006");
                return false;
            }
        } else {
            finishWithError("error", "Parameter Missing", "P006");
            return false;
        }
    }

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
                metadataString = encryptionKey+"|"+srTimeStamp+"|"+CipherUtil.hashWithKey(packetDetails.toString(),customerId);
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
                    // The three confirm digits and accountInput are joined in that order and
                    // passed as text, so leading zeros are kept. For example, "0", "4", "5" and
                    // "6" give 0456.
                    srPinBlock = buildLengthKey(confirmPinDigit1.getText().toString() + confirmPinDigit2.getText().toString() + confirmPinDigit3.getText().toString() + accountInput.getText().toString(), TransactionDetails.getString("cardNumber"));
                    pin = args.getString("PartnerReferenceNumber").trim() + "|" + args.getString("mobileNumber").trim() + "|" +
                            args.getString("deviceToken").trim() + "|"+ args.getString("accountKey").trim() +"|" +this.customerIdText+"|" + encryptionKey   + "|" + pinBlock +"|"+
                            TransactionDetails.getString("cardNumber") +"|"+ srPinBlock;

                } else if (authenticationPurpose.equals("GENERATE_CC_PIN")) {
                    // As in the debit-card case, the joined digits are passed as text, so leading
                    // zeros are kept.
                    srPinBlock = xorHexStrings(confirmPinDigit1.getText().toString() + confirmPinDigit2.getText().toString() + confirmPinDigit3.getText().toString() + accountInput.getText().toString(), pinReferenceNumber);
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
                            pin += "|" + TransactionDetails.getString("relationToNominee").trim();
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
                            pin += "|" + TransactionDetails.getString("relationToNominee").trim();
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
                        apiErrorListener.onSdkResult(intent, "Success");
                    }
                }
                // Runs whether or not a result was delivered above.
                dismiss();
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
                    actionLabel.setText(getString(StringRes.Block_Credit_Card_tpt));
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
                    actionLabel.setText(getString(StringRes.Block_Debit_Card_tpt));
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
                    PartnerDetailsAdapter2 detailsAdapter = new PartnerDetailsAdapter2("DebitCard", debitCardDetailsMap);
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
                        PartnerDetailsAdapter2 detailsAdapter = new PartnerDetailsAdapter2("REQUEST_FD", fdDetailsList);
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
                        PartnerDetailsAdapter2 detailsAdapter = new PartnerDetailsAdapter2("REQUEST_RD", rdDetailsList);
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
                        PartnerDetailsAdapter2 detailsAdapter = new PartnerDetailsAdapter2("CC_TXN_EMI_CONVERSION", ccEmiConversionList);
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
                                    // instead of PartnerDetailsAdapter2.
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

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(DialogFragment.STYLE_NORMAL, StyleRes.custom_bottom_sheet_dialog_theme_tpt);
        if (activityCallback == null && getActivity() instanceof CreateSrActivity) {
            this.host = (CreateSrActivity) getActivity();
            this.initialized = true;
            this.activityCallback = (CreateSrActivity) getActivity();
        } else if (activityCallback == null && getActivity() instanceof ApiErrorListener) {
            this.apiErrorListener = (ApiErrorListener) getActivity();
            this.activityCallback = (BottomSheetListener) getActivity();
            InputValidator.authenticationCallBack = apiErrorListener;
            InputValidator.bottomCancelCallBack = activityCallback;
        }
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
                actionLabel.setText(this.getString(StringRes.Generate_PIN_tpt));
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
                detailsList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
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
                actionLabel.setText(this.getString(StringRes.Generate_PIN_tpt));
                cardNumberText.setText(" (" + maskCardNumber(lastSixDigits) + ")");

                PartnerDetailsAdapter2 customAdapter;

                for (int i = 0; i < 2; i++) {
                    PartnerDetailsModule item = new PartnerDetailsModule();
                    item.setCustomerId(args.getString("customerId"));
                    item.setCardNumber(txnDetailsJson.getString("cardNumber"));

                    itemList.add(item);
                }

                customAdapter = new PartnerDetailsAdapter2("DebitCard", itemList);
                detailsList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
                detailsList.setAdapter(customAdapter);

            } else {
                finishWithError("error", "Invalid transaction details", "DB034");
            }
        } catch (Exception e) {
            finishWithError("error", "Invalid transaction details", "DB034");
            e.getMessage();
        }
    }

    // Hotlists the card the details name: a credit card's details carry cclast4Digits, a debit
    // card's its cardNumber.
    public final void showCardServiceRequest() {
        try {
            if (new JSONObject(args.getString("TransactionDetails")).has("cclast4Digits")) {
                showHotlistCreditCard();
            } else {
                showHotlistDebitCard();
            }
        } catch (Exception e) {
            finishWithError("error", "Invalid transaction details", "DB034");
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
                actionLabel.setText(this.getString(StringRes.Hotlist_Credit_Card_tpt));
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
                actionLabel.setText(this.getString(StringRes.Hotlist_Debit_Card_tpt));
                cardNumberText.setText(" (" + maskCardNumber(lastSixDigits) + ")");

                PartnerDetailsAdapter2 customAdapter;
                for (int i = 0; i < 2; i++) {
                    PartnerDetailsModule item = new PartnerDetailsModule();
                    item.setCustomerId(args.getString("customerId"));
                    item.setCardNumber(txnDetailsJson.getString("cardNumber"));

                    itemList.add(item);
                }

                customAdapter = new PartnerDetailsAdapter2("DebitCard", itemList);
                detailsList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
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
                actionLabel.setText(this.getString(StringRes.Reissue_Debit_Card_tpt));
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
                detailsList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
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
                actionLabel.setText(this.getString(StringRes.View_Card_Details_tpt));
                cardNumberText.setText(" (" + maskCardNumber(lastSixDigits) + ")");
                PartnerDetailsAdapter2 customAdapter;

                for (int i = 0; i < 2; i++) {
                    PartnerDetailsModule item = new PartnerDetailsModule();
                    item.setCustomerId(args.getString("customerId"));
                    item.setCardNumber(txnDetailsJson.getString("cardNumber"));

                    itemList.add(item);
                }

                customAdapter = new PartnerDetailsAdapter2("DebitCard", itemList);
                detailsList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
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
            detailsList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
            detailsList.setAdapter(customAdapter);
        }
        catch (Exception e)
        {
            finishWithError("error", "Invalid transaction details", "DB034");
            e.getMessage();
        }
    }

        /**
         * Inflates the PIN sheet, binds its views, wires the listeners and picks the startup path
         * from the "authenticationPurpose" argument. The window is marked secure before anything
         * is inflated.
         */
        @Override
        public final View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
                // FLAG_SECURE keeps this window out of screenshots, screen recordings and
                // non-secure displays while PIN digits are on screen.
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                final View view = inflater.inflate(LayoutIds.bottom_sheet_authentication, container, false);
                setCancelable(false);
                titleText = view.findViewById(ViewIds.txttxnType);
                beneficiaryNameText = view.findViewById(ViewIds.txtbeneficaryName);
                final TextView headerText = view.findViewById(ViewIds.txtHeaderText);
                final TextView accountNumberText = view.findViewById(ViewIds.txtaccountNumber);
                final TextView ifscNumberText = view.findViewById(ViewIds.txtIFSCNumber);
                actionLabel = view.findViewById(ViewIds.txtHeaderTittle);
                cardNumberText = view.findViewById(ViewIds.txtcardnumber);
                final TextView accountNoText = view.findViewById(ViewIds.txtacno);
                final TextView ifscText = view.findViewById(ViewIds.txtifsc);
                iconView = view.findViewById(ViewIds.imgvector);
                final LinearLayout transactionTypeLayout = view.findViewById(ViewIds.lnrtransaction_type);
                final LinearLayout viewDetailsLayout = view.findViewById(ViewIds.lnrviewdetailstext);
                pinLayout2 = view.findViewById(ViewIds.rlttopmpin);
                dummyLayout = view.findViewById(ViewIds.rltDummy);
                buttonRow = view.findViewById(ViewIds.lnrNo);
                footerRow = view.findViewById(ViewIds.btnProcced);
                detailsFieldA = view.findViewById(ViewIds.edit_box1);
                detailsFieldB = view.findViewById(ViewIds.edit_box2);
                detailsFieldC = view.findViewById(ViewIds.edit_box3);
                detailsFieldD = view.findViewById(ViewIds.edit_box4);
                detailsFieldE = view.findViewById(ViewIds.edit_box5);
                amountField = view.findViewById(ViewIds.edit_box6);
                confirmPinDigit1 = view.findViewById(ViewIds.edit_box7);
                confirmPinDigit2 = view.findViewById(ViewIds.edit_box8);
                confirmPinDigit3 = view.findViewById(ViewIds.edit_box9);
                accountInput = view.findViewById(ViewIds.edit_box10);
                confirmPinDigit5 = view.findViewById(ViewIds.edit_box11);
                amountInput = view.findViewById(ViewIds.edit_box12);
                confirmPinField3 = view.findViewById(ViewIds.edit_box13);
                confirmPinField4 = view.findViewById(ViewIds.edit_box14);
                detailsList = view.findViewById(ViewIds.rcydetails);
                enter6DigitText = view.findViewById(ViewIds.txtenter6digit);
                final TextView cancelView = view.findViewById(ViewIds.txtcancel);
                final TextView showView = view.findViewById(ViewIds.txtshow);
                pinLayout = view.findViewById(ViewIds.lnrpin);
                confirmRow = view.findViewById(ViewIds.lnrmpin);
                slideButton = view.findViewById(ViewIds.example);
                internationalFlagText = view.findViewById(ViewIds.txtinternationalFlag);
                budgetFlagText = view.findViewById(ViewIds.txtBudgetFlag);
                atmDomAmountText = view.findViewById(ViewIds.txtATMDomLimit);
                atmIntLimitText = view.findViewById(ViewIds.txtATMIntLimit);
                labelFour = view.findViewById(ViewIds.txtPosDomLimit);
                labelFive = view.findViewById(ViewIds.txtPosIntLimit);
                ecomDomAmountText = view.findViewById(ViewIds.txtEcomDomLimit);
                ecomIntLimitText = view.findViewById(ViewIds.txtEcomIntLimit);
                contactlessDomAmountText = view.findViewById(ViewIds.txtContactlessDomLimit);
                contactlessIntLimitText = view.findViewById(ViewIds.txtContactlessIntLimit);
                final ImageView crossView = view.findViewById(ViewIds.img_cross);
                debitCardDetailsLayout = view.findViewById(ViewIds.lnrsetdebitcarddetails);
                final LinearLayout showLayout = view.findViewById(ViewIds.lnrshow);
                errorText = view.findViewById(ViewIds.txtconfirm6digitpinerror);
                cardLayout = view.findViewById(ViewIds.lnr_set_cc_view);
                chequeLayout = view.findViewById(ViewIds.lnrpos);
                atmLayout = view.findViewById(ViewIds.lnrAtm);
                ecomLayout = view.findViewById(ViewIds.lnrecom);
                cancelLayout = view.findViewById(ViewIds.lnrcontactless);
                divider = view.findViewById(ViewIds.viewpos);
                atmRestrictDivider = view.findViewById(ViewIds.viewAtm);
                dividerThree = view.findViewById(ViewIds.viewecom);
                contactView = view.findViewById(ViewIds.viewcontact);
                domPosFlagText = view.findViewById(ViewIds.txtDomPosFlag);
                domPosTxnText = view.findViewById(ViewIds.txtDomPosTxn);
                posIntFlagText = view.findViewById(ViewIds.txtPosIntFlag);
                posIntTxnText = view.findViewById(ViewIds.txtPosIntTxn);
                domAtmFlagText = view.findViewById(ViewIds.txtDomAtmFlag);
                domAtmTxnText = view.findViewById(ViewIds.txtDomAtmTxn);
                atmIntFlagText = view.findViewById(ViewIds.txtAtmIntFlag);
                atmIntTxnText = view.findViewById(ViewIds.txtAtmIntTxn);
                balanceText = view.findViewById(ViewIds.txtDomEcomFlag);
                dateText = view.findViewById(ViewIds.txtDomEcomTxn);
                chequeText = view.findViewById(ViewIds.txtEcomIntFlag);
                ecomIntTxnText = view.findViewById(ViewIds.txtEcomIntTxn);
                contactlessStatusOne = view.findViewById(ViewIds.txtDomContactFlag);
                contactlessDomLimitText = view.findViewById(ViewIds.txtDomContactTxn);
                contactIntFlagText = view.findViewById(ViewIds.txtContactIntFlag);
                codeText = view.findViewById(ViewIds.txtContactIntTxn);
                @SuppressLint("SimpleDateFormat") final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                final String currentTime = dateFormat.format(new Date());
                args = getArguments();
                // The slider starts locked and in the disabled color.
                slideButton.setDuplicateParentStateEnabled(true);
                slideButton.setLocked(true);
                slideButton.setOuterColor(ColorUtils.getColor(getContext(), ColorRes.tpt_slide_disable_color));

                crossView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                                // The listener is read into a local so the null check and the call
                                // see the same reference.
                                final BottomSheetListener listener = sheetListener;
                                if (listener != null) {
                                        listener.onDialogDismissed();
                                }
                                dismiss();
                        }
                });

                slideButton.setOnSlideCompleteListener(new SlideToActView.OnSlideCompleteListener() {
                        @Override
                        public void onSlideComplete(@NonNull final SlideToActView slider) {
                                final String enteredPin = detailsFieldA.getText().toString() + detailsFieldB.getText().toString()
                                        + detailsFieldC.getText().toString() + detailsFieldD.getText().toString()
                                        + detailsFieldE.getText().toString() + amountField.getText().toString();
                                // Both generate-PIN purposes take two slides. The first slide,
                                // made while pinLayout is visible, switches to the confirm row and
                                // relocks the slider. The second slide submits. Every other
                                // purpose submits on the first slide.
                                if (authenticationPurpose.equals("GENERATE_DEBIT_CARD_PIN") || authenticationPurpose.equals("GENERATE_CC_PIN")) {
                                        if (pinLayout.getVisibility() == View.VISIBLE) {
                                                detailsFieldA.setText("");
                                                animatePinSwitch(pinLayout, confirmRow);
                                                slider.resetSlider();
                                                // The slider is relocked and greyed for the confirm
                                                // step, matching its state when the sheet opens.
                                                slider.setLocked(true);
                                                slider.setOuterColor(ColorUtils.getColor(getContext(), ColorRes.tpt_slide_disable_color));
                                                slider.setIconColor(ColorUtils.getColor(getContext(), ColorRes.tpt_slide_disable_color));
                                                // The keyboard is pointed at the confirm row in
                                                // "setmpin" mode. layoutSecond and layoutThird both
                                                // take dummyLayout.
                                                keyboardView.pinBoxes = pinBoxes;
                                                keyboardView.mode = "setmpin";
                                                keyboardView.layoutUpperPin = confirmRow;
                                                keyboardView.layoutLowerPin = pinLayout;
                                                keyboardView.pinCallback = AuthenticationSheet.this;
                                                keyboardView.layoutFirst = pinLayout2;
                                                keyboardView.layoutSecond = dummyLayout;
                                                keyboardView.layoutThird = dummyLayout;
                                        } else {
                                                final String mpin = detailsFieldA.getText().toString() + detailsFieldB.getText().toString()
                                                        + detailsFieldC.getText().toString() + detailsFieldD.getText().toString()
                                                        + detailsFieldE.getText().toString() + amountField.getText().toString();
                                                // On the confirm step, a PIN that is not six digits
                                                // leaves everything as it is. Unlike the single-step
                                                // path, no toast is shown.
                                                if (mpin.length() == 6) {
                                                        // The request is submitted directly only when all
                                                        // six credential strings are non-empty; if any is
                                                        // empty, the consent request is sent instead. This
                                                        // is the same test as the single-step branch below,
                                                        // written the other way round.
                                                        if (!customerId.equals("") && !accountKey.equals("") && !accountNumber2.equals("")
                                                                && !encryptionKey.equals("") && !cardNumber.equals("") && !accountNo.equals("")) {
                                                                submitRequest();
                                                        } else {
                                                                submitConsentRequest();
                                                        }
                                                }
                                        }
                                } else {
                                        // The six single-character boxes must add up to exactly
                                        // six characters. Anything shorter gets a toast and no
                                        // request is sent.
                                        if (enteredPin.length() == 6) {
                                                if (customerId.equals("") || accountKey.equals("") || accountNumber2.equals("")
                                                        || encryptionKey.equals("") || cardNumber.equals("") || accountNo.equals("")) {
                                                        submitConsentRequest();
                                                } else {
                                                        submitRequest();
                                                }
                                        } else {
                                                Toast.makeText(getContext(), getString(StringRes.Please_Enter_6_Digit_PIN_tpt), Toast.LENGTH_SHORT).show();
                                        }
                                }
                        }
                });

                slideButton.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(final View view, final MotionEvent event) {
                                // Returning true consumes the touch, so the slider can only be
                                // dragged while keyboardVisible is true. With the keyboard hidden,
                                // every touch is swallowed here.
                                return !keyboardVisible;
                        }
                });

                // Every box of the two six-box rows except the first starts disabled, and the
                // cursor is hidden in all twelve boxes.
                detailsFieldB.setEnabled(false);
                detailsFieldC.setEnabled(false);
                detailsFieldD.setEnabled(false);
                detailsFieldE.setEnabled(false);
                amountField.setEnabled(false);
                confirmPinDigit2.setEnabled(false);
                confirmPinDigit3.setEnabled(false);
                accountInput.setEnabled(false);
                confirmPinDigit5.setEnabled(false);
                amountInput.setEnabled(false);
                detailsFieldA.setCursorVisible(false);
                detailsFieldB.setCursorVisible(false);
                detailsFieldC.setCursorVisible(false);
                detailsFieldD.setCursorVisible(false);
                detailsFieldE.setCursorVisible(false);
                amountField.setCursorVisible(false);
                confirmPinDigit1.setCursorVisible(false);
                confirmPinDigit2.setCursorVisible(false);
                confirmPinDigit3.setCursorVisible(false);
                accountInput.setCursorVisible(false);
                confirmPinDigit5.setCursorVisible(false);
                amountInput.setCursorVisible(false);

                // A null bundle or a missing "authenticationPurpose" value throws on equals and
                // lands in the catch, which takes the default path. If something fails after
                // validateRequest in the default branch, the catch also runs, so validateRequest
                // runs a second time.
                try {
                        if (args.getString("authenticationPurpose").equals("CREATE_LRS")) {
                                if (initialized) {
                                        authenticationPurpose = args.getString("authenticationPurpose");
                                        // If the host activity is not a CreateSrActivity, the cast
                                        // throws and the catch runs the default path instead.
                                        createSrActivity = (CreateSrActivity) getActivity();
                                        new UpdateConsentTask().execute(new String[]{null, null, null});
                                        actionLabel.setText("");
                                } else {
                                        validateRequest();
                                }
                        } else {
                                validateRequest();
                                new UpdateConsentTask().execute(new String[]{null, null, null});
                        }
                } catch (Exception ignored) {
                        validateRequest();
                        new UpdateConsentTask().execute(new String[]{null, null, null});
                }

                // The keyboard depends on this order: indexes 0 to 5 are the first six-box row, 6
                // to 11 the second row, and 12 and 13 the two extra fields.
                pinBoxes = new EditText[]{detailsFieldA, detailsFieldB, detailsFieldC, detailsFieldD, detailsFieldE, amountField,
                        confirmPinDigit1, confirmPinDigit2, confirmPinDigit3, accountInput, confirmPinDigit5, amountInput,
                        confirmPinField3, confirmPinField4};

                // Each of the first six boxes gets its own key listener. The second row gets none
                // here.
                detailsFieldA.setOnFocusChangeListener(new NoOpFocusChangeListener());
                detailsFieldB.setOnKeyListener(new PinDigitKeyListener(this));
                detailsFieldC.setOnKeyListener(new PinDeleteKeyListener(this));
                detailsFieldD.setOnKeyListener(new PinArrowKeyListener(this));
                detailsFieldE.setOnKeyListener(new PinSubmitKeyListener(this));
                amountField.setOnKeyListener(new FormFieldBackspaceListener(this));

                keyboardView = view.findViewById(ViewIds.keyboard);
                detailsFieldA.setTextIsSelectable(true);
                // The custom keyboard writes through the first box's input connection.
                // setShowSoftInputOnFocus(false) stops the system keyboard from opening when that
                // box takes focus.
                final InputConnection inputConnection = detailsFieldA.onCreateInputConnection(new EditorInfo());
                keyboardView.setInputConnection(inputConnection);
                keyboardView.setInItListner(AuthenticationSheet.this);
                keyboardView.pinBoxes = pinBoxes;
                keyboardView.mode = authenticationType;
                keyboardView.layoutUpperPin = confirmRow;
                keyboardView.layoutLowerPin = pinLayout;
                keyboardView.pinCallback = this;
                detailsFieldA.setShowSoftInputOnFocus(false);

                showLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                                // The timer ticks every 100 ms for 1 s, so the plain-text style is
                                // reapplied about ten times before onFinish masks the digits
                                // again. Each tap starts its own timer. An earlier timer's
                                // onFinish can re-mask while a later one is still ticking, and the
                                // next tick then shows the digits again.
                                new CountDownTimer(1000, 100) {
                                        @Override
                                        public void onTick(final long millisUntilFinished) {
                                                detailsFieldA.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                                androidx.datastore.preferences.b_2.moveCursorToEnd(detailsFieldA);
                                                // The reveal size is maxAttempts (14 sp), and
                                                // onFinish restores pinTextSizeLarge (45 sp).
                                                detailsFieldA.setTextSize(maxAttempts);
                                                detailsFieldB.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                                androidx.datastore.preferences.b_2.moveCursorToEnd(detailsFieldB);
                                                detailsFieldB.setTextSize(maxAttempts);
                                                detailsFieldC.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                                androidx.datastore.preferences.b_2.moveCursorToEnd(detailsFieldC);
                                                detailsFieldC.setTextSize(maxAttempts);
                                                detailsFieldD.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                                androidx.datastore.preferences.b_2.moveCursorToEnd(detailsFieldD);
                                                detailsFieldD.setTextSize(maxAttempts);
                                                detailsFieldE.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                                androidx.datastore.preferences.b_2.moveCursorToEnd(detailsFieldE);
                                                detailsFieldE.setTextSize(maxAttempts);
                                                amountField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                                androidx.datastore.preferences.b_2.moveCursorToEnd(amountField);
                                                amountField.setTextSize(maxAttempts);
                                        }

                                        @Override
                                        public void onFinish() {
                                                detailsFieldA.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                                androidx.datastore.preferences.b_2.moveCursorToEnd(detailsFieldA);
                                                detailsFieldA.setTextSize(pinTextSizeLarge);
                                                detailsFieldB.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                                androidx.datastore.preferences.b_2.moveCursorToEnd(detailsFieldB);
                                                detailsFieldB.setTextSize(pinTextSizeLarge);
                                                detailsFieldC.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                                androidx.datastore.preferences.b_2.moveCursorToEnd(detailsFieldC);
                                                detailsFieldC.setTextSize(pinTextSizeLarge);
                                                detailsFieldD.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                                androidx.datastore.preferences.b_2.moveCursorToEnd(detailsFieldD);
                                                detailsFieldD.setTextSize(pinTextSizeLarge);
                                                detailsFieldE.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                                androidx.datastore.preferences.b_2.moveCursorToEnd(detailsFieldE);
                                                detailsFieldE.setTextSize(pinTextSizeLarge);
                                                amountField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                                androidx.datastore.preferences.b_2.moveCursorToEnd(amountField);
                                                amountField.setTextSize(pinTextSizeLarge);
                                        }
                                }.start();
                        }
                });

                amountField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
                                // Masking with 0xFF keeps the action and drops the IME flag bits.
                                // A hardware Enter key reports IME_NULL (0), so that case is
                                // ignored.
                                final int action = actionId & 0xFF;
                                if (action != EditorInfo.IME_NULL) {
                                        // When this check fails, the sheet shakes and false is
                                        // returned, so the action is not consumed.
                                        if (!androidx.media3.common.util.a_2.isEmpty(amountField)) {
                                                if (customerId.equals("") || accountKey.equals("") || accountNumber2.equals("")
                                                        || encryptionKey.equals("") || cardNumber.equals("") || accountNo.equals("")) {
                                                        submitConsentRequest();
                                                } else {
                                                        submitRequest();
                                                }
                                                return true;
                                        }
                                        shakeAndVibrate(AuthenticationSheet.this);
                                }
                                return false;
                        }
                });

                detailsFieldA.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
                                // The first five boxes never submit from an editor action. Any
                                // real action shakes the sheet and is left unconsumed.
                                if ((actionId & 0xFF) != EditorInfo.IME_NULL) {
                                        shakeAndVibrate(AuthenticationSheet.this);
                                }
                                return false;
                        }
                });

                detailsFieldB.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
                                if ((actionId & 0xFF) != EditorInfo.IME_NULL) {
                                        shakeAndVibrate(AuthenticationSheet.this);
                                }
                                return false;
                        }
                });

                detailsFieldC.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
                                if ((actionId & 0xFF) != EditorInfo.IME_NULL) {
                                        shakeAndVibrate(AuthenticationSheet.this);
                                }
                                return false;
                        }
                });

                detailsFieldD.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
                                if ((actionId & 0xFF) != EditorInfo.IME_NULL) {
                                        shakeAndVibrate(AuthenticationSheet.this);
                                }
                                return false;
                        }
                });

                detailsFieldE.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
                                if ((actionId & 0xFF) != EditorInfo.IME_NULL) {
                                        shakeAndVibrate(AuthenticationSheet.this);
                                }
                                return false;
                        }
                });

                footerRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                                try {
                                        final String colorHex = String.format("#%06X", Integer.valueOf(((ColorDrawable) footerRow.getBackground()).getColor() & 0xffffff));
                                        if (!colorHex.equals("#2B61AB")) {
                                                if (customerId.equals("") || accountKey.equals("") || accountNumber2.equals("")
                                                        || encryptionKey.equals("") || cardNumber.equals("") || accountNo.equals("")) {
                                                        submitConsentRequest();
                                                } else {
                                                        submitRequest();
                                                }
                                        }
                                } catch (final Exception ignored) {
                                        ignored.getMessage();
                                        ignored.getMessage();
                                }
                        }
                });

                buttonRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                                int sheetCode = AuthenticationSheet.SHEET_CODE;
                                // The cancel row reports an error with code DB035 through
                                // finishWithError. The cross, by contrast, notifies sheetListener
                                // and then calls E2().
                                finishWithError("error", "Authentication not completed by customer", "DB035");
                        }
                });

                return view;
        }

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
          actionLabel.setText(getString(StringRes.SET_CC_tpt) + "(xx" + jsonObj.getString("cclast4Digits") + ")");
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
            domPosTxnText.setText(getString(StringRes.Full_Credit_Limit_tpt));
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
            posIntTxnText.setText("\u20B9 " + InputValidator.formatAmount(dblamount));
          } else {
            posIntTxnText.setText(getString(StringRes.Full_Credit_Limit_tpt));
          }
        } else {
          finishWithError("error", "Invalid transaction details", "DB034");
        }
        tptPaymentFlag = true;
      } else {
        posIntTxnText.setText("No Change");
        posIntTxnText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_black));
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
            domAtmTxnText.setText("\u20B9 " + InputValidator.formatAmount(dblamount));
          } else {
            domAtmTxnText.setText(getString(StringRes.Full_Credit_Limit_tpt));
          }
        } else {
          finishWithError("error", "Invalid transaction details", "DB034");
        }
        atmFlag = true;
      } else {
        domAtmTxnText.setText("No Change");
        domAtmTxnText.setTextColor(ColorUtils.getColor(getContext(), ColorRes.tpt_black));
      }

      if (jsonObj.has("atmIntlSingleTxnLimit")
          && !jsonObj.getString("atmIntlSingleTxnLimit").isEmpty()) {
        if (isNumericCheque(jsonObj.getString("atmIntlSingleTxnLimit"))) {
          if (Integer.parseInt(jsonObj.getString("atmIntlSingleTxnLimit")) > 0) {
            double dblamount =
                Double.valueOf(jsonObj.getString("atmIntlSingleTxnLimit")) / 100;
            atmIntTxnText.setText("\u20B9 " + InputValidator.formatAmount(dblamount));
          } else {
            atmIntTxnText.setText(getString(StringRes.Full_Credit_Limit_tpt));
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
            dateText.setText(getString(StringRes.Full_Credit_Limit_tpt));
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
            ecomIntTxnText.setText(getString(StringRes.Full_Credit_Limit_tpt));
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
            contactlessDomLimitText.setText(getString(StringRes.Full_Credit_Limit_tpt));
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
            codeText.setText(getString(StringRes.Full_Credit_Limit_tpt));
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
                  labelFour.setText("\u20B9 " + jsonObj.getString("PosDomLimit"));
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
              Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                  ? java.util.Base64.getEncoder().encodeToString(iv)
                  : Base64.encodeToString(iv, Base64.NO_WRAP));
          jsonObject1.addProperty("key", args.getString("key"));
          jsonObject1.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
          jsonObject1.addProperty("body", encryptedBody);

          Call jsonObjectCall = RetrofitFactory.buildRetrofit(getContext())
                  .create(ApiService.class)
                  .getHashKey(jsonObject1);
          // The server response is handled by ConsentDetailsCallback, which is bound to this
          // sheet, not by onPostExecute.
          RetrofitFactory.enqueueWithNetworkCheck(getContext(), jsonObjectCall, new ConsentDetailsCallback(AuthenticationSheet.this));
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
