/*
 * A bottom sheet that collects three six-digit groups (boxes 1–6 in otpLayout, 7–12 and 13–18)
 * through a custom keyboard view and returns either a signed MPIN request or an error to
 * resultCallback. onCreateView validates the arguments Bundle and starts MpinRequestTask, which
 * posts an encrypted consent request. The eight session fields are checked before each submit, and
 * while any is empty the listeners call requestConsent instead. submitMpin checks the session time
 * window, hashes and encrypts the groups, signs the body and reports "Success"; finishWithError
 * reports "Fail". Both paths then dismiss. The listener classes share this state through public
 * fields.
 */
package app.consent;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.media3.extractor.e0_2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ncorti.slidetoact.SlideToActView;
import com.melvebex.Utils.BottomSheetKeyboardView;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.callback4.ActionListener;
import callbacks.ApiErrorListener;
import com.talvaren.android.activity.startup.signup.BottomSheetListener;
import callbacks.ErrorListener;
import callbacks.SdkResultListener;

import consent.ui.NoOpTouchListener;
import consent.ui.NoOpFocusChangeListener;
import consent.ui.DigitBox2KeyListener;
import consent.ui.DigitBox3KeyListener;
import consent.ui.DigitBox4KeyListener;
import consent.ui.DigitBox5KeyListener;
import consent.ui.DigitBox6KeyListener;
import consent.ui.NoOpTouchListener;
import consent.ui.NoOpFocusChangeListener;
import consent.ui.DigitBox8KeyListener;
import consent.ui.DigitBox9KeyListener;
import consent.ui.DigitBox10KeyListener;
import consent.ui.DigitBox11KeyListener;
import consent.ui.FormSecondFieldBackspaceListener;
import consent.ui.SlideToActLockAnimationListener;

import app.aadhaar.ColorRes;
import app.aadhaar.ViewIds;
import app.aadhaar.LayoutIds;
import app.aadhaar.StyleIds;
import app.aadhaar.StringRes;
import app.aadhaar.StyleRes;
import app.network.ApiService;
import app.network.RetrofitFactory;

import ui.progress.CipherUtil;
import ui.progress.CustomProgressDialog;
import listeners.ConsentTaskCallback;
import ui.progress.InputValidator;
import ui.progress.KeyManager;

import compat.ColorUtils;

import org.json.JSONException;

/**
 * The listener classes receive this sheet and read or write its public fields directly, so
 * renaming a field or changing its starting value changes their behaviour too.
 */
public final class SetMpinBottomSheet extends BottomSheetDialogFragment implements ActionListener, ErrorListener {
  public static final int DEFAULT_CODE = 0;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("DD-MM-YYYY");
    /**
     * The eight-field check in onAction and in the listener classes treats an empty string as
     * missing and calls requestConsent. expiryTime and sessionId have no initial value and start
     * as null.
     */
    public String saltValue = "", ypRequestNumber = "", partnerKey = "", startTime = "", endTime = "", expiryTime, signingKey = "", sessionKey = "", sessionId;
    /**
     * Boxes 1–6 sit in otpLayout and feed the pid and hmac in submitMpin. Boxes 7–12 are hashed
     * with saltValue. Boxes 13–18 are only compared against 7–12.
     */
    public EditText digitBox1, digitBox2, digitBox3, digitBox4, digitBox5, digitBox6, digitBox7, digitBox8, digitBox9, digitBox10, digitBox11, digitBox12, digitBox13, digitBox14, digitBox15, digitBox16, digitBox17, digitBox18;
    public Bundle arguments;
    public TextView mpinErrorText, confirmMpinErrorText, topText, headerText, timerText, resendText, attemptsText;
    public ImageView showOtpIcon, showMpinIcon, showConfirmMpinIcon, closeIcon;
    public RelativeLayout otpLayout,enterMpinLayout,confirmMpinLayout;
    public ApiErrorListener resultCallback;
    public SdkResultListener viewCallback;
    public BottomSheetListener dismissListener;
    public SlideToActView setPinSlider, confirmSlider;
    public LinearLayout mpinLayout,cancelLayout,proceedLayout;
    /**
     * Stored as the strings "true" and "false": ResendTimer and ResendCountdownTimer write it, and
     * ResendClickListener compares it with "true".
     */
    public String resendEnabled = "false";
    /**
     * Holds only the first countdown, so onDestroy can cancel it; the sheet keeps no reference to
     * the resend countdowns.
     */
    public CountDownTimer resendTimer;
    /**
     * ResendCountdownTimer lowers this by one per resend, and resend taps are ignored once it is
     * 0.
     */
    public int attemptsLeft = 3;
    /**
     * The reveal timers switch between these two sizes: masked once a reveal ends, shown while it
     * runs.
     */
    public int maskedTextSize = 45;
    public int shownTextSize = 14;

    public CustomProgressDialog loader = CustomProgressDialog.getInstance();
    /**
     * The framework re-creates the sheet through this constructor; onCreate takes the activity it
     * sits on as its listeners, and the arguments it was shown with come back with it.
     */
    public SetMpinBottomSheet() {
    }

    /**
     * The same object serves as resultCallback and as viewCallback, so it must also implement
     * SdkResultListener or the cast throws ClassCastException.
     */
    public SetMpinBottomSheet(ApiErrorListener resultCallback, BottomSheetListener dismissListener) {
        this.resultCallback = resultCallback;
        this.dismissListener = dismissListener;
        this.viewCallback = (SdkResultListener) resultCallback;
    }

    /**
     * Returns the SHA-512 of the UTF-8 bytes: 64 bytes written as 128 lowercase hex characters.
     * submitMpin uses it for metadata_hash.
     */
    public final String sha512Hex(String input) throws NoSuchAlgorithmException {
        java.security.MessageDigest md = java.security.MessageDigest.getInstance("SHA-512");
        byte[] bytes = md.digest(input.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        char[] hexChars = new char[bytes.length * 2];
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        for (int j = 0; j < bytes.length; j++) {
            // The & 0xFF turns a signed byte into 0..255. Byte -85 becomes 171, whose nibbles 10
            // and 11 give "AB", which toLowerCase makes "ab".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars).toLowerCase();
    }

    /**
     * Called through ActionListener; the sheet registers itself on the custom keyboard with
     * setInItListner. A full first group slides otpLayout toward mpinLayout. A full third group
     * either submits or, when it differs from the second group, shows a mismatch toast.
     */
    @Override
    public final void onAction(){
        String Pin1 = digitBox1.getText().toString().trim() + digitBox2.getText().toString().trim() + digitBox3.getText().toString().trim() + digitBox4.getText().toString().trim() + digitBox5.getText().toString().trim() + digitBox6.getText().toString().trim();
        String Pin2 = digitBox7.getText().toString().trim() + digitBox8.getText().toString().trim() + digitBox9.getText().toString().trim() + digitBox10.getText().toString().trim() + digitBox11.getText().toString().trim() + digitBox12.getText().toString().trim();
        String Pin3 = digitBox13.getText().toString().trim() + digitBox14.getText().toString().trim() + digitBox15.getText().toString().trim() + digitBox16.getText().toString().trim() + digitBox17.getText().toString().trim() + digitBox18.getText().toString().trim();

        // The slide runs only while otpLayout is still visible, so repeat calls after the swap do
        // not animate again.
        if (Pin1.length()==6 ) {
            topText.setVisibility(View.GONE);
            if(otpLayout.getVisibility()==View.VISIBLE) {
                slideToLayout(otpLayout, mpinLayout);
            }
        }
        if (Pin3.length()==6 ) {
            // Both groups must match character for character: "123456" against "123465" gives the
            // toast and submits nothing.
            if(Pin2.equals(Pin3)){
                try {
                    if(partnerKey.equals("") || startTime.equals("") || ypRequestNumber.equals("") || signingKey.equals("") || endTime.equals("") || sessionKey.equals("") || expiryTime.equals("") || saltValue.equals("")){
                        requestConsent();
                    }
                    else{
                        submitMpin();
                    }
                } catch (Exception e) {
                    // Unlike most listener paths, this one reports the exception message with an
                    // empty status code instead of DB011.
                    finishWithError("error", "Unknown Error - " + e.getMessage(), "");
                }
            }
            else{
                Toast.makeText(getContext(), getString(StringRes.MPIN_Not_Matching_With_Confirm_MPIN_tpt),Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * When enabled is false, locks setPinSlider and paints its outer and icon colour disabled.
     * When it is true, unlocks it and uses the active colour for both.
     */
    @Override
    public final void onPinFilled(boolean enabled) {
        if (enabled) {
            setPinSlider.setLocked(false);
            setPinSlider.setOuterColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));
            setPinSlider.setIconColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));
        } else {
            setPinSlider.setLocked(true);
            setPinSlider.setOuterColor(ColorUtils.getColor(getContext(), ColorRes.tpt_slide_disable_color));
            setPinSlider.setIconColor(ColorUtils.getColor(getContext(), ColorRes.tpt_slide_disable_color));
        }
    }

    /**
     * Both animations take 300 ms on an accelerating curve. slideOut moves from one full parent
     * width to the left. slideIn enters from one width to the right; it is not started here but
     * handed, with from and to, to SlideToActLockAnimationListener. from must be a RelativeLayout
     * or the cast throws.
     */
    public final void slideToLayout(View from, LinearLayout to) {
        TranslateAnimation slideOut = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, -1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f
        );
        slideOut.setDuration(300);
        slideOut.setInterpolator(new AccelerateInterpolator());
        from.startAnimation(slideOut);

        TranslateAnimation slideIn = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f
        );
        slideIn.setDuration(300);
        slideIn.setInterpolator(new AccelerateInterpolator());

        slideOut.setAnimationListener(new SlideToActLockAnimationListener(this, (RelativeLayout) from, to, slideIn));

    }

    /**
     * Puts the code under status_code and the message under error_msg, reports "Fail" and
     * dismisses. resultCallback must already be set, either by the two-argument constructor or by
     * onCreate.
     */
    public final void finishWithError(String intentExtra, String msg, String code) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("status_code", code);
        resultIntent.putExtra("error_msg", msg);
        resultCallback.onSdkResult(resultIntent,"Fail");
        dismiss();
    }

/**
 * Encrypts customerId, partner reference and purpose SET_MPIN, then posts the envelope with
 * ConsentCallback handling the reply. It runs on the calling thread. The loader shown here is
 * dismissed here only on an exception or an empty encrypted body.
 */
public final void requestConsent() {
    loader.showProgress(getContext(), StyleIds.clockwithborders_tpt);
    final com.google.gson.JsonObject embeddedPayload = new com.google.gson.JsonObject();
    final com.google.gson.JsonObject envelope = new com.google.gson.JsonObject();

    embeddedPayload.addProperty("customerId", arguments.getString("customerId"));
    embeddedPayload.addProperty("partnerReferenceNumber", arguments.getString("PartnerReferenceNumber"));
    embeddedPayload.addProperty("purpose","SET_MPIN");
    try {
        byte[] ivBytes = new byte[16];
        // Makes a fresh 16-byte IV for each request; its Base64 form is sent beside the body as
        // iv.
        SecureRandom.getInstance("SHA1PRNG").nextBytes(ivBytes);
        String body = InputValidator.encryptPayload(ivBytes, embeddedPayload.toString(), arguments.getString("encryptionkey"));
        // An empty encrypted body is reported as an invalid encryption key with DB011, and no
        // request is sent.
        if (body.equals("")) {
            finishWithError("error", "Unknown Error - invalid encryption key passed", "DB011");
            loader.dismiss();
        } else {
            String iv;
            // Build.VERSION_CODES.O is API 26, the first level with java.util.Base64. Older
            // devices use android.util.Base64 with NO_WRAP, which also adds no line breaks, so
            // both branches give the same string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                iv = java.util.Base64.getEncoder().encodeToString(ivBytes);
            else
                iv = android.util.Base64.encodeToString(ivBytes, android.util.Base64.NO_WRAP);
            // The outer envelope carries the partner key and the service name as plain values,
            // beside the encrypted body and its IV.
            envelope.addProperty("key", arguments.getString("key"));
            envelope.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
            envelope.addProperty("body", body);
            envelope.addProperty("iv", iv);

            final retrofit2.Call call = RetrofitFactory.buildRetrofit(getContext())
                    .create(ApiService.class)
                    .getHashKey(envelope);
            RetrofitFactory.enqueueWithNetworkCheck(getContext(), call, new ConsentCallback(this));
        }
    } catch (Exception e) {
        finishWithError("error", "Unknown Error - " + e.getMessage(), "DB011");
        loader.dismiss();
    }
}


    /**
     * setStyle has to run before the dialog is built, which is why it sits in onCreate rather than
     * onCreateView.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, StyleRes.custom_bottom_sheet_dialog_theme_tpt);
        // After re-creation through the no-argument constructor all three listeners are null, so
        // they are taken from the host activity. That activity must then also implement
        // BottomSheetListener and SdkResultListener, or the casts throw.
        if (resultCallback == null && getActivity() instanceof ApiErrorListener) {
            resultCallback = (ApiErrorListener) getActivity();
            dismissListener = (BottomSheetListener) getActivity();
            viewCallback = (SdkResultListener) getActivity();
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutIds.bottom_sheet_set_pin, container, false);
        // Back presses and outside taps no longer close the sheet. It ends through the close icon,
        // the cancel layout, finishWithError or a successful submitMpin.
        setCancelable(false);
        digitBox1 = (EditText) view.findViewById(ViewIds.edit_box1);
        digitBox2 = (EditText) view.findViewById(ViewIds.edit_box2);
        digitBox3 = (EditText) view.findViewById(ViewIds.edit_box3);
        digitBox4 = (EditText) view.findViewById(ViewIds.edit_box4);
        digitBox5 = (EditText) view.findViewById(ViewIds.edit_box5);
        digitBox6 = (EditText) view.findViewById(ViewIds.edit_box6);
        digitBox7 = (EditText) view.findViewById(ViewIds.edit_box7);
        digitBox8 = (EditText) view.findViewById(ViewIds.edit_box8);
        digitBox9 = (EditText) view.findViewById(ViewIds.edit_box9);
        digitBox10 = (EditText) view.findViewById(ViewIds.edit_box10);
        digitBox11 = (EditText) view.findViewById(ViewIds.edit_box11);
        digitBox12 = (EditText) view.findViewById(ViewIds.edit_box12);
        digitBox13 = (EditText) view.findViewById(ViewIds.edit_box13);
        digitBox14 = (EditText) view.findViewById(ViewIds.edit_box14);
        digitBox15 = (EditText) view.findViewById(ViewIds.edit_box15);
        digitBox16 = (EditText) view.findViewById(ViewIds.edit_box16);
        digitBox17 = (EditText) view.findViewById(ViewIds.edit_box17);
        digitBox18 = (EditText) view.findViewById(ViewIds.edit_box18);
        cancelLayout = (LinearLayout) view.findViewById(ViewIds.lnrNo);
        proceedLayout=(LinearLayout) view.findViewById(ViewIds.btnProcced);
        showOtpIcon=(ImageView) view.findViewById(ViewIds.lnrshowotp);
        showMpinIcon=(ImageView) view.findViewById(ViewIds.lnrshowmpin);
        showConfirmMpinIcon=(ImageView) view.findViewById(ViewIds.lnrshowmconfirmpin);
        enterMpinLayout=(RelativeLayout)view.findViewById(ViewIds.rltentermpin);
        mpinLayout=(LinearLayout)view.findViewById(ViewIds.lnrmpin);
        closeIcon=(ImageView) view.findViewById(ViewIds.img_cross);
        mpinErrorText=(TextView) view.findViewById(ViewIds.txt6digitpinerror);
        confirmMpinErrorText=(TextView) view.findViewById(ViewIds.txtconfirm6digitpinerror);
        otpLayout=(RelativeLayout)view.findViewById(ViewIds.rltotp);
        topText=(TextView)view.findViewById(ViewIds.txttop);
        headerText=(TextView)view.findViewById(ViewIds.txtHeaderTittle);
        confirmMpinLayout=(RelativeLayout)view.findViewById(ViewIds.rltenterconfirmmpin);
        setPinSlider=(SlideToActView)view.findViewById(ViewIds.example);
        confirmSlider=(SlideToActView)view.findViewById(ViewIds.sldeswipetoconfirm);
        resendText=(TextView)view.findViewById(ViewIds.txtresend);
        timerText=(TextView)view.findViewById(ViewIds.txtTime);
        attemptsText=(TextView)view.findViewById(ViewIds.txtattempts);
        // Read here and kept for validation, requestConsent, MpinRequestTask and submitMpin, all
        // of which call getString on it.
        arguments=getArguments();
        // Boxes 2 to 18 start disabled; box 1 keeps whatever state the layout gives it.
        digitBox2.setEnabled(false);digitBox3.setEnabled(false);digitBox4.setEnabled(false);digitBox5.setEnabled(false);digitBox6.setEnabled(false);digitBox7.setEnabled(false);
        digitBox8.setEnabled(false);digitBox9.setEnabled(false);digitBox10.setEnabled(false);digitBox11.setEnabled(false);digitBox12.setEnabled(false);digitBox13.setEnabled(false);
        digitBox14.setEnabled(false);digitBox15.setEnabled(false);digitBox16.setEnabled(false);digitBox17.setEnabled(false);digitBox18.setEnabled(false);
        // The cursor shows in boxes 7 and 13, the first boxes of the second and third groups, and
        // is hidden in all the other boxes.
        digitBox7.setCursorVisible(true);
        digitBox13.setCursorVisible(true);
        digitBox1.setCursorVisible(false);
        digitBox2.setCursorVisible(false);
        digitBox3.setCursorVisible(false);
        digitBox4.setCursorVisible(false);
        digitBox5.setCursorVisible(false);
        digitBox6.setCursorVisible(false);
        digitBox8.setCursorVisible(false);
        digitBox9.setCursorVisible(false);
        digitBox10.setCursorVisible(false);
        digitBox11.setCursorVisible(false);
        digitBox12.setCursorVisible(false);
        digitBox14.setCursorVisible(false);
        digitBox15.setCursorVisible(false);
        digitBox16.setCursorVisible(false);
        digitBox17.setCursorVisible(false);
        digitBox18.setCursorVisible(false);

        // All eighteen boxes in entry order, handed to the keyboard view together with the confirm
        // slider, both error texts and the three group layouts.
        final EditText[] pinBoxes = {digitBox1, digitBox2, digitBox3, digitBox4, digitBox5, digitBox6, digitBox7, digitBox8, digitBox9, digitBox10, digitBox11, digitBox12, digitBox13, digitBox14, digitBox15, digitBox16, digitBox17, digitBox18};
        final BottomSheetKeyboardView customKeyboard = (BottomSheetKeyboardView) view.findViewById(ViewIds.keyboard);

        // InputConnection allows the custom keyboard to directly edit the EditText
        final InputConnection inputConnection = digitBox1.onCreateInputConnection(
                new EditorInfo()
        );
        // Only box 1's input connection is given to the keyboard view here.
        customKeyboard.setInputConnection(inputConnection);
        customKeyboard.setInItListner(this);
        customKeyboard.pinBoxes = pinBoxes;
        customKeyboard.mode = "setmpin";
        customKeyboard.pinCallback = this;
        customKeyboard.slideButton = confirmSlider;
        customKeyboard.warningText = mpinErrorText;
        customKeyboard.mismatchText = confirmMpinErrorText;
        customKeyboard.layoutFirst = otpLayout;
        customKeyboard.layoutSecond = enterMpinLayout;
        customKeyboard.layoutThird = confirmMpinLayout;
        digitBox1.setShowSoftInputOnFocus(false); // Disable default keyboard

        try {
                // Checks run in order. The first failure reports its code and dismisses, and
                // MpinRequestTask starts only when every check passes. The key must be exactly 10
                // characters, so "abc" gives P001. The mobile number must be 8 to 10 characters,
                // so a 5-character one gives DB005.
                if(arguments.getString("key")==null){
                    finishWithError("error", "Please Provide partner key", "P006");
                }else if(arguments.getString("key").trim().equals("")){
                    finishWithError("error", "Please Provide partner key", "P006");
                }else if(!(arguments.getString("key").length() ==  10)){
                    finishWithError("error", "Invalid Partner Key", "P001");
                }else if(arguments.getString("PartnerReferenceNumber")==null){
                    finishWithError("error", "Please Provide partner reference number", "P006");
                }else if(arguments.getString("PartnerReferenceNumber").equals("")){
                    finishWithError("error", "Please Provide partner reference number", "P006");
                }else if(!(InputValidator.isValidPartnerReference(arguments.getString("PartnerReferenceNumber")))){
                    finishWithError("error", "Invalid Partner Reference Number", "DB021");
                }else if(arguments.getString("mobileNumber")==null){
                    finishWithError("error", "Please pass mobile number", "P006");
                }else if(arguments.getString("mobileNumber").equals("")){
                    finishWithError("error", "Please Provide mobile number", "P006");
                }else if (!(arguments.getString("mobileNumber").length() >= 8 && arguments.getString("mobileNumber").length() <= 10)) {
                    finishWithError("error", "Please Provide correct mobile number", "DB005");
                }else if(arguments.getString("encryptionkey")==null){
                    finishWithError("error", "Please Provide encryption key", "P006");
                }else if(arguments.getString("encryptionkey").equals("")){
                    finishWithError("error", "Please Provide encryption key", "P006");
                }else if(arguments.getString("deviceToken")==null){
                    finishWithError("error", "Please Provide Device Token", "P006");
                }else if(arguments.getString("deviceToken").equals("")){
                    finishWithError("error", "Please Provide Device Token", "P006");
                }else if(!(InputValidator.isValidDeviceToken(arguments.getString("deviceToken")))){
                    finishWithError("error", "Invalid device  token", "DB030");
                }else if(arguments.getString("customerId")==null){
                    finishWithError("error", "Please Pass Customer Id", "P006");
                }else if(arguments.getString("customerId").equals("")){
                    finishWithError("error", "Please Provide Customer Id", "P006");
                }else if(InputValidator.isDeviceUnsupported(getContext())){
                    finishWithError("error", "Device not supported", "DB010");
                }else {
                    // execute runs doInBackground on a background thread.
                    new MpinRequestTask().execute(null, null, null);
                }
        } catch (Exception e) {
            // Any exception during the checks, such as from a null arguments Bundle, is reported
            // with an empty status code.
            finishWithError("error", "Unknown Error - " + e.getMessage(), "");
        }

        // Listeners, timers and sliders are wired, and the view is returned, even when a failed
        // check above has already called dismiss.
        digitBox1.setOnTouchListener(new NoOpTouchListener());
        digitBox1.setOnFocusChangeListener(new NoOpFocusChangeListener());
        // Boxes 2–6 and 8–11 get per-box key listeners built around this sheet; box 12 gets
        // FormSecondFieldBackspaceListener.
        digitBox2.setOnKeyListener(new DigitBox2KeyListener(this));
        digitBox3.setOnKeyListener(new DigitBox3KeyListener(this));
        digitBox4.setOnKeyListener(new DigitBox4KeyListener(this));
        digitBox5.setOnKeyListener(new DigitBox5KeyListener(this));
        digitBox6.setOnKeyListener(new DigitBox6KeyListener(this));
        digitBox7.setOnTouchListener(new NoOpTouchListener());
        digitBox7.setOnFocusChangeListener(new NoOpFocusChangeListener());
        digitBox8.setOnKeyListener(new DigitBox8KeyListener(this));
        digitBox9.setOnKeyListener(new DigitBox9KeyListener(this));
        digitBox10.setOnKeyListener(new DigitBox10KeyListener(this));
        digitBox11.setOnKeyListener(new DigitBox11KeyListener(this));
        digitBox12.setOnKeyListener(new FormSecondFieldBackspaceListener(this));

        // CountDownTimer.start returns the timer itself, so resendTimer holds the running first
        // countdown that onDestroy cancels.
        resendTimer = new ResendTimer(this).start();
timerText.setOnClickListener(new ResendClickListener(this));

        // The set-PIN slider starts locked and in the disabled colour; onPinFilled changes both
        // later.
        setPinSlider.setDuplicateParentStateEnabled(true);
        setPinSlider.setLocked(true);
        setPinSlider.setOuterColor(ColorUtils.getColor(getContext(), ColorRes.tpt_slide_disable_color));

        setPinSlider.setOnSlideCompleteListener(new SetMpinSlideListener(this));

        confirmSlider.setOnSlideCompleteListener(new ConfirmMpinSlideListener(this));

        showOtpIcon.setOnClickListener(new RevealBlock1ClickListener(this));

        showMpinIcon.setOnClickListener(new RevealBlock2ClickListener(this));

        showConfirmMpinIcon.setOnClickListener(new RevealBlock3ClickListener(this));

        closeIcon.setOnClickListener(new CloseClickListener(this));
        digitBox6.setOnEditorActionListener(new MpinEditorActionListener(this));

        digitBox12.setOnEditorActionListener(new ConfirmMpinEditorListener(this));

digitBox1.setOnEditorActionListener(new NoOpEditorListener1());
digitBox2.setOnEditorActionListener(new NoOpEditorListener2());
digitBox3.setOnEditorActionListener(new NoOpEditorListener3());
digitBox4.setOnEditorActionListener(new NoOpEditorListener4());
digitBox5.setOnEditorActionListener(new NoOpEditorListener5());

// The proceed tap, the confirm slider and box 12's IME action all lead to the same choice between
// requestConsent and submitMpin.
proceedLayout.setOnClickListener(new ProceedClickListener(this));

        cancelLayout.setOnClickListener(new AuthIncompleteClickListener(this));

        return view;
    }

    /**
     * Sends the same encrypted consent request as requestConsent, but on a background thread, with
     * no loader, and with replies handled by ConsentTaskCallback. An empty body calls
     * finishWithError. Any exception is caught and dropped, leaving the sheet open with nothing
     * reported. onPostExecute does nothing.
     */
    public final class MpinRequestTask extends AsyncTask<String, String, String> {

        @Override
        public final String doInBackground(String... strings) {
            final com.google.gson.JsonObject embeddedPayload = new com.google.gson.JsonObject();
            final com.google.gson.JsonObject envelope = new com.google.gson.JsonObject();
            embeddedPayload.addProperty("customerId", arguments.getString("customerId"));
            // Here purpose is added before partnerReferenceNumber, the reverse of requestConsent.
            // Gson's JsonObject keeps insertion order, so the JSON text that gets encrypted
            // differs even though the fields match.
            embeddedPayload.addProperty("purpose","SET_MPIN");
            embeddedPayload.addProperty("partnerReferenceNumber", arguments.getString("PartnerReferenceNumber"));
            try {
                byte[] ivBytes = new byte[16];
                SecureRandom.getInstance("SHA1PRNG").nextBytes(ivBytes);
                String body = InputValidator.encryptPayload(ivBytes, embeddedPayload.toString(), arguments.getString("encryptionkey"));

                if (body.equals("")) {
                    finishWithError("error", "Unknown Error - invalid encryption key passed", "DB011");
                } else {
                    String iv;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        iv = java.util.Base64.getEncoder().encodeToString(ivBytes);
                    else
                        iv = android.util.Base64.encodeToString(ivBytes, android.util.Base64.NO_WRAP);
                    envelope.addProperty("key", arguments.getString("key"));
                    envelope.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                    envelope.addProperty("body", body);
                    envelope.addProperty("iv", iv);
                    final retrofit2.Call call = RetrofitFactory.buildRetrofit(getContext())
                            .create(ApiService.class)
                            .getHashKey(envelope);
                    RetrofitFactory.enqueueWithNetworkCheck(getContext(), call, new ConsentTaskCallback(SetMpinBottomSheet.this));
                }
            } catch (Exception ignored) {
            }
            return null;
        }

        @Override
        public final void onPostExecute(String s2) {
        }
    }

    /**
     * Checks that the session window is still open, then builds and signs the MPIN request,
     * returns it through resultCallback as "Success" and dismisses. Exceptions its own catches
     * miss are thrown; onAction and the listener classes catch them and report a failure.
     */
    public final void submitMpin() throws Exception {

        final Date now = new Date(System.currentTimeMillis());
        final SimpleDateFormat two = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        final SimpleDateFormat three = new SimpleDateFormat("yyyyMMddHHmmss");
        // The current time is formatted and parsed with the same pattern, so it is compared at
        // whole-second precision, like the three session times.
        String dateString = two.format(new Date());
        Date start = null, end = null, date = null, current = null;
        try {
            // A string that does not match yyyy-MM-dd'T'HH:mm:ss leaves its Date null, and the
            // comparison below then throws NullPointerException to the caller.
            start = two.parse(startTime);
            end = two.parse(endTime);
            date = two.parse(expiryTime);
            current = two.parse(dateString);
        } catch (ParseException e) {
            e.getMessage();
        }
        // All three times, startTime included, must be strictly after the current second; a time
        // equal to it fails and gives DB031.
        if (start.after(current) && end.after(current) && date.after(current)) {
            final KeyManager crypto = KeyManager.getInstance();
            final String timestamp = two.format(now);
            // This local shadows the field of the same name. yyyyMMddHHmmss gives 14 digits with
            // no separators, which are used inside the mpin block.
            final String dateFormat = three.format(now);

            final String xReqDateFormat = crypto.getFormat(now);
            final String xReqDate = now.toString();

            // pin1 is boxes 1 to 6: boxes 1 to 5 each go through e0_2.appendTrimmedText with the
            // builder, then box 6's trimmed text is appended.
            StringBuilder pinBuilder = new StringBuilder();
            e0_2.appendTrimmedText(digitBox1, pinBuilder);
            e0_2.appendTrimmedText(digitBox2, pinBuilder);
            e0_2.appendTrimmedText(digitBox3, pinBuilder);
            e0_2.appendTrimmedText(digitBox4, pinBuilder);
            e0_2.appendTrimmedText(digitBox5, pinBuilder);
            String pin1 = pinBuilder.append(digitBox6.getText().toString().trim()).toString();

            StringBuilder confirmPinBuilder = new StringBuilder();
            e0_2.appendTrimmedText(digitBox7, confirmPinBuilder);
            e0_2.appendTrimmedText(digitBox8, confirmPinBuilder);
            e0_2.appendTrimmedText(digitBox9, confirmPinBuilder);
            e0_2.appendTrimmedText(digitBox10, confirmPinBuilder);
            e0_2.appendTrimmedText(digitBox11, confirmPinBuilder);
            String confirmPin = confirmPinBuilder.append(digitBox12.getText().toString().trim()).toString();
            // Only the second group is hashed with saltValue; the third group never enters the
            // request.
            String hash = CipherUtil.hashWithSalt(confirmPin, saltValue);

            // The plain text is ypRequestNumber|yyyyMMddHHmmss|hash, encrypted with signingKey.
            String mpinBlock = InputValidator.encryptMpin(ypRequestNumber + "|" + dateFormat + "|" +hash, signingKey);
            // rawKey is derived once from xReqDateFormat and passed to encryptSessionKey,
            // encryptPid and computeHmac. The pid and hmac calls also take pin1 and the same
            // formatted time.
            byte[] rawKey = KeyManager.deriveBytes(xReqDateFormat);
            String encryptedSessionKey = KeyManager.encryptSessionKey(rawKey, KeyManager.toKeyBytes(sessionKey));
            String encryptedPid = KeyManager.encryptPid(rawKey, pin1, xReqDateFormat);
            String hmac = KeyManager.computeHmac(rawKey, pin1, xReqDateFormat);
            try {
                // Eight values joined with "|" in this order, with trims on the three argument
                // values only. Its SHA-512 hex becomes metadata_hash, so changing the order or a
                // separator changes the hash.
                String hashString = arguments.getString("PartnerReferenceNumber").trim() + "|" + arguments.getString("mobileNumber").trim() + "|"+ arguments.getString("deviceToken").trim() + "|" + sessionId + "|" + timestamp + "|" + ypRequestNumber + "|" + mpinBlock + "|" + encryptedPid;
                final com.google.gson.JsonObject body = new com.google.gson.JsonObject();
                final com.google.gson.JsonObject finalObj = new com.google.gson.JsonObject();
                body.addProperty("timestamp", timestamp);
                body.addProperty("ypp_request_number", ypRequestNumber);
                body.addProperty("pid", encryptedPid);
                body.addProperty("sessionKey", encryptedSessionKey);
                body.addProperty("hmac", hmac);
                body.addProperty("mpin_block", mpinBlock);
                body.addProperty("metadata_hash", sha512Hex(hashString));
                // finalObj starts empty and is what gets returned, after signRequest has been
                // given body, finalObj and partnerKey.
                InputValidator.signRequest(body, finalObj, partnerKey);

                Intent resultIntent = new Intent();
                // The signed JSON goes back in the result extra with newline characters removed.
                resultIntent.putExtra("result", finalObj.toString().replaceAll("\n", ""));
                resultCallback.onSdkResult(resultIntent,"Success");
                dismiss();

            } catch (JSONException e) {
                finishWithError("error", "Unknown Error - " + e.getMessage(), "DB011");
            } catch (Exception e) {
                finishWithError("error", "Unknown Error - " + e.getMessage(), "DB011");
            }
        } else {
            // Reached when any of the three session times is not after the current second.
            finishWithError("error", "Unable to Reset MPIN, please try again later", "DB031");
        }
    }

    @Override
    public final void onDestroy() {
        // Cancelling stops the first countdown from writing to timerText and resendText after the
        // sheet is gone.
        super.onDestroy();
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }
}
