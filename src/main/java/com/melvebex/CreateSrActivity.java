/*
 * Shows a confirmation screen for a foreign remittance built from a JSON "TransactionDetails"
 * intent extra, which onCreate checks section by section, finishing with code "P006" or "DB034"
 * when a required part is absent or empty. Customer details arrive encrypted: decReferenceNumber
 * is sent in a consent request, and the key and IV it returns decrypt yppMetadata into the
 * customer fields. Each value is written to two views, the main step layout and the lnrA2View form
 * layout, which the user switches between with lnrAform, btnOk and back. The user must tick the
 * declarations, each opening a non-cancelable sheet, and pick a source of fund before btnNext
 * opens an MPIN authentication sheet. Outcomes leave through setResult and
 * InputValidator.authenticationCallBack, by way of finishWithError or onResultReceived.
 */
package com.melvebex;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import app.aadhaar.ApiCallback;
import app.aadhaar.ColorRes;
import app.aadhaar.LayoutIds;
import app.aadhaar.StringRes;
import app.aadhaar.StyleIds;
import callbacks.ApiErrorListener;
import com.talvaren.android.activity.startup.signup.BottomSheetListener;
import callbacks.CreateSrCallback;
import callbacks.HostActivityRef;
import compat.ColorUtils;
import app.consent.AuthenticationSheet;
import app.consent.DetailsBottomSheetDialog;
import databinding.ActivityCreateSrBinding;
import app.network.ApiService;
import app.network.RetrofitFactory;
import ui.progress.CustomProgressDialog;
import ui.progress.InputValidator;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvebex.Modules.GetAadhaarConsentModule;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The public fields double as shared state: the static helpers showDeclarationDialog and
 * populateCustomerDetails read and write them through the activity reference they are given, so
 * those fields must stay accessible to them.
 */
public class CreateSrActivity extends AppCompatActivity implements HostActivityRef, CreateSrCallback, BottomSheetListener {
    /**
     * Points at this same instance once onCreate has run, and serves as the Context for dialogs,
     * the loader and color lookups; it is null before onCreate.
     */
    public CreateSrActivity selfActivity;
    /**
     * Starts at 1; the lnrNo handler lowers it and then picks which lnrstep section to show, and
     * at 1 a tap on lnrNo finishes the activity instead.
     */
    public int step=1;
    public ActivityCreateSrBinding activityCreateSrBinding;
    /**
     * The loader comes from CustomProgressDialog.getInstance(); requestConsent shows it, and every
     * outcome path of that request dismisses it.
     */
    public CustomProgressDialog loader = CustomProgressDialog.getInstance();
    public DetailsBottomSheetDialog declarationDialog;
    public static final int defaultStatus = 0;
    /**
     * All but sourceOfFund are filled by populateCustomerDetails from the decrypted metadata;
     * sourceOfFund holds the spinner's current text, where "Select" means nothing has been chosen
     * yet.
     */
    public String customerName,addressLine1,addressLine2,addressLine3,city,district,state,pincode,country,customerEmail,sourceOfFund;
    /**
     * Filled in onCreate from the transferInfo, beneInfo and remittanceInfo sections and rendered
     * by bindTransactionDetails; the amounts are kept as the strings received, not as numbers.
     */
    public String inrDebitAmt,inrCharges,fcyDebitAmt,transCurrency,name,address,bankName,bankAddress,acctNo,benecountry,swiftCode,
            acctCurrency,remittancecode,remittancedesc,remittanceCountry,customercountry;
    /**
     * Both hold base64 text from the consent response, and populateCustomerDetails decodes them
     * into the raw key and IV bytes.
     */
    public String symmetricKey ="";
    public String randomIV="";
    /**
     * Lets only one declaration sheet open at a time: each checkbox or label handler clears it
     * before calling showDeclarationDialog, and while it stays false, further taps open nothing.
     */
    public boolean toAllowClick =true;
    /**
     * selectedDeclaration holds "1" to "6" and picks the sheet in showDeclarationDialog;
     * decReferenceNumber and yppMetadata come from customerDetails, and decryptedYppMetadata holds
     * the JSON text that populateCustomerDetails recovers from yppMetadata.
     */
    public String selectedDeclaration="",decReferenceNumber="",yppMetadata="",decryptedYppMetadata="";
    /**
     * Set once btnNext has shown the authentication sheet and cleared in onDialogDismissed; while
     * it is true, btnNext does nothing, so a second tap cannot stack another sheet.
     */
    public boolean isSubmitting = false;
    /**
     * Required: onCreate finishes with DB034 when the transaction has no non-empty panNo, and
     * populateCustomerDetails later shows it in both PAN views.
     */
    public String panNo="";
    /**
     * Back closes the A2 form first, restoring the same views that btnOk restores, apart from the
     * step sections; only when the form is not showing does back leave the activity.
     */
    @Override
    public void onBackPressed() {
            if(activityCreateSrBinding.lnrA2View.getVisibility()==View.VISIBLE){
                activityCreateSrBinding.lnrSteps.setVisibility(View.VISIBLE);
                activityCreateSrBinding.lnrA2View.setVisibility(View.GONE);
                activityCreateSrBinding.btnOk.setVisibility(View.GONE);
                activityCreateSrBinding.btnNext.setVisibility(View.VISIBLE);
                activityCreateSrBinding.lnrNo.setVisibility(View.VISIBLE);
                activityCreateSrBinding.txtheader.setText("Confirm Remittance");
                activityCreateSrBinding.imgback.setVisibility(View.GONE);
            }
            else {
                // bottomCancelCallBack is a static slot that may be unset, so it is checked for
                // null; when set, it is told of the cancel before finish() ends the screen.
                if (InputValidator.bottomCancelCallBack != null) {
                    InputValidator.bottomCancelCallBack.onDialogDismissed();
                }
                finish();
            }

    }

    /**
     * Clears the submit guard so a later tap on btnNext can open the authentication sheet again.
     */
    @Override
    public void onDialogDismissed() {
        isSubmitting = false;
    }

    /**
     * Sets up the views and every listener first, then validates the TransactionDetails extra;
     * each failed check calls finishWithError and returns, so nothing after it runs for that
     * launch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before setContentView and before any listener below touches
        // its views.
        activityCreateSrBinding = ActivityCreateSrBinding.inflate(getLayoutInflater());
        selfActivity = CreateSrActivity.this;
        setContentView(activityCreateSrBinding.getRoot());
        // The label is HTML, so "&amp;" renders as "&".
        activityCreateSrBinding.txtSources.setText(Html.fromHtml("I agree to  <b><font color='#2B61AB'>"+"FEMA T&amp;Cs, OFAC Declaration,Portfolio Investment Scheme (PIS), Hold Balance/Rejection, Role of ACME"+"</b> "));

        activityCreateSrBinding.btnOk.setBackgroundTintList(ColorUtils.getColorStateList(selfActivity, ColorRes.tpt_btn_active_color));

        // The screen opens on the steps container with only the step 4 section visible; the A2
        // form and btnOk stay hidden until lnrAform is tapped.
        activityCreateSrBinding.lnrSteps.setVisibility(View.VISIBLE);
        activityCreateSrBinding.lnrstep4.setVisibility(View.VISIBLE);
        activityCreateSrBinding.lnrA2View.setVisibility(View.GONE);
        activityCreateSrBinding.btnOk.setVisibility(View.GONE);
        activityCreateSrBinding.btnNext.setVisibility(View.VISIBLE);
        activityCreateSrBinding.lnrNo.setVisibility(View.VISIBLE);
        activityCreateSrBinding.txtheader.setText("Confirm Remittance");

        // Tint changes elsewhere only recolor btnNext and never disable it, so this click test is
        // what actually blocks going on without the agreement box and a fund source.
        activityCreateSrBinding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(activityCreateSrBinding.checkboxAll.isChecked() && !sourceOfFund.equals("Select") && !isSubmitting)
                {
                    Bundle dataBundle = new Bundle();
                    // The sheet receives the caller's identifiers and keys copied unchanged from
                    // this activity's intent extras.
                    dataBundle.putString("authenticationPurpose",getIntent().getStringExtra("authenticationPurpose"));
                    dataBundle.putString("key",getIntent().getStringExtra("key"));
                    dataBundle.putString("encryptionkey",getIntent().getStringExtra("encryptionkey"));
                    dataBundle.putString("PartnerReferenceNumber",getIntent().getStringExtra("PartnerReferenceNumber"));
                    dataBundle.putString("mobileNumber",getIntent().getStringExtra("mobileNumber"));
                    dataBundle.putString("deviceToken",getIntent().getStringExtra("deviceToken"));
                    dataBundle.putString("customerId",getIntent().getStringExtra("customerId"));
                    dataBundle.putString("accountKey",getIntent().getStringExtra("accountKey"));

                    dataBundle.putString("authenticationMode","MPIN");
                    // Writing the same key a second time replaces the value copied from the
                    // intent, so the sheet always receives "CREATE_LRS" as the purpose.
                    dataBundle.putString("authenticationPurpose","CREATE_LRS");
                    AuthenticationSheet dialog = new AuthenticationSheet(CreateSrActivity.this,CreateSrActivity.this);
                    dialog.setArguments(dataBundle);
                    dialog.show(selfActivity.getSupportFragmentManager(), "addBottomDialogFragment");
                    // Set only after show() has been called; onDialogDismissed clears it again.
                    isSubmitting = true;
                }
            }
        });
        // Acts as a step-back control: above step 1 it steps down one section and relabels the
        // buttons, and at step 1 it ends the activity the same way back does.
        activityCreateSrBinding.lnrNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (step > 1) {
                    step--;

                    if(step==1){
                        activityCreateSrBinding.lnrstep1.setVisibility(View.VISIBLE);
                        activityCreateSrBinding.lnrstep2.setVisibility(View.GONE);
                        activityCreateSrBinding.lnrstep3.setVisibility(View.GONE);
                        activityCreateSrBinding.lnrstep4.setVisibility(View.GONE);
                        // Steps 1 to 3 keep the "next" label and active tint; only step 4 switches
                        // the label to proceed and recomputes the tint.
                        activityCreateSrBinding.btnNext.setText(getResources().getString(StringRes.Next_tpt));
                        activityCreateSrBinding.txtcancel.setText(getResources().getString(StringRes.cancel_tpt));
                        activityCreateSrBinding.btnNext.setBackgroundTintList(ColorUtils.getColorStateList(selfActivity, ColorRes.tpt_btn_active_color));
                    }
                    else if(step==2){
                        activityCreateSrBinding.lnrstep1.setVisibility(View.GONE);
                        activityCreateSrBinding.lnrstep2.setVisibility(View.VISIBLE);
                        activityCreateSrBinding.lnrstep3.setVisibility(View.GONE);
                        activityCreateSrBinding.lnrstep4.setVisibility(View.GONE);
                        activityCreateSrBinding.btnNext.setText(getResources().getString(StringRes.Next_tpt));
                        activityCreateSrBinding.txtcancel.setText(getResources().getString(StringRes.Back_tpt));
                        activityCreateSrBinding.btnNext.setBackgroundTintList(ColorUtils.getColorStateList(selfActivity, ColorRes.tpt_btn_active_color));


                    } else if (step == 3) {
                        activityCreateSrBinding.lnrstep1.setVisibility(View.GONE);
                        activityCreateSrBinding.lnrstep2.setVisibility(View.GONE);
                        activityCreateSrBinding.lnrstep3.setVisibility(View.VISIBLE);
                        activityCreateSrBinding.lnrstep4.setVisibility(View.GONE);
                        activityCreateSrBinding.btnNext.setText(getResources().getString(StringRes.Next_tpt));
                        activityCreateSrBinding.txtcancel.setText(getResources().getString(StringRes.Back_tpt));


                        activityCreateSrBinding.btnNext.setBackgroundTintList(ColorUtils.getColorStateList(selfActivity, ColorRes.tpt_btn_active_color));


                    } else if (step == 4) {

                        activityCreateSrBinding.lnrstep1.setVisibility(View.GONE);
                        activityCreateSrBinding.lnrstep2.setVisibility(View.GONE);
                        activityCreateSrBinding.lnrstep3.setVisibility(View.GONE);
                        activityCreateSrBinding.lnrstep4.setVisibility(View.VISIBLE);
                        activityCreateSrBinding.btnNext.setText(getResources().getString(StringRes.procced_tpt));

                        // This tint test reads the five separate declaration boxes plus the fund
                        // source, while the btnNext click test reads checkboxAll and the fund
                        // source.
                        boolean allChecked = activityCreateSrBinding.checkbox1.isChecked() &&
                                activityCreateSrBinding.checkbox2.isChecked() &&
                                activityCreateSrBinding.checkbox3.isChecked() &&
                                activityCreateSrBinding.checkbox4.isChecked() &&
                                activityCreateSrBinding.checkbox5.isChecked();
                        if (!allChecked || sourceOfFund.equalsIgnoreCase("Select")) {
                            activityCreateSrBinding.btnNext.setBackgroundTintList(ColorUtils.getColorStateList(selfActivity, ColorRes.tpt_btn_disable_color));
                        } else {
                            activityCreateSrBinding.btnNext.setBackgroundTintList(ColorUtils.getColorStateList(selfActivity, ColorRes.tpt_btn_active_color));
                        }

                        activityCreateSrBinding.txtcancel.setText(getResources().getString(StringRes.Back_tpt));

                    }
                }
                else
                {
                    // Same exit as onBackPressed's else branch: the cancel listener, if one is
                    // registered, is told before finish().
                    if (InputValidator.bottomCancelCallBack != null) {
                        InputValidator.bottomCancelCallBack.onDialogDismissed();
                    }
                    finish();
                }
            }
        });

        // The label is a second touch target for checkbox1: on a checked box it only unchecks it,
        // and on an unchecked box it opens declaration "1" without ticking the box itself.
        activityCreateSrBinding.txtCheck1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityCreateSrBinding.checkbox1.isChecked()) {
                    activityCreateSrBinding.checkbox1.setChecked(false);
                } else {
                    if(toAllowClick){
                        toAllowClick = false;
                        selectedDeclaration="1";
                        showDeclarationDialog(CreateSrActivity.this);
                    }
                }
            }
        });
        // Same pattern as the first label, bound to checkbox2 and declaration "2".
        activityCreateSrBinding.txtCheck2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityCreateSrBinding.checkbox2.isChecked()) {
                   activityCreateSrBinding.checkbox2.setChecked(false);
                } else {
                    if(toAllowClick){
                        toAllowClick = false;
                        selectedDeclaration="2";
                        showDeclarationDialog(CreateSrActivity.this);
                    }
                }
            }
        });
        // Same pattern, bound to checkbox3 and declaration "3".
        activityCreateSrBinding.txtCheck3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityCreateSrBinding.checkbox3.isChecked()) {
                   activityCreateSrBinding.checkbox3.setChecked(false);
                } else {
                    if(toAllowClick){
                        toAllowClick = false;
                        selectedDeclaration="3";
                        showDeclarationDialog(CreateSrActivity.this);
                    }
                }
            }
        });
        // Same pattern, bound to checkbox4 and declaration "4".
        activityCreateSrBinding.txtCheck4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityCreateSrBinding.checkbox4.isChecked()) {
                    activityCreateSrBinding.checkbox4.setChecked(false);
                } else {
                    if(toAllowClick){
                        toAllowClick = false;
                        selectedDeclaration="4";
                        showDeclarationDialog(CreateSrActivity.this);
                    }
                }
            }
        });
        // Same pattern, bound to checkbox5 and declaration "5".
        activityCreateSrBinding.txtCheck5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityCreateSrBinding.checkbox5.isChecked()) {
                    activityCreateSrBinding.checkbox5.setChecked(false);
                } else {
                    if(toAllowClick){
                        toAllowClick = false;
                        selectedDeclaration="5";
                        showDeclarationDialog(CreateSrActivity.this);
                    }
                }
            }
        });
        // The HTML agreement label works the same way for checkboxAll and declaration "6".
        activityCreateSrBinding.txtSources.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityCreateSrBinding.checkboxAll.isChecked()) {
                    activityCreateSrBinding.checkboxAll.setChecked(false);
                } else {
                    if(toAllowClick){
                        toAllowClick = false;
                        selectedDeclaration="6";
                        showDeclarationDialog(CreateSrActivity.this);
                    }
                }
            }
        });

        // Tints the spinner's background drawable in the active button color.
        activityCreateSrBinding.spinnerSourceOfFund.getBackground().setColorFilter(getResources().getColor(ColorRes.tpt_btn_active_color), PorterDuff.Mode.SRC_ATOP);

        // A CompoundButton flips its checked state before onClick runs, so isChecked() being true
        // here means this tap has just ticked the box, and that is when the declaration sheet
        // opens.
        activityCreateSrBinding.checkbox1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (activityCreateSrBinding.checkbox1.isChecked()) {
                        if(toAllowClick){
                            toAllowClick = false;
                            selectedDeclaration="1";
                            showDeclarationDialog(CreateSrActivity.this);
                        }
                    }
            }
        });
        activityCreateSrBinding.checkbox2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityCreateSrBinding.checkbox2.isChecked()) {
                    if(toAllowClick){
                        toAllowClick = false;
                        selectedDeclaration="2";
                        showDeclarationDialog(CreateSrActivity.this);
                    }
                }
            }
        });
        activityCreateSrBinding.checkbox3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityCreateSrBinding.checkbox3.isChecked()) {
                    if(toAllowClick){
                        toAllowClick = false;
                        selectedDeclaration="3";
                        showDeclarationDialog(CreateSrActivity.this);
                    }
                }
            }
        });
        activityCreateSrBinding.checkbox4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityCreateSrBinding.checkbox4.isChecked()) {
                    if(toAllowClick){
                        toAllowClick = false;
                        selectedDeclaration="4";
                        showDeclarationDialog(CreateSrActivity.this);
                    }
                }
            }
        });
        activityCreateSrBinding.checkbox5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityCreateSrBinding.checkbox5.isChecked()) {
                    if(toAllowClick){
                        toAllowClick = false;
                        selectedDeclaration="5";
                        showDeclarationDialog(CreateSrActivity.this);
                    }
                }
            }
        });
        activityCreateSrBinding.checkboxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityCreateSrBinding.checkboxAll.isChecked()) {
                    if (toAllowClick) {
                        toAllowClick = false;
                        selectedDeclaration="6";
                        showDeclarationDialog(CreateSrActivity.this);
                    }
                }
            }
        });
        // Also fires when setChecked changes the box from code, such as the txtSources handler
        // unchecking it, so btnNext's tint follows every change, not only taps.
        activityCreateSrBinding.checkboxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && !sourceOfFund.equals("Select")) {
                    activityCreateSrBinding.btnNext.setBackgroundTintList(ColorUtils.getColorStateList(selfActivity, ColorRes.tpt_btn_active_color));
                } else {
                    activityCreateSrBinding.btnNext.setBackgroundTintList(ColorUtils.getColorStateList(selfActivity, ColorRes.tpt_btn_disable_color));
                }
            }
        });
        // Returns from the A2 form to the step layout, always landing on the step 4 section
        // whatever step was shown before.
        activityCreateSrBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityCreateSrBinding.lnrA2View.setVisibility(View.GONE);
                activityCreateSrBinding.lnrSteps.setVisibility(View.VISIBLE);
                activityCreateSrBinding.lnrNo.setVisibility(View.VISIBLE);
                activityCreateSrBinding.btnNext.setVisibility(View.VISIBLE);
                activityCreateSrBinding.btnOk.setVisibility(View.GONE);
                activityCreateSrBinding.lnrstep1.setVisibility(View.GONE);
                activityCreateSrBinding.lnrstep2.setVisibility(View.GONE);
                activityCreateSrBinding.lnrstep3.setVisibility(View.GONE);
                activityCreateSrBinding.lnrstep4.setVisibility(View.VISIBLE);
                activityCreateSrBinding.txtheader.setText("Confirm Remittance");
                activityCreateSrBinding.imgback.setVisibility(View.GONE);
            }
        });
        activityCreateSrBinding.imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Swaps the step layout for the A2 form, which shows the same values in the A2 views, and
        // shows imgback so the user can return.
        activityCreateSrBinding.lnrAform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityCreateSrBinding.lnrA2View.setVisibility(View.VISIBLE);
                activityCreateSrBinding.lnrSteps.setVisibility(View.GONE);
                activityCreateSrBinding.lnrNo.setVisibility(View.GONE);
                activityCreateSrBinding.btnNext.setVisibility(View.GONE);
                activityCreateSrBinding.btnOk.setVisibility(View.VISIBLE);
                activityCreateSrBinding.txtheader.setText("LRS Form");
                activityCreateSrBinding.imgback.setVisibility(View.VISIBLE);
            }
        });

        // Index 0 is a placeholder; the button checks compare sourceOfFund against "Select" to
        // tell that no real source has been picked.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("Select");
        arrayList.add("Salary or wages");
        arrayList.add("Income from Business");
        arrayList.add("Income from Investments");
        arrayList.add("Income from Rent");
        arrayList.add("Income from Agriculture");
        arrayList.add("Income from Pension");
        arrayList.add("Gift");
        arrayList.add("Sale of property");
        arrayList.add("Others");
        // Assigned before any selection callback, because the click and checked-change handlers
        // call sourceOfFund.equals, which would throw on a null field.
        sourceOfFund = arrayList.get(0).toString();
        // The adapter is backed by arrayList, so the position passed to onItemSelected indexes
        // straight into that same list.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, LayoutIds.spin_item, arrayList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activityCreateSrBinding.spinnerSourceOfFund.setAdapter(arrayAdapter);
        activityCreateSrBinding.spinnerSourceOfFund.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection re-tints btnNext; for example, picking "Gift" with checkboxAll
                // ticked shows the active color, while going back to "Select" shows the disabled
                // one.
                sourceOfFund = arrayList.get(position).toString();
                if (activityCreateSrBinding.checkboxAll.isChecked() && !sourceOfFund.equals("Select")) {
                    activityCreateSrBinding.btnNext.setBackgroundTintList(ColorUtils.getColorStateList(selfActivity, ColorRes.tpt_btn_active_color));
                } else {
                    activityCreateSrBinding.btnNext.setBackgroundTintList(ColorUtils.getColorStateList(selfActivity, ColorRes.tpt_btn_disable_color));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        activityCreateSrBinding.spinnerSourceOfFund.getBackground().setColorFilter(getResources().getColor(ColorRes.tpt_btn_active_color), PorterDuff.Mode.SRC_ATOP);

        // A missing or empty extra ends at the else below with code "P006" before anything is
        // parsed.
        if(getIntent().hasExtra("TransactionDetails") && !getIntent().getStringExtra("TransactionDetails").equals(""))
        {
            try
            {
                // Any malformed JSON in this block throws JSONException, which the catch at the
                // end turns into DB034.
                JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("TransactionDetails"));
                if(jsonObject.has("panNo") && !jsonObject.getString("panNo").equals(""))
                {
                    panNo = jsonObject.getString("panNo");
                }
                else {
                    finishWithError("Invalid transaction details","DB034");
                    return;
                }
                // org.json's getString returns a nested object as its JSON text, so the section
                // parses whether it is sent as an object or as a JSON string.
                if(jsonObject.has("customerDetails") && !jsonObject.getString("customerDetails").equals(""))
                {
                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("customerDetails"));
                    if (jsonObject1.has("decReferenceNumber") && !jsonObject1.getString("decReferenceNumber").equals("") && jsonObject1.has("yppMetadata") && !jsonObject1.getString("yppMetadata").equals(""))
                    {
                        decReferenceNumber = jsonObject1.getString("decReferenceNumber");
                        yppMetadata = jsonObject1.getString("yppMetadata");
                        // The consent call starts here, before the later sections are checked; it
                        // runs asynchronously and fills the customer views when it answers, so a
                        // later DB034 can finish the activity while that call is still pending.
                        requestConsent(decReferenceNumber);
                    }
                    else
                    {
                        finishWithError("Invalid transaction details","DB034");
                        return;}
                }
                else{
                    finishWithError("Invalid transaction details","DB034");
                    return;}

                // Reads the amounts and currencies; inrDebitAmt and inrCharges must pass the
                // decimal pattern below, because bindTransactionDetails turns them into
                // BigDecimal.
                if(jsonObject.has("transferInfo") && !jsonObject.getString("transferInfo").equals(""))
                {
                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("transferInfo"));
                    if(jsonObject1.has("acctCurrency") && !jsonObject1.getString("acctCurrency").equals("") && jsonObject1.has("inrDebitAmt") && !jsonObject1.getString("inrDebitAmt").equals(""))
                    {
                        // This branch finishes with DB034 when inrCharges, fcyDebitAmt or
                        // transCurrency is missing or empty, or when inrCharges or inrDebitAmt is
                        // not a plain decimal number; acctCurrency and inrDebitAmt were already
                        // checked for presence just above.
                        if(!jsonObject1.has("inrCharges") || jsonObject1.getString("inrCharges").equals("")|| !Pattern.matches("([0-9]+)\\.?([0-9]*)|\\.([0-9]+)", jsonObject1.getString("inrCharges")) ||
                        !Pattern.matches("([0-9]+)\\.?([0-9]*)|\\.([0-9]+)", jsonObject1.getString("inrDebitAmt")) || !jsonObject1.has("fcyDebitAmt") || jsonObject1.getString("fcyDebitAmt").equals("") || !jsonObject1.has("transCurrency") || jsonObject1.getString("transCurrency").equals(""))
                        {
                            finishWithError("Invalid transaction details","DB034");
                            return;                       }
                        // The pattern must match the whole string, so "1000", "12.50", "1000." and
                        // ".5" pass while "-5", "1,000" and "1e3" end in DB034.
                        acctCurrency = jsonObject1.getString("acctCurrency");
                        inrDebitAmt = jsonObject1.getString("inrDebitAmt");
                        inrCharges = jsonObject1.getString("inrCharges");
                        fcyDebitAmt = jsonObject1.getString("fcyDebitAmt");
                        transCurrency = jsonObject1.getString("transCurrency");
                    }
                    else{
                        finishWithError("Invalid transaction details","DB034");
                        return;}
                }
                else
                {
                    finishWithError("Invalid transaction details","DB034");
                    return;
                }
                // All seven beneficiary fields must be present and non-empty; this section's
                // country goes into benecountry so it stays apart from the remittance country and
                // the customer country.
                if(jsonObject.has("beneInfo") && !jsonObject.getString("beneInfo").equals(""))
                {
                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("beneInfo"));
                    if(jsonObject1.has("name") && !jsonObject1.getString("name").equals("")
                            && jsonObject1.has("address") && !jsonObject1.getString("address").equals("") && jsonObject1.has("bankName") && !jsonObject1.getString("bankName").equals("")
                            && jsonObject1.has("bankAddress") && !jsonObject1.getString("bankAddress").equals("") && jsonObject1.has("acctNo") && !jsonObject1.getString("acctNo").equals("")
                            && jsonObject1.has("country") && !jsonObject1.getString("country").equals("") && jsonObject1.has("swiftCode") && !jsonObject1.getString("swiftCode").equals(""))
                    {
                        name = jsonObject1.getString("name");
                        address = jsonObject1.getString("address");
                        bankName = jsonObject1.getString("bankName");
                        bankAddress = jsonObject1.getString("bankAddress");
                        acctNo = jsonObject1.getString("acctNo");
                        benecountry = jsonObject1.getString("country");
                        swiftCode = jsonObject1.getString("swiftCode");
                    }
                    else
                    {
                        finishWithError("Invalid transaction details","DB034");
                        return;
                    }
                }
                else
                {
                    finishWithError("Invalid transaction details","DB034");
                    return;
                }
                // The purpose code, its description and the service country must all be non-empty.
                if(jsonObject.has("remittanceInfo") && !jsonObject.getString("remittanceInfo").equals(""))
                {
                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("remittanceInfo"));
                    if(jsonObject1.has("remittancecode") && !jsonObject1.getString("remittancecode").equals("")
                    && jsonObject1.has("remittancedesc") && !jsonObject1.getString("remittancedesc").equals("") && jsonObject1.has("country") && !jsonObject1.getString("country").equals(""))
                    {
                        remittancecode = jsonObject1.getString("remittancecode");
                        remittancedesc = jsonObject1.getString("remittancedesc");
                        remittanceCountry = jsonObject1.getString("country");

                    }
                    else
                    {
                        finishWithError("Invalid transaction details","DB034");
                        return;
                    }
                }
                else
                {
                    finishWithError("Invalid transaction details","DB034");
                    return;
                }
                // Runs only after every section has passed; the customer fields reach the screen
                // separately, when the consent response arrives.
                bindTransactionDetails();
            }catch (JSONException e) {
                finishWithError("Invalid transaction details","DB034");
                return;
            }
        }
        else
        {
            finishWithError("Parameter Missing","P006");
            return;
        }
    }

    /**
     * Opens a non-cancelable sheet with a title and a link string chosen by selectedDeclaration.
     * The link resource numbers do not follow the declaration numbers (for example "2" uses
     * LRSLink4), and any value outside "1" to "6" opens nothing.
     */
    public static void showDeclarationDialog(CreateSrActivity activity)
    {
        if(activity.selectedDeclaration.equals("1"))
        {
            activity.declarationDialog = new DetailsBottomSheetDialog(activity.getResources().getString(StringRes.Terms_and_Conditions_tpt),activity.selfActivity.getResources().getString(StringRes.LRSLink1),activity,activity.selectedDeclaration);
            // With cancelable false, the sheet cannot be closed by back or by touching outside it.
            activity.declarationDialog.setCancelable(false);
            activity.declarationDialog.show(activity.getSupportFragmentManager(), "addBottomDialogFragment");
        }
        else if(activity.selectedDeclaration.equals("2"))
        {
            activity.declarationDialog = new DetailsBottomSheetDialog(activity.getResources().getString(StringRes.OFAC_Declaration_tpt),activity.selfActivity.getResources().getString(StringRes.LRSLink4),activity,activity.selectedDeclaration);
            activity.declarationDialog.setCancelable(false);
            activity.declarationDialog.show(activity.getSupportFragmentManager(), "addBottomDialogFragment");
        }
        else if(activity.selectedDeclaration.equals("3"))
        {
            activity.declarationDialog = new DetailsBottomSheetDialog(activity.getResources().getString(StringRes.Portfolio_Investment_Declaration_tpt),activity.selfActivity.getResources().getString(StringRes.LRSLink3),activity,activity.selectedDeclaration);
            activity.declarationDialog.setCancelable(false);
            activity.declarationDialog.show(activity.getSupportFragmentManager(), "addBottomDialogFragment");
        }
        else if(activity.selectedDeclaration.equals("4"))
        {
            activity.declarationDialog = new DetailsBottomSheetDialog(activity.getResources().getString(StringRes.Declaration_of_Hold_Balance_tpt),activity.selfActivity.getResources().getString(StringRes.LRSLink5),activity,activity.selectedDeclaration);
            activity.declarationDialog.setCancelable(false);
            activity.declarationDialog.show(activity.getSupportFragmentManager(), "addBottomDialogFragment");
        }
        else if(activity.selectedDeclaration.equals("5"))
        {
            activity.declarationDialog = new DetailsBottomSheetDialog(activity.getResources().getString(StringRes.Role_of_YBL_tpt),activity.selfActivity.getResources().getString(StringRes.LRSLink2),activity,activity.selectedDeclaration);
            activity.declarationDialog.setCancelable(false);
            activity.declarationDialog.show(activity.getSupportFragmentManager(), "addBottomDialogFragment");
        }
        else if(activity.selectedDeclaration.equals("6"))
        {
            // Declaration "6" reuses declaration "5"'s title resource but shows the combined link
            // LRSAllLink for the agreement box.
            activity.declarationDialog = new DetailsBottomSheetDialog(activity.getResources().getString(StringRes.Role_of_YBL_tpt),activity.selfActivity.getResources().getString(StringRes.LRSAllLink),activity,activity.selectedDeclaration);
            activity.declarationDialog.setCancelable(false);
            activity.declarationDialog.show(activity.getSupportFragmentManager(), "addBottomDialogFragment");
        }
    }

    // Fetches the key and IV used to decrypt the customer metadata.
    public final void requestConsent(String decRefNumber) {
        // The loader stays up for the whole round trip; each exit path below, whether success,
        // server error, failure or exception, dismisses it.
        loader.showProgress(selfActivity, StyleIds.clockwithborders_tpt);

        // The plain request carries the caller's identifiers from the intent and the decryption
        // reference; it is encrypted before it is sent, and the wrapper object data is what
        // reaches the server.
        JsonObject requestInfo = new JsonObject();
        JsonObject data = new JsonObject();

        requestInfo.addProperty("customerId", getIntent().getStringExtra("customerId"));
        requestInfo.addProperty("partnerReferenceNumber", getIntent().getStringExtra("PartnerReferenceNumber"));
        requestInfo.addProperty("mobileNumber", getIntent().getStringExtra("mobileNumber"));
        requestInfo.addProperty("purpose", getIntent().getStringExtra("authenticationPurpose"));
        requestInfo.addProperty("decryptRefNumber", decRefNumber);

        try {
            ApiErrorListener listener = InputValidator.authenticationCallBack;
            // A fresh 16-byte IV is drawn for each request and sent next to the ciphertext so the
            // server can decrypt the body.
            byte[] ivBytes = new byte[16];
            SecureRandom.getInstance("SHA1PRNG").nextBytes(ivBytes);
            String encryptedRequest = InputValidator.encrypt(ivBytes, requestInfo.toString(), getIntent().getStringExtra("encryptionkey"));

            // InputValidator.encrypt answering with an empty string is treated as an unusable
            // encryption key and ends the flow with DB011.
            if (encryptedRequest.equals("")) {
                finishWithError("Unknown Error - invalid encryption key passed", "DB011");
                loader.dismiss();
            } else {
                // java.util.Base64 exists from API 26 (O); older devices use android.util.Base64
                // with NO_WRAP, which likewise leaves out line breaks, so both give the same text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    data.addProperty("iv", Base64.getEncoder().encodeToString(ivBytes));
                } else {
                    data.addProperty("iv", android.util.Base64.encodeToString(ivBytes, android.util.Base64.NO_WRAP));
                }

                // The wrapper carries the IV, the caller's key, a fixed service name and the
                // encrypted body.
                data.addProperty("key", getIntent().getStringExtra("key"));
                data.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                data.addProperty("body", encryptedRequest);

                Call<GetAadhaarConsentModule> call = RetrofitFactory.buildRetrofit(selfActivity).create(ApiService.class).getDecipherInfoWithSymmetricKey(data);

                // Both the success and the failure paths end either in populateCustomerDetails or
                // in finishWithError.
                RetrofitFactory.enqueueWithNetworkCheck(selfActivity, call, new ApiCallback<GetAadhaarConsentModule>() {
                    @Override
                    public void onResponse(Call<GetAadhaarConsentModule> call, Response<GetAadhaarConsentModule> response) {
                        try {
                            loader.dismiss();

                            String respmsg;
                            Gson gsonBuilder = new Gson();
                            // Gson turns a null body into "null", which JSONObject rejects, so an
                            // empty response ends in the catch below with DB011.
                            respmsg = gsonBuilder.toJson(response.body());
                            JSONObject requestInfoConverted = new JSONObject(respmsg);

                            GetAadhaarConsentModule resModel = response.body();

                            // Only an api_status of "00" goes on to read the key; any other status
                            // ends in the else below.
                            if (resModel.getResult().getApi_status().equals("00")) {
                                if (resModel.getResult() != null && !resModel.getResult().equals("")) {
                                    if (resModel.getResult().getKey() != null && !resModel.getResult().getKey().equals("")) {
                                        // The key and random value stay base64 text here;
                                        // populateCustomerDetails decodes them before it decrypts.
                                        symmetricKey = resModel.getResult().getKey();
                                        randomIV = resModel.getResult().getRandom();

                                        populateCustomerDetails(CreateSrActivity.this,symmetricKey,randomIV,yppMetadata);

                                    } else {
                                        finishWithError("UnKnown Error - Unable to process, please try again later", "DB011");
                                    }
                                } else {
                                    finishWithError("UnKnown Error - Unable to process, please try again later", "DB011");
                                }
                            } else {
                                // A non-"00" status is passed through as the error code, with the
                                // server's message unchanged.
                                finishWithError(resModel.getResult().getApi_status_message(), resModel.getResult().getApi_status());
                            }
                        } catch (Exception e) {
                            finishWithError("Unknown Error - " + e.getMessage(), "DB011");
                            loader.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetAadhaarConsentModule> call, Throwable t) {
                        // Transport failures and errors reported by the callback both end with
                        // DB011 and the message appended after "Unknown Error - ".
                        finishWithError("Unknown Error - " + t.getMessage(), "DB011");
                        loader.dismiss();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        finishWithError("Unknown Error - " + errorMessage, "DB011");
                        loader.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            finishWithError("Unknown Error - " + e.getMessage(), "DB011");
            loader.dismiss();
        }
    }

    /**
     * Decrypts the customer metadata and fills both views of each customer field. customerName and
     * accountNumber must be non-empty, while the other keys need only be present and may be empty.
     * Any exception, including a decrypt or JSON failure, finishes with DB011, and missing keys
     * finish with DB034.
     */
    public static void populateCustomerDetails(CreateSrActivity activity, String symmetricKey, String randomIV, String yppMetadata)
    {
        try
        {
            // The key and IV are decoded from base64 first, and the decrypted text must be a JSON
            // object for the next line.
            activity.decryptedYppMetadata = InputValidator.decrypt(yppMetadata,decodeBase64(symmetricKey),decodeBase64(randomIV));
            JSONObject jsonObject = new JSONObject(activity.decryptedYppMetadata);
            // "state" is neither required nor read here, and the state field stays unset.
            if( jsonObject.has("customerName") && !jsonObject.getString("customerName").equals("")
                    && jsonObject.has("addressLine1") && jsonObject.has("addressLine2") && jsonObject.has("addressLine3")
                    && jsonObject.has("city") && jsonObject.has("district") && jsonObject.has("pincode") && jsonObject.has("country")
                    && jsonObject.has("customerEmail") && jsonObject.has("accountNumber") && !jsonObject.getString("accountNumber").equals("") )
            {
                activity.customerName = jsonObject.getString("customerName");
                activity.addressLine1 = jsonObject.getString("addressLine1");
                activity.addressLine2 = jsonObject.getString("addressLine2");
                activity.addressLine3 = jsonObject.getString("addressLine3");
                activity.city = jsonObject.getString("city");
                activity.district = jsonObject.getString("district");
                activity.pincode = jsonObject.getString("pincode");
                activity.customercountry = jsonObject.getString("country");
                activity.customerEmail = jsonObject.getString("customerEmail");
                activity.activityCreateSrBinding.txtName.setText(activity.customerName);
                activity.activityCreateSrBinding.txtNameA2.setText(activity.customerName);
                activity.activityCreateSrBinding.txtPan.setText(activity.panNo);
                activity.activityCreateSrBinding.txtPanA2.setText(activity.panNo);
                // The address lines are joined with no separator, then district, country and
                // pincode follow after commas; the pincode part is left off when it is empty.
                String address = "";
                if (!activity.pincode.equals("")) {
                    address = activity.addressLine1 + activity.addressLine2 + activity.addressLine3+","+activity.district+","+activity.customercountry+"-"+activity.pincode;
                } else {
                    address = activity.addressLine1 + activity.addressLine2 + activity.addressLine3+","+activity.district+","+activity.customercountry;
                }
                // Runs of commas left by empty parts collapse into one: lines "12 Main St", "", ""
                // with an empty district, country "IN" and pincode "560001" give "12 Main
                // St,,IN-560001", which becomes "12 Main St,IN-560001".
                address = address.replaceAll(",+", ",");
                activity.activityCreateSrBinding.txtAddress.setText(address);
                activity.activityCreateSrBinding.txtAddressA2.setText(address);
                activity.activityCreateSrBinding.txtEmailId.setText(activity.customerEmail);
                activity.activityCreateSrBinding.txtEmailIdA2.setText(activity.customerEmail);
                // Contact number and customer id come from the launching intent, not from the
                // decrypted metadata.
                activity.activityCreateSrBinding.txtContactNumber.setText(activity.getIntent().getStringExtra("mobileNumber"));
                activity.activityCreateSrBinding.txtContactNumberA2.setText(activity.getIntent().getStringExtra("mobileNumber"));
                activity.activityCreateSrBinding.txtCustId.setText(activity.getIntent().getStringExtra("customerId"));
                activity.activityCreateSrBinding.txtCustIdA2.setText(activity.getIntent().getStringExtra("customerId"));
                activity.activityCreateSrBinding.txtCustomerHeader.setText(activity.getIntent().getStringExtra("customerId"));
                activity.activityCreateSrBinding.txtCustomerHeaderA2.setText(activity.getIntent().getStringExtra("customerId"));
                activity.activityCreateSrBinding.txtAcNumber.setText(jsonObject.getString("accountNumber"));
                activity.activityCreateSrBinding.txtAcNumberA2.setText(jsonObject.getString("accountNumber"));
            }
            else {
                // A missing key or an empty name or account number ends with DB034.
                activity.finishWithError("Invalid transaction details", "DB034");
            }
        } catch (Exception e) {
            activity.finishWithError("Unknown Error - " + e.getMessage(), "DB011");
        }
    }

    /**
     * Picks the same decoder family as the encoding in requestConsent: java.util.Base64 from API
     * 26 and android.util.Base64 before that.
     */
    private static byte[] decodeBase64(String value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Base64.getDecoder().decode(value);
        }
        return android.util.Base64.decode(value, android.util.Base64.DEFAULT);
    }

    /**
     * Reports a failure to both the activity result (RESULT_CANCELED with status_code and
     * error_msg extras) and InputValidator.authenticationCallBack, then finishes.
     */
    public final void finishWithError(String message, String errorCode) {
        // finish() makes isFinishing() true, so when several error paths fire for one launch, such
        // as a failed later section and the consent callback, only the first one is reported.
        if (!isFinishing()) {
            Intent data = new Intent();
            data.putExtra("status_code", errorCode);
            data.putExtra("error_msg", message);
            data.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            setResult(RESULT_CANCELED, data);
            InputValidator.authenticationCallBack.onSdkResult(data, "Fail");
            finish();
        }
    }

    /**
     * Maps a result status onto the activity: "Success" returns RESULT_OK with the "result" extra,
     * and "Fail" finishes without setting a result here.
     */
    public final void onResultReceived(Intent result, String status) {
        if (status.equals("Success")) {
            String resultData = result.getStringExtra("result");
            Intent data = new Intent();
            data.putExtra("result", resultData);
            setResult(RESULT_OK, data);
            finish();
        }

        // On "Fail" the activity closes; the error details travel only in the forwarded intent
        // below.
        if (status.equals("Fail")) {
            String errorMsg = result.getStringExtra("error_msg");
            String statusCode = result.getStringExtra("status_code");
            finish();
        }

        // The result is forwarded to authenticationCallBack for every status, including values
        // other than "Success" and "Fail", which do not finish the activity.
        InputValidator.authenticationCallBack.onSdkResult(result, status);  }
    /**
     * Copies the transaction fields parsed in onCreate into the views; it relies on onCreate
     * having already checked that both amounts match the decimal pattern.
     */
    public final void bindTransactionDetails()
    {
        // Each value is written twice, once to the step view and once to its A2 twin, so both
        // layouts show the same data.
        activityCreateSrBinding.txtAcCurrency.setText(acctCurrency);
        activityCreateSrBinding.txtAcCurrencyA2.setText(acctCurrency);
        activityCreateSrBinding.txtAmountINR.setText(inrDebitAmt);
        activityCreateSrBinding.txtAmountINRA2.setText(inrDebitAmt);
        activityCreateSrBinding.txtCharges.setText(inrCharges);
        activityCreateSrBinding.txtChargesA2.setText(inrCharges);

        // The two parsed values are added, so it does not matter which local gets which field; for
        // example inrDebitAmt "1000.00" and inrCharges "20.00" give a total shown as "1020.00".
        // A non-numeric amount throws NumberFormatException,
        // which the JSONException catch around this call does not handle.
        double inrDebitAmtt = Double.parseDouble(inrCharges);
        double inrCharge = Double.parseDouble(inrDebitAmt);

        // The exact sum is rounded half-up to two places: "999.995" plus "0.004" gives 999.999,
        // shown as "1000.00", and "1000." plus ".5" gives "1000.50".
        String totalAmount = new BigDecimal(inrDebitAmt).add(new BigDecimal(inrCharges)).setScale(2, RoundingMode.HALF_UP).toPlainString();
        activityCreateSrBinding.txtAmountDebited.setText(""+totalAmount);
        activityCreateSrBinding.txtAmountDebitedA2.setText(""+totalAmount);

        activityCreateSrBinding.txtFCY.setText(transCurrency);
        activityCreateSrBinding.txtFCYA2.setText(transCurrency);
        activityCreateSrBinding.txtFYC.setText(fcyDebitAmt);
        activityCreateSrBinding.txtFYCA2.setText(fcyDebitAmt);

        activityCreateSrBinding.txtbeneficaryName.setText(name);
        activityCreateSrBinding.txtbeneficaryNameA2.setText(name);
        // This address is the field filled from beneInfo; the customer address built in
        // populateCustomerDetails is a local there and never reaches this field.
        activityCreateSrBinding.txtbeneAddress.setText(address);
        activityCreateSrBinding.txtbeneAddressA2.setText(address);
        activityCreateSrBinding.txtBankName.setText(bankName);
        activityCreateSrBinding.txtBankNameA2.setText(bankName);
        activityCreateSrBinding.txtBankAddress.setText(bankAddress);
        activityCreateSrBinding.txtBankAddressA2.setText(bankAddress);
        activityCreateSrBinding.txtbeneNumber.setText(acctNo);
        activityCreateSrBinding.txtbeneNumberA2.setText(acctNo);
        activityCreateSrBinding.txtCountry.setText(benecountry);
        activityCreateSrBinding.txtCountryA2.setText(benecountry);
        activityCreateSrBinding.txtSwiftCode.setText(swiftCode);
        activityCreateSrBinding.txtSwiftCodeA2.setText(swiftCode);

        // Purpose shows as code and description joined by a hyphen; these two views have no A2
        // twin set here.
        activityCreateSrBinding.txtPurposeAndDescription.setText(remittancecode+"-"+remittancedesc);
        activityCreateSrBinding.txtCountryService.setText(remittanceCountry);
    }
}
