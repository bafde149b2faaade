/*
 * Shows the signed-in user's profile in a full-height bottom sheet, with entry points to change
 * the profile picture, the security questions and the PAN. Each request goes through the
 * repository from RestRepository.getInstance(), with this fragment as the callback. Replies arrive
 * in onError2 and failures in onComplete(String, String), and both choose a branch by the endpoint
 * path string handed back with the call. The profile reply fills the views and the id fields that
 * the selection sheets and the OTP screen later read. Changing the picture runs the picker or
 * camera, then the crop screen, then uploadProfileImage, with cropImage carrying the file path
 * between onActivityResult and the upload.
 */
package com.talvaren.android.activity.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.kyc.CropImageActivity;
import com.talvaren.android.activity.new_onboarding.kyc.SupportActivity;
import com.talvaren.android.activity.startup.signup.OTP;
import com.talvaren.android.common_for_app.ConfirmationMessageCard;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.FileUtils;
import com.talvaren.android.common_for_app.ImagePicker;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.parsing_pojoUtility.OtpRequest;
import com.talvaren.android.response_pojoUtility.DataResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.AnnualIncomeListResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.CodeResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.GenderListResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.MaritalListResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ProfileImageResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile.UserProfileResponse;
import com.talvaren.android.response_pojoUtility.yes_bank.education_qualification.EducationQualificationResponse;
import com.talvaren.android.response_pojoUtility.yes_bank.occupation_type.OccupationTypeResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;

import app.distributor.DistributorResponse;
import app.callback3.DoneListener;
import app.listener.CompletionListener;
import app.callback3.TickListener;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements the click, API, tick, completion and picker callbacks itself, so views, the
 * repository, the picker and the selection sheets all report back to this one object; state that
 * several callbacks read lives in the fields below.
 */
public class AddBankFragment extends BottomSheetDialogFragment implements View.OnClickListener, ApiCallback, TickListener, CompletionListener, ImagePicker.ImagePickerCallback {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Selection sheets created fresh in onError2 when a list reply arrives: Third for marital
     * status, Fourth for annual income, Fifth for education and Sixth for occupation.
     */
    FilterBottomSheet bottomSheetFragmentSecond, bottomSheetFragmentThird, bottomSheetFragmentFourth, bottomSheetFragmentFifth, bottomSheetFragmentSixth;
    private TextView user_name_tv, date_of_birth_tv, gender_tv, marital_tv,
            tvUpdateAddress, tvUpdateCity, tvUpdateDistrict, tvUpdatePincode, tvUpdateState;

    /**
     * Assigned first in onCreateView; every request method below dereferences it, so none may run
     * before the view is created.
     */
    private com.talvaren.android.rest_utility.repository.RestRepository repository;
    /**
     * Last successful profile reply; null until the profile request answers, which the PAN click
     * checks before reading it.
     */
    private UserProfileResponse userDetailsResponse;
    private TextInputEditText edEmailId;
    private EditText edMobileNumber, edAnnualIncome, edEducationQualification, edOccupationType, question_one_ed, question_two_ed,pan_card_ed;
    /**
     * Server ids of the user's current choices, filled from the profile reply and passed to the
     * selection sheets under "value" and to the OTP screen. They start as empty strings, so the
     * sheets get a non-null value even before the profile loads.
     */
    private String genderId = "", secretQuestion1Id = "", secretQuestion2Id = "", maritalStatusId = "", annualIncomeId = "",
            educationQualificationId = "", occupationTypeId = "";
    private TextView tvAnnualIncomeUpdate, tvOccupationTypeUpdate,tvEducationQualificationUpdate,
            tvMobileNumberUpdate,tvUpdatePanCard, tvEmailIdUpdate, tvUpdateSecurityQuestion1, tvUpdateSecurityQuestion2, tvUpdatePhysicalAddress;
    private TextView nominee_name_tv, nominee_date_of_birth_tv, nominee_phone_number_tv, nominee_tv;
    private TextView note_tv, physical_address_note_tv, security_note_tv;
    private ImageView close;
    private AppCompatTextView tvCountryCode;
    private ImageView profile_image_iv, camera_icon_iv;
    private ScrollView scrollMain;
    private DoneListener onProfilePictureUpdateListener;
    /**
     * Multipart part built by the latest uploadProfileImage call.
     */
    private MultipartBody.Part front;
    private ConstraintLayout nomineeDetailsConstraint;
    /**
     * Overlay shown while a request is pending; each reply and failure callback hides it first.
     */
    private FrameLayout progressBar;
    /**
     * Created in onCreateView, so picker results depend on the view having been created.
     */
    private ImagePicker choosePhoto = null;
    /**
     * Image URIs from the gallery and crop results; myUri is set from the crop result or the
     * camera path before an upload.
     */
    Uri selectedImageUri, myUri, firstUri;
    /**
     * path holds the last image store or gallery path; cropImage holds the file path that
     * uploadProfileImage reads and must be set before that call.
     */
    String path, cropImage;
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    /**
     * Which security question was tapped, "question1" or "question2"; read when the OTP reply
     * arrives to decide which ids go to the OTP screen.
     */
    private String selectQuestion = "";
    /**
     * Request code this fragment uses when it launches the crop screen.
     */
    public int SELECTED_IMG_CROP = 102;

    /**
     * Static accessors that read private fields of the given instance. The picker, view and
     * repository fields are null until onCreateView has run, and the profile reply is null until
     * the profile request has answered.
     */
    public static ImagePicker getChoosePhoto(AddBankFragment addBankFragment) {
        return addBankFragment.choosePhoto;
    }

    public static TextInputEditText getEdEmailId(AddBankFragment addBankFragment) {
        return addBankFragment.edEmailId;
    }

    public static EditText getEdMobileNumber(AddBankFragment addBankFragment) {
        return addBankFragment.edMobileNumber;
    }

    public static com.talvaren.android.rest_utility.repository.RestRepository getRepository(AddBankFragment addBankFragment) {
        return addBankFragment.repository;
    }

    public static AppCompatTextView getTvCountryCode(AddBankFragment addBankFragment) {
        return addBankFragment.tvCountryCode;
    }

    public static UserProfileResponse getUserDetailsResponse(AddBankFragment addBankFragment) {
        return addBankFragment.userDetailsResponse;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // keep the profile details out of screenshots and screen recordings
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

            // If getDialog() returns null, the exception is caught below and both the flag and
            // this reload are skipped.
            loadUserProfile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the overlay and requests the profile details; the reply comes back to onError2 under
     * "v2/user_profile_details/", where the views and id fields are filled.
     */
    public void loadUserProfile() {
        progressBar.setVisibility(View.VISIBLE);
        try {
            // The first argument is the key the repository hands back with the reply or failure;
            // onError2 and onComplete compare against it.
            repository.executeRequest("v2/user_profile_details/", this,
                    repository.apiInterface.getUserProfileDetails(ApplicationData.instance.getAccessToken()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap into the device's shared image store under a title built from the current
     * time in milliseconds, keeps the returned URI string in path and parses it. On any exception
     * it falls back to parsing whatever path already held.
     */
    public Uri saveBitmapToUri(FragmentActivity activity, Bitmap bitmap) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

            // insertImage returns the new entry's content URI as a string, or null when the insert
            // fails.
            path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "Title_" + System.currentTimeMillis(), null);
            Uri uri = Uri.parse(path);
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so the URI comes from the earlier value of path.
        return Uri.parse(path);
    }

    /**
     * Asks the server to clear the picture; on success onError2 resets the view to the placeholder
     * drawable and blanks the cached URL.
     */
    public void removeProfileImage() {
        try {
            repository.executeRequest("v1/remove_profile_image/", this,
                    repository.apiInterface.removeProfileImage(ApplicationData.instance.getAccessToken()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads the file at cropImage as a multipart field named "profile_image", using the file's
     * own name and the MIME type FileUtils derives from the path. The reply is handled under
     * "v1/user_profile_image/".
     */
    public void uploadProfileImage() {
        try {
            RequestBody requestFront = RequestBody.create(new File(cropImage), MediaType.parse(FileUtils.getMimeType(cropImage)));
            // The part is kept in the field and handed to the upload call in the same step.
            front = MultipartBody.Part.createFormData("profile_image", new File(cropImage).getName(), requestFront);

            repository.executeRequest("v1/user_profile_image/", this,
                    repository.apiInterface.uploadProfileImage(ApplicationData.instance.getAccessToken(), front));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTick() {
        try {
            loadUserProfile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Told through onDone after a picture is uploaded or removed; it may stay null, and both call
     * sites check for that.
     */
    public void setOnProfilePictureUpdateListener(DoneListener onProfilePictureUpdateListener) {
        this.onProfilePictureUpdateListener = onProfilePictureUpdateListener;
    }

    @Override
    public void onError2(Object response, String message) {
        try {
            // Hidden before branching, so the overlay clears for every reply, including keys with
            // no branch here.
            progressBar.setVisibility(View.GONE);
            // A successful, non-empty list opens a radio-button sheet of marital statuses with the
            // current id under "value" and this fragment as its update listener; an empty or
            // failed list shows nothing.
            if (message.equalsIgnoreCase("v1/marital_status/list/")) {
                MaritalListResponse marital = (MaritalListResponse) response;
                if (marital != null) {
                    if (marital.getStatus() && marital.getData() != null && marital.getData().size() > 0) {
                        bottomSheetFragmentThird = new FilterBottomSheet();
                        if (bottomSheetFragmentThird.isAdded()) {
                            return;
                        }
                        bottomSheetFragmentThird.setCancelable(true);
                        bottomSheetFragmentThird.show(getActivity().getSupportFragmentManager(), bottomSheetFragmentThird.getTag());
                        bottomSheetFragmentThird.setOnProfileUpdateListener(this);
                        Bundle bundle = new Bundle();
                        bundle.putString("viewType", "radio_button_list");
                        bundle.putString("sub_view_type", "marital_status");
                        bundle.putString("header", getResources().getString(R.string.update_marital_status));
                        bundle.putString("button_text", getResources().getString(R.string.update));
                        bundle.putString("value", maritalStatusId);
                        bundle.putParcelableArrayList("arrayList", marital.getData());
                        bottomSheetFragmentThird.setArguments(bundle);
                    }
                }
            } else if (message.equalsIgnoreCase("v1/list/edu_qualification/")) {
                // Same sheet setup as the marital branch, with the education list and
                // educationQualificationId.
                EducationQualificationResponse education = (EducationQualificationResponse) response;
                if (education != null) {
                    if (education.isStatus() && education.getData() != null && education.getData().size() > 0) {
                        bottomSheetFragmentFifth = new FilterBottomSheet();
                        if (bottomSheetFragmentFifth.isAdded()) {
                            return;
                        }
                        bottomSheetFragmentFifth.setCancelable(true);
                        bottomSheetFragmentFifth.show(getActivity().getSupportFragmentManager(), bottomSheetFragmentFifth.getTag());
                        bottomSheetFragmentFifth.setOnProfileUpdateListener(this);
                        Bundle bundle = new Bundle();
                        bundle.putString("viewType", "radio_button_list");
                        bundle.putString("sub_view_type", "education_qualification");
                        bundle.putString("header", getResources().getString(R.string.update_education_qualification));
                        bundle.putString("button_text", getResources().getString(R.string.update));
                        bundle.putString("value", educationQualificationId);
                        bundle.putParcelableArrayList("arrayList", education.getData());
                        bottomSheetFragmentFifth.setArguments(bundle);
                    }
                }
            } else if (message.equalsIgnoreCase("v1/list/occupation_type/")) {
                // Same sheet setup as the marital branch, with the occupation list and
                // occupationTypeId.
                OccupationTypeResponse occupation = (OccupationTypeResponse) response;
                if (occupation != null) {
                    if (occupation.isStatus() && occupation.getData() != null && occupation.getData().size() > 0) {
                        bottomSheetFragmentSixth = new FilterBottomSheet();
                        if (bottomSheetFragmentSixth.isAdded()) {
                            return;
                        }
                        bottomSheetFragmentSixth.setCancelable(true);
                        bottomSheetFragmentSixth.show(getActivity().getSupportFragmentManager(), bottomSheetFragmentSixth.getTag());
                        bottomSheetFragmentSixth.setOnProfileUpdateListener(this);
                        Bundle bundle = new Bundle();
                        bundle.putString("viewType", "radio_button_list");
                        bundle.putString("sub_view_type", "occupation_type");
                        bundle.putString("header", getResources().getString(R.string.update_occupation_type));
                        bundle.putString("button_text", getResources().getString(R.string.update));
                        bundle.putString("value", occupationTypeId);
                        bundle.putParcelableArrayList("arrayList", occupation.getData());
                        bottomSheetFragmentSixth.setArguments(bundle);
                    }
                }
            } else if (message.equalsIgnoreCase("v1/annual_income/list/")) {
                // Opens the annual income sheet with annualIncomeId under "value", but only when
                // no sheet is already registered under FilterBottomSheet.TAG.
                AnnualIncomeListResponse incomeResponse = (AnnualIncomeListResponse) response;
                if (incomeResponse != null) {
                    if (incomeResponse.getStatus() && incomeResponse.getData() != null && incomeResponse.getData().size() > 0) {
                        bottomSheetFragmentFourth = new FilterBottomSheet();
                        // Returns without showing if the fragment manager already holds a fragment
                        // under FilterBottomSheet.TAG, so a repeated tap while an annual income
                        // sheet is open does not stack a second one; this is the only branch that
                        // shows its sheet under that tag.
                        if (getActivity().getSupportFragmentManager().findFragmentByTag(FilterBottomSheet.TAG) != null) {
                            return;
                        }
                        bottomSheetFragmentFourth.setCancelable(true);
                        bottomSheetFragmentFourth.show(getActivity().getSupportFragmentManager(), FilterBottomSheet.TAG);
                        bottomSheetFragmentFourth.setOnProfileUpdateListener(this);
                        Bundle bundle = new Bundle();
                        bundle.putString("viewType", "radio_button_list");
                        bundle.putString("sub_view_type", "annual_income");
                        bundle.putString("header", getResources().getString(R.string.update_annual_income));
                        bundle.putString("button_text", getResources().getString(R.string.update));
                        bundle.putString("value", annualIncomeId);
                        bundle.putParcelableArrayList("arrayList", incomeResponse.getData());
                        bottomSheetFragmentFourth.setArguments(bundle);
                    }
                }
            } else if (message.equalsIgnoreCase("v2/user_profile_details/")) {
                // Kept in the field so the PAN click and the static accessor can read it. Each
                // section below is filled only when present and each field only when non-null, so
                // missing data leaves the text already in the view.
                userDetailsResponse = (UserProfileResponse) response;
                if (userDetailsResponse != null) {
                    if (userDetailsResponse.getStatus()) {
                        if (userDetailsResponse.getData() != null) {
                            // The scroll content is revealed only once profile data has arrived.
                            scrollMain.setVisibility(View.VISIBLE);
                            if (userDetailsResponse.getData().getPersonalInfo() != null) {
                                if (userDetailsResponse.getData().getPersonalInfo().getName() != null)
                                    user_name_tv.setText(userDetailsResponse.getData().getPersonalInfo().getName());
                                if (userDetailsResponse.getData().getPersonalInfo().getDateOfBirth() != null)
                                    date_of_birth_tv.setText(AppUtils.convertDateFormat(userDetailsResponse.getData().getPersonalInfo().getDateOfBirth(), "dd/MM/yyyy", "dd MMM, yyyy"));
                                if (userDetailsResponse.getData().getPersonalInfo().getGender() != null) {
                                    if (userDetailsResponse.getData().getPersonalInfo().getGender().getName() != null) {
                                        gender_tv.setText(userDetailsResponse.getData().getPersonalInfo().getGender().getName());
                                    }
                                }
                                if (userDetailsResponse.getData().getPersonalInfo().getMaritalStatus() != null) {
                                    if (userDetailsResponse.getData().getPersonalInfo().getMaritalStatus().getName() != null)
                                        marital_tv.setText(userDetailsResponse.getData().getPersonalInfo().getMaritalStatus().getName());
                                }
                                if (userDetailsResponse.getData().getPersonalInfo().getMaritalStatus() != null) {
                                    if (userDetailsResponse.getData().getPersonalInfo().getMaritalStatus().getId() != null)
                                        maritalStatusId = userDetailsResponse.getData().getPersonalInfo().getMaritalStatus().getId();
                                }
                            }
                            // Contact details fill the mobile and email inputs and the country
                            // code label, which the PAN click later passes on.
                            if (userDetailsResponse.getData().getContactDetails() != null) {
                                if (userDetailsResponse.getData().getContactDetails().getMobileNumber() != null)
                                    edMobileNumber.setText(userDetailsResponse.getData().getContactDetails().getMobileNumber());
                                if (userDetailsResponse.getData().getContactDetails().getEmail() != null)
                                    edEmailId.setText(userDetailsResponse.getData().getContactDetails().getEmail());
                                if (userDetailsResponse.getData().getContactDetails().getCountryCode() != null)
                                    tvCountryCode.setText(AppUtils.getValueForKey(userDetailsResponse.getData().getContactDetails().getCountryCode()));
                            }
                            // Requests the gender list on each profile load; its reply is handled
                            // under "v1/gender/list/".
                            repository.getGenders(this);
                            // Annual income, education and occupation each set both the shown name
                            // and the id their selection sheet receives.
                            if (userDetailsResponse.getData().getOtherPersonalInfo() != null) {
                                if (userDetailsResponse.getData().getOtherPersonalInfo().getAnnualIncome() != null) {
                                    if (userDetailsResponse.getData().getOtherPersonalInfo().getAnnualIncome().getName() != null) {
                                        edAnnualIncome.setText(userDetailsResponse.getData().getOtherPersonalInfo().getAnnualIncome().getName());
                                    }
                                    if (userDetailsResponse.getData().getOtherPersonalInfo().getAnnualIncome().getId() != null)
                                        annualIncomeId = userDetailsResponse.getData().getOtherPersonalInfo().getAnnualIncome().getId();
                                }
                                if (userDetailsResponse.getData().getOtherPersonalInfo().getEducationQualification() != null) {
                                    if (userDetailsResponse.getData().getOtherPersonalInfo().getEducationQualification().getId() != null)
                                        educationQualificationId = userDetailsResponse.getData().getOtherPersonalInfo().getEducationQualification().getId();
                                    if (userDetailsResponse.getData().getOtherPersonalInfo().getEducationQualification().getName() != null)
                                        edEducationQualification.setText(userDetailsResponse.getData().getOtherPersonalInfo().getEducationQualification().getName());
                                }
                                if (userDetailsResponse.getData().getOtherPersonalInfo().getOccupationType() != null) {
                                    if (userDetailsResponse.getData().getOtherPersonalInfo().getOccupationType().getId() != null)
                                        occupationTypeId = userDetailsResponse.getData().getOtherPersonalInfo().getOccupationType().getId();
                                    if (userDetailsResponse.getData().getOtherPersonalInfo().getOccupationType().getName() != null)
                                        edOccupationType.setText(userDetailsResponse.getData().getOtherPersonalInfo().getOccupationType().getName());
                                }
                            }

                            // The question texts are shown as returned, the PAN is masked before
                            // display, and both question ids are kept for the OTP flow.
                            if (userDetailsResponse.getData().getSecurityKycDetails() != null) {
                                if (userDetailsResponse.getData().getSecurityKycDetails().getQuestionOne() != null) {
                                    question_one_ed.setText(userDetailsResponse.getData().getSecurityKycDetails().getQuestionOne());
                                }
                                if (userDetailsResponse.getData().getSecurityKycDetails().getQuestionTwo() != null) {
                                    question_two_ed.setText(userDetailsResponse.getData().getSecurityKycDetails().getQuestionTwo());
                                }
                                if (userDetailsResponse.getData().getSecurityKycDetails() != null) {
                                    if (userDetailsResponse.getData().getSecurityKycDetails().getPanNumber() != null) {
                                        String panNumber = userDetailsResponse.getData().getSecurityKycDetails().getPanNumber();
                                        try {
                                            // mask every character except the last four
                                            panNumber = panNumber.replaceAll("\\w(?=\\w{4})", "X");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // For example, AB12CD34 becomes XXXXCD34, since each of
                                        // the first four characters still has four word characters
                                        // after it; a non-word character such as a hyphen breaks
                                        // the run, so characters without four word characters
                                        // after them stay visible.
                                        pan_card_ed.setText(panNumber);
                                    }
                                }
                                if (userDetailsResponse.getData().getSecurityKycDetails() != null) {
                                    if (userDetailsResponse.getData().getSecurityKycDetails().getQuestionOneId() != null)
                                        secretQuestion1Id = userDetailsResponse.getData().getSecurityKycDetails().getQuestionOneId();
                                }
                                if (userDetailsResponse.getData().getSecurityKycDetails() != null) {
                                    if (userDetailsResponse.getData().getSecurityKycDetails().getQuestionTwoId() != null)
                                        secretQuestion2Id = userDetailsResponse.getData().getSecurityKycDetails().getQuestionTwoId();
                                }
                            }

                            // The profile picture is shown only when the digital ID feature is
                            // off; when it is on, onCreateView loads the digital ID image into the
                            // same view. An empty or missing URL shows the placeholder drawable.
                            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                                if (!ApplicationData.instance.getUserConfigResponse().getData().isDigitalIdEnabled()) {
                                    if (userDetailsResponse.getData().getProfileImage() != null && !userDetailsResponse.getData().getProfileImage().equals("")) {
                                        if (getActivity() != null) {
                                            // Glide loads asynchronously into the view; the
                                            // activity is checked because the reply may arrive
                                            // after the fragment has detached.
                                            Glide.with(getActivity()).load(userDetailsResponse.getData().getProfileImage()).into(profile_image_iv);
                                        }
                                    } else {
                                        profile_image_iv.setImageResource(R.drawable.contact_user);
                                    }
                                }
                            }

                            // Address parts fill their own labels independently, so a missing part
                            // leaves only that label unchanged.
                            if (userDetailsResponse.getData().getPhysicalAddress() != null) {
                                if (userDetailsResponse.getData().getPhysicalAddress().getAddress() != null) {
                                    tvUpdateAddress.setText(userDetailsResponse.getData().getPhysicalAddress().getAddress());
                                }
                                if (userDetailsResponse.getData().getPhysicalAddress().getCity() != null) {
                                    tvUpdateCity.setText(userDetailsResponse.getData().getPhysicalAddress().getCity());
                                    // The city is also pushed to AnalyticsTracker; requireActivity
                                    // throws when the fragment is detached, and the outer catch
                                    // then ends the handling of this reply.
                                    AnalyticsTracker.pushCity(requireActivity(),userDetailsResponse.getData().getPhysicalAddress().getCity());
                                }
                                if (userDetailsResponse.getData().getPhysicalAddress().getPincode() != null) {
                                    tvUpdatePincode.setText(userDetailsResponse.getData().getPhysicalAddress().getPincode());
                                }
                                if (userDetailsResponse.getData().getPhysicalAddress().getDistrict() != null) {
                                    tvUpdateDistrict.setText(userDetailsResponse.getData().getPhysicalAddress().getDistrict());
                                }
                                if (userDetailsResponse.getData().getPhysicalAddress().getState() != null) {
                                    tvUpdateState.setText(userDetailsResponse.getData().getPhysicalAddress().getState());
                                }
                            }

                            // With a nominee recorded, the details block and a note with a support
                            // link are shown; otherwise the block is hidden and the not-added note
                            // gets the same link, which runs only while the fragment is attached.
                            if(userDetailsResponse.getData().getNomineeDetails() != null) {
                                if(userDetailsResponse.getData().getNomineeDetails().isAdded()) {
                                    if(userDetailsResponse.getData().getNomineeDetails().getName() != null) {
                                        nominee_name_tv.setText(userDetailsResponse.getData().getNomineeDetails().getName());
                                    }

                                    if(userDetailsResponse.getData().getNomineeDetails().getDateOfBirth() != null) {
                                        nominee_date_of_birth_tv.setText(userDetailsResponse.getData().getNomineeDetails().getDateOfBirth());
                                    }

                                    if(userDetailsResponse.getData().getNomineeDetails().getPhoneNumber() != null) {
                                        nominee_phone_number_tv.setText(userDetailsResponse.getData().getNomineeDetails().getPhoneNumber());
                                    }

                                    nomineeDetailsConstraint.setVisibility(View.VISIBLE);

                                    // The plain note is set first, and AppUtils.setClickableSpan
                                    // is then given the full note and the support label so the
                                    // span can be attached to that label.
                                    nominee_tv.setText(getString(R.string.nominee_note));

                                    AppUtils.setClickableSpan(nominee_tv, getString(R.string.nominee_note), getString(R.string.submit_support), new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View view) {
                                            androidx.datastore.preferences.b_2.logFaqClick("ProfileMenu");
                                            MixpanelEvents.trackSectionStatus(getActivity(), "get support", "ProfileBottomFragment", true);
                                            Intent intent = new Intent(getActivity(), SupportActivity.class);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            super.updateDrawState(ds);
                                            ds.setUnderlineText(false);
                                            ds.setColor(compat.ColorUtils.getColor(getActivity(), R.color.bg_0461E5));
                                        }
                                    });

                                } else if(isAdded()){
                                    try {
                                        nomineeDetailsConstraint.setVisibility(View.GONE);
                                        nominee_tv.setText(getString(R.string.nominee_note_un_added));

                                        AppUtils.setClickableSpan(nominee_tv, getString(R.string.nominee_note_un_added), getString(R.string.submit_support), new ClickableSpan() {
                                            @Override
                                            public void onClick(@NonNull View view) {
                                                androidx.datastore.preferences.b_2.logFaqClick("ProfileMenu");
                                                MixpanelEvents.trackSectionStatus(getActivity(), "get support", "ProfileBottomFragment", true);
                                                Intent intent = new Intent(getActivity(), SupportActivity.class);
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void updateDrawState(@NonNull TextPaint ds) {
                                                super.updateDrawState(ds);
                                                ds.setUnderlineText(false);
                                                ds.setColor(compat.ColorUtils.getColor(getActivity(), R.color.bg_0461E5));
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        }
                    }
                }
            } else if (message.equalsIgnoreCase("v1/gender/list/")) {
                // Looks for the entry whose id equals genderId and shows its label, stopping at
                // the first match; with no match the text set from the profile stays.
                GenderListResponse gender = (GenderListResponse) response;
                if (gender != null) {
                    if (gender.getStatus()) {
                        if (gender.getData() != null) {
                            if (gender.getData().size() > 0) {
                                for (int i = 0; i < gender.getData().size(); i++) {
                                    if (gender.getData().get(i).getId().equals(genderId)) {
                                        gender_tv.setText(gender.getData().get(i).getGender());
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (message.equalsIgnoreCase("v1/user_profile_image/")) {
                // Stores the new URL on the shared user config object, shows it while the fragment
                // is attached, then notifies the picture listener.
                ProfileImageResponse image = (ProfileImageResponse) response;
                if (image != null) {
                    if (image.getStatus()) {
                        if (image.getData() != null) {
                            if(ApplicationData.instance.getUserConfigResponse()!=null && ApplicationData.instance.getUserConfigResponse().getData()!=null)
                                ApplicationData.instance.getUserConfigResponse().getData().setProfileImage(image.getData().getImageUrl());
                            if (getActivity() != null) {
                                if (isAdded()) {
                                    Glide.with(getActivity()).load(image.getData().getImageUrl()).into(profile_image_iv);
                                }
                            }
                            if (onProfilePictureUpdateListener != null) {
                                onProfilePictureUpdateListener.onDone();
                            }
                        }
                    }
                }
            } else if (message.equalsIgnoreCase("v1/remove_profile_image/")) {
                // On success, shows the placeholder, blanks the cached picture URL and notifies
                // the picture listener.
                DataResponse imageRemove = (DataResponse) response;
                if (imageRemove != null) {
                    if (imageRemove.getStatus()) {
                        profile_image_iv.setImageResource(R.drawable.contact_user);

                        if(ApplicationData.instance.getUserConfigResponse()!=null && ApplicationData.instance.getUserConfigResponse().getData()!=null)
                            ApplicationData.instance.getUserConfigResponse().getData().setProfileImage("");
                        if (onProfilePictureUpdateListener != null) {
                            onProfilePictureUpdateListener.onDone();
                        }
                    }
                }
            } else if (message.equalsIgnoreCase("v2/distributor/digital/id/")) {
                // When the reply holds a non-empty image URL, stores it on the user config so the
                // next onCreateView can show it without a request, and loads it into the profile
                // view.
                DistributorResponse distributorResponse = (DistributorResponse) response;
                if(distributorResponse != null && distributorResponse.getData()!=null && distributorResponse.getData().getDistributorDetails()!=null && distributorResponse.getData().getDistributorDetails().getDigitalIdImage()!=null && !distributorResponse.getData().getDistributorDetails().getDigitalIdImage().equalsIgnoreCase("")) {
                    ApplicationData.instance.getUserConfigResponse().getData().setDigitalIdImage(distributorResponse.getData().getDistributorDetails().getDigitalIdImage());
                    Glide.with(getActivity()).load(distributorResponse.getData().getDistributorDetails().getDigitalIdImage()).into(profile_image_iv);
                }
            } else if(message.equalsIgnoreCase("v2/user/send_otp/")) {
                // On success, opens the OTP screen: "selectedQuestionId" carries the id of the
                // tapped question and "hideQuestionId" the other one, swapped between the two
                // cases. Any selectQuestion value other than "question1" takes the second-question
                // path.
                CodeResponse codeResponse = (CodeResponse) response;
                if (codeResponse != null && codeResponse.getStatus() && codeResponse.getData() != null) {
                    if (selectQuestion.equalsIgnoreCase("question1")) {
                        Intent forgotPasswordIntent = new Intent(getActivity(), OTP.class);
                        forgotPasswordIntent.putExtra("from","update_security_question_1");
                        forgotPasswordIntent.putExtra("requested_id", codeResponse.getData().getRequestedId());
                        forgotPasswordIntent.putExtra("selectedQuestionId", secretQuestion1Id);
                        forgotPasswordIntent.putExtra("hideQuestionId", secretQuestion2Id);
                        startActivity(forgotPasswordIntent);
                    } else {
                        Intent forgotPasswordIntent = new Intent(getActivity(), OTP.class);
                        forgotPasswordIntent.putExtra("from","update_security_question_2");
                        forgotPasswordIntent.putExtra("requested_id", codeResponse.getData().getRequestedId());
                        forgotPasswordIntent.putExtra("selectedQuestionId", secretQuestion2Id);
                        forgotPasswordIntent.putExtra("hideQuestionId", secretQuestion1Id);
                        startActivity(forgotPasswordIntent);
                    }
                } else if (codeResponse != null && codeResponse.getError() != null && codeResponse.getError().getCode() != null && codeResponse.getError().getCode().equalsIgnoreCase("30029")) {
                    AppUtils.handleErrorCode(getActivity(), codeResponse.getError().getCode(), 0, codeResponse.getMessage());
                } else {
                    AppUtils.handleErrorCode(getActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onComplete(String message, String exeption) {
        try {
            progressBar.setVisibility(View.GONE);
            if (message.equalsIgnoreCase("Check your internet connection")) {
                AppUtils.handleErrorCode(requireActivity(), AppUtils.NETWORK_ERROR_CODE, AppUtils.BACK_PRESS_PROFILE, message);
            } else if (exeption.equalsIgnoreCase("v1/marital_status/list/")) {

            } else if (exeption.equalsIgnoreCase("v1/annual_income/list/")) {

            } else if (exeption.equalsIgnoreCase("v1/employment/list/")) {

            } else if (exeption.equalsIgnoreCase("v1/number_of_children/list/")) {

            } else if(exeption.equalsIgnoreCase("v2/user/send_otp/")) {
                // A failed OTP send goes through the handler for code 30029 with the failure
                // message.
                AppUtils.handleErrorCode(getActivity(), "30029", 0,message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onImageSelected(Uri imageUri) {
        try {
            Intent intent = new Intent(getActivity(), CropImageActivity.class);
            intent.putExtra("path", imageUri);
            intent.putExtra("isNonKycCamera", true);
            intent.putExtra("from", "profile");
            startActivityForResult(intent,SELECTED_IMG_CROP,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            Bundle args = new Bundle();
            switch (view.getId()) {
                case R.id.tvUpdateSecurityQuestion1:
                    androidx.datastore.preferences.b_2.logProfileMenuUpdateClick("Secrete Question 1");
                    // Set before sending, because the OTP reply branch in onError2 reads it to
                    // choose which ids to pass.
                    selectQuestion = "question1";
                    progressBar.setVisibility(View.VISIBLE);
                    OtpRequest otpRequest1 = new OtpRequest();
                    otpRequest1.setRequestPurpose("update_security_question");
                    Gson gson1 = new Gson();
                    // Gson turns the request, with only its purpose set, into a JsonObject; the
                    // overlay stays until the send_otp reply or failure arrives.
                    repository.sendOtpV2(this, (JsonObject) gson1.toJsonTree(otpRequest1));
                    break;
                case R.id.tvUpdateSecurityQuestion2:
                    androidx.datastore.preferences.b_2.logProfileMenuUpdateClick("Secrete Question 2");
                    selectQuestion = "question2";
                    progressBar.setVisibility(View.VISIBLE);
                    OtpRequest otpRequest2 = new OtpRequest();
                    otpRequest2.setRequestPurpose("update_security_question");
                    Gson gson2 = new Gson();
                    repository.sendOtpV2(this, (JsonObject) gson2.toJsonTree(otpRequest2));
                    break;
                case R.id.tvUpdatePanCard:
                    androidx.datastore.preferences.b_2.logProfileMenuUpdateClick("Update PAN");
                    // The PAN update needs a loaded profile with a non-empty PAN;
                    // ConfirmationMessageCard then opens with the country code currently shown.
                    // Before the profile loads, the generic error toast appears; with no PAN, the
                    // user is asked to complete KYC.
                    if(userDetailsResponse!=null){
                        if (userDetailsResponse.getData() != null && userDetailsResponse.getData().getSecurityKycDetails() != null
                                && userDetailsResponse.getData().getSecurityKycDetails().getPanNumber() != null
                                && !userDetailsResponse.getData().getSecurityKycDetails().getPanNumber().isEmpty()){
                            Intent intent = new Intent(getActivity(), ConfirmationMessageCard.class);
                            intent.putExtra("viewType", "confirm_identity");
                            intent.putExtra("subType", "update_pan_card");
                            intent.putExtra("country_code", tvCountryCode.getText().toString());
                            getActivity().startActivity(intent);
                        }else{
                            if(getActivity()!=null) {
                                // Toasts are shown only while attached, because getActivity and
                                // getString need a host.
                                if (isAdded())
                                    Toast.makeText(getActivity(), "Please complete your kyc first", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }else{
                        if(getActivity()!=null) {
                            if (isAdded())
                                Toast.makeText(getActivity(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        try {
            if (getArguments() != null) {
                if (getArguments().containsKey("finishActivity")) {
                    if (getArguments().getBoolean("finishActivity", false)) {
                        requireActivity().finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A result without data skips this whole block.
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (requestCode == ImagePicker.CHOOSE_PHOTO_INTENT) {
                    Uri uri;
                    if (data.getData() != null) {
                        if (requestCode == ImagePicker.CHOOSE_PHOTO_INTENT) {
                            // ImagePicker resolves the picked URI; its file path is also kept in
                            // path.
                            uri = this.choosePhoto.getImageUri(data);
                            selectedImageUri = uri;
                            path = FileUtils.getPath(getActivity(), uri);
                            Intent adhaarIntent = new Intent(getActivity(), CropImageActivity.class);
                            adhaarIntent.putExtra("path", selectedImageUri);
                            adhaarIntent.putExtra("isNonKycCamera", true);
                            adhaarIntent.putExtra("from", "profile");
                            startActivityForResult(adhaarIntent,SELECTED_IMG_CROP, null);
                        }
                    }
                } else if (requestCode == ImagePicker.SELECTED_IMG_CROP || requestCode == ImagePicker.SELECT_PICTURE_CAMERA) {
                    if (requestCode == ImagePicker.SELECTED_IMG_CROP) {
                        // The crop screen returns the file's URI as a string under "uri". Its path
                        // is stored in cropImage before uploadProfileImage runs, because that
                        // method reads the field as a file path.
                        myUri = Uri.parse(data.getStringExtra("uri"));
                        // getPath turns the file URI into the plain path that new File needs in
                        // uploadProfileImage.
                        cropImage = myUri.getPath();
                        uploadProfileImage();
                    } else {
                        // Saving the bitmap gives a content URI the crop screen can read from its
                        // "path" extra.
                        Bitmap photo = (Bitmap) data.getExtras().get("data");
                        Uri tempUri = saveBitmapToUri(getActivity(), photo);
                        // cropImage is set here too, but the crop result replaces it before any
                        // upload.
                        cropImage = FileUtils.getPath(getActivity(), tempUri);
                        Intent adhaarIntent = new Intent(getActivity(), CropImageActivity.class);
                        adhaarIntent.putExtra("path", tempUri);
                        adhaarIntent.putExtra("isNonKycCamera", true);
                        adhaarIntent.putExtra("from", "profile");
                        startActivityForResult(adhaarIntent,SELECTED_IMG_CROP, null);
                    }
                }
            } else if (resultCode == ImagePicker.SELECT_PICTURE_CAMERA) {
                cropImage = data.getStringExtra("IMAGE_PATH");
                myUri = Uri.parse(cropImage);

                uploadProfileImage();
            } else if (requestCode == AppUtils.BACK_PRESS_PROFILE && resultCode == AppUtils.BACK_PRESS_PROFILE) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When the dialog is shown, stretches the sheet to the display height in pixels, expands
        // it and installs ProfileSheetStateCallback with its behavior. If the context is not an
        // Activity, the cast throws and the catch leaves the default sheet.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                try {
                    FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior mBehavior = BottomSheetBehavior.from(bottomSheet);
                    ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    // If the metrics cannot be read, heightPixels keeps its default of 0 and that
                    // value is still applied.
                    if ((Activity) getContext() != null && ((Activity) getContext()).getWindowManager() != null) {
                        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                    }
                    int height = displaymetrics.heightPixels;
                    if (params != null) {
                        params.height = height;
                    }
                    bottomSheet.setLayoutParams(params);
                    // The expanded state opens the full-height sheet without stopping at the
                    // collapsed peek height.
                    mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    mBehavior.setBottomSheetCallback(new ProfileSheetStateCallback(AddBankFragment.this, mBehavior));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Applies the frameless style with CustomBottomSheetDialogTheme, then restarts the app
        // when the shared user config is missing.
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);

        try {
            if (ApplicationData.instance.getUserConfigResponse() == null) {
                if (getActivity() != null)
                    AppUtils.restartApp(getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile_bottom, container, false);
        try {
            repository = com.talvaren.android.rest_utility.repository.RestRepository.getInstance();
            // This fragment is registered with the picker both as its fragment and as its
            // listeners, so picker results come back to onImageSelected and onActivityResult here.
            this.choosePhoto = new ImagePicker(requireActivity(), true, this);
            choosePhoto.setFragment(this);
            choosePhoto.setListeners(this, this);
            tvEducationQualificationUpdate = (TextView) rootView.findViewById(R.id.tvEducationQualificationUpdate);
            tvOccupationTypeUpdate = (TextView) rootView.findViewById(R.id.tvOccupationTypeUpdate);

            nominee_name_tv = (TextView) rootView.findViewById(R.id.nominee_name_tv);
            nominee_date_of_birth_tv = (TextView) rootView.findViewById(R.id.nominee_date_of_birth_tv);
            nominee_phone_number_tv = (TextView) rootView.findViewById(R.id.nominee_phone_number_tv);
            nominee_tv = (TextView) rootView.findViewById(R.id.nominee_tv);

            note_tv = (TextView) rootView.findViewById(R.id.note_tv);
            // Each support note gets its own listener object built with this fragment.
            note_tv.setOnClickListener(new ProfileSupportClickListener(this));

            physical_address_note_tv = (TextView) rootView.findViewById(R.id._physical_address_note_tv);
            physical_address_note_tv.setOnClickListener(new ProfileSupportMenuClickListener(this));

            security_note_tv = rootView.findViewById(R.id.security_note_tv);
            security_note_tv.setOnClickListener(new ProfileSupportFooterClickListener(this));

            close = (ImageView) rootView.findViewById(R.id.details_close_iv);
            profile_image_iv = (ImageView) rootView.findViewById(R.id.profile_image_iv);
            camera_icon_iv = (ImageView) rootView.findViewById(R.id.camera_icon_iv);
            scrollMain = (ScrollView) rootView.findViewById(R.id.scrollMain);
            // The overlay must be bound before any request runs, since loadUserProfile and the
            // callbacks change its visibility.
            progressBar = (FrameLayout) rootView.findViewById(R.id.progress_overlay);

            nomineeDetailsConstraint = (ConstraintLayout) rootView.findViewById(R.id.nomineeDetailsConstraint);

            edAnnualIncome = (EditText) rootView.findViewById(R.id.edAnnualIncome);
            edEducationQualification = (EditText) rootView.findViewById(R.id.edEducationQualification);
            edOccupationType = (EditText) rootView.findViewById(R.id.edOccupationType);
            question_one_ed = (EditText) rootView.findViewById(R.id.question_one_ed);
            question_two_ed = (EditText) rootView.findViewById(R.id.question_two_ed);

            tvAnnualIncomeUpdate = (TextView) rootView.findViewById(R.id.tvAnnualIncomeUpdate);
            tvMobileNumberUpdate = (TextView) rootView.findViewById(R.id.tvMobileNumberUpdate);
            tvEmailIdUpdate = (TextView) rootView.findViewById(R.id.tvEmailIdUpdate);
            tvUpdateSecurityQuestion1 = (TextView) rootView.findViewById(R.id.tvUpdateSecurityQuestion1);
            tvUpdateSecurityQuestion2 = (TextView) rootView.findViewById(R.id.tvUpdateSecurityQuestion2);
            tvUpdatePanCard = (TextView) rootView.findViewById(R.id.tvUpdatePanCard);
            tvUpdatePhysicalAddress = (TextView) rootView.findViewById(R.id.tvUpdatePhysicalAddress);

            tvUpdateAddress = (TextView) rootView.findViewById(R.id.tvUpdateAddress);
            tvUpdateCity = (TextView) rootView.findViewById(R.id.tvUpdateCity);
            tvUpdateState = (TextView) rootView.findViewById(R.id.tvUpdateState);
            tvUpdatePincode = (TextView) rootView.findViewById(R.id.tvUpdatePincode);
            tvUpdateDistrict = (TextView) rootView.findViewById(R.id.tvUpdateDistrict);

            tvCountryCode = (AppCompatTextView) rootView.findViewById(R.id.tvCountryCode);
            user_name_tv = (TextView) rootView.findViewById(R.id.user_name_tv);
            date_of_birth_tv = (TextView) rootView.findViewById(R.id.date_of_birth_tv);
            gender_tv = (TextView) rootView.findViewById(R.id.gender_tv);
            marital_tv = (TextView) rootView.findViewById(R.id.marital_tv);

            edEmailId = (TextInputEditText) rootView.findViewById(R.id.edEmailId);
            edMobileNumber = (EditText) rootView.findViewById(R.id.edMobileNumber);
            pan_card_ed = (EditText) rootView.findViewById(R.id.pan_card_ed);

            // Only these three views use this fragment's onClick; the ids in its switch must match
            // them.
            tvUpdateSecurityQuestion1.setOnClickListener(this);
            tvUpdateSecurityQuestion2.setOnClickListener(this);
            tvUpdatePanCard.setOnClickListener(this);

            // With digital ID on, the camera icon is hidden and the profile view shows the digital
            // ID image: the cached URL when present, otherwise a request whose reply arrives under
            // "v2/distributor/digital/id/".
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                if (ApplicationData.instance.getUserConfigResponse().getData().isDigitalIdEnabled()) {
                    camera_icon_iv.setVisibility(View.GONE);
                    if (ApplicationData.instance.getUserConfigResponse().getData().getDigitalIdImage() != null && !ApplicationData.instance.getUserConfigResponse().getData().getDigitalIdImage().equalsIgnoreCase("")) {
                        Glide.with(getActivity()).load(ApplicationData.instance.getUserConfigResponse().getData().getDigitalIdImage()).into(profile_image_iv);
                    } else {
                        repository.getDigitalId(this);
                    }
                }
            }

            // The remaining update actions each use a separate listener object that receives this
            // fragment.
            profile_image_iv.setOnClickListener(new ProfilePictureClickListener(this));
            close.setOnClickListener(new DefaultActionClickListener(this));
            tvAnnualIncomeUpdate.setOnClickListener(new AnnualIncomeClickListener(this));
            tvOccupationTypeUpdate.setOnClickListener(new OccupationClickListener(this));
            tvEducationQualificationUpdate.setOnClickListener(new EducationClickListener(this));
            tvMobileNumberUpdate.setOnClickListener(new UpdateMobileClickListener(this));
            tvEmailIdUpdate.setOnClickListener(new EmailUpdateClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

}
