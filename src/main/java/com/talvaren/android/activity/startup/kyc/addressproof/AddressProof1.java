/*
 * Runs the address-proof step of KYC. The user picks a document type, adds a front image and then
 * a back image, checks the form filled in from the server's replies, and submits it. The "from"
 * intent extra, stored in updateFrom, picks the mode. The update modes (update_dl_number,
 * update_passport, update_voter_id) send a multipart upload and then a verify call. The bank KYC
 * mode sends base64 JSON to the bank KYC URL. Every other value uses the default upload and
 * updateUserDetails. Replies come back through onError2 keyed by action path, and imageUpload
 * decides which side the next image fills.
 */
package com.talvaren.android.activity.startup.kyc.addressproof;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.l_2;
import androidx.appcompat.widget.k_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.media3.extractor.e0_2;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.kyc.bankdetails.BankVerificationActivity;
import com.talvaren.android.activity.startup.signup.KycMandatory;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ConfirmationMessageCard;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FileUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.FilterBottomSheet2;
import com.talvaren.android.common_for_app.ImageCompressor;
import com.talvaren.android.common_for_app.ImagePicker;
import com.talvaren.android.common_for_app.ImageUploadUtils;
import com.talvaren.android.common_for_app.MaskedPasswordTransformation2;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.crop_image.ImageCropActivity;
import com.talvaren.android.parsing_pojoUtility.ComponentRequest2;
import com.talvaren.android.parsing_pojoUtility.MultipartUploadRequest;
import com.talvaren.android.response_pojoUtility.SelectableItem;
import com.talvaren.android.response_pojoUtility.api_response_pojo.LicenseResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.PassportResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.StatusFlagResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.kyc5.KycDocumentData;
import app.kyc5.KycComponentRequest;
import app.kyc.IdentityDocumentDetails;
import app.kyc.DocumentUploadRequest;
import app.callback4.CodeTextListener;
import app.callback4.IndexedTextListener;
import app.stage2.StageResponse;
import app.identity.model.IdentityResponse;
import dlupdate.DlUpdateData;
import dlupdate.DlUpdateRequest;
import app.model.KycDocument;
import kyc.aadhaar.AadhaarStatus;

import app.model.kyc.DocumentUpload;

import app.kyc2.KycResponse;
import passportupdate.PassportUpdateData;
import passportupdate.PassportUpdateRequest;
import envelope.ResultEnvelope;
import unnamed.EditTextUtils;
import app.kyc3.VoterIdResponse;

import java.io.File;
import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as its own listener four ways. onCodeText takes the document-type choice from the heading
 * sheet. onItemText takes a state or district choice. afterTextChanged turns the submit button on
 * or off. onComplete and onError2 handle API replies.
 */
public class AddressProof1 extends BaseActivity implements CodeTextListener, TextWatcher, ApiCallback, IndexedTextListener {
    EditText dobText;
    private ImageView info, im_detele_1, im_detele_2;
    LinearLayout sc_verify;
    LinearLayout lyForm;
    /**
     * The same id_number, dlIssue and dlEnd fields serve every document type. Only their hints
     * change, set in handleCroppedImage, so dlIssue and dlEnd also hold a passport's issue and
     * expiry dates.
     */
    EditText id_number, fullName, address, dlEnd, dlIssue, city, district, state, pinCode, heading1;

    TextInputLayout heading1_layout, id_number_err, dl_issue_date, dl_expiry_date, country_number_err, file_number_err;
    EditText file_number_name, country_number_name;
    private ImageView backButton;
    private ConstraintLayout constraintBack;
    private RestRepository repository;
    MaterialButton upload_button;
    MaterialCardView lyDelete1, lyDelete2;
    FrameLayout progressBar;
    private ConstraintLayout form;
    ArrayList<SelectableItem> addressOption = new ArrayList<>();
    /**
     * Index of the chosen document. It is -1 until a choice is made, 0 for the licence and 1 for
     * the passport, matching addressOption. configureHeader also sets 2 for the voter ID even
     * though addressOption has only two entries. It is sent to the picker as "position", and
     * onCodeText compares against it to skip repeat picks.
     */
    int headingIndex = -1;

    private ImageView circleLogo;
    private TextView completeLater, subTitle;
    /**
     * Set by the state and district click listeners just before they open their sheets, so that
     * onItemText knows which field the picked text belongs in.
     */
    int pickerTarget = 0; // 0 = state, 1 = district


    private TextView headerTitle;
    private ConstraintLayout front_img, back_img;
    private ImageView im_upload, im_upload_back;
    private TextView tv_front;
    /**
     * Multipart parts built from the compressed files under the form names front_image and
     * back_image. Each stays null until its side passes the 2 MB check. buildDocumentUploadRequest
     * and ImageUploadUtils.uploadDocument read them.
     */
    MultipartBody.Part front, back;
    KycDocument kycComponentObject;
    private ImagePicker choosePhoto = null;
    /**
     * Chooses which side the next image fills: 0 for the front, 1 for the back. Accepting a front
     * image sets it to 1, and that is what unlocks back_img. resetImages and front_img set it back
     * to 0.
     */
    int imageUpload = 0;
    /**
     * cropImage is the raw string returned by the crop or camera screen. frontUri and backUri keep
     * it per side so the bank KYC JSON can base64-encode the cropped images, while the multipart
     * parts carry the compressed files.
     */
    String cropImage, frontUri, backUri;
    String path; // image path
    Uri selectedImageUri, myUri, firstUri;
    /**
     * Request code this screen passes when it starts ImageCropActivity.
     */
    public int SELECTED_IMG_CROP = 102;

    // Values received from the previous activity
    private String updateRequestId = "", updateSecretQuestionId = "";
    private String updateAnswer = "", updateFrom = "";
    /**
     * Each value stays empty when its extra is missing. buildDocumentUploadRequest copies all
     * seven into the update upload as they are.
     */
    private String updateDob = "", updateDocument = "", updateDocumentNumber = "";


    ArrayList<String> districtData = new ArrayList<>();
    // Bottom sheet fragment
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet(), bottomSheetFragmentSecond = new FilterBottomSheet();


    /**
     * bottomSheetFragmentThird is the state list, bottomSheetFragmentFourth the document-type list
     * and bottomSheetFragmentFifth the district list. Each is replaced by a fresh instance every
     * time it opens, unless the current one is still added. bottomSheetFragmentSecond is the exit
     * sheet used by onBackPressed.
     */
    FilterBottomSheet2 bottomSheetFragmentThird = new FilterBottomSheet2(), bottomSheetFragmentFourth = new FilterBottomSheet2(), bottomSheetFragmentFifth = new FilterBottomSheet2();

    /**
     * Read from the intent and passed on to every activity this screen launches. When it equals
     * AppUtils.DAHBOARD_NAVIGATION, the back button finishes with a cancel instead of showing the
     * exit sheet.
     */
    private int requestCode = 0;
    /**
     * screenType is "poa_upload" after a bank-mode image upload and "poa_update" once a bank
     * submit request is built. onError2 reads it to tell those two replies apart. document holds
     * "drivingLicence" or "passport" for the default upload.
     */
    String screenType = "", viewType, document;
    /**
     * The three apiDate strings hold dd/MM/yyyy text for the API. The EditTexts show the same
     * dates as "dd MMM, yyyy", so the two forms must be updated together.
     */
    private String apiDateDOB = "";
    private String apiDateissue = "";
    private String apiDateEnd = "";


    /**
     * Parsed replies kept from the bank KYC flow in onError2. Upload replies fill the form, and
     * update replies carry the next onboarding stage.
     */
    IdentityResponse yesBankDriverLicenseUploadResponse;
    StageResponse yesBankDriverLicenseUpdateResponse;
    ResultEnvelope yesBankPassportUpdateResponse;
    KycResponse yesBankPassportUploadResponse;
    LinearLayout layout_back;

    /**
     * Screen type for the default image upload, "DrivingLicense_upload" or "Passport_upload". It
     * is a separate field from screenType, which drives the bank flow.
     */
    String scrrenType;

    IdentityResponse dlUpload;
    app.identity.IdentityResponse passportUpload;
    VoterIdResponse voterIdUpload;
    AadhaarStatus kycUpdateSuccess;

    /**
     * Remember the last picked dates so a reopened dialog starts there. previousDatePicker1 serves
     * the birth and issue dates, and previousDatePicker serves the expiry date.
     */
    DatePicker previousDatePicker1, previousDatePicker;

    /**
     * Copies the intent extras into fields. A missing string extra keeps its "" default, so the
     * many updateFrom.equalsIgnoreCase calls never see null. It must run before init, because
     * configureHeader reads updateFrom there. Any exception is only logged.
     */
    public final void readIntentExtras() {
        try {
            if (getIntent().getExtras() != null) {
                if (getIntent().getStringExtra("from") != null) {
                    updateFrom = getIntent().getStringExtra("from");
                }
                if (getIntent() != null) {
                    if (getIntent().hasExtra("requestCode"))
                        requestCode = getIntent().getIntExtra("requestCode", 0);
                }

                if (getIntent().getStringExtra("requestId") != null) {
                    updateRequestId = getIntent().getStringExtra("requestId");
                }

                if (getIntent().getStringExtra("secretQuestionId") != null) {
                    updateSecretQuestionId = getIntent().getStringExtra("secretQuestionId");
                }

                if (getIntent().getStringExtra("answer") != null) {
                    updateAnswer = getIntent().getStringExtra("answer");
                }

                if (getIntent().getStringExtra("dob") != null) {
                    updateDob = getIntent().getStringExtra("dob");
                }

                if (getIntent().getStringExtra("document") != null) {
                    updateDocument = getIntent().getStringExtra("document");
                }

                if (getIntent().getStringExtra("document_number") != null) {
                    updateDocumentNumber = getIntent().getStringExtra("document_number");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds all views, builds the document list and wires every listener. Both networking and the
     * image chooser are reached only through these listeners, so repository and choosePhoto just
     * need to exist before the first tap.
     */
    public final void init() {
        try {
            info = findViewById(R.id.imageView);
            sc_verify = findViewById(R.id.sc_verify);
            id_number = findViewById(R.id.id_number);
            fullName = findViewById(R.id.f_name);
            address = findViewById(R.id.address);
            city = findViewById(R.id.city);
            district = findViewById(R.id.district);
            state = findViewById(R.id.state);
            pinCode = findViewById(R.id.pin);
            backButton = findViewById(R.id.imageView2);

            dobText = findViewById(R.id.calendar);
            dlIssue = findViewById(R.id.dl_issue);
            dlEnd = findViewById(R.id.dl_expiry);
            id_number_err = findViewById(R.id.id_number_err);
            dl_issue_date = findViewById(R.id.dl_issue_date);
            dl_expiry_date = findViewById(R.id.dl_expiry_date);


            front_img = findViewById(R.id.front_img);
            back_img = findViewById(R.id.back_img);
            layout_back = findViewById(R.id.layout_back);
            file_number_name = findViewById(R.id.file_number_name);
            file_number_err = findViewById(R.id.file_number_err);
            country_number_err = findViewById(R.id.country_number_err);
            country_number_name = findViewById(R.id.country_number_name);


            im_upload = findViewById(R.id.im_upload);
            im_upload_back = findViewById(R.id.im_upload_back);
            tv_front = findViewById(R.id.tv_front);
            im_detele_1 = findViewById(R.id.im_delete_1);
            im_detele_2 = findViewById(R.id.im_detele_2);
            upload_button = findViewById(R.id.upload_button);
            heading1 = findViewById(R.id.heading1);
            heading1_layout = findViewById(R.id.heading1_layout);
            progressBar = findViewById(R.id.progress_overlay);
            lyForm = findViewById(R.id.lyForm);
            lyDelete1 = findViewById(R.id.lyDelete1);
            lyDelete2 = findViewById(R.id.lyDelete2);
            constraintBack = findViewById(R.id.constraintBack);
            form = findViewById(R.id.form);
            completeLater = findViewById(R.id.navigation_text);
            // backButton is looked up a second time here, and this R.id.back view is the one the
            // back listener attaches to.
            backButton = findViewById(R.id.back);
            headerTitle = findViewById(R.id.common_header);
            subTitle = findViewById(R.id.common_header_content);
            circleLogo = findViewById(R.id.common_step_icon);
            // Fetched before configureHeader, whose default branch reads this object's status and
            // message for the subtitle. A null result shows a dash instead.
            kycComponentObject = DashboardNavigator.findKycByKey("POA");
            // header setup
            configureHeader();
            //Adding text watcher
            id_number.addTextChangedListener(this);
            // Every watched field re-runs afterTextChanged. That includes text set in code from
            // server replies, so the submit button updates as soon as a reply fills the form.
            fullName.addTextChangedListener(this);
            address.addTextChangedListener(this);
            city.addTextChangedListener(this);
            district.addTextChangedListener(this);
            state.addTextChangedListener(this);
            pinCode.addTextChangedListener(this);
            dobText.addTextChangedListener(this);
            dlIssue.addTextChangedListener(this);
            dlEnd.addTextChangedListener(this);
            file_number_name.addTextChangedListener(this);
            country_number_name.addTextChangedListener(this);

            SelectableItem dlCard = new SelectableItem();
            // These names must match the switch cases and equality checks elsewhere exactly,
            // including the typographic apostrophe in "Driver’s License", because heading1's text
            // is what selects each branch.
            dlCard.setName("Driver’s License");
            dlCard.setSubtitle("Select and Upload");
            dlCard.setImage(R.drawable.ic_dl);
            addressOption.add(dlCard);
            SelectableItem dlCard2 = new SelectableItem();
            dlCard2.setName("Passport");
            dlCard2.setSubtitle("Select and Upload");

            dlCard2.setImage(R.drawable.ic_passport);
            addressOption.add(dlCard2);

            // Masks the ID number and adds a show/hide toggle. Reading the field with getText
            // still returns the real digits for the requests.
            id_number.setTransformationMethod(new MaskedPasswordTransformation2(Boolean.TRUE));
            AppUtils.setPasswordToggle(id_number);

            state.setOnClickListener(v -> {
                pickerTarget = 0;  // state picker
                // The isAdded guard stops a second tap from stacking another sheet while one is
                // open. The sheet is not cancellable, so it closes only through a pick.
                if (bottomSheetFragmentThird.isAdded()) {
                    return;
                }
                bottomSheetFragmentThird = new FilterBottomSheet2();
                bottomSheetFragmentThird.setCancelable(false);
                // show() commits its transaction asynchronously, so arguments set on the next
                // lines still reach the sheet before it is created.
                bottomSheetFragmentThird.show(getSupportFragmentManager(), bottomSheetFragmentThird.getTag());
                Bundle bundle = new Bundle();
                bundle.putString("viewType", "radioButton");
                bundle.putString("title", getResources().getString(R.string.state));

                bundle.putStringArray("list", getResources().getStringArray(R.array.state));

                bundle.putInt("selectedID", 1);
                bottomSheetFragmentThird.setArguments(bundle);

            });

            // Builds the district list from whatever the state field holds right now. Picking a
            // state first is what gives this list content, and onItemText clears the district
            // whenever the state changes.
            district.setOnClickListener(v -> {
                try {
                    districtData = e0_2.getDistrictsForState(AddressProof1.this, state.getText().toString());
                    // The array is sized to the list, so toArray fills this array instead of
                    // allocating a new one.
                    String[] districtDataSTR = new String[districtData.size()];
                    pickerTarget = 1;   // district picker
                    if (!bottomSheetFragmentFifth.isAdded()) {
                        bottomSheetFragmentFifth = new FilterBottomSheet2();
                        bottomSheetFragmentFifth.setCancelable(false);
                        bottomSheetFragmentFifth.show(getSupportFragmentManager(), bottomSheetFragmentFifth.getTag());
                        Bundle bundle = new Bundle();
                        bundle.putString("viewType", "radioButton");
                        bundle.putString("title", getResources().getString(R.string.district));
                        bundle.putStringArray("list", districtData.toArray(districtDataSTR));
                        bundle.putInt("selectedID", 1);
                        bottomSheetFragmentFifth.setArguments(bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // "Complete later" leaves the step for KycMandatory and forwards requestCode
            // unchanged.
            completeLater.setOnClickListener(view -> DashboardNavigator.launchActivityForResult(AddressProof1.this, requestCode, KycMandatory.class));
            //date calendar
            dobText.setOnClickListener(view -> showDatePicker(dobText, "dob"));
            dlIssue.setOnClickListener(view -> showDatePicker(dlIssue, "issue"));
            dlEnd.setOnClickListener(view -> updateExpiryDate(dlEnd));
            upload_button.setOnClickListener(new DebouncedClickListener() {
                @Override
                public final void onDebouncedClick(View view) {
                    // The overlay stays up until onComplete or onError2 hides it. The update modes
                    // go to the verify endpoint. Otherwise heading1's text picks the licence or
                    // passport builder, and the bank mode posts to the bank KYC URL instead of
                    // updateUserDetails. A heading that matches neither case sends nothing.
                    progressBar.setVisibility(View.VISIBLE);
                    if (updateFrom.equalsIgnoreCase("update_dl_number") || updateFrom.equalsIgnoreCase("update_passport")
                            || updateFrom.equalsIgnoreCase("update_voter_id")) {
                        JsonObject verifyRequest = buildVerifyDocumentJson();
                        repository.executeRequest("v1/verify_updated_document/", AddressProof1.this,
                                repository.apiInterface.verifyUpdatedDocument(ApplicationData.instance.getAccessToken(), verifyRequest));

                    } else {
                        switch (heading1.getText().toString()) {
                            case "Driver’s License":
                                if (updateFrom.equalsIgnoreCase("yes_bank_kyc")) {
                                    repository.postToUrl(AddressProof1.this, buildBankDlKycRequest(), "v1/yes_bank_kyc/");

                                } else
                                    repository.updateUserDetails(AddressProof1.this, buildDlUpdateRequest());
                                break;
                            case "Passport":
                                if (updateFrom.equalsIgnoreCase("yes_bank_kyc")) {
                                    repository.postToUrl(AddressProof1.this, buildBankPassportKycRequest(), "v1/yes_bank_kyc/");
                                } else
                                    repository.updateUserDetails(AddressProof1.this, buildPassportUpdateRequest());
                                break;
                        }
                    }
                }
            });

            im_detele_1.setOnClickListener(v -> {
                imageUpload = 0;
            });
            im_detele_2.setOnClickListener(v -> {
                imageUpload = 1;
            });
            // Forces the next image onto the front side, even after a back image was chosen
            // earlier.
            front_img.setOnClickListener(v -> {
                imageUpload = 0;
                choosePhoto.openChooser();
            });
            back_img.setOnClickListener(v -> {
                // The back side opens the chooser only once a front image has been accepted, which
                // is when handleCroppedImage sets imageUpload to 1.
                if (imageUpload != 1) {
                    Toast.makeText(AddressProof1.this, getString(R.string.please_upload_first), Toast.LENGTH_SHORT).show();
                } else {
                    choosePhoto.openChooser();
                }
            });

            // go back
            backButton.setOnClickListener(view -> onBackPressed());

            // address proof info sheet
            info.setOnClickListener(v -> {
                // Returns while the info sheet is showing. The local variable here points to the
                // same sheet as the field. The bundle returned by l_2.showSheetAndNewArgs is then
                // given the header, content, icon, colours and button text.
                if (bottomSheetFragment.isShowing()) {
                    return;
                }
                bottomSheetFragment.setCancelable(true);
                FilterBottomSheet bottomSheetFragment = this.bottomSheetFragment;
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                Bundle bundle = l_2.showSheetAndNewArgs(this.bottomSheetFragment, bottomSheetFragment, supportFragmentManager, "viewType", "display_message");
                bundle.putString("header", getResources().getString(R.string.address_header));
                bundle.putString("content", getResources().getString(R.string.address_content));
                bundle.putInt("icon", R.drawable.ic_connection_error);
                bundle.putInt("headerColor", R.color.adhar_text);
                bundle.putInt("contentColor", R.color.text_55555A);
                bundle.putString("button_text", getResources().getString(R.string.okay));
                this.bottomSheetFragment.setArguments(bundle);
            });
            // address proof document picker
            heading1.setOnClickListener(v -> {
                // Opens the document-type list with the current headingIndex as "position" and
                // this activity as its listener, so a pick arrives in onCodeText. Unlike the state
                // and district sheets, this one can be dismissed.
                if (bottomSheetFragmentFourth.isAdded()) {
                    return;
                }
                bottomSheetFragmentFourth = new FilterBottomSheet2();
                bottomSheetFragmentFourth.setCancelable(true);
                bottomSheetFragmentFourth.show(getSupportFragmentManager(), bottomSheetFragmentFourth.getTag());
                Bundle bundle = new Bundle();
                bundle.putString("viewType", "listWithImage");
                bundle.putString("title", getResources().getString(R.string.select_address_proof));
                bundle.putInt("position", headingIndex);
                bundle.putSerializable("list", addressOption);
                bottomSheetFragmentFourth.setArguments(bundle);
                bottomSheetFragmentFourth.setAddressProofListener(AddressProof1.this);
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets the header text and locks the layout per mode. Each update mode fixes the document
     * type, shows the image section, hides the form until a back image arrives, and then locks
     * heading1 and hides the subtitle, logo and "complete later" link. The bank mode and the
     * default mode keep the type picker open.
     */
    public final void configureHeader() {
        try {
            if (updateFrom.equalsIgnoreCase("update_dl_number") || updateFrom.equalsIgnoreCase("update_passport")
                    || updateFrom.equalsIgnoreCase("update_voter_id")) {
                // dl, passport or voter id
                if (updateFrom.equalsIgnoreCase("update_dl_number")) {
                    headerTitle.setText(getResources().getString(R.string.update_dl));
                    heading1.setText("Driver’s License");
                    headingIndex = 0;
                    sc_verify.setVisibility(View.VISIBLE);
                    lyForm.setVisibility(View.GONE);
                    heading1_layout.setHint(getResources().getString(R.string.selected_one));
                    // Hides the back-image area for the licence, as onCodeText does when the
                    // licence is picked from the list.
                    constraintBack.setVisibility(View.INVISIBLE);
                } else if (updateFrom.equalsIgnoreCase("update_passport")) {
                    headerTitle.setText(getResources().getString(R.string.update_passport));
                    heading1.setText("Passport");
                    headingIndex = 1;
                    sc_verify.setVisibility(View.VISIBLE);
                    lyForm.setVisibility(View.GONE);
                    heading1_layout.setHint(getResources().getString(R.string.selected_one));
                } else if (updateFrom.equalsIgnoreCase("update_voter_id")) {
                    headerTitle.setText(getResources().getString(R.string.update_voters_id));
                    heading1.setText("Voter’s ID");
                    headingIndex = 2;
                    sc_verify.setVisibility(View.VISIBLE);
                    lyForm.setVisibility(View.GONE);
                    heading1_layout.setHint(getResources().getString(R.string.selected_one));
                }

                // In the update modes the document type comes from the caller, so the picker is
                // disabled and the heading listener never fires.
                heading1.setClickable(false);
                heading1.setEnabled(false);
                subTitle.setVisibility(View.GONE);
                circleLogo.setVisibility(View.GONE);
                completeLater.setVisibility(View.GONE);
            } else if (updateFrom.equalsIgnoreCase("yes_bank_kyc")) {
                headerTitle.setText(getResources().getString(R.string.quick_kyc));
                subTitle.setText(getResources().getString(R.string.chnag_ahe));
                backButton.setVisibility(View.INVISIBLE);
                circleLogo.setVisibility(View.INVISIBLE);
                circleLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_bank_ver_pro_1));
                completeLater.setText(getResources().getString(R.string.complete_later));
            } else {
                completeLater.setText(getResources().getString(R.string.complete_later));
                headerTitle.setText(getResources().getString(R.string.quick_kyc));

                // A "pending" status shows the encouraging message, and any other status shows the
                // server's own message. For example, status "rejected" with message "Blurry image"
                // shows "Blurry image".
                if (kycComponentObject != null && kycComponentObject.getStatus() != null) {
                    if (kycComponentObject.getStatus().equals("pending"))
                        subTitle.setText(getResources().getString(R.string.doing_good));
                    else subTitle.setText(kycComponentObject.getMessage());
                } else {
                    subTitle.setText(R.string.dash);
                }

                circleLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_kyc_pro_3));
                backButton.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a picker for the expiry date of the address proof, starting today.
     *
     * @param editText field that receives the picked date
     */
    private void updateExpiryDate(EditText editText) {
        try {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            // The dialog starts on today. The update below moves it to the last picked expiry
            // date, if there is one.
            DatePickerDialog dialog = new DatePickerDialog(this, R.style.DialogTheme,
                    (view, pickedYear, pickedMonth, pickedDay) -> onExpiryDatePicked(editText, pickedYear, pickedMonth, pickedDay),
                    year, month, day);
            if (previousDatePicker != null) {
                // previousDatePicker holds the dialog's 0-based month, so it is passed back as is.
                dialog.updateDate(previousDatePicker.getYear(), previousDatePicker.getMonth(), previousDatePicker.getDayOfMonth());
            }
            // Sets today as the earliest date, so no past expiry can be chosen. A restored earlier
            // pick is no older than the day it was made.
            dialog.getDatePicker().setMinDate(c.getTimeInMillis());

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the pick in a DatePicker that is never shown, only so the next dialog can reopen on
     * it. The dialog's month is 0-based. Picking 5 March 2031 arrives as month 2, is stored as
     * "05/03/2031" in apiDateEnd and is shown as "05 Mar, 2031". The "00" pattern only sets a
     * minimum width, so the year keeps all four digits.
     */
    void onExpiryDatePicked(EditText editText, int year, int month, int dayOfMonth) {
        previousDatePicker = new DatePicker(this);
        int pickedMonth = month + 1;
        previousDatePicker.init(year, month, dayOfMonth, null);
        Format format = new DecimalFormat("00");
        apiDateEnd = format.format(Double.valueOf(dayOfMonth)) + "/" + format.format(Double.valueOf(pickedMonth)) + "/"
                + format.format(Double.valueOf(year));
        editText.setText(AppUtils.convertDateFormat(apiDateEnd, "dd/MM/yyyy", "dd MMM, yyyy"));
    }

    /**
     * Same dialog as updateExpiryDate, but limited to today or earlier. viewType ("dob" or
     * "issue") is passed through to onDatePicked, which uses it to pick the apiDate field to fill.
     */
    public final void showDatePicker(EditText editText, String viewType) {
        try {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dialog = new DatePickerDialog(this, R.style.DialogTheme,
                    (view, pickedYear, pickedMonth, pickedDay) -> onDatePicked(viewType, editText, pickedYear, pickedMonth, pickedDay),
                    year, month, day);
            if (previousDatePicker1 != null) {
                // previousDatePicker1 holds a 0-based month, passed back as in
                // updateExpiryDate. It is shared by the birth-date and issue-date fields, so
                // reopening either one starts on whichever of the two was picked last.
                dialog.updateDate(previousDatePicker1.getYear(), previousDatePicker1.getMonth(), previousDatePicker1.getDayOfMonth());
            }
            // Latest selectable date is today, so neither a birth date nor an issue date can be in
            // the future.
            dialog.getDatePicker().setMaxDate(c.getTimeInMillis());
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats the pick as in onExpiryDatePicked. A date of birth of 9 January 1990 arrives as
     * month 0 and becomes "09/01/1990". A viewType other than "dob" or "issue" only updates the
     * shown text.
     */
    void onDatePicked(String viewType, EditText editText, int year, int month, int dayOfMonth) {
        previousDatePicker1 = new DatePicker(this);
        int pickedMonth = month + 1;
        previousDatePicker1.init(year, month, dayOfMonth, null);
        Format format = new DecimalFormat("00");
        String date = format.format(Double.valueOf(dayOfMonth)) + "/" + format.format(Double.valueOf(pickedMonth)) + "/"
                + format.format(Double.valueOf(year));
        if (viewType.equalsIgnoreCase("dob")) {
            apiDateDOB = date;
        } else if (viewType.equalsIgnoreCase("issue")) {
            apiDateissue = date;
        }
        editText.setText(AppUtils.convertDateFormat(date, "dd/MM/yyyy", "dd MMM, yyyy"));
    }

    /**
     * This method for resetting all the text fields
     */
    public final void clearFields() {
        try {
            // Each setText fires afterTextChanged, so once the fields are empty the submit button
            // ends up disabled. The apiDate strings are not touched here.
            id_number.setText("");
            fullName.setText("");
            address.setText("");
            city.setText("");
            district.setText("");
            state.setText("");
            pinCode.setText("");
            dobText.setText("");
            dlIssue.setText("");
            dlEnd.setText("");
            file_number_name.setText("");
            country_number_name.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets both document images to their placeholders
     */
    public final void resetImages() {
        try {
            // Restores the placeholder drawables and hides both delete badges. Setting imageUpload
            // back to 0 locks the back side again until a new front image is accepted.
            im_upload.setImageResource(R.drawable.ic_adhar_front);
            im_upload.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            im_upload_back.setImageResource(R.drawable.ic_adhar_back);
            im_upload_back.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            lyDelete1.setVisibility(View.GONE);
            lyDelete2.setVisibility(View.GONE);
            imageUpload = 0;
            front_img.setEnabled(true);
            front_img.setClickable(true);
            back_img.setEnabled(true);
            back_img.setClickable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onBackPressed() {
        try {
            if (updateFrom.equalsIgnoreCase("update_dl_number") || updateFrom.equalsIgnoreCase("update_passport")
                    || updateFrom.equalsIgnoreCase("update_voter_id")) {
                AppUtils.showConfirmationAndFinish(AddressProof1.this, getString(R.string.close_session_profile));
            } else {
                if (requestCode == AppUtils.DAHBOARD_NAVIGATION)
                    DashboardNavigator.finishWithCancel(this);
                else AppUtils.showExitBottomSheet(bottomSheetFragmentSecond, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_address_proof1);
            AppDateUtils.applyStatusBarColor(this, R.color.dark_blue);
            readIntentExtras();
            // Its gallery pick comes back to onActivityResult under CHOOSE_PHOTO_INTENT.
            choosePhoto = new ImagePicker(this, null);
            init();
            repository = RestRepository.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles picked, captured and cropped document images
     *
     * @param requestCode for request code
     * @param resultCode  for result code
     * @param data        for result data
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Three paths. A gallery pick resolves to a file path and opens the crop screen. A
            // crop or camera result, identified by request code, has its URI read from the "uri"
            // or "IMAGE_PATH" extra and is then handed to handleCroppedImage. A result code equal
            // to SELECT_PICTURE_CAMERA is treated as a camera result too.
            if (resultCode == RESULT_OK) {
                if (requestCode == ImagePicker.CHOOSE_PHOTO_INTENT) {
                    if (data != null && data.getData() != null && requestCode == ImagePicker.CHOOSE_PHOTO_INTENT) {
                        selectedImageUri = choosePhoto.getImageUri(data);
                        path = FileUtils.getPath(this, selectedImageUri);
                    } else {
                        selectedImageUri = choosePhoto.getImageUri(data);
                        path = FileUtils.getPath(this, selectedImageUri);
                    }

                    // An empty resolved path starts no crop, so nothing further happens for that
                    // pick.
                    if (!path.equals("")) {
                        if (requestCode != ImagePicker.SELECT_PICTURE_CAMERA) {
                            Intent intent = new Intent(this, ImageCropActivity.class);
                            // The crop screen gets the picked URI under the "path" extra and
                            // returns its output under "uri".
                            intent.putExtra("path", selectedImageUri);
                            startActivityForResult(intent, SELECTED_IMG_CROP);
                        }
                    }
                } else if (requestCode == ImagePicker.SELECTED_IMG_CROP ||
                        requestCode == ImagePicker.SELECT_PICTURE_CAMERA) {
                    if (requestCode == ImagePicker.SELECTED_IMG_CROP) {

                        cropImage = data.getStringExtra("uri");
                        myUri = Uri.parse(cropImage);

                    } else {
                        cropImage = data.getStringExtra("IMAGE_PATH");
                        myUri = Uri.parse(cropImage);
                    }
                    handleCroppedImage();
                }
            } else if (resultCode == ImagePicker.SELECT_PICTURE_CAMERA) {
                cropImage = data.getStringExtra("IMAGE_PATH");
                myUri = Uri.parse(cropImage);
                handleCroppedImage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compresses myUri's file, then accepts the image only if the compressed file is under 2 MB.
     * Otherwise a toast is shown and the side stays open for another try. imageUpload decides
     * whether the front or the back branch runs. Each branch shows the image, builds its multipart
     * part and, where its mode calls for it, starts the upload.
     */
    public final void handleCroppedImage() {
        try {
            if (imageUpload == 0) {
                new ImageCompressor(this, myUri.getPath(), new ImageCompressor.CompressListener() {
                    @Override
                    public final void onCompressed(String compressedPath) {
                        if (AppUtils.isFileUnder2MB(compressedPath)) {
                            firstUri = myUri;
                            lyDelete1.setVisibility(View.VISIBLE);
                            front_img.setClickable(false);
                            front_img.setEnabled(false);
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) im_upload.getLayoutParams();
                            layoutParams.setMargins(0, 0, 0, 0);
                            im_upload.setLayoutParams(layoutParams);
                            tv_front.setVisibility(View.GONE);
                            im_upload.setPadding(0, 0, 20, 0);

                            File file = new File(compressedPath);
                            long sizeInBytes = file.length();
                            long sizeInKb = sizeInBytes / 1024;
                            im_upload.setImageURI(myUri);
                            im_upload.getLayoutParams().height = ConstraintLayout.LayoutParams.MATCH_PARENT;
                            im_upload.getLayoutParams().width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                            // frontUri keeps the cropped image for the base64 request, while the
                            // front part below carries the compressed file.
                            frontUri = cropImage;
                            String mime = FileUtils.getMimeType(compressedPath);
                            RequestBody requestFile = RequestBody.create(new File(compressedPath), MediaType.parse(mime));
                            front = MultipartBody.Part.createFormData("front_image", new File(compressedPath).getName(), requestFile);

                            // Accepting the front moves the next image to the back side.
                            imageUpload = 1;
                            // In the bank mode a licence front is enough. The form opens right
                            // away and the front alone is sent for reading. screenType
                            // "poa_upload" makes onError2 treat the bank KYC reply as form data,
                            // not as a submit result.
                            if (updateFrom.equalsIgnoreCase("yes_bank_kyc")) {
                                screenType = "poa_upload";
                                if (l_2.textEquals(heading1, "Driver’s License")) {
                                    id_number_err.setHint(getResources().getString(R.string.dl_number));
                                    lyForm.setVisibility(View.VISIBLE);
                                    dl_issue_date.setVisibility(View.VISIBLE);
                                    dl_expiry_date.setVisibility(View.VISIBLE);
                                    country_number_err.setVisibility(View.VISIBLE);
                                    file_number_err.setVisibility(View.GONE);
                                    scrrenType = "DrivingLicense_upload";
                                    document = "drivingLicence";
                                    dl_issue_date.setHint(getResources().getString(R.string.dl_issue_date));
                                    dl_expiry_date.setHint(getResources().getString(R.string.dl_expiry_date));

                                    // front image is sent alone for reading the licence
                                    JsonObject ocrRequest;
                                    try {
                                        String frontImage = ImageUploadUtils.encodeImageToBase64(AddressProof1.this, frontUri);
                                        DocumentUpload request = new DocumentUpload();
                                        request.setScreenType(screenType);
                                        request.setFrontImage(frontImage);
                                        request.setComponentId(DashboardNavigator.findComponentId("POA"));
                                        request.setDocument("drivingLicence");
                                        ocrRequest = (JsonObject) new Gson().toJsonTree(request);
                                    } catch (Exception e) {
                                        // If encoding or building fails, the request becomes
                                        // whatever b_2.printStackTraceAndNewJson returns, and it
                                        // is still submitted.
                                        ocrRequest = androidx.activity.b_2.printStackTraceAndNewJson(e);
                                    }
                                    ImageUploadUtils.submitRequest(AddressProof1.this, progressBar, repository, ocrRequest);
                                }
                            }
                        } else {
                            Toast.makeText(AddressProof1.this, R.string.please_select_2_mb_image, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                // Set image on the back
                new ImageCompressor(this, myUri.getPath(), new ImageCompressor.CompressListener() {
                    @Override
                    public final void onCompressed(String compressedPath) {
                        if (AppUtils.isFileUnder2MB(compressedPath)) {
                            lyDelete2.setVisibility(View.VISIBLE);
                            back_img.setClickable(false);
                            back_img.setEnabled(false);

                            // Sets the form for the chosen document once the back image is
                            // accepted. The voter ID has no case, so its layout and the scrrenType
                            // and document fields stay as they were. For a passport, the country
                            // number shows only in the bank mode, and the file number shows in
                            // update_passport or the bank mode.
                            switch (heading1.getText().toString()) {
                                case "Driver’s License":
                                    id_number_err.setHint(getResources().getString(R.string.dl_number));
                                    lyForm.setVisibility(View.VISIBLE);
                                    dl_issue_date.setVisibility(View.VISIBLE);
                                    dl_expiry_date.setVisibility(View.VISIBLE);
                                    file_number_err.setVisibility(View.GONE);
                                    scrrenType = "DrivingLicense_upload";
                                    document = "drivingLicence";
                                    dl_issue_date.setHint(getResources().getString(R.string.dl_issue_date));
                                    dl_expiry_date.setHint(getResources().getString(R.string.dl_expiry_date));
                                    break;
                                case "Passport":
                                    id_number_err.setHint(getResources().getString(R.string.passport_number));
                                    lyForm.setVisibility(View.VISIBLE);
                                    dl_issue_date.setVisibility(View.VISIBLE);
                                    dl_expiry_date.setVisibility(View.VISIBLE);
                                    if (updateFrom.equalsIgnoreCase("yes_bank_kyc")) {
                                        country_number_err.setVisibility(View.VISIBLE);
                                    } else {
                                        country_number_err.setVisibility(View.GONE);
                                    }
                                    if (updateFrom.equalsIgnoreCase("update_passport") || updateFrom.equalsIgnoreCase("yes_bank_kyc")) {
                                        file_number_err.setVisibility(View.VISIBLE);
                                    }

                                    dl_issue_date.setHint(getResources().getString(R.string.passport_issue_date));
                                    dl_expiry_date.setHint(getResources().getString(R.string.passport_expiry_date));
                                    scrrenType = "Passport_upload";
                                    document = "passport";
                                    break;
                            }

                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) im_upload.getLayoutParams();
                            layoutParams.setMargins(0, 0, 0, 0);
                            im_upload_back.setLayoutParams(layoutParams);
                            im_upload_back.setPadding(0, 0, 20, 0);

                            back_img.setEnabled(false);
                            back_img.setClickable(false);
                            im_upload_back.setImageURI(myUri);
                            im_upload_back.getLayoutParams().height = ConstraintLayout.LayoutParams.MATCH_PARENT;
                            im_upload_back.getLayoutParams().width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                            backUri = cropImage;

                            String mime = FileUtils.getMimeType(compressedPath);
                            RequestBody requestFile = RequestBody.create(new File(compressedPath), MediaType.parse(mime));
                            back = MultipartBody.Part.createFormData("back_image", new File(compressedPath).getName(), requestFile);



                            // The back image ends the image step and starts an upload. The update
                            // modes send the multipart update with the caller's details. The bank
                            // mode sends both cropped images as base64 JSON. The default mode
                            // sends both compressed parts with scrrenType and document.
                            progressBar.setVisibility(View.VISIBLE);
                            if (updateFrom.equalsIgnoreCase("update_dl_number") || updateFrom.equalsIgnoreCase("update_passport")
                                    || updateFrom.equalsIgnoreCase("update_voter_id")) {
                                // The values from buildDocumentUploadRequest are spread into the
                                // separate call arguments in the order updateKycDocument takes
                                // them.
                                MultipartUploadRequest uploadRequest = buildDocumentUploadRequest();
                                repository.executeRequest("v1/update_kyc_document/", AddressProof1.this,
                                        repository.apiInterface.updateKycDocument(ApplicationData.instance.getAccessToken(),
                                                uploadRequest.getCallingSequence(), uploadRequest.getSecretQuestion(),
                                                uploadRequest.getAnswer(), uploadRequest.getRequestId(), uploadRequest.getDob(),
                                                uploadRequest.getDocument(), uploadRequest.getDocumentNumber(),
                                                uploadRequest.getScreenType(), uploadRequest.getComponentId(),
                                                uploadRequest.getComponentName(), uploadRequest.getNewDocument(),
                                                uploadRequest.getFront(), uploadRequest.getBack()));
                            } else {
                                if (updateFrom.equalsIgnoreCase("yes_bank_kyc")) {
                                    screenType = "poa_upload";
                                    if (l_2.textEquals(heading1, "Driver’s License")) {
                                        ImageUploadUtils.submitRequest(AddressProof1.this, progressBar, repository, ImageUploadUtils.buildUploadJsonFromActivity(
                                                AddressProof1.this,
                                                screenType,
                                                frontUri,
                                                backUri,
                                                "POA",
                                                "drivingLicence"
                                        ));
                                    } else {
                                        ImageUploadUtils.submitRequest(AddressProof1.this, progressBar, repository, ImageUploadUtils.buildUploadJsonFromActivity(
                                                AddressProof1.this,
                                                screenType,
                                                frontUri,
                                                backUri,
                                                "POA",
                                                "passport"
                                        ));
                                    }
                                } else {


                                    // scrrenType and document come from the switch above. A
                                    // heading that matches neither case leaves any earlier values,
                                    // or null on first use.
                                    ImageUploadUtils.uploadDocument(
                                            AddressProof1.this, progressBar, repository,
                                            scrrenType, DashboardNavigator.findComponentId("POA"), "POA", document, front, back);
                                }
                            }
                        } else {
                            Toast.makeText(AddressProof1.this, R.string.please_select_2_mb_image, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the apiDate strings (dd/MM/yyyy), not the shown text, so a date typed into the field
     * without using the dialog is not sent. The no-argument setters take nothing from this screen.
     * On any exception the fallback JSON from b_2 is returned instead.
     */
    private JsonObject buildDlUpdateRequest() {
        try {
            DlUpdateRequest request = new DlUpdateRequest();
            request.setScreenType();
            request.setComponentId(DashboardNavigator.findComponentId("POA"));
            request.setComponentName();
            request.setType();

            DlUpdateData requestData = new DlUpdateData();
            requestData.setDocumentType();
            requestData.setName(fullName.getText().toString());
            requestData.setExpiryDate(apiDateEnd);
            requestData.setIdNumber(id_number.getText().toString());
            requestData.setDob(apiDateDOB);
            requestData.setIssueDate(apiDateissue);

            requestData.setAddress(address.getText().toString());
            requestData.setCity(city.getText().toString());
            requestData.setState(state.getText().toString());
            requestData.setDistrict(district.getText().toString());
            requestData.setPincode(pinCode.getText().toString());
            //Add the data object to the kyc component request
            request.setData(requestData);
            Gson gson = new Gson();
            JsonObject jsonBody = (JsonObject) gson.toJsonTree(request);

            return jsonBody;
        } catch (Exception ex) {
            return androidx.activity.b_2.printStackTraceAndNewJson(ex);
        }
    }

    /**
     * Same shape as the licence request, built from the passport types. No file number is
     * included, unlike buildBankPassportKycRequest.
     */
    private JsonObject buildPassportUpdateRequest() {
        try {
            PassportUpdateRequest request = new PassportUpdateRequest();
            request.setScreenType();
            request.setComponentId(DashboardNavigator.findComponentId("POA"));
            request.setComponentName();
            request.setType();

            PassportUpdateData requestData = new PassportUpdateData();
            requestData.setDocumentType();
            requestData.setName(fullName.getText().toString());
            requestData.setExpiryDate(apiDateEnd);
            requestData.setIdNumber(id_number.getText().toString());
            requestData.setDob(apiDateDOB);
            requestData.setIssueDate(apiDateissue);

            requestData.setAddress(address.getText().toString());
            requestData.setCity(city.getText().toString());
            requestData.setState(state.getText().toString());
            requestData.setDistrict(district.getText().toString());
            requestData.setPincode(pinCode.getText().toString());
            //Add the data object to the kyc component request
            request.setData(requestData);
            Gson gson = new Gson();
            JsonObject jsonBody = (JsonObject) gson.toJsonTree(request);

            return jsonBody;
        } catch (Exception ex) {
            return androidx.activity.b_2.printStackTraceAndNewJson(ex);
        }
    }

    /**
     * Setting screenType to "poa_update" here makes onError2 read the bank KYC reply as a stage
     * change and move on. Unlike the default builders, the dates are sent as shown in the fields
     * ("dd MMM, yyyy", or the server's own text after a bank upload), not as the apiDate strings.
     */
    private JsonObject buildBankDlKycRequest() {
        try {
            screenType = "poa_update";
            KycComponentRequest request = new KycComponentRequest();
            request.setScreenType();
            request.setComponentId(DashboardNavigator.findComponentId("POA"));
            request.setComponentName();

            KycDocumentData requestData = new KycDocumentData();
            requestData.setName(fullName.getText().toString());
            requestData.setExpiryDate(dlEnd.getText().toString());
            requestData.setIdNumber(id_number.getText().toString());
            requestData.setDob(dobText.getText().toString());
            requestData.setIssueDate(dlIssue.getText().toString());

            requestData.setAddress(address.getText().toString());
            requestData.setCity(city.getText().toString());
            requestData.setState(state.getText().toString());
            requestData.setDistrict(district.getText().toString());
            requestData.setPincode(pinCode.getText().toString());
            //Add the data object to the kyc component request
            request.setData(requestData);
            return (JsonObject) new Gson().toJsonTree(request);
        } catch (Exception ex) {
            return androidx.activity.b_2.printStackTraceAndNewJson(ex);
        }
    }

    /**
     * Matches buildBankDlKycRequest and adds the passport file number. It also sets screenType to
     * "poa_update" so the reply moves to the next stage.
     */
    private JsonObject buildBankPassportKycRequest() {
        try {
            screenType = "poa_update";
            DocumentUploadRequest request = new DocumentUploadRequest();
            request.setScreenType();
            request.setComponentId(DashboardNavigator.findComponentId("POA"));
            request.setComponentName();

            IdentityDocumentDetails requestData = new IdentityDocumentDetails();
            requestData.setName(fullName.getText().toString());
            requestData.setExpiryDate(dlEnd.getText().toString());
            requestData.setIdNumber(id_number.getText().toString());
            requestData.setDob(dobText.getText().toString());
            requestData.setIssueDate(dlIssue.getText().toString());

            requestData.setAddress(address.getText().toString());
            requestData.setCity(city.getText().toString());
            requestData.setState(state.getText().toString());
            requestData.setDistrict(district.getText().toString());
            requestData.setPincode(pinCode.getText().toString());
            requestData.setFileNumber(file_number_name.getText().toString());
            //Add the data object to the kyc component request
            request.setData(requestData);
            return (JsonObject) new Gson().toJsonTree(request);
        } catch (Exception ex) {
            return androidx.activity.b_2.printStackTraceAndNewJson(ex);
        }
    }

    /**
     * The three update modes differ only in screen type and new-document value. Each uses calling
     * sequence 3, the caller's request ID, question, answer, date of birth and old document, plus
     * both image parts. Any other updateFrom returns an empty request, and an exception also
     * produces a fresh empty one.
     */
    private MultipartUploadRequest buildDocumentUploadRequest() {
        MultipartUploadRequest uploadRequest;
        try {
            uploadRequest = new MultipartUploadRequest();
            // fields depend on which document is being updated

            if (updateFrom.equalsIgnoreCase("update_dl_number")) {
                //Set the provided request Id
                uploadRequest.setCallingSequence(3);
                uploadRequest.setRequestId(updateRequestId);
                uploadRequest.setSecretQuestion(updateSecretQuestionId);
                uploadRequest.setAnswer(updateAnswer);
                uploadRequest.setDob(updateDob);
                uploadRequest.setDocument(updateDocument);
                uploadRequest.setDocumentNumber(updateDocumentNumber);

                uploadRequest.setComponentId(DashboardNavigator.findComponentId("POA"));
                uploadRequest.setScreenType("DrivingLicense_upload");
                uploadRequest.setComponentName("POA");
                uploadRequest.setFront(front);
                uploadRequest.setBack(back);

                uploadRequest.setNewDocument("drivingLicence");
            } else if (updateFrom.equalsIgnoreCase("update_voter_id")) {  // voters id
                //Set the provided request Id
                uploadRequest.setCallingSequence(3);
                uploadRequest.setRequestId(updateRequestId);
                uploadRequest.setSecretQuestion(updateSecretQuestionId);
                uploadRequest.setAnswer(updateAnswer);
                uploadRequest.setDob(updateDob);
                uploadRequest.setDocument(updateDocument);
                uploadRequest.setDocumentNumber(updateDocumentNumber);

                uploadRequest.setComponentId(DashboardNavigator.findComponentId("POA"));
                uploadRequest.setScreenType("Voterid_upload");
                uploadRequest.setComponentName("POA");
                uploadRequest.setFront(front);
                uploadRequest.setBack(back);

                uploadRequest.setNewDocument("voterId");
            } else if (updateFrom.equalsIgnoreCase("update_passport")) {
                //Set the provided request Id
                uploadRequest.setCallingSequence(3);
                uploadRequest.setRequestId(updateRequestId);
                uploadRequest.setSecretQuestion(updateSecretQuestionId);
                uploadRequest.setAnswer(updateAnswer);
                uploadRequest.setDob(updateDob);
                uploadRequest.setDocument(updateDocument);
                uploadRequest.setDocumentNumber(updateDocumentNumber);

                uploadRequest.setComponentId(DashboardNavigator.findComponentId("POA"));
                uploadRequest.setScreenType("Passport_upload");
                uploadRequest.setComponentName("POA");
                uploadRequest.setFront(front);
                uploadRequest.setBack(back);

                uploadRequest.setNewDocument("passport");

            }

        } catch (Exception ex) {
            ex.printStackTrace();
            uploadRequest = new MultipartUploadRequest();

        }
        return uploadRequest;
    }

    /**
     * Builds the verify request for the update modes. The typed ID goes into the field for its
     * document: dlNumber, voterIdNumber or passportNumber. The voter ID sends no issue or expiry
     * date, and only the passport adds a file number. Any other updateFrom serializes a request
     * with no data set.
     */
    private JsonObject buildVerifyDocumentJson() {
        try {
            ComponentRequest2 componentRequest = new ComponentRequest2();
            ComponentRequest2.IdentityDetails data = new ComponentRequest2.IdentityDetails();
            if (updateFrom.equalsIgnoreCase("update_dl_number")) { // driving licence
                componentRequest.setScreenType("DrivingLicense_update");
                componentRequest.setComponentId(DashboardNavigator.findComponentId("POA"));
                componentRequest.setComponentName("POA");
                data.setDocument("drivingLicence");

                data.setName(fullName.getText().toString());
                data.setExpiryDate(apiDateEnd);
                data.setDlNumber(id_number.getText().toString());
                data.setDob(apiDateDOB);
                data.setIssueDate(apiDateissue);

                data.setAddress(address.getText().toString());
                data.setCity(city.getText().toString());
                data.setState(state.getText().toString());
                data.setDistrict(district.getText().toString());
                data.setPincode(pinCode.getText().toString());

                componentRequest.setData(data);
            } else if (updateFrom.equalsIgnoreCase("update_voter_id")) { // voter id
                componentRequest.setScreenType("Voterid_update");
                componentRequest.setComponentId(DashboardNavigator.findComponentId("POA"));
                componentRequest.setComponentName("POA");
                data.setDocument("voterId");
                data.setVoterIdNumber(id_number.getText().toString());
                data.setName(fullName.getText().toString());
                data.setDob(apiDateDOB);
                data.setState(state.getText().toString());
                data.setDistrict(district.getText().toString());
                data.setAddress(address.getText().toString());
                data.setCity(city.getText().toString());
                data.setPincode(pinCode.getText().toString());

                componentRequest.setData(data);
            } else if (updateFrom.equalsIgnoreCase("update_passport")) { // passport
                componentRequest.setScreenType("Passport_update");
                componentRequest.setComponentId(DashboardNavigator.findComponentId("POA"));
                componentRequest.setComponentName("POA");
                data.setDocument("passport");

                data.setName(fullName.getText().toString());
                data.setExpiryDate(apiDateEnd);
                data.setPassportNumber(id_number.getText().toString());
                data.setDob(apiDateDOB);
                data.setIssueDate(apiDateissue);

                data.setAddress(address.getText().toString());
                data.setCity(city.getText().toString());
                data.setState(state.getText().toString());
                data.setDistrict(district.getText().toString());
                data.setPincode(pinCode.getText().toString());
                data.setFileNumber(file_number_name.getText().toString());

                componentRequest.setData(data);
            }

            Gson gson = new Gson();
            return (JsonObject) gson.toJsonTree(componentRequest);
        } catch (Exception ex) {
            return androidx.activity.b_2.printStackTraceAndNewJson(ex);
        }
    }

    @Override
    public final void onComplete(String message, String action) {
        // Hides the overlay started by the submit or upload step, then shows any message.
        progressBar.setVisibility(View.GONE);
        if (message != null) {
            try {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onError2(Object data, String action) {
        progressBar.setVisibility(View.GONE);
        try {
            if (action.equals("v2/upload/")) {
                if (data != null) {
                    // The reply type is chosen from heading1's text, not from the reply itself, so
                    // the heading must still name the uploaded document.
                    switch (heading1.getText().toString()) {
                        case "Driver’s License":
                            dlUpload = new Gson().fromJson(data.toString(), IdentityResponse.class);
                            if (dlUpload != null && dlUpload.getData() != null) {
                                if (dlUpload.getData().getDlNumber() != null) {
                                    id_number.setText(dlUpload.getData().getDlNumber());
                                }
                                if (dlUpload.getData().getName() != null) {
                                    fullName.setText(dlUpload.getData().getName());
                                }
                                if (dlUpload.getData().getDob() != null) {
                                    // The server date is stored as is for the API and converted
                                    // from dd/MM/yyyy for display. For example, "07/11/1990" shows
                                    // as "07 Nov, 1990".
                                    apiDateDOB = dlUpload.getData().getDob();
                                    dobText.setText(AppUtils.convertDateFormat(apiDateDOB, "dd/MM/yyyy", "dd MMM, yyyy"));
                                }
                                if (dlUpload.getData().getIssueDate() != null) {
                                    apiDateissue = dlUpload.getData().getIssueDate();
                                    dlIssue.setText(AppUtils.convertDateFormat(apiDateissue, "dd/MM/yyyy", "dd MMM, yyyy"));
                                }
                                if (dlUpload.getData().getExpiryDate() != null) {
                                    apiDateEnd = dlUpload.getData().getExpiryDate();
                                    dlEnd.setText(AppUtils.convertDateFormat(apiDateEnd, "dd/MM/yyyy", "dd MMM, yyyy"));
                                }

                                if (dlUpload.getData().getAddress() != null) {
                                    address.setText(dlUpload.getData().getAddress());
                                }
                                if (dlUpload.getData().getCity() != null) {
                                    city.setText(dlUpload.getData().getCity());
                                }
                                if (dlUpload.getData().getDistrict() != null) {
                                    district.setText(dlUpload.getData().getDistrict());
                                }
                                if (dlUpload.getData().getState() != null) {
                                    state.setText(dlUpload.getData().getState());
                                }
                                if (dlUpload.getData().getPincode() != null) {
                                    pinCode.setText(dlUpload.getData().getPincode());
                                }
                                Toast.makeText(this, dlUpload.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case "Passport":
                            passportUpload = new Gson().fromJson(data.toString(), app.identity.IdentityResponse.class);
                            if (passportUpload != null && passportUpload.getData() != null) {
                                if (passportUpload.getData().getPassportNumber() != null) {
                                    id_number.setText(passportUpload.getData().getPassportNumber());
                                }
                                if (passportUpload.getData().getName() != null) {
                                    fullName.setText(passportUpload.getData().getName());
                                }
                                if (passportUpload.getData().getDob() != null) {
                                    apiDateDOB = passportUpload.getData().getDob();
                                    dobText.setText(AppUtils.convertDateFormat(apiDateDOB, "dd/MM/yyyy", "dd MMM, yyyy"));
                                }
                                if (passportUpload.getData().getIssueDate() != null) {
                                    apiDateissue = passportUpload.getData().getIssueDate();
                                    dlIssue.setText(AppUtils.convertDateFormat(apiDateissue, "dd/MM/yyyy", "dd MMM, yyyy"));
                                }
                                if (passportUpload.getData().getExpiryDate() != null) {
                                    apiDateEnd = passportUpload.getData().getExpiryDate();
                                    dlEnd.setText(AppUtils.convertDateFormat(apiDateEnd, "dd/MM/yyyy", "dd MMM, yyyy"));
                                }

                                if (passportUpload.getData().getAddress() != null) {
                                    address.setText(passportUpload.getData().getAddress());
                                }
                                if (passportUpload.getData().getCity() != null) {
                                    city.setText(passportUpload.getData().getCity());
                                }
                                if (passportUpload.getData().getDistrict() != null) {
                                    district.setText(passportUpload.getData().getDistrict());
                                }
                                if (passportUpload.getData().getState() != null) {
                                    state.setText(passportUpload.getData().getState());
                                }
                                if (passportUpload.getData().getPincode() != null) {
                                    pinCode.setText(passportUpload.getData().getPincode());
                                }
                                if (passportUpload.getMessage() != null) {
                                    Toast.makeText(this, passportUpload.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                    }


                }
            } else if (action.equals("v2/update/")) {
                if (data != null) {
                    // Unlike the other branches, data is cast here rather than parsed from its
                    // JSON text. A reply of another type ends in the catch below.
                    kycUpdateSuccess = (AadhaarStatus) data;
                    Toast.makeText(this, kycUpdateSuccess.getMessage(), Toast.LENGTH_SHORT).show();
                    if (kycUpdateSuccess.getStatus()) {
                        DashboardNavigator.launchActivityForResult(AddressProof1.this, requestCode, BankVerificationActivity.class);
                    }
                }
            } else if (action.equalsIgnoreCase("v1/verify_updated_document/")) {
                // On a true status the confirmation screen opens with viewType
                // "panCardUpdateSuccess". finish() then removes this screen, so Back does not
                // return to it. A false or null reply leaves the screen as it is.
                StatusFlagResponse update_response = (StatusFlagResponse) data;
                if (update_response != null && update_response.isStatus()) {
                    Intent confirmMsgIntent = new Intent(this, ConfirmationMessageCard.class);
                    confirmMsgIntent.putExtra("viewType", "panCardUpdateSuccess");
                    startActivity(confirmMsgIntent);
                    finish();
                }
            } else if (action.equals("v1/update_kyc_document/")) {
                if (data != null) {
                    // The licence reply uses LicenseResponse. The passport and voter ID replies
                    // share PassportResponse, whose dates sit under getDates.
                    switch (heading1.getText().toString()) {
                        case "Driver’s License":
                            LicenseResponse update_response_dl = new Gson().fromJson(data.toString(), LicenseResponse.class);
                            viewType = "Driver’s License";
                            if (update_response_dl != null && update_response_dl.getData() != null) {
                                if (update_response_dl.getData().getIdNumber() != null) {
                                    id_number.setText(update_response_dl.getData().getIdNumber());
                                }
                                if (update_response_dl.getData().getName() != null) {
                                    fullName.setText(update_response_dl.getData().getName());
                                }
                                if (update_response_dl.getData().getDob() != null) {
                                    apiDateDOB = update_response_dl.getData().getDob();
                                    dobText.setText(AppUtils.convertDateFormat(apiDateDOB, "dd/MM/yyyy", "dd MMM, yyyy"));
                                }
                                if (update_response_dl.getData().getIssueDate() != null) {
                                    apiDateissue = update_response_dl.getData().getIssueDate();
                                    dlIssue.setText(AppUtils.convertDateFormat(apiDateissue, "dd/MM/yyyy", "dd MMM, yyyy"));


                                }
                                if (update_response_dl.getData().getExpiryDate() != null) {
                                    apiDateEnd = update_response_dl.getData().getExpiryDate();
                                    dlEnd.setText(AppUtils.convertDateFormat(apiDateEnd, "dd/MM/yyyy", "dd MMM, yyyy"));
                                }
                                if (update_response_dl.getData().getAddress() != null) {
                                    address.setText(update_response_dl.getData().getAddress());
                                }
                                // City and district take the first entry of their lists, and are
                                // set only when the list is non-empty.
                                if (update_response_dl.getData().getSplitAddress() != null && update_response_dl.getData().getSplitAddress().getCities() != null && update_response_dl.getData().getSplitAddress().getCities().size() != 0) {
                                    city.setText(update_response_dl.getData().getSplitAddress().getCities().get(0));
                                }
                                if (update_response_dl.getData().getSplitAddress() != null && update_response_dl.getData().getSplitAddress().getDistricts() != null && update_response_dl.getData().getSplitAddress().getDistricts().size() != 0) {
                                    district.setText(update_response_dl.getData().getSplitAddress().getDistricts().get(0));
                                }
                                // States come as a list of lists, and the first name of the first
                                // inner list is used.
                                if (update_response_dl.getData().getSplitAddress() != null && update_response_dl.getData().getSplitAddress().getStates() != null && update_response_dl.getData().getSplitAddress().getStates().get(0) != null && update_response_dl.getData().getSplitAddress().getStates().get(0).size() != 0) {
                                    state.setText(update_response_dl.getData().getSplitAddress().getStates().get(0).get(0));
                                }
                                if (update_response_dl.getData().getSplitAddress() != null && update_response_dl.getData().getSplitAddress().getPincode() != null) {
                                    pinCode.setText(update_response_dl.getData().getSplitAddress().getPincode());
                                }
                                if (update_response_dl.getMessage() != null) {
                                    Toast.makeText(this, update_response_dl.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        case "Passport":
                        case "Voter’s ID":
                            PassportResponse update_response_passport = new Gson().fromJson(data.toString(), PassportResponse.class);
                            viewType = "passport";
                            if (update_response_passport != null && update_response_passport.getData() != null) {
                                if (update_response_passport.getData().getIdNumber() != null) {
                                    id_number.setText(update_response_passport.getData().getIdNumber());
                                }
                                if (update_response_passport.getData().getName() != null) {
                                    fullName.setText(update_response_passport.getData().getName());
                                }
                                if (update_response_passport.getData().getDates() != null && update_response_passport.getData().getDates().getDob() != null) {
                                    apiDateDOB = update_response_passport.getData().getDates().getDob();
                                    dobText.setText(AppUtils.convertDateFormat(apiDateDOB, "dd/MM/yyyy", "dd MMM, yyyy"));
                                }
                                if (update_response_passport.getData().getIssueDate() != null) {
                                    apiDateissue = update_response_passport.getData().getIssueDate();
                                    dlIssue.setText(AppUtils.convertDateFormat(apiDateissue, "dd/MM/yyyy", "dd MMM, yyyy"));
                                }
                                if (update_response_passport.getData().getDates() != null && update_response_passport.getData().getDates().getExpiryDate() != null) {
                                    apiDateEnd = update_response_passport.getData().getDates().getExpiryDate();
                                    dlEnd.setText(AppUtils.convertDateFormat(apiDateEnd, "dd/MM/yyyy", "dd MMM, yyyy"));
                                }

                                if (update_response_passport.getData().getAddress() != null) {
                                    address.setText(update_response_passport.getData().getAddress());
                                }
                                if (update_response_passport.getData().getSplitAddress() != null && update_response_passport.getData().getSplitAddress().getCities() != null && update_response_passport.getData().getSplitAddress().getCities().size() != 0) {
                                    city.setText(update_response_passport.getData().getSplitAddress().getCities().get(0));
                                }
                                if (update_response_passport.getData().getSplitAddress() != null && update_response_passport.getData().getSplitAddress().getDistricts() != null && update_response_passport.getData().getSplitAddress().getDistricts().size() != 0) {
                                    district.setText(update_response_passport.getData().getSplitAddress().getDistricts().get(0));
                                }
                                if (update_response_passport.getData().getSplitAddress() != null && update_response_passport.getData().getSplitAddress().getStates() != null && update_response_passport.getData().getSplitAddress().getStates().get(0) != null && update_response_passport.getData().getSplitAddress().getStates().get(0).size() != 0) {
                                    state.setText(update_response_passport.getData().getSplitAddress().getStates().get(0).get(0));
                                }
                                if (update_response_passport.getData().getSplitAddress() != null && update_response_passport.getData().getSplitAddress().getPincode() != null) {
                                    pinCode.setText(update_response_passport.getData().getSplitAddress().getPincode());
                                }
                                if (update_response_passport.getData().getFileNumber() != null) {
                                    file_number_name.setText(update_response_passport.getData().getFileNumber());
                                }
                                if (update_response_passport.getMessage() != null) {
                                    Toast.makeText(this, update_response_passport.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;

                    }
                }
            } else if (action.equals("v1/yes_bank_kyc/")) {
                if (data != null) {
                    // "poa_upload" is set in handleCroppedImage after an image goes to the bank
                    // flow, and "poa_update" by the bank submit builders. Upload replies are
                    // written straight into the fields without date conversion, which is the shown
                    // text the bank builders later send back.
                    if (screenType.equalsIgnoreCase("poa_upload")) {
                        if (heading1.getText().toString().equalsIgnoreCase("Driver’s License")) {
                            yesBankDriverLicenseUploadResponse = new Gson().fromJson(data.toString(), IdentityResponse.class);
                            // getData is not null-checked, so a reply without data stops here in
                            // the catch.
                            Toast.makeText(this, yesBankDriverLicenseUploadResponse.getMessage() + "....", Toast.LENGTH_SHORT).show();
                            id_number.setText(yesBankDriverLicenseUploadResponse.getData().getIdNumber());
                            fullName.setText(yesBankDriverLicenseUploadResponse.getData().getName());
                            dobText.setText(yesBankDriverLicenseUploadResponse.getData().getDob());
                            dlIssue.setText(yesBankDriverLicenseUploadResponse.getData().getIssueDate());
                            dlEnd.setText(yesBankDriverLicenseUploadResponse.getData().getExpiryDate());

                            //setback user address
                            address.setText(yesBankDriverLicenseUploadResponse.getData().getAddress());
                            city.setText(yesBankDriverLicenseUploadResponse.getData().getCity());
                            district.setText(yesBankDriverLicenseUploadResponse.getData().getDistrict());
                            state.setText(yesBankDriverLicenseUploadResponse.getData().getState());
                            pinCode.setText(yesBankDriverLicenseUploadResponse.getData().getPincode());
                            country_number_name.setText(yesBankDriverLicenseUploadResponse.getData().getCountryNumber());


                        } else if (heading1.getText().toString().equalsIgnoreCase("Passport")) {
                            yesBankPassportUploadResponse = new Gson().fromJson(data.toString(), KycResponse.class);
                            id_number.setText(yesBankPassportUploadResponse.getData().getIdNumber());
                            fullName.setText(yesBankPassportUploadResponse.getData().getName());
                            dobText.setText(yesBankPassportUploadResponse.getData().getDob());
                            dlIssue.setText(yesBankPassportUploadResponse.getData().getIssueDate());
                            dlEnd.setText(yesBankPassportUploadResponse.getData().getExpiryDate());
                            //setback user address
                            address.setText(yesBankPassportUploadResponse.getData().getAddress());
                            city.setText(yesBankPassportUploadResponse.getData().getCity());
                            district.setText(yesBankPassportUploadResponse.getData().getDistrict());
                            state.setText(yesBankPassportUploadResponse.getData().getState());
                            pinCode.setText(yesBankPassportUploadResponse.getData().getPincode());

                            // setback other data
                            file_number_name.setText(yesBankPassportUploadResponse.getData().getFileNumber());
                            Toast.makeText(this, yesBankPassportUploadResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (heading1.getText().toString().equalsIgnoreCase("Driver’s License")) {
                            yesBankDriverLicenseUpdateResponse = new Gson().fromJson(data.toString(), StageResponse.class);
                            Toast.makeText(this, yesBankDriverLicenseUpdateResponse.getMessage() + "success next..", Toast.LENGTH_SHORT).show();
                            // The next onboarding screen comes from the stage in the reply, with
                            // requestCode passed along.
                            DashboardNavigator.launchOnboardingStep(this, yesBankDriverLicenseUpdateResponse.getData().getStage(), requestCode);
                        } else if (heading1.getText().toString().equalsIgnoreCase("Passport")) {
                            yesBankPassportUpdateResponse = new Gson().fromJson(data.toString(), ResultEnvelope.class);
                            Toast.makeText(this, yesBankPassportUpdateResponse.getMessage() + "success next..", Toast.LENGTH_SHORT).show();
                            DashboardNavigator.launchOnboardingStep(this, yesBankPassportUpdateResponse.getData().getStage(), requestCode);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onCodeText(int index, String name) {
        try {
            if (headingIndex != index) {
                heading1.setText(name);
                headingIndex = index;
                sc_verify.setVisibility(View.VISIBLE);
                lyForm.setVisibility(View.GONE);
                heading1_layout.setHint(getResources().getString(R.string.selected_one));
                clearFields();
                resetImages();
                if (heading1.getText().toString().equalsIgnoreCase("Driver’s License")) {
                    constraintBack.setVisibility(View.INVISIBLE);
                } else {
                    constraintBack.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The base rule: ID, name, address and date of birth must be non-empty, city, district and
        // state must each be longer than 2 characters, and the PIN code must be exactly 6. For
        // example, a PIN of "56001" has 5 characters and keeps the button disabled. A voter ID
        // passes with the base rule alone.
        if (k_2.isEmpty(id_number) ||
                k_2.isEmpty(fullName) ||
                k_2.isEmpty(address) ||
                EditTextUtils.getTextLength(city) <= 2 ||
                EditTextUtils.getTextLength(district) <= 2 ||
                EditTextUtils.getTextLength(state) <= 2 ||
                EditTextUtils.getTextLength(pinCode) != 6 ||
                k_2.isEmpty(dobText)) {
            upload_button.setEnabled(false);
        } else if (l_2.textEquals(heading1, "Driver’s License") &&
                (k_2.isEmpty(dlIssue) ||
                        k_2.isEmpty(dlEnd) ||
                        (updateFrom.equalsIgnoreCase("yes_bank_kyc") && k_2.isEmpty(country_number_name)))) {
            upload_button.setEnabled(false);
        } else if (!l_2.textEquals(heading1, "Driver’s License") && l_2.textEquals(heading1, "Passport") && (k_2.isEmpty(dlIssue) ||
                k_2.isEmpty(dlEnd) || ((!updateFrom.isEmpty() && updateFrom.equals("update_passport")) || updateFrom.equalsIgnoreCase("yes_bank_kyc"))
                && k_2.isEmpty(file_number_name)
                || (updateFrom.equalsIgnoreCase("yes_bank_kyc") && k_2.isEmpty(country_number_name)))) {
            upload_button.setEnabled(false);
        } else {
            upload_button.setEnabled(true);
        }
    }

    @Override
    public final void onItemText(int index, String item) {
        try {
            if (pickerTarget == 0) {
                district.setText("");
                state.setText(item);
            } else if (pickerTarget == 1) {
                district.setText(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
