/*
 * Collects a date of birth, a document type and a document number, sends them with the identifiers
 * taken from the launching intent to an update call, and on a positive reply shows two timed
 * messages before opening the next screen. onCreate reads the extras, binds the views and sets
 * defaults (PAN and today's date). The date picker and the document bottom sheet write apiDate,
 * docName and selectedPosition, and buildKycRequest reads them when continue is tapped. The
 * repository reports back through onError2, which handles the positive status, and onComplete,
 * which shows a toast.
 */
package com.talvaren.android.activity.profile;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback4.CodeTextListener;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.kyc.Kyc2Activity;
import com.talvaren.android.activity.startup.kyc.UploadPanCardActivity;
import com.talvaren.android.activity.startup.kyc.addressproof.AddressProof1;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet2;
import com.talvaren.android.parsing_pojoUtility.MultipartUploadRequest;
import com.talvaren.android.response_pojoUtility.SelectableItem;
import com.talvaren.android.response_pojoUtility.api_response_pojo.KycDocumentResponse;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class VerifyKycDocumentActivity extends BaseActivity implements CodeTextListener, ApiCallback {

    private ConstraintLayout form;
    private TextInputLayout calendar_layout;
    private TextInputLayout kyc_layout;
    private TextInputLayout verify_pan_layout;
    private ImageView back;
    private ImageView common_step_icon;
    private ImageView image_logo;
    private TextView common_header;
    private TextView common_header_content;
    private TextView navigation_text;
    private EditText calendar;
    private EditText kyc_doc;
    private EditText edVerify;
    private MaterialButton continue_btn;
    View commonSp;
    TextView spHeader;
    TextView spHeaderContent;
    /**
     * The empty-string defaults here matter because from and addressDocType are later compared
     * with equalsIgnoreCase, which would throw on null when an extra is missing.
     */
    private String requestId = "";
    private String secretQuestionId = "";
    private String answer = "";
    /**
     * Index of the chosen row in the list from buildDocumentList, passed back to the sheet so it
     * opens preselected; 0 matches the PAN default.
     */
    private int selectedPosition =0;
    /**
     * Default agrees with position 0 and the PAN text that initDefaults puts in kyc_doc, so a
     * request sent without opening the sheet still names a document.
     */
    private String docName = "individualPan";
    /**
     * Year-month-day string with two-digit month and day, written by initDefaults and
     * applyPickedDate and read by buildKycRequest and the navigation intents.
     */
    private String apiDate = "";
    /**
     * Chooses the third document's type and hint, the success message and which screen opens next.
     */
    private String from = "";
    /**
     * Decides only whether a third row appears in the document list, and which one.
     */
    private String addressDocType = "";

    private RestRepository repository;
    /**
     * Holds the last chosen date so the dialog can reopen on it; stays null until the first pick.
     */
    DatePicker previousDatePicker;
    /**
     * Queue for the delayed success steps; onDestroy clears it so they cannot run against a
     * destroyed screen.
     */
    private final Handler handler = new Handler();

    /**
     * This first instance is never shown, so the first isAdded check is false; each opening
     * replaces it with a new sheet.
     */
    FilterBottomSheet2 bottomSheetFragment = new FilterBottomSheet2();
    /**
     * Display form: two-digit day, abbreviated month name and four-digit year, in the default
     * locale.
     */
    SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd MMM, yyyy");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup errors are printed and swallowed, so a failure leaves a partly bound screen rather
        // than a crash. The extras are read before the views so every listener sees the intent
        // values.
        try {
            setContentView(R.layout.activity_verify_kyc_document);
            readIntentExtras();
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // super is not called, so whether the screen closes depends on what
            // showConfirmationAndFinish does.
            AppUtils.showConfirmationAndFinish(this, getString(R.string.close_session_profile));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable, including the nested 3000 ms steps that
        // would otherwise open the next screen after this one is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void readIntentExtras() {
        try {
            if (getIntent() != null) {
                // Each extra is copied only when present, so a missing one keeps its empty-string
                // default.
                if (getIntent().getStringExtra("requestId") != null) {
                    this.requestId = getIntent().getStringExtra("requestId");
                }
                if (getIntent().getStringExtra("secretQuestionId") != null) {
                    this.secretQuestionId = getIntent().getStringExtra("secretQuestionId");
                }
                if (getIntent().getStringExtra("answer") != null) {
                    this.answer = getIntent().getStringExtra("answer");
                }
                if (getIntent().getStringExtra("from") != null) {
                    this.from = getIntent().getStringExtra("from");
                }
                if (getIntent().getStringExtra("addressDocType") != null) {
                    this.addressDocType = getIntent().getStringExtra("addressDocType");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        try {
            this.repository = RestRepository.getInstance();
            this.form = findViewById(R.id.con_card);
            this.calendar_layout = findViewById(R.id.calendar_layout);
            this.kyc_layout = findViewById(R.id.kyc_layout);
            this.verify_pan_layout = findViewById(R.id.verify_pan_layout);
            this.back = findViewById(R.id.back);
            this.common_step_icon = findViewById(R.id.common_step_icon);
            this.image_logo = findViewById(R.id.image_logo);
            this.common_header = findViewById(R.id.common_header);
            this.common_header_content = findViewById(R.id.common_header_content);
            this.navigation_text = findViewById(R.id.navigation_text);
            this.calendar = findViewById(R.id.calendar);
            this.kyc_doc = findViewById(R.id.kyc_doc);
            this.edVerify = findViewById(R.id.edVerify);
            this.continue_btn = findViewById(R.id.continue_btn);
            this.commonSp = findViewById(R.id.commonSp);
            this.spHeader = findViewById(R.id.sp_header);
            this.spHeaderContent = findViewById(R.id.sp_header_content);
            // The header back icon goes through onBackPressed, so it gets the same confirmation as
            // the system back key.
            this.back.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    VerifyKycDocumentActivity.this.onBackPressed();
                }
            });

            // Only a tap released on the end drawable opens the picker
            this.calendar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Index 2 of getCompoundDrawables is the end drawable. A release counts only
                    // within that drawable's width from the right edge: a 600 px field with a 48
                    // px icon reacts from x = 552. Other events return false, so normal text
                    // editing still works.
                    if (event.getAction() != MotionEvent.ACTION_UP || event.getX() < calendar.getWidth() - calendar.getCompoundDrawables()[2].getBounds().width()) {
                        return false;
                    }
                    showDatePicker(calendar);
                    return true;
                }
            });

            this.kyc_doc.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Same hit rule as the date field, here opening the document sheet.
                    if (event.getAction() != MotionEvent.ACTION_UP || event.getX() < kyc_doc.getWidth() - kyc_doc.getCompoundDrawables()[2].getBounds().width()) {
                        return false;
                    }
                    showDocumentPicker();
                    return true;
                }
            });
            this.continue_btn.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The request is built at tap time from the current fields; the reply comes
                    // back through this activity's onError2 and onComplete.
                    repository.updateKycDocument(VerifyKycDocumentActivity.this, buildKycRequest());
                }
            });
            edVerify.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Continue is enabled for any non-empty text, including spaces only, even
                    // though the number is trimmed when the request is built.
                    if(s.toString().length() > 0){
                        continue_btn.setEnabled(true);
                    }else {
                        continue_btn.setEnabled(false);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            });
            // Runs last because it writes into views bound above.
            initDefaults();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDefaults() {
        try {
            common_step_icon.setVisibility(View.GONE);
            image_logo.setVisibility(View.VISIBLE);
            image_logo.setImageDrawable(compat.ColorUtils.getDrawable(this,R.drawable.ic_otp_login));
            common_header.setText(R.string.verify_kyc);
            common_header_content.setText(R.string.please_enter_following_details);
            navigation_text.setVisibility(View.INVISIBLE);
            // Shown text agrees with the docName and selectedPosition defaults.
            kyc_doc.setText(getString(R.string.pan_card));
            
            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based,
            // hence the +1, and "00" pads to two digits: month index 2 and day 7 give "03" and
            // "07", while the year keeps all its digits.
            Calendar cal = Calendar.getInstance();
            DecimalFormat mFormat = new DecimalFormat("00");
            String date = this.displayDateFormat.format(cal.getTime());
            apiDate = mFormat.format(Double.valueOf(cal.get(1))) + "-" + mFormat.format(Double.valueOf(cal.get(2) + 1)) + "-" + mFormat.format(Double.valueOf(cal.get(5)));
            this.calendar.setText(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PAN and Aadhaar are always rows 0 and 1. A third row is added only when addressDocType
     * matches one of three values, so position 2 exists only then. An error yields an empty list.
     */
    public ArrayList<SelectableItem> buildDocumentList() {
        try {
            ArrayList<SelectableItem> list = new ArrayList<>();
            SelectableItem item = new SelectableItem();
            item.setName(getResources().getString(R.string.pan_card));
            item.setSubtitle(getResources().getString(R.string.select_and_upload));
            item.setImage(R.drawable.ic_pan_card_kyc);
            list.add(item);
            SelectableItem item1 = new SelectableItem();
            item1.setName(getResources().getString(R.string.aadhar));
            item1.setSubtitle(getResources().getString(R.string.select_and_upload));
            item1.setImage(R.drawable.ic_aadhar_kyc);
            list.add(item1);
            if (addressDocType.equalsIgnoreCase("update_dl_number")){
                SelectableItem item2 = new SelectableItem();
                item2.setName(getResources().getString(R.string.driver_license));
                item2.setSubtitle(getResources().getString(R.string.select_and_upload));
                item2.setImage(R.drawable.ic_driver_license_kyc);
                list.add(item2);
            }else if (addressDocType.equalsIgnoreCase("update_passport")){
                SelectableItem item2 = new SelectableItem();
                item2.setName(getResources().getString(R.string.passport));
                item2.setSubtitle(getResources().getString(R.string.select_and_upload));
                item2.setImage(R.drawable.ic_passport_kyc);
                list.add(item2);
            } else if (addressDocType.equalsIgnoreCase("update_voter_id")){
                SelectableItem item2 = new SelectableItem();
                item2.setName(getResources().getString(R.string.voter_id));
                item2.setSubtitle(getResources().getString(R.string.select_and_upload));
                item2.setImage(R.drawable.ic_voter_id_kyc);
                list.add(item2);
            }

            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<SelectableItem>();
        }
    }

    public void showDocumentPicker() {
        try {
            // The isAdded guard stops a second sheet while one is showing.
            if (!this.bottomSheetFragment.isAdded()) {
                this.bottomSheetFragment = new FilterBottomSheet2();
                // show only schedules the transaction, so the arguments and listener set just
                // after are in place when the sheet is created.
                this.bottomSheetFragment.show(getSupportFragmentManager(), this.bottomSheetFragment.getTag());
                Bundle bundle = new Bundle();
                bundle.putString("viewType", "listWithImage");
                bundle.putString("title", getString(R.string.select_kyc));
                bundle.putInt("position", selectedPosition);
                bundle.putSerializable("list", buildDocumentList());
                this.bottomSheetFragment.setArguments(bundle);
                // Picks made in the sheet arrive in onCodeText.
                this.bottomSheetFragment.setAddressProofListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCodeText(int position, String text) {
        try {
            // Stores the index for the next opening, shows the chosen label and maps the index to
            // a document type.
            selectedPosition = position;
            kyc_doc.setText(text);
            selectDocType(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectDocType(int position) {
        try {
            // Positions 0 and 1 are fixed. Position 2 is decided by from, not addressDocType, and
            // any other position or unmatched from leaves docName and the hint unchanged.
            switch (position) {
                case 0:
                    docName = "individualPan";
                    verify_pan_layout.setHint("Verify PAN Number");
                    return;
                case 1:
                    docName = "aadhaar";
                    verify_pan_layout.setHint("Verify Aadhar Number");
                    return;
                case 2:
                    if (from.equalsIgnoreCase("update_dl_number")){
                        docName = "drivingLicence";
                        verify_pan_layout.setHint("Verify Driver's License Number");
                    } else if (from.equalsIgnoreCase("update_passport")){
                        docName = "passport";
                        verify_pan_layout.setHint("Verify Passport Number");
                    } else if (from.equalsIgnoreCase("update_voter_id")){
                        docName = "voterId";
                        verify_pan_layout.setHint("Verify Voter's ID Number");
                    }
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDatePicker(final EditText calEditText) {
        try {
            // The dialog starts on today unless a previous pick exists.
            final Calendar cal = Calendar.getInstance();
            final DecimalFormat mFormat = new DecimalFormat("00");
            final DatePickerDialog datePickerDialog = new DatePickerDialog(VerifyKycDocumentActivity.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    VerifyKycDocumentActivity.this.applyPickedDate(mFormat, calEditText, year, month, dayOfMonth);
                }
            }, cal.get(1), cal.get(2), cal.get(5));
            // The stored picker holds a zero-based month
            if (this.previousDatePicker != null) {
                // The month is passed back as stored in applyPickedDate, which
                // reopens the dialog on the last chosen date instead of today.
                datePickerDialog.updateDate(this.previousDatePicker.getYear(), this.previousDatePicker.getMonth(), this.previousDatePicker.getDayOfMonth());
            }
            // Today is the latest selectable day, so no future date of birth can be chosen.
            datePickerDialog.getDatePicker().setMaxDate(cal.getTimeInMillis());
            datePickerDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyPickedDate(DecimalFormat mFormat, EditText calEditText, int year, int month, int dayOfMonth) {
        // The month is stored zero-based, and showDatePicker restores it as is. Both places must
        // change together.
        this.previousDatePicker = new DatePicker(this);
        // The DatePicker is never shown; it only holds the picked values for showDatePicker.
        this.previousDatePicker.init(year, month, dayOfMonth, null);
        Calendar cal = Calendar.getInstance();
        // Only the date part is set; the time of day stays at now, which the display format does
        // not show.
        cal.set(5, dayOfMonth);
        cal.set(2, month);
        cal.set(1, year);
        String date = this.displayDateFormat.format(cal.getTime());
        // Same zero-padded layout as initDefaults, so the request sees one format whether or not
        // the user picked a date.
        this.apiDate = mFormat.format(Double.valueOf(year)) + "-" + mFormat.format(Double.valueOf(month + 1)) + "-" + mFormat.format(Double.valueOf(dayOfMonth));
        calEditText.setText(date);
    }

    private MultipartUploadRequest buildKycRequest() {
        MultipartUploadRequest multipartPutRequest;
        try {
            multipartPutRequest = new MultipartUploadRequest();
            // The fields are copied as they stand at tap time, so defaults are sent if nothing was
            // picked.
            multipartPutRequest.setCallingSequence(2);
            multipartPutRequest.setRequestId(requestId);
            multipartPutRequest.setSecretQuestion(secretQuestionId);
            multipartPutRequest.setAnswer(answer);
            multipartPutRequest.setDob(apiDate);
            multipartPutRequest.setDocument(docName);
            // Trimmed here, while the navigation intents trim the field again when they are built.
            multipartPutRequest.setDocumentNumber(edVerify.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
            // On failure an empty request is returned and still sent by the click handler.
            multipartPutRequest = new MultipartUploadRequest();
        }
        return multipartPutRequest;
    }

    @Override
    public void onError2(Object response, String subUrl) {
        try {
            // Replies for any other sub URL are ignored here.
            if (subUrl.equalsIgnoreCase("v1/update_kyc_document/")) {
                KycDocumentResponse krRes = (KycDocumentResponse) response;
                // A null reply or a false status shows nothing and leaves the form as it was.
                if (krRes != null && krRes.getStatus()) {
                    commonSp.setVisibility(View.VISIBLE);
                    spHeaderContent.setVisibility(View.GONE);
                    // An unmatched from leaves the header unchanged and, further down, opens no
                    // screen.
                    if (from.equalsIgnoreCase("update_pan_card")){
                        spHeader.setText(getString(R.string.thank_you_your_confirmation_pan_card,"PAN Upload"));
                    }else if (from.equalsIgnoreCase("update_aadhar_card")){
                        spHeader.setText(getString(R.string.thank_you_your_confirmation_pan_card,"Aadhar Upload"));
                    } else if (from.equalsIgnoreCase("update_dl_number")){
                        spHeader.setText(getString(R.string.thank_you_your_confirmation_pan_card,"DL Upload"));
                    } else if (from.equalsIgnoreCase("update_passport")){
                        spHeader.setText(getString(R.string.thank_you_your_confirmation_pan_card,"Passport Upload"));
                    } else if (from.equalsIgnoreCase("update_voter_id")){
                        spHeader.setText(getString(R.string.thank_you_your_confirmation_pan_card,"Voter's ID Upload"));
                    }

                    // Two chained 3000 ms delays: the second message appears after 3 s and the
                    // next screen opens about 6 s after the reply.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (from.equalsIgnoreCase("update_pan_card")){
                                spHeader.setText(getString(R.string.please_keep_pan_ready, "PAN card"));
                            }else if (from.equalsIgnoreCase("update_aadhar_card")){
                                spHeader.setText(getString(R.string.please_keep_pan_ready, "Aadhar card"));
                            } else if (from.equalsIgnoreCase("update_dl_number")){
                                spHeader.setText(getString(R.string.please_keep_pan_ready, "DL"));
                            } else if (from.equalsIgnoreCase("update_passport")){
                                spHeader.setText(getString(R.string.please_keep_pan_ready, "Passport"));
                            }  else if (from.equalsIgnoreCase("update_voter_id")){
                                spHeader.setText(getString(R.string.please_keep_pan_ready, "Voter's ID"));
                            }

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Every branch forwards the same extras plus dob, document and
                                    // document_number, read from the fields when the delay ends
                                    // rather than from the sent request. finish follows so back
                                    // does not return here.
                                    if (from.equalsIgnoreCase("update_pan_card")){
                                        Intent intent = new Intent(VerifyKycDocumentActivity.this, UploadPanCardActivity.class);
                                        intent.putExtra("requestId", requestId);
                                        intent.putExtra("secretQuestionId", secretQuestionId);
                                        intent.putExtra("answer", answer);
                                        intent.putExtra("from", from);
                                        intent.putExtra("dob", apiDate);
                                        intent.putExtra("document", docName);
                                        intent.putExtra("document_number", edVerify.getText().toString().trim());
                                        startActivity(intent);
                                        finish();
                                    }else if (from.equalsIgnoreCase("update_aadhar_card")){
                                        Intent intent = new Intent(VerifyKycDocumentActivity.this, Kyc2Activity.class);
                                        intent.putExtra("requestId", requestId);
                                        intent.putExtra("secretQuestionId", secretQuestionId);
                                        intent.putExtra("answer", answer);
                                        intent.putExtra("from", from);
                                        intent.putExtra("dob", apiDate);
                                        intent.putExtra("document", docName);
                                        intent.putExtra("document_number", edVerify.getText().toString().trim());
                                        startActivity(intent);
                                        finish();
                                    }else if (from.equalsIgnoreCase("update_dl_number") || from.equalsIgnoreCase("update_passport") ||
                                            from.equalsIgnoreCase("update_voter_id")){
                                        Intent intent = new Intent(VerifyKycDocumentActivity.this, AddressProof1.class);
                                        intent.putExtra("requestId", requestId);
                                        intent.putExtra("secretQuestionId", secretQuestionId);
                                        intent.putExtra("answer", answer);
                                        intent.putExtra("from", from);
                                        intent.putExtra("dob", apiDate);
                                        intent.putExtra("document", docName);
                                        intent.putExtra("document_number", edVerify.getText().toString().trim());
                                        startActivity(intent);
                                        finish();
                                    }

                                }
                            },3000);
                        }
                    },3000);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String message, String status) {
        try {
            // Shows the callback's message as a short toast; status is not used.
            Toast.makeText(VerifyKycDocumentActivity.this, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
