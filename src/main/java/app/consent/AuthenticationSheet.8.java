package app.consent;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ncorti.slidetoact.SlideToActView;
import com.melvebex.CreateSrActivity;
import com.melvebex.Utils.BottomSheetKeyboardView;
import app.aadhaar.ColorRes;
import app.aadhaar.LayoutIds;
import app.aadhaar.StringRes;
import app.aadhaar.ViewIds;
import callbacks.ActionListener;
import callbacks.BottomSheetListener;
import callbacks.DetailsCallback;
import callbacks.ErrorListener;
import consent.ui.FormFieldBackspaceListener;
import consent.ui.PinArrowKeyListener;
import consent.ui.PinDeleteKeyListener;
import consent.ui.PinDigitKeyListener;
import consent.ui.PinFocusListener;
import consent.ui.PinSubmitKeyListener;
import compat.ColorUtils;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Bottom sheet that collects a six-digit PIN to authenticate a request.
 */
public final class AuthenticationSheet extends BottomSheetDialogFragment implements ActionListener, ErrorListener, DetailsCallback {
        public static final int SHEET_CODE;
        public BottomSheetListener sheetListener;
        public Bundle args;
        public TextView titleText;
        public TextView beneficiaryNameText;
        public TextView actionLabel;
        public ImageView iconView;
        public RelativeLayout pinLayout2, dummyLayout;
        public LinearLayout footerRow;
        public LinearLayout buttonRow;
        public TextView contactlessDomAmountText, contactlessIntLimitText, enter6DigitText;
        public TextView errorText, labelFour, labelFive, cardNumberText;
        public EditText detailsFieldA, detailsFieldB, detailsFieldC, detailsFieldD, detailsFieldE, amountField;
        public EditText confirmPinDigit1, confirmPinDigit2, confirmPinDigit3, accountInput, confirmPinDigit5, amountInput;
        public EditText confirmPinField3, confirmPinField4;
        public RecyclerView detailsList;
        public LinearLayout pinLayout, confirmRow;
        public SlideToActView slideButton;
        public TextView internationalFlagText, budgetFlagText, atmDomAmountText, atmIntLimitText, ecomIntLimitText, ecomDomAmountText;
        public LinearLayout debitCardDetailsLayout, cardLayout, chequeLayout, atmLayout, ecomLayout, cancelLayout;
        public View divider, atmRestrictDivider, dividerThree, contactView;
        public TextView domPosFlagText, domPosTxnText, posIntFlagText, posIntTxnText, domAtmFlagText, domAtmTxnText, atmIntFlagText, atmIntTxnText;
        public TextView balanceText, dateText, chequeText, ecomIntTxnText, contactlessStatusOne, contactlessDomLimitText, contactIntFlagText, codeText;
        /**
         * This is compared against "GENERATE_DEBIT_CARD_PIN", "GENERATE_CC_PIN" and "CREATE_LRS".
         * An empty value takes the single-step path.
         */
        public String authenticationPurpose = "";
        /**
         * This is passed to the keyboard as its mode. The confirm step of PIN generation switches
         * the keyboard to "setmpin" instead.
         */
        public String authenticationType = "Authentication";
        /**
         * An empty string means the value is absent. A submit calls submitRequest when all six are
         * non-empty, and submitConsentRequest otherwise.
         */
        public String encryptionKey = "", customerId = "", accountKey = "", accountNumber2 = "", cardNumber = "", accountNo = "";
        public EditText[] pinBoxes;
        public BottomSheetKeyboardView keyboardView;
        /**
         * Text size in sp for masked PIN digits.
         */
        public int pinTextSizeLarge = 45;
        /**
         * Used here as the text size in sp while digits are revealed.
         */
        public int maxAttempts = 14;
        public CreateSrActivity createSrActivity;
        /**
         * Gates the slider: touches reach it only while this is true.
         */
        public boolean keyboardVisible = false;
        public boolean initialized;

        /**
         * Inflates the PIN sheet, binds its views, wires the listeners and picks the startup path
         * from the "authenticationPurpose" argument. The window is marked secure before anything
         * is inflated.
         */
        @Override
        public final View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
                // FLAG_SECURE keeps this window out of screenshots, screen recordings and
                // non-secure displays while PIN digits are on screen.
                u0().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                final View view = inflater.inflate(LayoutIds.bottom_sheet_authentication, container, false);
                z2(false);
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
                args = A0();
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
                                        listener.onSheetClosed();
                                }
                                E2();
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
                                                slider.r(false);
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
                                                Toast.makeText(getContext(), S0(StringRes.Please_Enter_6_Digit_PIN_tpt), Toast.LENGTH_SHORT).show();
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
                                        createSrActivity = (CreateSrActivity) u0();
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
                detailsFieldA.setOnFocusChangeListener(new PinFocusListener());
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
                                                androidx.datastore.preferences.b_2.b(detailsFieldA);
                                                // The reveal size is maxAttempts (14 sp), and
                                                // onFinish restores pinTextSizeLarge (45 sp).
                                                detailsFieldA.setTextSize(maxAttempts);
                                                detailsFieldB.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                                androidx.datastore.preferences.b_2.b(detailsFieldB);
                                                detailsFieldB.setTextSize(maxAttempts);
                                                detailsFieldC.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                                androidx.datastore.preferences.b_2.b(detailsFieldC);
                                                detailsFieldC.setTextSize(maxAttempts);
                                                detailsFieldD.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                                androidx.datastore.preferences.b_2.b(detailsFieldD);
                                                detailsFieldD.setTextSize(maxAttempts);
                                                detailsFieldE.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                                androidx.datastore.preferences.b_2.b(detailsFieldE);
                                                detailsFieldE.setTextSize(maxAttempts);
                                                amountField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                                androidx.datastore.preferences.b_2.b(amountField);
                                                amountField.setTextSize(maxAttempts);
                                        }

                                        @Override
                                        public void onFinish() {
                                                detailsFieldA.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                                androidx.datastore.preferences.b_2.b(detailsFieldA);
                                                detailsFieldA.setTextSize(pinTextSizeLarge);
                                                detailsFieldB.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                                androidx.datastore.preferences.b_2.b(detailsFieldB);
                                                detailsFieldB.setTextSize(pinTextSizeLarge);
                                                detailsFieldC.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                                androidx.datastore.preferences.b_2.b(detailsFieldC);
                                                detailsFieldC.setTextSize(pinTextSizeLarge);
                                                detailsFieldD.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                                androidx.datastore.preferences.b_2.b(detailsFieldD);
                                                detailsFieldD.setTextSize(pinTextSizeLarge);
                                                detailsFieldE.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                                androidx.datastore.preferences.b_2.b(detailsFieldE);
                                                detailsFieldE.setTextSize(pinTextSizeLarge);
                                                amountField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                                androidx.datastore.preferences.b_2.b(amountField);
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
                                        if (!androidx.media3.common.util.a_2.e(amountField)) {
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
                                        final String colorHex = String.format("#%06X", Integer.valueOf(footerRow.getBackground().getAlpha() & 0xffffff));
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
}
