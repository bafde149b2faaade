/*
 * Runs an in-app consent screen where an existing bank customer picks one of their accounts and
 * enters a six-digit PIN, then returns a signed consent token to the calling activity. onCreate
 * wires up the PIN boxes, the custom keyboard and the account spinner, then asks for
 * READ_PHONE_STATE. Once that is granted, validateInputs checks the intent extras and
 * readSimSubscriptions builds the SIM ids before fetchConsentToken sends the first encrypted
 * request. processPin either asks the server for the key fields or, once cipher, signing and
 * metadata keys and the validity window are set, signs the PIN and calls submitConsent. Every
 * request body is encrypted with a fresh IV under the "encryptionkey" extra. Every exit goes
 * through setResult: RESULT_OK with a "result" JSON on success, or RESULT_CANCELED with
 * "status_code" and "error_msg" from finishWithResult.
 */
package com.melvebex;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.SubscriptionInfo;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.datastore.preferences.b_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvebex.Modules.CustomerConsentList;
import com.melvebex.Modules.ETBBankListModule;
import com.melvebex.Modules.GetTokenModule;
import com.melvebex.Utils.KeyboardView;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Random;

import ui.progress.CipherUtil;
import ui.progress.CustomProgressDialog;
import ui.progress.InputValidator;
import app.aadhaar.ApiCallback;
import app.aadhaar.ColorRes;
import app.aadhaar.EtbAadhaarConsentCallback;
import app.aadhaar.EtbAadhaarConsentFallbackCallback;
import app.aadhaar.LayoutIds;
import app.aadhaar.StyleIds;
import app.aadhaar.ViewIds;
import app.consent.MpinBottomSheet;
import app.network.ApiService;
import app.network.RetrofitFactory;
import app.partner.ui.AccountSpinnerAdapter;
import consent.ui.ConsentCallback;
import consent.ui.CustomerDetailsCallback;
import consent.ui.FifthFieldBackspaceListener;
import consent.ui.FirstFieldBackspaceListener;
import consent.ui.FourthFieldBackspaceListener;
import consent.ui.NoOpFocusChangeListener;
import consent.ui.NoOpTouchListener;
import consent.ui.SecondFieldBackspaceListener;
import app.location2.SimSubscriptionHelper;
import consent.ui.ThirdFieldBackspaceListener;
import app.callback4.ActionListener;
import callbacks.DetailsCallback;
import compat.ColorUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Both interface callbacks, onKeyboardPinEntered and onAction, end in processPin. The public
 * fields carry state between onCreate, the network callbacks that receive this activity, and the
 * static helpers.
 */
public class ETBCustomerConsentActivity extends AppCompatActivity implements DetailsCallback, ActionListener {
    /**
     * Stays "ENG" unless the device locale starts with "hi", in which case onCreate sets it to
     * "HIN".
     */
    public String language = "ENG";
    /**
     * Alias for this, used where a Context or the activity is passed to the loader,
     * RetrofitFactory and the spinner adapter.
     */
    public ETBCustomerConsentActivity context = this;

    public String packageName;

    public String deviceId;

    /**
     * Starts empty and is not set in this class. fetchCustomerDetails, processPin and the metadata
     * hash read this field, while fetchConsentToken reads the "customerId" intent extra instead.
     */
    public String customerId = "";

    public String deviceOs;
    /**
     * Sent as "purpose" in the customer-details, consent-token and key requests.
     */
    public String purpose = "ETB_CONSENT";
    /**
     * Comma-separated list of device id plus subscription id, one entry per SIM, built once in
     * readSimSubscriptions and sent as "simId" in submitConsent.
     */
    public String simIds = "";
    public Button proceedButton;
    public List<SubscriptionInfo> subscriptions;
    /**
     * Empty string means no real account is selected. The spinner listener sets it, and onAction,
     * the proceed button and the button tint all refuse to go on while it is empty.
     */
    public String accountKey = "";
    public String accountNumber = "";
    public LinearLayout spinnerLayout;
    public LinearLayout noLayout;
    public ImageView showMpinIcon;
    /**
     * Together with mpinFlow, decides whether PIN entry is accepted. When mpinFlow is true,
     * nothing proceeds unless this is also true.
     */
    public boolean mpinVisible = false;
    public EditText pinBox1, pinBox2, pinBox3, pinBox4, pinBox5, pinBox6;
    /**
     * Switches onAction, the spinner tint logic and the proceed button between the bottom-sheet
     * PIN path and the inline six-box path.
     */
    public boolean mpinFlow = false;
    public Spinner bankAccountSpinner;
    /**
     * Shared progress dialog instance. Each request path shows it first, and it is dismissed in
     * the response or failure handlers.
     */
    public CustomProgressDialog loader = CustomProgressDialog.getInstance();
    public ArrayList<ETBBankListModule.Account> accounts = new ArrayList<>();
    /**
     * Spinner positions index straight into this list. Index 0 is the "Select" placeholder added
     * by loadAccountList, so real accounts start at position 1.
     */
    public ArrayList<ETBBankListModule.AccountDetail> accountDetails = new ArrayList<>();
    public ArrayList<CustomerConsentList> customerConsentList;
    public RecyclerView consentTextList;
    /**
     * Must match the case 1 label in onRequestPermissionsResult, which is where the
     * READ_PHONE_STATE answer is handled.
     */
    public int permissionRequestCode = 1;

    /**
     * Spinner position of the placeholder row, also used as the starting index of the loops in
     * loadAccountList.
     */
    public static final int defaultCode = 0;
    // Text sizes of the PIN boxes while masked and while shown
    public int maskedTextSize = 45;
    public int visibleTextSize = 14;
    /**
     * Consent type for SDK
     */
    public String consentType = "";
    /**
     * cipherKey and cipherIv are Base64 strings that loadAccountList decodes to decrypt the
     * "yppMetadata" field. Both start empty and are not set in this class.
     */
    public String cipherKey = "";
    public String cipherIv = "";
    /**
     * processPin signs the PIN only when this key, signingKey, metadataKey, yppRequestNumber and
     * both validity dates are non-empty. Otherwise it requests them through the key call.
     */
    public String mpinEncryptionKey = "";
    public String signingKey = "";
    public String yppRequestNumber = "";
    /**
     * Validity window strings in yyyy-MM-dd'T'HH:mm:ss form, parsed in processPin before the PIN
     * is signed.
     */
    public String validToDate = "";
    public String validFromDate = "";
    public String custIdKey = "";
    public String metadataKey = "";

    /**
     * Builds the customer-details request from the activity's customerId, custIdKey, purpose and
     * the partner reference extra, encrypts it and posts it through getHashKey.
     * CustomerDetailsCallback receives the response along with the activity.
     */
    public static void fetchCustomerDetails(ETBCustomerConsentActivity activity) {
        JsonObject jsonRequest = new JsonObject();
        JsonObject jsonRequestBody = new JsonObject();
        jsonRequest.addProperty("customerId", activity.customerId);
        jsonRequest.addProperty("custIdKey", activity.custIdKey);
        jsonRequest.addProperty("purpose", activity.purpose);
        jsonRequest.addProperty("partnerReferenceNumber", activity.getIntent().getStringExtra("PartnerReferenceNumber"));

        //Encrypt the body
        try {
            // A new random 16-byte IV is drawn for every request. It is sent Base64-encoded in the
            // "iv" field so the receiver can decrypt "body" with the shared key.
            byte[] iv = new byte[16];
            SecureRandom.getInstance("SHA1PRNG").nextBytes(iv);
            String encryptedBody = InputValidator.encrypt(iv, jsonRequest.toString(), activity.getIntent().getStringExtra("encryptionkey"));

            // InputValidator.encrypt signals failure with an empty string, which ends the screen
            // with DB011 instead of sending an empty body.
            if (encryptedBody.equals("")) {
                activity.finishWithResult("error", "Unknown Error - invalid encryption key passed", "DB011");
            } else {
                // java.util.Base64 exists only from API 26 (O). Older devices use
                // android.util.Base64 with NO_WRAP, so both branches produce a single line without
                // newlines.
                jsonRequestBody.addProperty("iv", (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? Base64.getEncoder().encodeToString(iv) : android.util.Base64.encodeToString(iv, android.util.Base64.NO_WRAP));
                jsonRequestBody.addProperty("key", activity.getIntent().getStringExtra("key"));
                jsonRequestBody.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                jsonRequestBody.addProperty("body", encryptedBody);
                Call getCustomerDetails = RetrofitFactory.buildRetrofit(activity.context).create(ApiService.class).getHashKey(jsonRequestBody);
                // enqueueWithNetworkCheck takes the activity context so the call can be tied to a
                // connectivity check before it is queued.
                RetrofitFactory.enqueueWithNetworkCheck(activity.context, getCustomerDetails, new CustomerDetailsCallback(activity));
            }
        } catch (Exception e) {
            // Failures while building the request are ignored here
        }
    }

    @Override
    public void onKeyboardPinEntered(String pin) {
        processPin(pin);
    }

    @Override
    public void onAction() {
        StringBuilder sb = new StringBuilder();
        b_2.appendText(pinBox1, sb);
        b_2.appendText(pinBox2, sb);
        b_2.appendText(pinBox3, sb);
        b_2.appendText(pinBox4, sb);
        b_2.appendText(pinBox5, sb);
        String pin = sb.append(pinBox6.getText().toString()).toString();
        if (mpinFlow) {
            if (mpinVisible)
                if (pin.length() == 6)
                    if (!accountKey.equals(""))
                        processPin(pin);
        } else {
            if (pin.length() == 6)
                if (!accountKey.equals(""))
                    processPin(pin);
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult("error", "Customer consent not captured", "DB026");
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the PIN screen out of screenshots, screen recordings and the
        // recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(LayoutIds.activity_etbcustomer_consent);
        pinBox1 = findViewById(ViewIds.edit_box1);
        pinBox2 = findViewById(ViewIds.edit_box2);
        pinBox3 = findViewById(ViewIds.edit_box3);
        pinBox4 = findViewById(ViewIds.edit_box4);
        pinBox5 = findViewById(ViewIds.edit_box5);
        pinBox6 = findViewById(ViewIds.edit_box6);
        bankAccountSpinner = findViewById(ViewIds.spinnerBankAccount);
        consentTextList = findViewById(ViewIds.rcyEtbConsentText);
        RelativeLayout layout = findViewById(ViewIds.rltbgmain);
        proceedButton = findViewById(ViewIds.btnProcced);
        spinnerLayout = findViewById(ViewIds.lnrspinner);
        noLayout = findViewById(ViewIds.lnrNo);
        showMpinIcon = findViewById(ViewIds.lnrshowmpin);
        // Only the first box starts enabled. Boxes 2 to 6 stay disabled so input begins at box 1,
        // and the keyboard view is given all six through pinBoxes.
        pinBox2.setEnabled(false);
        pinBox3.setEnabled(false);
        pinBox4.setEnabled(false);
        pinBox5.setEnabled(false);
        pinBox6.setEnabled(false);
        // Cursors are hidden in every box, because entry comes from the custom KeyboardView and
        // not from direct typing.
        pinBox1.setCursorVisible(false);
        pinBox2.setCursorVisible(false);
        pinBox3.setCursorVisible(false);
        pinBox4.setCursorVisible(false);
        pinBox5.setCursorVisible(false);
        pinBox6.setCursorVisible(false);
        pinBox1.setText("");
        if (getIntent().hasExtra("backgroundImage")) {
            Bundle bundle = getIntent().getExtras();
            Context applicationContext = getApplicationContext();
            // The host app may pass its own background as a drawable resource id.
            int backgroundImage = bundle.getInt("backgroundImage");
            // Only use the background when the resource id exists
            boolean validResource = false;
            if (applicationContext != null) {
                try {
                    // getResourceName throws NotFoundException for an id that does not resolve
                    // (including 0, which getInt returns for a missing or non-int value), so a bad
                    // id leaves the default background in place.
                    validResource = applicationContext.getResources().getResourceName(backgroundImage) != null;
                } catch (Resources.NotFoundException e) {
                    validResource = false;
                }
            }
            if (validResource)
                layout.setBackground(ColorUtils.getDrawable(context, bundle.getInt("backgroundImage")));
        }
        // Each tap starts a fresh timer. Two quick taps run two timers, and the second onFinish
        // masks the boxes again.
        showMpinIcon.setOnClickListener(view -> {
            // Show the PIN for one second, then mask it again
            new CountDownTimer(1000, 100) { // 1000ms, tick every 100ms
                // onTick fires roughly every 100 ms for about ten ticks and reapplies the
                // plain-text transformation and the smaller 14 size each time. moveCursorToEnd is
                // called after each change of transformation.
                public void onTick(long millisUntilFinished) {
                    pinBox1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    b_2.moveCursorToEnd(pinBox1);
                    pinBox1.setTextSize(visibleTextSize);

                    pinBox2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    b_2.moveCursorToEnd(pinBox2);
                    pinBox2.setTextSize(visibleTextSize);

                    pinBox3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    b_2.moveCursorToEnd(pinBox3);
                    pinBox3.setTextSize(visibleTextSize);

                    pinBox4.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    b_2.moveCursorToEnd(pinBox4);
                    pinBox4.setTextSize(visibleTextSize);

                    pinBox5.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    b_2.moveCursorToEnd(pinBox5);
                    pinBox5.setTextSize(visibleTextSize);

                    pinBox6.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    b_2.moveCursorToEnd(pinBox6);
                    pinBox6.setTextSize(visibleTextSize);
                }


                // Runs once, about 1000 ms after start, and restores the password transformation
                // and the 45 size on all six boxes.
                public void onFinish() {
                    // Revert back to masked PIN after 1 second
                    pinBox1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    b_2.moveCursorToEnd(pinBox1);
                    pinBox1.setTextSize(maskedTextSize);

                    pinBox2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    b_2.moveCursorToEnd(pinBox2);
                    pinBox2.setTextSize(maskedTextSize);

                    pinBox3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    b_2.moveCursorToEnd(pinBox3);
                    pinBox3.setTextSize(maskedTextSize);

                    pinBox4.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    b_2.moveCursorToEnd(pinBox4);
                    pinBox4.setTextSize(maskedTextSize);

                    pinBox5.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    b_2.moveCursorToEnd(pinBox5);
                    pinBox5.setTextSize(maskedTextSize);

                    pinBox6.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    b_2.moveCursorToEnd(pinBox6);
                    pinBox6.setTextSize(maskedTextSize);

                }
            }.start();
        });
        // The "No" area declines consent with the same DB026 result that the back button returns.
        noLayout.setOnClickListener(v -> {
            finishWithResult("error", "Customer consent not captured", "DB026");
        });

        // The keyboard receives all six boxes but only one InputConnection, the one made from
        // pinBox1.
        EditText[] pinBoxes = {
                pinBox1, pinBox2, pinBox3, pinBox4, pinBox5, pinBox6
        };
        KeyboardView keyboardView = findViewById(ViewIds.keyboard);
        // Connect keyboard to your EditText(s)
        android.view.inputmethod.InputConnection inputConnection = pinBox1.onCreateInputConnection(new EditorInfo());
        keyboardView.setInputConnection(inputConnection);
        // Registers this activity as the keyboard's listener, which is how onKeyboardPinEntered
        // and onAction are reached.
        keyboardView.setInItListner(context);
        keyboardView.pinBoxes = pinBoxes;
        keyboardView.mode = "Authentication";

        // With setShowSoftInputOnFocus false and no-op touch and focus listeners, tapping box 1
        // never brings up the system keyboard.
        pinBox1.setShowSoftInputOnFocus(false); // disables system keyboard
        pinBox1.setOnTouchListener(new NoOpTouchListener());
        pinBox1.setOnFocusChangeListener(new NoOpFocusChangeListener());

// Backspace behaviors
        pinBox2.setOnKeyListener(new FirstFieldBackspaceListener(this));

        pinBox3.setOnKeyListener(new SecondFieldBackspaceListener(this));

        pinBox4.setOnKeyListener(new ThirdFieldBackspaceListener(this));

        pinBox5.setOnKeyListener(new FourthFieldBackspaceListener(this));

        pinBox6.setOnKeyListener(new FifthFieldBackspaceListener(this));
// Tapping the layout opens the spinner
        spinnerLayout.setOnClickListener(v -> {
            bankAccountSpinner.performClick();
        });

        // Locale.toString gives forms such as "hi_IN" or "en_US". The first two characters are
        // compared case-insensitively, so "hi_IN" gives "HIN" and "en_US" gives "ENG".
        String lang = String.valueOf(getResources().getConfiguration().getLocales().get(0));
        lang = lang.length() >= 2 ? lang.substring(0, 2) : lang;
        if (lang.equalsIgnoreCase("HI"))
            language = "HIN";
        else
            language = "ENG";

        // Check permission
        // For API level 23 and above, get the permission at run time.
        if (ColorUtils.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, permissionRequestCode);
        } else {
            validateInputs();
        }

        // Set the listener directly on the existing Spinner
        bankAccountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != defaultCode) {
                    accountKey = accountDetails.get(position).getAccountKey();
                    accountNumber = accountDetails.get(position).getAccountNumber();

                } else {
                    accountKey = "";
                    accountNumber = "";
                }
                StringBuilder sb = new StringBuilder();
                b_2.appendText(pinBox1, sb);
                b_2.appendText(pinBox2, sb);
                b_2.appendText(pinBox3, sb);
                b_2.appendText(pinBox4, sb);
                b_2.appendText(pinBox5, sb);
                String stringBuilder = sb.append(pinBox6.getText().toString()).toString();
                // The tint only reflects readiness: active when the PIN has 6 characters and an
                // account key is set (and, in the mpin flow, mpinVisible is true), disabled
                // otherwise.
                if (mpinFlow) {
                    if (mpinVisible)
                        if (stringBuilder.length() == 6 && !accountKey
                                .equals("")) {
                            proceedButton.setBackgroundTintList(getResources().
                                    getColorStateList(ColorRes.tpt_btn_active_color));
                        } else {
                            proceedButton.setBackgroundTintList(getResources().
                                    getColorStateList(ColorRes.tpt_btn_disable_color));
                        }
                    else
                        proceedButton.setBackgroundTintList(getResources().
                                getColorStateList(ColorRes.tpt_btn_disable_color));
                } else {
                    if (stringBuilder.length() == 6 && !accountKey
                            .equals("")) {
                        proceedButton.setBackgroundTintList(getResources().
                                getColorStateList(ColorRes.tpt_btn_active_color));
                    } else {
                        proceedButton.setBackgroundTintList(getResources().
                                getColorStateList(ColorRes.tpt_btn_disable_color));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // In the mpin flow the button opens MpinBottomSheet instead of reading the boxes, needing
        // only mpinVisible and a selected account. In the inline flow it needs a 6-character PIN
        // and an account key before calling processPin.
        proceedButton.setOnClickListener(view -> {
            // Concatenates the boxes in order, so box 1 holds the first digit. For example
            // "1","2","3","4","5","6" gives "123456".
            String stringBuilder = pinBox1.getText().toString() + pinBox2.getText().toString() + pinBox3.getText().toString() + pinBox4.getText().toString() + pinBox5.getText().toString() + pinBox6.getText().toString();
            if (mpinFlow) {
                if (mpinVisible)
                    if (!accountKey
                            .equals(""))
                        new MpinBottomSheet(ETBCustomerConsentActivity.this).show(context.getSupportFragmentManager(), "addBottomDialogFragment");
            } else {
                if (stringBuilder.length() == 6 && !accountKey
                        .equals(""))
                    processPin(stringBuilder);
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // read phone state permission
            case 1:
                // An empty results array happens when the request is interrupted, and it is
                // treated the same as a denial (DB017).
                if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    finishWithResult("error", "READ_PHONE_STATE access denied", "DB017");
                }

                // Validation starts only on an explicit grant, so the denied branch above and this
                // branch never both run.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    validateInputs();
                }
        }
    }

    /**
     * Reads the SIM subscriptions, builds the SIM ids and then fetches the consent token.
     *
     * @param context
     */

    public void readSimSubscriptions(Context context) {
        try {
            subscriptions = SimSubscriptionHelper.getSubscriptions((AppCompatActivity) context);
            // Check whether subscriptions present
            if (subscriptions != null) {
                // Null and empty subscription lists both end the screen with DB008, so a device
                // with no active SIM cannot continue.
                if (subscriptions.size() > 0) {
                    for (SubscriptionInfo info : subscriptions) {
                        // Each entry is the device id followed directly by the subscription id.
                        // Device id "X" with subscriptions 1 and 2 gives "X1" after the first pass
                        // and "X1,X2" after the second.
                        if (simIds.equals(""))
                            simIds = InputValidator.getDeviceId(context) + String.valueOf(info.getSubscriptionId());
                        else
                            simIds = simIds.concat("," + InputValidator.getDeviceId(context) + String.valueOf(info.getSubscriptionId()));
                    }
                    String data = getIntent().getStringExtra("encryptionDetails");
                    JSONObject jsonObject = new JSONObject(data);
                    // Both "decRefNumber" and "yppMetadata" must be present and non-empty,
                    // otherwise DB033. Only decRefNumber goes to fetchConsentToken, and
                    // loadAccountList reads yppMetadata again from the same extra.
                    if (jsonObject.has("decRefNumber") && jsonObject.has("yppMetadata")) {
                        String decRefNumber = jsonObject.getString("decRefNumber");
                        String metadata = jsonObject.getString("yppMetadata");
                        if (decRefNumber.equals("") || metadata.equals("")) {
                            finishWithResult("error", "Invalid Encryption json", "DB033");
                        } else {
                            fetchConsentToken(decRefNumber);
                        }
                    } else {
                        finishWithResult("error", "Invalid Encryption json", "DB033");
                    }
                } else {
                    finishWithResult("error", "SIM not present", "DB008");
                }
            } else {
                finishWithResult("error", "SIM not present", "DB008");
            }
        } catch (Exception e) {
            finishWithResult("error", "Unknown Error - " + e.getMessage(), "DB011");
        }
    }

    /**
     * Requests the consent text for decRefNumber. The endpoint and callback depend on whether a
     * "productType" extra is present.
     */
    public void fetchConsentToken(String decRefNumber) {
        if (getIntent().hasExtra("productType")) {
            // When productType is given it must be exactly "CA", "CC" or "SA" (case-sensitive).
            // Any other value, including an empty one, ends with P006.
            if (!getIntent().getStringExtra("productType").isEmpty() && (getIntent().getStringExtra("productType").equals("CA") || getIntent().getStringExtra("productType").equals("CC") || getIntent().getStringExtra("productType").equals("SA"))) {
                // consentType is set only on this branch. In the branch without productType it
                // stays at its initial empty value.
                consentType = "TPT_APP_ACCESS_ETB";
                // A host-supplied "customloader" style id replaces the default loader style. The
                // same choice is repeated before every request in this class.
                if (getIntent().hasExtra("customloader")) {
                    Bundle bundle = getIntent().getExtras();
                    loader.showProgress(context, bundle.getInt("customloader"));
                } else
                    loader.showProgress(context, StyleIds.clockwithborders_tpt);
                JsonObject jsonRequest = new JsonObject();
                JsonObject jsonRequestBody = new JsonObject();
                jsonRequest.addProperty("customerId", getIntent().getStringExtra("customerId"));
                jsonRequest.addProperty("partnerReferenceNumber", getIntent().getStringExtra("PartnerReferenceNumber"));
                jsonRequest.addProperty("mobileNumber", getIntent().getStringExtra("mobileNumber"));
                jsonRequest.addProperty("purpose", purpose);
                jsonRequest.addProperty("decryptRefNumber", decRefNumber);
                jsonRequest.addProperty("productType", getIntent().getStringExtra("productType"));
                jsonRequest.addProperty("consentType", consentType);

                //Encrypt the body
                try {
                    byte[] iv = new byte[16];
                    SecureRandom.getInstance("SHA1PRNG").nextBytes(iv);
                    String encryptedBody = InputValidator.encrypt(iv, jsonRequest.toString(), getIntent().getStringExtra("encryptionkey"));

                    if (encryptedBody.equals("")) {
                        finishWithResult("error", "Unknown Error - invalid encryption key passed", "DB011");
                    } else {
                        jsonRequestBody.addProperty("iv", (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? Base64.getEncoder().encodeToString(iv) : android.util.Base64.encodeToString(iv, android.util.Base64.NO_WRAP));
                        jsonRequestBody.addProperty("key", getIntent().getStringExtra("key"));
                        jsonRequestBody.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                        jsonRequestBody.addProperty("body", encryptedBody);

                        // The productType branch uses the text endpoint and
                        // EtbAadhaarConsentFallbackCallback, while the other branch uses
                        // getEtbConsentWithSymmetricKey and EtbAadhaarConsentCallback.
                        Call call = RetrofitFactory.buildRetrofit(context).create(ApiService.class).getEtbConsentWithSymmetricKeyText(jsonRequestBody);
                        RetrofitFactory.enqueueWithNetworkCheck(context, call, new EtbAadhaarConsentFallbackCallback(this));

                    }
                } catch (Exception e) {
                    // The loader was shown before the try block, so it is dismissed here as well
                    // as finishing with DB011.
                    finishWithResult("error", "Unknown Error - " + e.getMessage(), "DB011");
                    loader.dismiss();
                }

            } else {
                finishWithResult("error", "Please Provide Correct Product Type", "P006");
            }
        } else {
            // Same request as above but without the productType and consentType fields.
            if (getIntent().hasExtra("customloader")) {
                Bundle bundle = getIntent().getExtras();
                loader.showProgress(context, bundle.getInt("customloader"));
            } else
                loader.showProgress(context, StyleIds.clockwithborders_tpt);
            JsonObject jsonRequest = new JsonObject();
            JsonObject jsonRequestBody = new JsonObject();
            jsonRequest.addProperty("customerId", getIntent().getStringExtra("customerId"));
            jsonRequest.addProperty("partnerReferenceNumber", getIntent().getStringExtra("PartnerReferenceNumber"));
            jsonRequest.addProperty("mobileNumber", getIntent().getStringExtra("mobileNumber"));
            jsonRequest.addProperty("purpose", purpose);
            jsonRequest.addProperty("decryptRefNumber", decRefNumber);

            //Encrypt the body
            try {
                byte[] iv = new byte[16];
                SecureRandom.getInstance("SHA1PRNG").nextBytes(iv);
                String encryptedBody = InputValidator.encrypt(iv, jsonRequest.toString(), getIntent().getStringExtra("encryptionkey"));

                if (encryptedBody.equals("")) {
                    finishWithResult("error", "Unknown Error - invalid encryption key passed", "DB011");
                } else {
                    jsonRequestBody.addProperty("iv", (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? Base64.getEncoder().encodeToString(iv) : android.util.Base64.encodeToString(iv, android.util.Base64.NO_WRAP));
                    jsonRequestBody.addProperty("key", getIntent().getStringExtra("key"));
                    jsonRequestBody.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                    jsonRequestBody.addProperty("body", encryptedBody);

                    Call call = RetrofitFactory.buildRetrofit(context).create(ApiService.class).getEtbConsentWithSymmetricKey(jsonRequestBody);
                    RetrofitFactory.enqueueWithNetworkCheck(context, call, new EtbAadhaarConsentCallback(this));

                }
            } catch (Exception e) {
                finishWithResult("error", "Unknown Error - " + e.getMessage(), "DB011");
                loader.dismiss();
            }

        }

    }

    /**
     * Sends the device-token request, then builds the RESULT_OK payload from the token, the
     * selected account, the signed PIN block and timestamp, and a SHA-512 hash over all of them.
     */
    public void submitConsent(String mpinBlock, String timestamp) {
        if (getIntent().hasExtra("customloader")) {
            Bundle bundle = getIntent().getExtras();
            loader.showProgress(context, bundle.getInt("customloader"));
        } else
            loader.showProgress(context, StyleIds.clockwithborders_tpt);
        JsonObject jsonRequest = new JsonObject();
        JsonObject jsonRequestBody = new JsonObject();

        // Makes a 10-character id from this 36-character alphabet, with nextInt(36) picking each
        // character. It is used as partnerReferenceNumber only for this token call, while the
        // metadata hash below uses the intent's PartnerReferenceNumber.
        String str = "0123456789qwertyuiopasdfghjklzxcvbnm";
        Random randomGenerator = new Random();
        StringBuilder randomRequestId = new StringBuilder(10);
        for (int i = 0; i < 10; i++) {
            int index = randomGenerator.nextInt(str.length());
            randomRequestId.append(str.charAt(index));
        }

        jsonRequest.addProperty("partnerReferenceNumber", randomRequestId.toString());
        // deviceId, packageName and deviceOs were filled in validateInputs, and simIds in
        // readSimSubscriptions, so this call relies on those steps having run first.
        jsonRequest.addProperty("deviceId", deviceId);
        jsonRequest.addProperty("simId", simIds);
        jsonRequest.addProperty("applicationPackageName", packageName);
        jsonRequest.addProperty("deviceOS", deviceOs);
        jsonRequest.addProperty("mobileNumber", getIntent().getStringExtra("mobileNumber"));
        jsonRequest.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
        // The four user-defined fields are sent empty.
        jsonRequest.addProperty("udf1", "");
        jsonRequest.addProperty("udf2", "");
        jsonRequest.addProperty("udf3", "");
        jsonRequest.addProperty("udf4", "");
        // Encryption
        try {
            byte[] iv = new byte[16];
            SecureRandom.getInstance("SHA1PRNG").nextBytes(iv);
            String encryptedBody = InputValidator.encrypt(iv, jsonRequest.toString(), getIntent().getStringExtra("encryptionkey"));
            if (encryptedBody.equals("")) {
                // This failure path passes an empty status code, unlike the DB011 used by the
                // other encryption checks.
                finishWithResult("error", "invalid encryption key passed", "");
            } else {
                jsonRequestBody.addProperty("iv", (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? Base64.getEncoder().encodeToString(iv) : android.util.Base64.encodeToString(iv, android.util.Base64.NO_WRAP));
                jsonRequestBody.addProperty("key", getIntent().getStringExtra("key"));
                jsonRequestBody.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                jsonRequestBody.addProperty("body", encryptedBody);
                // The second argument is passed to getToken with each call as a fixed string.
                Call<GetTokenModule> getTokenCall = RetrofitFactory.buildRetrofit(context).create(ApiService.class).getToken(jsonRequestBody, "2.02");
                RetrofitFactory.enqueueWithNetworkCheck(context, getTokenCall, new ApiCallback<GetTokenModule>() {
                    @Override
                    public void onResponse(Call<GetTokenModule> call, Response<GetTokenModule> response) {
                        try {
                            loader.dismiss();
                            // When the body is null, Gson writes the text "null" and the
                            // JSONObject constructor throws. The outer catch then reports DB011.
                            String json = new Gson().toJson(response.body());
                            JSONObject object1 = new JSONObject(json);
                            GetTokenModule mpinResult = response.body();
                            if (mpinResult.getResult().getApi_status().equals("00")) {
                                // The device token becomes customerConsentToken in the result and
                                // the third field of the hashed string.
                                String contents = mpinResult.getResult().getDeviceToken();
                                try {
                                    // Input & Output
                                    String partnerReferenceNumber = getIntent().getStringExtra("PartnerReferenceNumber");
                                    String mobileNumber = getIntent().getStringExtra("mobileNumber");

                                    String accountKeyCapture = accountKey;

                                    // 1. Concatenate fields with |
                                    String ypConsentRequestNumber = yppRequestNumber;

                                    // Nine fields joined by "|" in fixed order: partner reference,
                                    // mobile, token, account key, customerId, account number,
                                    // request number, PIN block, timestamp. Any change of order or
                                    // field changes the hash. For example "P|M|T|K|C|N|R|B|S" has
                                    // eight separators.
                                    String metadataStr =
                                            partnerReferenceNumber + "|" +
                                                    mobileNumber + "|" +
                                                    contents + "|" +
                                                    accountKeyCapture + "|" +
                                                    customerId + "|" +
                                                    accountNumber + "|" +
                                                    ypConsentRequestNumber + "|" +
                                                    mpinBlock + "|" +
                                                    timestamp;

                                    // Gives 128 lowercase hex characters, since SHA-512 produces
                                    // 64 bytes.
                                    String metaDatahash = sha512Hex(ETBCustomerConsentActivity.this, metadataStr);

                                    // 2. Build the metadata JSON and encrypt it
                                    JsonObject metadataJson = new JsonObject();
                                    JsonObject encryptedMetadata = new JsonObject();
                                    // The plain metadata holds the timestamp, request number,
                                    // account number, PIN block and the hash.
                                    metadataJson.addProperty("timestamp", timestamp);
                                    metadataJson.addProperty("ypp_request_number", ypConsentRequestNumber);
                                    metadataJson.addProperty("account_number", accountNumber);
                                    metadataJson.addProperty("mpin_block", mpinBlock);
                                    metadataJson.addProperty("metadata_hash", metaDatahash);

                                    metadataJson.toString();

                                    // metadataKey must already be set, which processPin ensures
                                    // before calling submitConsent.
                                    InputValidator.encryptMetadata(metadataJson, encryptedMetadata, metadataKey);
                                    String metadataStr1 = encryptedMetadata.toString()
                                            .replaceAll("^\"|\"$", "")  // remove leading and trailing quotes
                                            .replaceAll("\\\\", "");
                                    // Build SDK response
                                    JsonObject resultJson = new JsonObject();
                                    resultJson.addProperty("customerConsentToken", contents);
                                    resultJson.addProperty("accountKey", accountKey);
                                    // The result carries encryptedMetadata as a nested JSON object
                                    // next to the token and account key, not metadataJson.
                                    resultJson.add("metadata", encryptedMetadata);

                                    Intent intent = new Intent();
                                    intent.putExtra("result", resultJson.toString());
                                    // Success is the only path that sets RESULT_OK. Every error
                                    // path goes through finishWithResult with RESULT_CANCELED.
                                    setResult(RESULT_OK, intent);
                                    finish();

                                } catch (JSONException e) {
                                    // JSONException is caught before the general Exception, but
                                    // both produce the same DB011 result.
                                    ETBCustomerConsentActivity.finishWithError(ETBCustomerConsentActivity.this, "Unknown Error - " + e.getMessage(), "DB011");
                                } catch (Exception e) {
                                    ETBCustomerConsentActivity.finishWithError(ETBCustomerConsentActivity.this, "Unknown Error - " + e.getMessage(), "DB011");
                                }


                            } else {
                                // On a non-"00" status the server's message and status code are
                                // returned to the caller as they are.
                                finishWithError(ETBCustomerConsentActivity.this, mpinResult.getResult().getApi_status_message(), mpinResult.getResult().getApi_status());

                            }
                        } catch (Exception e) {
                            e.getMessage();
                            finishWithError(ETBCustomerConsentActivity.this, "Unknown Error - " + e.getMessage(), "DB011");
                        }
                    }

                    @Override
                    public void onFailure(Call<GetTokenModule> call, Throwable t) {
                        loader.dismiss();
                        finishWithResult("error", "Unknown Error - " + t.getMessage(), "DB011");
                    }

                    @Override
                    public void onError(String message) {
                        finishWithResult("error", "Unknown Error - " + message, "DB011");
                    }
                });
            }
        } catch (Exception e) {
            finishWithResult("error", "Unknown Error - " + e.getMessage(), "DB011");
        }
    }

    /**
     * Static entry point used by the response handler and showError. It always passes the flag
     * "error" to finishWithResult.
     */
    public static void finishWithError(ETBCustomerConsentActivity etbCustomerConsentActivity, String message, String statusCode) {
        etbCustomerConsentActivity.finishWithResult("error", message, statusCode);
    }

    /**
     * Static wrapper the consent callbacks use to report an error: message, then status code, as
     * in GetCustomerConsentActivity.showError.
     */
    public static void showError(ETBCustomerConsentActivity obj, String msg, String statusCode) {
        finishWithError(obj, msg, statusCode);
    }

    /**
     * Hashes the UTF-8 bytes of input with SHA-512 and writes two hex digits per byte. The
     * activity parameter is not used in the computation.
     */
    public static String sha512Hex(ETBCustomerConsentActivity etbCustomerConsentActivity, String input) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-512");
        byte[] hash = digest.digest(input.getBytes(StandardCharsets.UTF_8));

        char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[hash.length * 2];
        for (int j = 0; j < hash.length; j++) {
            // Masking with 0xFF turns the signed byte into 0..255. Byte -1 becomes 255, whose high
            // nibble 15 and low nibble 15 both map to 'F'.
            int v = hash[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }

        String str = new String(hexChars);
        // The table holds uppercase digits, so the result is lowercased at the end. "AB" becomes
        // "ab".
        return new String(str).toLowerCase();
    }

    /**
     * flag is not written to the intent, so the caller sees only "status_code" and "error_msg"
     * with RESULT_CANCELED. finish() ends the activity, but the calling method keeps running after
     * this returns.
     */
    public void finishWithResult(String flag, String message, String statusCode) {
        Intent intent = new Intent();
        intent.putExtra("status_code", statusCode);
        intent.putExtra("error_msg", message);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Checks the extras in a fixed order (key, PartnerReferenceNumber, mobileNumber,
     * encryptionkey, customerId) and reports the first one that fails. It then checks device
     * support, fills the device fields and moves on to readSimSubscriptions.
     */
    public void validateInputs() {
        try {
            if (getIntent().getStringExtra("key") != null) {

                if (!getIntent().getStringExtra("key").trim().equals("")) {
                    // The partner key must be exactly 10 characters after the null and blank
                    // checks. Any other length gives P001.
                    if (getIntent().getStringExtra("key").length() == 10) {
                        if (getIntent().getStringExtra("PartnerReferenceNumber") != null) {
                            if (!getIntent().getStringExtra("PartnerReferenceNumber").equals("")) {
                                if (InputValidator.isValidPartnerReferenceNumber(getIntent().getStringExtra("PartnerReferenceNumber"))) {
                                    if (getIntent().getStringExtra("mobileNumber") != null) {
                                        if (!getIntent().getStringExtra("mobileNumber").equals("")) {
                                            // The mobile number length must be between 8 and 10
                                            // inclusive. A 7- or 11-character value gives DB005,
                                            // and the digits themselves are not checked here.
                                            if ((getIntent().getStringExtra("mobileNumber").length() >= 8) && getIntent().getStringExtra("mobileNumber").length() <= 10) {
                                                if (getIntent().getStringExtra("encryptionkey") != null) {
                                                    if (!getIntent().getStringExtra("encryptionkey").equals("")) {
                                                        if (getIntent().getStringExtra("customerId") != null) {
                                                            if (!getIntent().getStringExtra("customerId").equals("")) {

                                                                // An unsupported device ends with DB010 before any
                                                                // device id is read.
                                                                if (InputValidator.isDeviceUnsupported(context)) {
                                                                    finishWithResult("error", "Device not supported", "DB010");
                                                                } else {


                                                                    // These three values are later sent in the
                                                                    // submitConsent body.
                                                                    deviceId = InputValidator.getDeviceId(this);
                                                                    deviceOs = "Android " + android.os.Build.VERSION.RELEASE;
                                                                    packageName = getApplicationContext().getPackageName();

                                                                    InputValidator.prepareDevice();

                                                                    // An empty device id or package name gives a bare
                                                                    // "Unknown Error" with DB011.
                                                                    if (!deviceId.equals("")) {
                                                                        if (!packageName.equals("")) {
                                                                            // A missing "encryptionDetails" extra gives P006,
                                                                            // while a present but null or empty one gives DB033.
                                                                            if (getIntent().hasExtra("encryptionDetails")) {
                                                                                if (getIntent().getStringExtra("encryptionDetails") != null) {
                                                                                    if (!getIntent().getStringExtra("encryptionDetails").equals("")) {
                                                                                        // Read SIM Subscriptions
                                                                                        readSimSubscriptions(context);
                                                                                    } else {
                                                                                        finishWithResult("error", "Invalid Encryption Details", "DB033");
                                                                                    }
                                                                                } else {
                                                                                    finishWithResult("error", "Invalid Encryption Details", "DB033");
                                                                                }
                                                                            } else {
                                                                                finishWithResult("error", "Please Provide Encryption Details", "P006");
                                                                            }

                                                                        } else {
                                                                            // Package name not found
                                                                            finishWithResult("error", "Unknown Error", "DB011");
                                                                        }
                                                                    } else {
                                                                        // Device ID not found
                                                                        finishWithResult("error", "Unknown Error", "DB011");
                                                                    }
                                                                }
                                                            } else {
                                                                finishWithResult("error", "Please Provide Customer Id", "P006");
                                                            }
                                                        } else {
                                                            finishWithResult("error", "Please Pass Customer Id", "P006");
                                                        }
                                                    } else {
                                                        finishWithResult("error", "Please Provide encryption key", "P006");
                                                    }
                                                } else {
                                                    finishWithResult("error", "Please Provide encryption key", "P006");
                                                }
                                            } else {
                                                finishWithResult("error", "Please Provide correct mobile number", "DB005");
                                            }
                                        } else {
                                            finishWithResult("error", "Please Provide mobile number", "P006");
                                        }
                                    } else {
                                        finishWithResult("error", "Please pass mobile number", "P006");
                                    }
                                } else {
                                    // Invalid Partner Reference Number
                                    finishWithResult("error", "Invalid Partner Reference Number", "DB021");
                                }
                            } else {
                                finishWithResult("error", "Please Provide partner reference number", "P006");
                            }
                        } else {
                            finishWithResult("error", "Please Provide partner reference number", "P006");
                        }
                    } else {
                        // Invalid partner key
                        finishWithResult("error", "Invalid Partner Key", "P001");
                    }
                } else {
                    finishWithResult("error", "Please Provide partner key", "P006");
                }
            } else {
                finishWithResult("error", "Please Provide partner key", "P006");
            }
        } catch (Exception e) {
            // Unexpected exceptions here return an empty status code, not DB011.
            finishWithResult("error", "Unknown Error - " + e.getMessage(), "");
        }
    }

    /**
     * Encrypts the PIN and submits the consent; fetches the keys first when they are missing.
     *
     * @param pin
     */
    public void processPin(String pin) {


        // All six values must be non-empty for the signing path. If any one is empty, the else
        // branch runs the key request.
        if (!yppRequestNumber.equals("") && !mpinEncryptionKey.equals("") && !validFromDate.equals("") && !metadataKey.equals("") && !signingKey.equals("") && !validToDate.equals("")) {


            // Two formats are used: yyyy-MM-dd'T'HH:mm:ss for the validity dates and the returned
            // timestamp, and the 14-digit yyyyMMddHHmmss for the signed block.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat validDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

            // 1. Client-side expiry check
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            // Formatting and re-parsing the current time drops the milliseconds, so it is compared
            // at the same one-second precision as the parsed bounds.
            String currentDateTime = validDateFormat.format(new Date());

            Date validFrom = null;
            Date validTill = null;
            Date currentDate = null;

            try {
                validFrom = validDateFormat.parse(validFromDate);
                validTill = validDateFormat.parse(validToDate);
                currentDate = validDateFormat.parse(currentDateTime);
            } catch (ParseException e) {
                e.getMessage();
            }

            if (validFrom.after(currentDate) && validTill.after(currentDate)) {
                String timestamp = validDateFormat.format(new Date());
                String encryptedTimestampPart = sdf.format(new Date()); // use for signing

                String encryptedValue = "";
                try {
                    encryptedValue = CipherUtil.encryptPin(pin, mpinEncryptionKey);
                    // The signed block is the request number, the 14-digit time and the encrypted
                    // PIN joined by "|". For example "R|20000101000000|E" has two separators.
                    String blocks =
                            yppRequestNumber + "|" +
                                    encryptedTimestampPart + "|" +
                                    encryptedValue;
                    // signingKey turns the block into the mpinBlock, which is later placed in the
                    // metadata and in the hashed string.
                    String mpinBlock = InputValidator.sign(blocks, signingKey);

                    // The timestamp passed on is in the validity-date format, not the compact form
                    // inside the signed block.
                    submitConsent(mpinBlock, timestamp);
                } catch (NoSuchAlgorithmException e) {
                    finishWithResult("error", "Unknown Error - " + e.getMessage(), "DB011");
                } catch (InvalidKeySpecException e) {
                    finishWithResult("error", "Unknown Error - " + e.getMessage(), "DB011");
                }

            } else {
                // When the window check fails, the PIN is not encrypted and the screen ends with
                // DB038.
                finishWithResult("error", "Unable to complete ETB Customer Consent, please try again later", "DB038");
            }


        } else {

            // Key fields are missing, so the loader is shown and the same encrypted
            // customer-details request used in fetchCustomerDetails is sent.
            if (getIntent().hasExtra("customloader")) {
                Bundle bundle = getIntent().getExtras();
                loader.showProgress(context, bundle.getInt("customloader"));
            } else
                loader.showProgress(context, StyleIds.clockwithborders_tpt);
            JsonObject jsonRequest = new JsonObject();
            JsonObject jsonRequestBody = new JsonObject();
            jsonRequest.addProperty("customerId", customerId);
            jsonRequest.addProperty("custIdKey", custIdKey);
            jsonRequest.addProperty("purpose", purpose);
            jsonRequest.addProperty("partnerReferenceNumber", getIntent().getStringExtra("PartnerReferenceNumber"));

            //Encrypt the body
            try {
                byte[] iv = new byte[16];
                SecureRandom.getInstance("SHA1PRNG").nextBytes(iv);
                String encryptedBody = InputValidator.encrypt(iv, jsonRequest.toString(), getIntent().getStringExtra("encryptionkey"));

                if (encryptedBody.equals("")) {
                    finishWithResult("error", "Unknown Error - invalid encryption key passed", "DB011");
                } else {
                    jsonRequestBody.addProperty("iv", (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? Base64.getEncoder().encodeToString(iv) : android.util.Base64.encodeToString(iv, android.util.Base64.NO_WRAP));
                    jsonRequestBody.addProperty("key", getIntent().getStringExtra("key"));
                    jsonRequestBody.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                    jsonRequestBody.addProperty("body", encryptedBody);
                    Call getCustomerConsent = RetrofitFactory.buildRetrofit(context).create(ApiService.class).getHashKey(jsonRequestBody);
                    // Unlike fetchCustomerDetails, this call hands the entered PIN to
                    // ConsentCallback together with the activity.
                    RetrofitFactory.enqueueWithNetworkCheck(context, getCustomerConsent, new ConsentCallback(this, pin));

                }
            } catch (Exception e) {
                finishWithResult("error", "Unknown Error - " + e.getMessage(), "DB011");
                loader.dismiss();
            }

        }

    }

    /**
     * Decrypts "yppMetadata" with cipherKey and cipherIv, so both must be set first. It then
     * flattens every accountDetails entry of every account into context.accountDetails behind a
     * placeholder, removes keys listed in "accountKeyList", and fills the spinner.
     */
    public static void loadAccountList(ETBCustomerConsentActivity context) {
        try {
            JSONObject jsonObject = new JSONObject(context.getIntent().getStringExtra("encryptionDetails"));

            String metadata = jsonObject.getString("yppMetadata");
            // cipherKey and cipherIv are Base64 NO_WRAP strings decoded to raw bytes before
            // decryption.
            String encryptedMetadata = InputValidator.decrypt(
                    metadata,
                    android.util.Base64.decode(context.cipherKey, android.util.Base64.NO_WRAP),
                    android.util.Base64.decode(context.cipherIv, android.util.Base64.NO_WRAP)
            );
            // The first pattern strips one quote at each end, and the second removes every
            // backslash, so escaped JSON such as {\"a\":1} becomes {"a":1} before parsing.
            encryptedMetadata = encryptedMetadata.replaceAll("^\"|\"$", "")  // remove leading and trailing quotes
                    .replaceAll("\\\\", ""); // remove escape characters

            JSONObject accountMetadata = new JSONObject(encryptedMetadata);
            // The decrypted JSON must contain both "customerName" and "account", otherwise DB033.
            // "account" is itself a JSON array stored as a string.
            if (accountMetadata.has("customerName") && accountMetadata.has("account")) {
                JSONArray accountArray = new JSONArray(accountMetadata.getString("account"));
                // Placeholder entry shown first in the spinner
                ETBBankListModule.AccountDetail selectDetail = new ETBBankListModule.AccountDetail();
                selectDetail.setAccountKey("Select");
                selectDetail.setAccountNumber("Select Bank Account");
                context.accountDetails.add(selectDetail);
                ArrayList<ETBBankListModule.AccountDetail> list = new ArrayList<>();
                for (int index = defaultCode; index < accountArray.length(); index++) {
                    list = new ArrayList<>();
                    ETBBankListModule.Account account = new ETBBankListModule.Account();
                    JSONObject eachAccount = new JSONObject(String.valueOf(accountArray.get(index)));
                    if (eachAccount.has("accountType") && eachAccount.has("accountDetails")) {
                        if (eachAccount.getString("accountType").equals("") || eachAccount.getString("accountDetails").equals("")) {
                            // finishWithResult only sets the result and calls finish, so the loop
                            // keeps parsing the remaining entries after a DB033 here.
                            context.finishWithResult("error", "Invalid Encryption json", "DB033");
                        } else {
                            account.setAccountType(eachAccount.getString("accountType"));
                            JSONArray accountDetails = new JSONArray(eachAccount.getString("accountDetails"));
                            for (int accountIndex = defaultCode; accountIndex < accountDetails.length(); accountIndex++) {
                                ETBBankListModule.AccountDetail accountDetail = new ETBBankListModule.AccountDetail();
                                // Each detail needs a non-empty "accountKey" and "accountNumber".
                                // Valid ones are collected in this account's own list.
                                JSONObject accountDetailsObj = new JSONObject(String.valueOf(accountDetails.get(accountIndex)));
                                if (accountDetailsObj.has("accountKey") && accountDetailsObj.has("accountNumber")) {
                                    if (accountDetailsObj.getString("accountKey").equals("") || accountDetailsObj.getString("accountNumber").equals("")) {
                                        context.finishWithResult("error", "Invalid Encryption json", "DB033");
                                    } else {
                                        accountDetail.setAccountKey(accountDetailsObj.getString("accountKey"));
                                        accountDetail.setAccountNumber(accountDetailsObj.getString("accountNumber"));
                                        list.add(accountDetail);

                                    }
                                } else {
                                    context.finishWithResult("error", "Invalid Encryption json", "DB033");
                                }

                            }
                            // Details from every account type are appended to one flat list in
                            // input order. Two accounts with 2 and 3 details give five entries
                            // after the placeholder.
                            context.accountDetails.addAll(list);
                            account.setAccountDetails(list);
                            context.accounts.add(account);
                        }
                    } else {
                        context.finishWithResult("error", "Invalid Encryption json", "DB033");
                    }

                }
                // "accountKeyList" is a JSON array of account keys. Each key is compared with the
                // account key of every spinner entry.
                if (context.getIntent().hasExtra("accountKeyList")) {
                    String accountKeyList = context.getIntent().getStringExtra("accountKeyList");
                    try {
                        JSONArray array = new JSONArray(accountKeyList);
                        // Drop the accounts that are already registered
                        if (array.length() > defaultCode) {
                            for (int acountKeyIndex = defaultCode; acountKeyIndex < array.length(); acountKeyIndex++) {
                                for (int accountIndex = defaultCode; accountIndex < context.accountDetails.size(); accountIndex++) {
                                    if (array.get(acountKeyIndex).equals(context.accountDetails.get(accountIndex).getAccountKey())) {

                                        context.accountDetails.remove(accountIndex);
                                    }
                                }

                            }
                        }
                    } catch (JSONException e) {
                        // The rethrown RuntimeException is caught by the outer catch (Exception)
                        // below and reported as DB033.
                        throw new RuntimeException(e);
                    }
                }
                // A size of 1 means only the placeholder is left, because there were no accounts
                // or all were removed, so the screen ends with DB999.
                if (context.accountDetails.size() == 1) {
                    context.finishWithResult("error", "No new accounts to register", "DB999");
                } else {
                    // The adapter is built on the same accountDetails list the selection listener
                    // indexes, which keeps spinner positions and list indexes in step.
                    AccountSpinnerAdapter spinnerAdapter = new AccountSpinnerAdapter(context.context, context.accountDetails);

                    context.bankAccountSpinner.setAdapter(spinnerAdapter);
                    context.accounts.toString();

                }
            } else {
                context.finishWithResult("error", "Invalid Encryption json", "DB033");
            }
        } catch (JSONException e) {
            // JSON errors and any other exception both end with the same DB033 message.
            context.finishWithResult("error", "Invalid Encryption json", "DB033");
        } catch (Exception e) {
            context.finishWithResult("error", "Invalid Encryption json", "DB033");
        }
    }
}
