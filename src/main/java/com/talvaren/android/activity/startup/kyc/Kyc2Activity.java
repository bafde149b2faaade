/*
 * Runs the screen where a user types an Aadhaar number twice, agrees to a declaration, adds the
 * card's front and back images, and submits the address details read from them. onCreate reads the
 * intent extras, then init binds the views and wires one shared text watcher, so every edit
 * re-runs validation and shows the image section only when the numbers match and the box is
 * ticked. Each image or submit action first needs a location fix and a component id. Images pass
 * through gallery or camera, then crop and compression. Server failures arrive in onComplete,
 * which can resend up to twice; payloads arrive in onError2, keyed by URL, which fills the form or
 * moves to the next step.
 */
package com.talvaren.android.activity.startup.kyc;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.media3.extractor.e0_2;
import androidx.datastore.preferences.b_2;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.kyc.SupportActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.ConfirmationMessageCard;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.crop_image.ImageCropActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FileUtils;
import com.talvaren.android.common_for_app.ImagePicker;
import com.talvaren.android.common_for_app.LocationHelper;
import com.talvaren.android.common_for_app.ImageUploadUtils;
import com.talvaren.android.common_for_app.ImageCompressor;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.parsing_pojoUtility.MultipartUploadRequest;
import com.talvaren.android.response_pojoUtility.api_response_pojo.StatusFlagResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.IdentityResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.FilterBottomSheet2;
import com.talvaren.android.common_for_app.MaskedPasswordTransformation2;
import com.talvaren.android.common_for_app.manager.KycComponentManager;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import kyc.aadhaar.AadhaarResponse;
import kyc.aadhaar.AadhaarStatus;
import onboarding.OnboardingSkipRequest;
import app.model.KycDocument;
import app.otp2.OtpResponse;
import address.AddressResponse;
import android.view.ViewGroup;
import app.status.model.StatusResponse;
import app.kyc4.Address;
import app.kyc4.VerificationRequest;
import identity.aadhaar.AadhaarUpdateRequest;
import identity.aadhaar.AadhaarDetails;
import app.callback3.PositionListener;
import app.callback4.IndexedTextListener;
import app.callback4.PointListener;
import unnamed.BundleUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.MultipartBody;

public class Kyc2Activity extends BaseActivity implements
    TextWatcher,
    ApiCallback,
    IndexedTextListener,
    PositionListener,
    PointListener {

  private static final boolean assertionsOff;

  private EditText aadharNumber;
  private EditText confirm_adhar_number;
  private ConstraintLayout front_img;
  private ConstraintLayout back_img;
  private TextInputLayout state_err;
  private ConstraintLayout con_layout_aadhar;
  private ConstraintLayout constraintOTPInfo;
  private TextView politic_tv_tc;
  private AppCompatEditText calendarIcon;
  private TextInputLayout calendar_layout;
  private TextInputLayout adhar_number_err;
  private TextInputLayout confirm_adhar_number_err;
  private TextInputLayout f_name_err;
  private TextInputLayout address_err;
  private TextInputLayout city_err;
  private TextInputLayout dist_err;
  private TextInputLayout pin_err;
  private CheckBox aadhar_checkBox;
  private EditText etFirstName;
  private EditText etAddress;
  private EditText etPin;
  private EditText etCity;
  private EditText etDistrict;
  private EditText etState;
  private MaterialButton upload_button;
  private LinearLayout lyForm;
  private LinearLayout lyImage;
  private ImageView im_upload;
  private ImageView im_upload_back;
  private ImageView im_detele_1;
  private ImageView im_detele_2;
  private TextView tv_back;
  private TextView tv_front;
  private TextView tv_upload_label;
  private TextView tv_upload;
  private TextView note_tv;
  private ImageView info;
  private ImageView backButton;
  private TextView headerTitle;
  private TextView navigationText;
  private TextView completeLater;
  private TextView subTitle;
  FrameLayout progressBar;
  private RestRepository repository;
  private ImageView circleLogo;
  /**
   * Taken from DashboardNavigator in onCreate or set through setComponentId; when null or empty,
   * image and submit actions ask KycComponentManager for the components instead of proceeding.
   */
  private String componentId;
  /**
   * Both coordinates stay null until onPointChanged stores a fix; the image and submit entry
   * points test both for null and request a location instead of acting.
   */
  private Double latitude;
  private Double longitude;
  KycDocument kycComponentObject;
  ConstraintLayout form;
  MaterialCardView lyDelete1;
  MaterialCardView lyDelete2;

  /**
   * Multipart parts for the card's front and back; the back can be picked only once front is
   * non-null, and both reset methods set them back to null.
   */
  MultipartBody.Part front;
  MultipartBody.Part back;
  private ImagePicker choosePhoto = null;
  Uri selectedImageUri;
  /**
   * These update fields default to an empty string and are overwritten only by non-null intent
   * extras in readIntentExtras; buildDocumentRequest copies them into the multipart request.
   */
  private String updateRequestId = "";
  private String updateSecretQuestionId = "";
  private String updateAnswer = "";
  private String updateFrom = "";
  private String updateDob = "";
  private String updateDocument = "";
  private String updateDocumentNumber = "";
  /**
   * A case-insensitive "ETB" value picks the ETB declaration text and the etb_ variant of
   * screenType.
   */
  private String flowType = "";
  /**
   * Replaced with the districts of the current state each time showDistrictPicker runs; its array
   * form fills the picker list.
   */
  ArrayList<String> district = new ArrayList<>();
  /**
   * Tells onItemText which field a picker choice belongs to: 0 for state, set by the state field's
   * click listener, and 1 for district, set by showDistrictPicker.
   */
  int pickerTarget = 0;
  private LocationHelper getCurrentLocation;
  /**
   * Bottom sheets are kept as fields so each click can check isAdded and skip showing a second
   * copy while one is still attached.
   */
  FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
  FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();
  FilterBottomSheet2 bottomSheetFragmentThird = new FilterBottomSheet2();
  FilterBottomSheet2 bottomSheetFragmentFourth = new FilterBottomSheet2();
  /**
   * cropImage holds the path or URI string of the latest cropped or camera image, and path the
   * file path resolved from a gallery pick.
   */
  String cropImage, path;
  int uploadSide = 0; // 0 front,1 back
  /**
   * Defaults to 0 when the intent has no requestCode extra; compared with
   * AppUtils.DAHBOARD_NAVIGATION to choose back and skip behaviour, and passed on to every
   * navigation call.
   */
  private int requestCode = 0;
  Uri myUri;
  /**
   * Keeps the last picked date, with a 0-based month.
   */
  DatePicker previousDatePicker;
  /**
   * Date of birth in dd/MM/yyyy, set by onDateSet or by the v2/upload/ response, and sent as the
   * DOB in buildAadhaarRequest.
   */
  private String apiDate = "";
  /**
   * Image URI strings placed into the JSON built by ImageUploadUtils.buildUploadJson, both on the
   * first submission and on retries from onComplete.
   */
  String frontUri;
  String backUri;
  AadhaarResponse aadharUploadResponse;
  AadhaarStatus kycUpdateSuccess;
  OtpResponse yesBankAadharUpdateResponse;
  AddressResponse yesBankAadharUploadResponse;
  /**
   * Request code passed to startActivityForResult whenever this activity opens the crop screen.
   */
  public int SELECTED_IMG_CROP = 102;
  /**
   * Written only by buildYesBankRequest in this code; onComplete and onError2 read it to tell an
   * update submission from an image-upload submission.
   */
  String screenType = "";
  private int retryCount = 0; // automatic retries done for the yes bank kyc call
  /**
   * Counts verification sends: incremented after each user submit and each automatic resend, and
   * overwritten by the attempt value the server returns.
   */
  private int attemptOTP = 0;

  /**
   * Clickable span over the declaration words in the consent text; a tap opens
   * TermConditionActivity with the ETB or the default declaration string, chosen by flowType.
   */
  public final class AadhaarDeclarationSpan extends ClickableSpan {
    String text, type = "aadhar_data_declarations";

    public AadhaarDeclarationSpan() {
      text = text;
    }

    @Override
    public final void onClick(View widget) {
      b_2.logTermsClick("onBoarding.AadhaarUpload",
          "AadhaarTerms");
      Intent i = new Intent(Kyc2Activity.this, TermConditionActivity.class);
      i.putExtra("url", "");
      // getFlowType never returns null here, because flowType starts as an empty string and
      // readIntentExtras assigns only non-null values.
      if (getFlowType(Kyc2Activity.this) != null
          && !getFlowType(Kyc2Activity.this).isEmpty()
          && getFlowType(Kyc2Activity.this).equalsIgnoreCase("ETB")) {
        i.putExtra("data", getString(R.string.aadhar_etb_declarations_details));
      } else {
        i.putExtra("data", getString(R.string.aadhar_declarations_details));
      }
      i.putExtra("type", type);
      startActivity(i);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
      ds.setUnderlineText(false);
      ds.setColor(Kyc2Activity.this.getResources().getColor(R.color.text_0461E5));
    }
  }

  /**
   * These static accessors let code that holds a Kyc2Activity reference read or set its private
   * fields and views.
   */
  public static String getUpdateFrom(Kyc2Activity activity) {
    return activity.updateFrom;
  }

  public static MaterialButton getUploadButton(Kyc2Activity activity) {
    return activity.upload_button;
  }

  public static void setComponentId(Kyc2Activity activity, String componentId) {
    activity.componentId = componentId;
  }

  public static ConstraintLayout getConstraintOTPInfo(Kyc2Activity activity) {
    return activity.constraintOTPInfo;
  }

  public static String getFlowType(Kyc2Activity activity) {
    return activity.flowType;
  }

  public static ImageView getFrontImage(Kyc2Activity activity) {
    return activity.im_upload;
  }

  public static ImageView getBackImage(Kyc2Activity activity) {
    return activity.im_upload_back;
  }

  public static TextView getNoteView(Kyc2Activity activity) {
    return activity.note_tv;
  }

  public static RestRepository getRepository(Kyc2Activity activity) {
    return activity.repository;
  }

  public static TextView getFrontLabel(Kyc2Activity activity) {
    return activity.tv_front;
  }

  // Opens the date picker when the touch ends on the field's right-hand drawable.
  public static boolean onCalendarTouch(Kyc2Activity activity, View view, MotionEvent event) {
    boolean handled = true;
    if (event.getAction() == MotionEvent.ACTION_UP
        && event.getX() >= activity.calendarIcon.getWidth()
        - activity.calendarIcon.getCompoundDrawables()[2].getBounds().width()) {
      activity.openDatePickerDialog(view);
    } else {
      handled = false;
    }
    return handled;
  }

  public static void onDateSet(Kyc2Activity activity, int year, int month, int dayOfMonth) {
    // A fresh DatePicker is stored on every pick only to remember the date, so
    // openDatePickerDialog can reopen the dialog at the same day.
    DatePicker picker = activity.previousDatePicker = new DatePicker(activity);
    // DatePickerDialog months run 0 to 11. The stored picker keeps that; the text uses 1 to 12.
    int displayMonth = month + 1;
    picker.init(year, month, dayOfMonth, null);
    // The "00" pattern pads to at least two digits: day 5 with month index 2 gives "05/03/"
    // followed by the four-digit year, which passes through unchanged. apiDate keeps that
    // dd/MM/yyyy form for requests, while the field shows the "dd MMM, yyyy" form.
    Format format = new DecimalFormat("00");
    String date = activity.apiDate = format.format(Double.valueOf(dayOfMonth)) + "/"
        + format.format(Double.valueOf(displayMonth)) + "/"
        + format.format(Double.valueOf(year));
    activity.calendarIcon.setText(AppUtils.convertDateFormat(date, "dd/MM/yyyy", "dd MMM, yyyy"));
  }

  @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  /**
   * Both views use the same test, a ticked consent box and a valid number, so they always appear
   * and hide together. validateAadhaarInput is evaluated only when the box is ticked, because &&
   * short-circuits, so error messages refresh only then.
   */
  public final void updateAadhaarViews() {
    try {
      lyImage.setVisibility(
          (aadhar_checkBox.isChecked()) && validateAadhaarInput()
              ? View.VISIBLE
              : View.GONE);
      tv_upload_label.setVisibility(
          (aadhar_checkBox.isChecked()) && validateAadhaarInput()
              ? View.VISIBLE
              : View.GONE);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void afterTextChanged(Editable s) {
    updateAadhaarViews();
    validateAadhaarInput();
  }

  /**
   * Builds the profile update body from the current form text, with DOB taken from apiDate, not
   * from the displayed date. Only the pincode is trimmed. Gson's tree for this object is a
   * JsonObject, which the cast relies on. Any exception falls back to the helper's returned object
   * instead of propagating.
   */
  public final JsonObject buildAadhaarRequest() {
    try {
      AadhaarUpdateRequest request = new AadhaarUpdateRequest();
      request.setUpdateScreenType();
      request.setComponentId(DashboardNavigator.findComponentId("Adhar"));
      request.setAadhaarComponentName();
      request.clearUserId();

      AadhaarDetails details = new AadhaarDetails();
      details.setAadhaarType();
      details.setUid(aadharNumber.getText().toString());
      details.setName(etFirstName.getText().toString());
      details.setDob(apiDate);
      details.setPincode(etPin.getText().toString().trim());
      details.setAddress(etAddress.getText().toString());
      details.setDistrict(etDistrict.getText().toString());
      details.setState(etState.getText().toString());
      details.setCity(etCity.getText().toString());

      request.setData(details);
      return (JsonObject) new Gson().toJsonTree(request);
    } catch (Exception e) {
      return androidx.activity.b_2.printStackTraceAndNewJson(e);
    }
  }

  /**
   * Each extra is copied only when present, so the string fields keep their empty defaults instead
   * of becoming null. That matters because setupHeader, onBackPressed and onUploadClicked call
   * equalsIgnoreCase on updateFrom directly. This must run before init, since setupHeader reads
   * updateFrom.
   */
  public final void readIntentExtras() {
    try {
      if (getIntent().getExtras() != null) {
        if (getIntent().getStringExtra("from") != null) {
          updateFrom = getIntent().getStringExtra("from");
        }
        if (getIntent() != null && getIntent().hasExtra("requestCode")) {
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
        if (getIntent().getStringExtra("flowType") != null) {
          flowType = getIntent().getStringExtra("flowType");
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Body for the update_aadhar_card route (the v1/verify_updated_document/ call). It matches
   * buildAadhaarRequest except that it sends no date of birth and does not call clearUserId.
   */
  public final JsonObject buildUpdateDocumentRequest() {
    try {
      AadhaarUpdateRequest request = new AadhaarUpdateRequest();
      request.setUpdateScreenType();
      request.setComponentId(DashboardNavigator.findComponentId("Adhar"));
      request.setAadhaarComponentName();
      AadhaarDetails identity =
          new AadhaarDetails();
      identity.setAadhaarType();
      identity.setUid(aadharNumber.getText().toString());
      identity.setName(etFirstName.getText().toString());
      identity.setPincode(etPin.getText().toString().trim());
      identity.setAddress(etAddress.getText().toString());
      identity.setState(etState.getText().toString());
      identity.setCity(etCity.getText().toString());
      identity.setDistrict(etDistrict.getText().toString());
      request.setData(identity);
      return (JsonObject) new Gson().toJsonTree(request);
    } catch (Exception e) {
      return androidx.activity.b_2.printStackTraceAndNewJson(e);
    }
  }
  /**
   * Also sets screenType as a side effect, and onComplete and onError2 later use it to pick their
   * branch. isForRetryCount is false for a user submit and true for onComplete's automatic resend.
   * Coordinates and the device IP are added only when present, so the JSON omits them rather than
   * sending null or empty values.
   */
  public final JsonObject buildYesBankRequest(boolean isForRetryCount) {
    try {
      if (flowType != null && !flowType.isEmpty() && flowType.equalsIgnoreCase("ETB")) {
        screenType = "etb_aadhaar_update";
      } else {
        screenType = "aadhaar_update";
      }
      VerificationRequest request = new VerificationRequest();
      request.setScreenType(screenType);
      request.setComponentId(componentId);
      request.setDocumentAadhaar();
      request.setRetry(isForRetryCount);
      request.setAttempt(attemptOTP);
      if (latitude != null) {
        request.setLatitude(String.valueOf(latitude));
      }
      if (longitude != null) {
        request.setLongitude(String.valueOf(longitude));
      }
      String currentIp = b_2.getDeviceIpAddress();
      if (!currentIp.isEmpty()) {
        request.setIpAddress(currentIp);
      }

      // Unlike buildAadhaarRequest, the pincode is sent untrimmed here, and the Aadhaar number
      // goes inside the address object as its document number.
      Address address = new Address();
      address.setAddress(etAddress.getText().toString());
      address.setCity(etCity.getText().toString());
      address.setDistrict(etDistrict.getText().toString());
      address.setPincode(etPin.getText().toString());
      address.setDocumentNumber(aadharNumber.getText().toString());
      address.setName(etFirstName.getText().toString());
      address.setState(etState.getText().toString());
      request.setAddress(address);
      return (JsonObject) new Gson().toJsonTree(request);
    } catch (Exception e) {
      return androidx.activity.b_2.printStackTraceAndNewJson(e);
    }
  }

  /**
   * Returns the screen to its state before any image: clears both parts, hides the form, submit
   * button and notes, and empties the fields. Each setText("") also fires afterTextChanged. Both
   * tiles get their placeholder drawables back with a 40 px top margin and wrap_content size, and
   * are enabled again. uploadSide goes back to front.
   */
  public final void resetUploadForm() {
    try {
      front = null;
      back = null;
      lyForm.setVisibility(View.GONE);
      upload_button.setVisibility(View.GONE);
      constraintOTPInfo.setVisibility(View.GONE);
      note_tv.setVisibility(View.GONE);
      etFirstName.setText("");
      etAddress.setText("");
      etCity.setText("");
      etDistrict.setText("");
      etState.setText("");
      etPin.setText("");
      lyDelete1.setVisibility(View.GONE);
      lyDelete2.setVisibility(View.GONE);
      ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) im_upload.getLayoutParams();
      params.setMargins(0, 40, 0, 0);
      im_upload.setImageResource(R.drawable.ic_adhar_front);
      im_upload.setLayoutParams(params);
      im_upload.setLayoutParams(params);
      im_upload.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
      im_upload.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
      tv_front.setVisibility(View.VISIBLE);
      front_img.setEnabled(true);
      uploadSide = 0;
      ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) im_upload_back.getLayoutParams();
      params2.setMargins(0, 40, 0, 0);
      im_upload_back.setImageResource(R.drawable.ic_adhar_back);
      im_upload_back.setLayoutParams(params2);
      im_upload_back.setLayoutParams(params2);
      im_upload_back.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
      im_upload_back.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
      tv_back.setVisibility(View.VISIBLE);
      back_img.setEnabled(true);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Performs the same reset as resetUploadForm, then opens ConfirmationMessageCard with the
   * "panCardFailed" view type and the isFromAadhaar flag. onError2 calls it when the upload
   * response fails its name or number checks.
   */
  public final void showUploadFailedAndReset() {
    try {
      front = null;
      back = null;
      lyForm.setVisibility(View.GONE);
      upload_button.setVisibility(View.GONE);
      constraintOTPInfo.setVisibility(View.GONE);
      note_tv.setVisibility(View.GONE);
      etFirstName.setText("");
      etAddress.setText("");
      etCity.setText("");
      etDistrict.setText("");
      etState.setText("");
      etPin.setText("");
      lyDelete1.setVisibility(View.GONE);
      lyDelete2.setVisibility(View.GONE);
      ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) im_upload.getLayoutParams();
      params.setMargins(0, 40, 0, 0);
      im_upload.setImageResource(R.drawable.ic_adhar_front);
      im_upload.setLayoutParams(params);
      im_upload.setLayoutParams(params);
      im_upload.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
      im_upload.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
      tv_front.setVisibility(View.VISIBLE);
      front_img.setEnabled(true);
      uploadSide = 0;
      ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) im_upload_back.getLayoutParams();
      params2.setMargins(0, 40, 0, 0);
      im_upload_back.setImageResource(R.drawable.ic_adhar_back);
      im_upload_back.setLayoutParams(params2);
      im_upload_back.setLayoutParams(params2);
      im_upload_back.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
      im_upload_back.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
      tv_back.setVisibility(View.VISIBLE);
      back_img.setEnabled(true);

      Intent i = new Intent(this, ConfirmationMessageCard.class);
      i.putExtra("viewType", "panCardFailed");
      i.putExtra("isFromAadhaar", true);
      startActivity(i);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    try {
      if (resultCode == RESULT_OK) {
        if (requestCode == ImagePicker.CHOOSE_PHOTO_INTENT) {
          if (data != null && data.getData() != null
              && requestCode == ImagePicker.CHOOSE_PHOTO_INTENT) {
            selectedImageUri = choosePhoto.getImageUri(data);
            path = FileUtils.getPath(Kyc2Activity.this, selectedImageUri);
          } else {
            try {
              selectedImageUri = choosePhoto.getImageUri(data);
              path = FileUtils.getPath(Kyc2Activity.this, selectedImageUri);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
          // Only a non-empty resolved path leads on to the crop screen; with an empty path the
          // pick is dropped silently.
          if (!path.equals(""))  {
            if (requestCode != ImagePicker.SELECT_PICTURE_CAMERA) {
              Intent img = new Intent(Kyc2Activity.this, ImageCropActivity.class);
              img.putExtra("path", selectedImageUri);
              startActivityForResult(img, SELECTED_IMG_CROP);
            }

          }
        } else if (requestCode == ImagePicker.SELECTED_IMG_CROP
            || requestCode == ImagePicker.SELECT_PICTURE_CAMERA) {
          if (requestCode == ImagePicker.SELECTED_IMG_CROP) {

            // The crop screen returns the cropped image as a URI string in the "uri" extra; its
            // path part is what ImageCompressor reads.
            cropImage = data.getStringExtra("uri");
            myUri = Uri.parse(cropImage);
            try {
              // uploadSide 0 hands the compressed front image to Kyc2ImageSelectedListener; any
              // other value hands it to KycImageCropHandler.
              if (uploadSide == 0) {
                new ImageCompressor(
                    this,
                    myUri.getPath(),
                    new Kyc2ImageSelectedListener(
                        this));
              } else {
                new ImageCompressor(
                    this,
                    myUri.getPath(), new KycImageCropHandler(this));
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          } else {
            // The camera flow returns a file path in the IMAGE_PATH extra, which is turned into a
            // file URI for the crop screen.
            cropImage = (String) data.getExtras().get("IMAGE_PATH");
            myUri = Uri.fromFile(new File(cropImage));
            Intent img = new Intent(Kyc2Activity.this, ImageCropActivity.class);
            img.putExtra("path", myUri);
            startActivityForResult(img, SELECTED_IMG_CROP);
          }
        }
      } else if (resultCode == ImagePicker.SELECT_PICTURE_CAMERA) {
        cropImage = (String) data.getExtras().get("IMAGE_PATH");
        myUri = Uri.fromFile(new File(cropImage));
        Intent img = new Intent(Kyc2Activity.this, ImageCropActivity.class);
        img.putExtra("path", myUri);
        startActivityForResult(img, SELECTED_IMG_CROP);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Creates the LocationHelper on first use and reuses it after that; the fix arrives later
   * through onPointChanged, not as a return value.
   */
  public final void requestLocation() {
    try {
      if (getCurrentLocation != null) {
        getCurrentLocation.requestLocation(Kyc2Activity.this);

      } else {
        getCurrentLocation = new LocationHelper(Kyc2Activity.this, this);
        getCurrentLocation.requestLocation(Kyc2Activity.this);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Sets the header for three modes: update_aadhar_card hides subtitle, step icon, skip link and
   * date field; yes_bank_kyc shows the step-2 icon and hides back; any other mode changes the
   * header further only when the stored Aadhaar component's status is exactly "pending".
   */
  public final void setupHeader() {
    try {
      completeLater.setText(R.string.skip);
      if (updateFrom.equalsIgnoreCase("update_aadhar_card")) {
        headerTitle.setText(
            getResources().getString(R.string.update_aadhar_card));
        subTitle.setVisibility(View.GONE);
        circleLogo.setVisibility(View.GONE);
        completeLater.setVisibility(View.GONE);
        calendar_layout.setVisibility(View.GONE);
      } else if (updateFrom.equalsIgnoreCase("yes_bank_kyc")) {
        headerTitle.setText(
            getResources().getString(R.string.quick_kyc));
        subTitle.setText(
            getResources().getString(R.string.chnag_ahe));
        backButton.setVisibility(View.INVISIBLE);
        circleLogo.setVisibility(View.VISIBLE);
        circleLogo.setImageDrawable(
            getResources().getDrawable(R.drawable.ic_step_2_3));
      } else {
        headerTitle.setText(
            getResources().getString(R.string.quick_kyc));
        if (kycComponentObject != null
            && kycComponentObject.getStatus() != null
            && kycComponentObject.getStatus().equals("pending")) {
          subTitle.setText(getResources().getString(R.string.chnag_ahe));
          backButton.setVisibility(View.INVISIBLE);
          calendar_layout.setVisibility(View.VISIBLE);
          circleLogo.setImageDrawable(
              getResources().getDrawable(R.drawable.ic_kyc_pro_1));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      setContentView(R.layout.activity_kyc2);
      b_2.logScreenOpen("onBoarding.AadhaarUpload");
      AppDateUtils.applyStatusBarColor(this, R.color.dark_blue);
      repository = RestRepository.getInstance();
      componentId = DashboardNavigator.findComponentId("Adhar");
      // Its gallery pick comes back to onActivityResult under CHOOSE_PHOTO_INTENT.
      choosePhoto = new ImagePicker(this, null);
      readIntentExtras();
      init();

    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public final void onBackPressed() {

    try {
      if (updateFrom.equalsIgnoreCase("update_aadhar_card")) {
        AppUtils.showConfirmationAndFinish(this, getString(R.string.close_session_profile));
      } else if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
        AppUtils.showSkipKycDialog(this, this);
      } else {
        AppUtils.showExitBottomSheet(bottomSheetFragmentSecond, this);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    b_2.logScreenExit("onBoarding.AadhaarUpload");

  }

  /**
   * Errors are cleared first so a stale message disappears. Checks run in order (first field
   * length 12, confirm field length 12, equality), and the first failure sets one error and
   * returns false. For example, 123456789012 against 123456789013 passes both lengths and marks
   * only the confirm field with the mismatch message.
   */
  public final boolean validateAadhaarInput() {
    AppUtils.clearInputError(adhar_number_err);
    AppUtils.clearInputError(confirm_adhar_number_err);
    if (BundleUtil.textLength(aadharNumber) != 12) {
      AppUtils.setInputError(this, adhar_number_err, R.string.valid_aadhar);
      return false;
    }
    if (BundleUtil.textLength(confirm_adhar_number) != 12) {
      AppUtils.setInputError(this, confirm_adhar_number_err, R.string.valid_aadhar);
      return false;
    }
    if (!aadharNumber.getText().toString().equalsIgnoreCase(confirm_adhar_number.getText().toString())) {
      AppUtils.setInputError(this, confirm_adhar_number_err, R.string.valid_aadhar_confirmation);
      return false;
    }
    return true;
  }

  /**
   * Loads the districts for the state text currently shown and sets pickerTarget to 1, so the
   * chosen item lands in the district field. When the sheet is already attached it is left alone,
   * though the district list has still been refreshed.
   */
  public static void showDistrictPicker(Kyc2Activity activity) {
    try {
      String[] districts = new String[(activity.district =
          e0_2.getDistrictsForState(activity, activity.etState.getText().toString())).size()];
      activity.pickerTarget = 1;
      if (!activity.bottomSheetFragmentFourth.isAdded()) {
        activity.bottomSheetFragmentFourth = new FilterBottomSheet2();
        activity.bottomSheetFragmentFourth.setCancelable(false);
        activity.bottomSheetFragmentFourth.show(activity.getSupportFragmentManager(),
            activity.bottomSheetFragmentFourth.getTag());
        Bundle bundle = new Bundle();
        bundle.putString("viewType", "radioButton");
        bundle.putString("title", activity.getResources().getString(R.string.district));
        // toArray fills the array sized to the new list, so the "list" argument holds exactly the
        // districts for the current state.
        bundle.putStringArray("list", activity.district.toArray(districts));
        bundle.putInt("selectedID", 1);
        activity.bottomSheetFragmentFourth.setArguments(bundle);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Multipart body for the update-document flow: calling sequence 3, the question, answer, DOB and
   * document values from the intent, plus both image parts. Any exception yields an empty request
   * instead of null.
   */
  public static MultipartUploadRequest buildDocumentRequest(
      Kyc2Activity
          activity) {
    try {
      MultipartUploadRequest request = new MultipartUploadRequest();
      request.setCallingSequence(3);
      request.setRequestId(activity.updateRequestId);
      request.setSecretQuestion(activity.updateSecretQuestionId);
      request.setAnswer(activity.updateAnswer);
      request.setDob(activity.updateDob);
      request.setDocument(activity.updateDocument);
      request.setDocumentNumber(activity.updateDocumentNumber);
      request.setComponentId(
          DashboardNavigator.findComponentId("Adhar"));
      request.setScreenType("ADHAR_upload");
      request.setComponentName("Adhar");
      request.setFront(activity.front);
      request.setBack(activity.back);
      request.setNewDocument("aadhaar");
      return request;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return new MultipartUploadRequest();
  }

  /**
   * Only when both coordinates are null is a location requested and the submit dropped; one known
   * coordinate is enough to go on. With no component id, KycComponentManager is consulted through
   * AdharUploadCallback. Otherwise updateFrom picks one of three calls, and only the verification
   * route increments attemptOTP, after sending.
   */
  public static void onUploadClicked(Kyc2Activity activity) {
    try {
      if (activity.latitude == null && activity.longitude == null) {
        activity.requestLocation();
      } else {
        if (activity.componentId == null || activity.componentId.isEmpty()) {
          activity.progressBar.setVisibility(View.VISIBLE);
          KycComponentManager.getInstance()
              .checkKycComponents(new AdharUploadCallback(activity));
        } else {
          activity.progressBar.setVisibility(View.VISIBLE);
          if (activity.updateFrom.equalsIgnoreCase("update_aadhar_card")) {
            activity.repository.executeRequest(
                "v1/verify_updated_document/",
                activity,
                activity.repository.apiInterface.verifyUpdatedDocument(
                    ApplicationData.instance.getAccessToken(),
                    activity.buildUpdateDocumentRequest()));
          } else if (activity.updateFrom.equalsIgnoreCase("yes_bank_kyc")) {
            activity.repository.postToUrl(activity,
                activity.buildYesBankRequest(false), "v1/yes_bank_kyc/");
            activity.attemptOTP++;
          } else {
            activity.repository.updateUserDetails(activity,
                activity.buildAadhaarRequest());
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Submits the stored front and back URIs as JSON through ImageUploadUtils, using the current
   * screenType and a false retry flag; it follows the same location and component-id guards as the
   * other entry points.
   */
  public static void uploadAadhaarImages(Kyc2Activity activity) {
    try {
      if (activity.latitude == null && activity.longitude == null) {
        activity.requestLocation();
      } else {
        if (activity.componentId != null && !activity.componentId.isEmpty()) {
          ImageUploadUtils.submitRequest(activity, activity.progressBar, activity.repository,
              ImageUploadUtils.buildUploadJson(activity, activity.screenType, activity.frontUri,
                  activity.backUri, activity.componentId, "aadhaar", activity.latitude,
                  activity.longitude, false));
        } else {
          activity.progressBar.setVisibility(View.VISIBLE);
          KycComponentManager.getInstance()
              .checkKycComponents(new AdharSubmitCallback(activity));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The back side can be chosen only after a front part exists; otherwise a toast asks for the
   * front first. Setting uploadSide to 1 before opening the chooser is what routes the compressed
   * result to the back-side handler.
   */
  public static void onBackImageClicked(Kyc2Activity activity) {
    try {
      if (activity.latitude == null && activity.longitude == null) {
        activity.requestLocation();
      } else {
        if (activity.componentId != null && !activity.componentId.isEmpty()) {
          if (activity.front != null) {
            activity.uploadSide = 1;
            activity.choosePhoto.openChooser();
          } else {
            Toast.makeText(activity, activity.getString(R.string.please_upload_first),
                Toast.LENGTH_SHORT).show();
          }
        } else {
          activity.progressBar.setVisibility(View.VISIBLE);
          KycComponentManager.getInstance()
              .checkKycComponents(new AdharBackImageCallback(activity));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * uploadSide must be set before the chooser opens, because onActivityResult reads it to decide
   * which side the picked image belongs to.
   */
  public static void onFrontImageClicked(Kyc2Activity activity) {
    try {
      if (activity.latitude == null && activity.longitude == null) {
        activity.requestLocation();
      } else {
        if (activity.componentId != null && !activity.componentId.isEmpty()) {
          activity.uploadSide = 0;
          activity.choosePhoto.openChooser();
        } else {
          activity.progressBar.setVisibility(View.VISIBLE);
          KycComponentManager.getInstance()
              .checkKycComponents(new AdharFrontImageCallback(activity));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void init() {
    // Location setup has its own try block, so a failure there does not stop the views from being
    // bound; a location is requested right away only when location services are on.
    try {
      getCurrentLocation = new LocationHelper(
          Kyc2Activity.this, this);
      if (getCurrentLocation.isLocationEnabled()) {
        getCurrentLocation.requestLocation(Kyc2Activity.this);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      constraintOTPInfo = findViewById(R.id.constraintOTPInfo);
      con_layout_aadhar = findViewById(R.id.con_layout_aadhar);
      front_img = findViewById(R.id.front_img);
      back_img = findViewById(R.id.back_img);
      politic_tv_tc = findViewById(R.id.politic_tv_tc);
      aadhar_checkBox = findViewById(R.id.aadhar_checkBox);
      im_upload = findViewById(R.id.im_upload);
      im_upload_back = findViewById(R.id.im_upload_back);
      tv_upload_label = findViewById(R.id.tv_upload_label);
      tv_upload = findViewById(R.id.tv_upload);
      tv_upload.setText(R.string.please_enter_aadhaar);
      note_tv = findViewById(R.id.note_tv);
      note_tv.setOnClickListener(new DebouncedClickListener() {
        @Override public final void onDebouncedClick(View v) {
          b_2.logSubmitTicketClick("onBoarding.AadhaarUpload");
          MixpanelEvents.logEvent(Kyc2Activity.this, "get support",
              "Kyc2Activity", true);
          final Intent intent = new Intent(Kyc2Activity.this, SupportActivity.class);
          startActivity(intent);
        }
      });
      lyForm = findViewById(R.id.lyForm);
      lyImage = findViewById(R.id.le1);
      tv_front = findViewById(R.id.tv_front);
      tv_back = findViewById(R.id.tv_back1);
      info = findViewById(R.id.imageView);
      upload_button = findViewById(R.id.upload_button);
      im_detele_1 = findViewById(R.id.im_delete_1);
      im_detele_2 = findViewById(R.id.im_detele_2);
      aadharNumber = findViewById(R.id.adhar_number);
      confirm_adhar_number = findViewById(R.id.confirm_adhar_number);
      etFirstName = findViewById(R.id.f_name);
      etAddress = findViewById(R.id.address);
      etCity = findViewById(R.id.city);
      etDistrict = findViewById(R.id.district);
      etState = findViewById(R.id.state);
      etPin = findViewById(R.id.pin);
      progressBar = findViewById(R.id.progress_overlay);
      lyDelete1 = findViewById(R.id.lyDelete1);
      lyDelete2 = findViewById(R.id.lyDelete2);
      calendarIcon = findViewById(R.id.calendar);
      calendar_layout = findViewById(R.id.calendar_layout);
      completeLater = findViewById(R.id.navigation_text);
      backButton = findViewById(R.id.back);
      headerTitle = findViewById(R.id.common_header);
      subTitle = findViewById(R.id.common_header_content);
      circleLogo = findViewById(R.id.common_step_icon);
      form = findViewById(R.id.form);
      // kycComponentObject must be loaded before setupHeader, whose default branch reads its
      // status.
      kycComponentObject = DashboardNavigator.findKycByKey("Adhar");
      setupHeader();
      state_err = findViewById(R.id.state_err);
      adhar_number_err = findViewById(R.id.adhar_number_err);
      confirm_adhar_number_err = findViewById(R.id.confirm_adhar_number_err);
      f_name_err = findViewById(R.id.f_name_err);
      address_err = findViewById(R.id.address_err);
      city_err = findViewById(R.id.city_err);
      pin_err = findViewById(R.id.pin_err);
      dist_err = findViewById(R.id.dist_err);
      // The activity is the TextWatcher for every input, so afterTextChanged runs for edits in any
      // of these fields.
      aadharNumber.addTextChangedListener(Kyc2Activity.this);
      confirm_adhar_number.addTextChangedListener(Kyc2Activity.this);
      etFirstName.addTextChangedListener(Kyc2Activity.this);
      etAddress.addTextChangedListener(Kyc2Activity.this);
      etCity.addTextChangedListener(Kyc2Activity.this);
      etDistrict.addTextChangedListener(Kyc2Activity.this);
      etState.addTextChangedListener(Kyc2Activity.this);
      etPin.addTextChangedListener(Kyc2Activity.this);
      // Both number fields use the masking transformation, together with the visibility toggles
      // set just below.
      aadharNumber.setTransformationMethod(new MaskedPasswordTransformation2(true));
      confirm_adhar_number.setTransformationMethod(new MaskedPasswordTransformation2(true));
      calendarIcon.addTextChangedListener(Kyc2Activity.this);
      etState.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          // pickerTarget 0 makes onItemText put the chosen value into the state field and clear
          // the district.
          pickerTarget = 0;
          if (bottomSheetFragmentThird.isAdded()) {
            return;
          }
          bottomSheetFragmentThird = new FilterBottomSheet2();
          bottomSheetFragmentThird.setCancelable(false);
          bottomSheetFragmentThird.show(getSupportFragmentManager(), bottomSheetFragmentThird.getTag());
          String[] stateslist =
              getResources().getStringArray(R.array.state);
          Bundle args = new Bundle();
          args.putString("viewType", "radioButton");
          args.putString("title", getResources().getString(R.string.state));
          args.putStringArray("list", stateslist);
          args.putInt("selectedID", 1);
          bottomSheetFragmentThird.setArguments(args);
        }
      });
      AppUtils.setPasswordToggle(aadharNumber);
      AppUtils.setPasswordToggle(confirm_adhar_number);

      completeLater.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          b_2.logCompleteLaterClick("onBoarding.AadhaarUpload");
          AppUtils.showSkipKycDialog(
              Kyc2Activity.this,
              Kyc2Activity.this);
        }
      });
      con_layout_aadhar.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          b_2.logInfoClick("onBoarding.AadhaarUpload",
              "AadhaarInfo");
          // One info sheet instance is reused; the isAdded check stops a second show while it is
          // still attached.
          if (bottomSheetFragment.isAdded()) {
            return;
          }
          bottomSheetFragment.setCancelable(true);
          FragmentManager supportFragmentManager = getSupportFragmentManager();
          Bundle bundle = androidx.appcompat.app.l_2.showSheetAndNewArgs(bottomSheetFragment,
              bottomSheetFragment, supportFragmentManager, "viewType", "display_message");
          bundle.putString("header",
              Kyc2Activity.this.getResources().getString(R.string.adhar_details));
          bundle.putString("content",
              Kyc2Activity.this.getResources()
                  .getString(R.string.adhar_details_sub));
          bundle.putInt("icon", R.drawable.ic_connection_error);
          bundle.putInt("headerColor", R.color.adhar_text);
          bundle.putInt("contentColor", R.color.text_181636);
          bundle.putString("button_text",
              Kyc2Activity.this.getResources().getString(R.string.okay));
          bottomSheetFragment.setArguments(bundle);
        }
      });
      upload_button.setOnClickListener(new DebouncedClickListener() {
        @Override public final void onDebouncedClick(View v) {
          b_2.logNextClick("onBoarding.AadhaarUpload");
          onUploadClicked(Kyc2Activity.this);
        }
      });

      backButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          onBackPressed();
        }
      });
      im_detele_1.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          onFrontImageClicked(
              Kyc2Activity.this);
        }
      });
      im_detele_2.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          onBackImageClicked(
              Kyc2Activity.this);
        }
      });
      front_img.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          onFrontImageClicked(
              Kyc2Activity.this);
        }
      });
      back_img.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          onBackImageClicked(
              Kyc2Activity.this);
        }
      });
      etDistrict.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          showDistrictPicker(
              Kyc2Activity.this);
        }
      });
      // Touches on the date field go to ActivityTouchListener with index 0.
      calendarIcon.setOnTouchListener(
          new ActivityTouchListener(this, 0));
      final SpannableStringBuilder tncText = new SpannableStringBuilder("");
      tncText.append("I agree to ");
      final int length_aadhar = tncText.length();
      try {
        final String aadharDeclarationsString = "Aadhaar data declaration";
        tncText.append(aadharDeclarationsString);
        tncText.setSpan(new AadhaarDeclarationSpan(),
            length_aadhar,
            tncText.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      } catch (Exception e) {
        e.printStackTrace();
      }


      // LinkMovementMethod is needed, otherwise the TextView does not pass taps to the
      // ClickableSpan.
      politic_tv_tc.setMovementMethod(LinkMovementMethod.getInstance());
      politic_tv_tc.setText(tncText);
      aadhar_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          b_2.logTermsCheckClick("onBoarding.AadhaarUpload",
              "AadhaarTerms");
          updateAadhaarViews();
        }
      });
    } catch (Exception e) {
            e.printStackTrace();
    }
  }

  /**
   * The dialog opens on today unless a date was picked before, and the maximum date is now, so
   * future birth dates cannot be chosen.
   */
  public void openDatePickerDialog(View view) {

    try {
      final Calendar c = Calendar.getInstance();
      DatePickerDialog d = new DatePickerDialog(Kyc2Activity.this, R.style.DialogTheme,
          new Kyc2DateSetListener(
              this),
          c.get(Calendar.YEAR),
          c.get(Calendar.MONTH),
          c.get(Calendar.DAY_OF_MONTH));
      if (previousDatePicker != null) {
        // This reopens the dialog at the last picked date. previousDatePicker holds the
        // dialog's 0-based month, so it is passed back as is.
        d.updateDate(previousDatePicker.getYear(),
            previousDatePicker.getMonth(),
            previousDatePicker.getDayOfMonth());
      }
      d.getDatePicker().setMaxDate(c.getTimeInMillis());

      d.show();
    } catch (
        Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    try {
      if (requestCode == ImagePicker.SELECT_PICTURE_CAMERA) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          if (getCurrentLocation.isLocationEnabled()) {
            choosePhoto.takePhoto();

          } else {
            getCurrentLocation.showEnableLocationDialog();
          }
        } else {
          AppUtils.showPermissionRequiredDialog(this);
        }
      } else if (requestCode == 44) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          if (getCurrentLocation.isLocationEnabled()) {
            getCurrentLocation.requestLocation(Kyc2Activity.this);
          }
        } else {
          AppUtils.showPermissionRequiredDialog(this);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onComplete(String err, String apiURL) {
    try {
      if (err.equalsIgnoreCase("Check your internet connection")) {
        progressBar.setVisibility(View.GONE);
        if (apiURL.equalsIgnoreCase(("v1/yes_bank_kyc/"))) {
          // Upload-type screens clear the form when the verification call fails, while update-type
          // screens keep what the user typed.
          if (screenType.equalsIgnoreCase("aadhaar_upload")
              || screenType.equalsIgnoreCase("etb_aadhaar_upload")) {
            resetUploadForm();
          }
        }
        AppUtils.handleErrorCode(this, AppUtils.NETWORK_ERROR_CODE, 0, err);
      } else if (retryCount < 2
          && apiURL.equals("v1/yes_bank_kyc/")
          && (screenType.equalsIgnoreCase("etb_aadhaar_update")
          || screenType.equalsIgnoreCase("aadhaar_update"))) {
        // Update-type screens resend the same form with the retry flag set, counting one more
        // attempt.
        retryCount++;
        attemptOTP++;
        repository.postToUrl(this, buildYesBankRequest(true), "v1/yes_bank_kyc/");
      } else if (retryCount < 2
          && apiURL.equalsIgnoreCase("v1/yes_bank_kyc/")
          && (screenType.equalsIgnoreCase("etb_aadhaar_upload")
          || screenType.equalsIgnoreCase("aadhaar_upload"))) {

        // Upload-type screens resubmit the stored image URIs with the retry flag set; attemptOTP
        // is not changed on this path.
        retryCount++;
        ImageUploadUtils.submitRequest(this, progressBar, repository,
            ImageUploadUtils.buildUploadJson(this, screenType, frontUri, backUri, componentId,
                "aadhaar", latitude, longitude, true));
      } else {
        progressBar.setVisibility(View.GONE);
        if (apiURL.equalsIgnoreCase(("v1/yes_bank_kyc/"))) {
          if (screenType.equalsIgnoreCase("aadhaar_upload")
              || screenType.equalsIgnoreCase("etb_aadhaar_upload")) {
            resetUploadForm();
          }
        }
        AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, err);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onError2(Object success, String apiURL) {
    try {
      progressBar.setVisibility(View.GONE);
      // The upload response pre-fills name, address, city, district, state and pincode, and also
      // sets both apiDate and the displayed date of birth; null fields leave their inputs as they
      // were.
      if (apiURL.equals("v2/upload/")) {
        if (success != null) {
          aadharUploadResponse =
              new Gson().fromJson(success.toString(), AadhaarResponse.class);
          if (aadharUploadResponse != null && aadharUploadResponse.getData() != null) {

            try {
              success.toString();

              Toast.makeText(Kyc2Activity.this, aadharUploadResponse.getMessage(), Toast.LENGTH_SHORT).show();

              if (aadharUploadResponse != null && aadharUploadResponse.getData() != null) {
                if (aadharUploadResponse.getData().getName() != null) {
                  etFirstName.setText(aadharUploadResponse.getData().getName());
                }
                if (aadharUploadResponse.getData().getAddress() != null) {
                  etAddress.setText(aadharUploadResponse.getData().getAddress());
                }
                if (aadharUploadResponse.getData().getCity() != null) {
                  etCity.setText(aadharUploadResponse.getData().getCity());
                }
                if (aadharUploadResponse.getData().getDistrict() != null) {
                  etDistrict.setText(aadharUploadResponse.getData().getDistrict());
                }
                if (aadharUploadResponse.getData().getState() != null) {
                  etState.setText(aadharUploadResponse.getData().getState());
                }
                if (aadharUploadResponse.getData().getPincode() != null) {
                  etPin.setText(aadharUploadResponse.getData().getPincode().trim());
                }
                if (aadharUploadResponse.getData().getDob() != null) {
                  apiDate = aadharUploadResponse.getData().getDob();
                  calendarIcon.setText(AppUtils.convertDateFormat(
                      aadharUploadResponse.getData().getDob(), "dd/MM/yyyy", "dd MMM, yyyy"));
                }
              }
            } catch (IllegalStateException | com.google.gson.JsonSyntaxException e) {
              e.getMessage();
            }
          }
        }
      } else if (apiURL.equals("v2/update/")) {
        if (success != null) {
          kycUpdateSuccess = (AadhaarStatus) success;
          if (kycUpdateSuccess.getMessage() != null) {
            Toast.makeText(this, kycUpdateSuccess.getMessage(), Toast.LENGTH_SHORT).show();
          }
          DashboardNavigator.launchActivityForResult(this, requestCode,
              UploadPanCardActivity.class);

        }

      } else if (apiURL.equalsIgnoreCase("v1/verify_updated_document/")) {
        StatusFlagResponse response = (StatusFlagResponse) success;
      } else if (apiURL.equalsIgnoreCase("v1/update_kyc_document/")) {
        if (success != null) {
          IdentityResponse response = (IdentityResponse) success;
          try {
            if (response.getData() != null) {
              if (response.getMessage() != null) {
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
              }
              if (response.getData().getName() != null) {
                etFirstName.setText(response.getData().getName());
              }
              if (response.getData().getAddress() != null) {
                etAddress.setText(response.getData().getAddress());
              }
              if (response.getData().getAddressOptions() != null
                  && response.getData().getAddressOptions().getCities() != null
                  && response.getData().getAddressOptions().getCities().size() != 0) {
                etCity.setText(response.getData().getAddressOptions().getCities().get(0));
              }
              if (response.getData().getAddressOptions() != null
                  && response.getData().getAddressOptions().getDistricts() != null
                  && response.getData().getAddressOptions().getDistricts().size() != 0) {
                etDistrict.setText(response.getData().getAddressOptions().getDistricts().get(0));
              }
              if (response.getData().getAddressOptions() != null
                  && response.getData().getAddressOptions().getStates() != null
                  && response.getData().getAddressOptions().getStates().size() != 0
                  && response.getData().getAddressOptions().getStates().get(0) != null) {
                etState.setText(response.getData().getAddressOptions().getStates().get(0).get(0));
              }
              if (response.getData().getPincode() != null) {
                etPin.setText(response.getData().getPincode().trim());
              }
            }
          } catch (IllegalStateException | com.google.gson.JsonSyntaxException e) {
            e.getMessage();
          } catch (Exception e) {
            e.printStackTrace();
          }

        }
      } else if (apiURL.equals("v1/yes_bank_kyc/")) {
        if (success != null) {
          // For upload-type screens, six address fields are copied when non-empty, and each empty
          // one is counted. A response is accepted only when its UID ends in the same four digits
          // as the typed number and at most one field was empty. For example, empty city and
          // district give a count of 2, so the form is reset with an error.
          if (screenType.equalsIgnoreCase("aadhaar_upload")
              || screenType.equalsIgnoreCase("etb_aadhaar_upload")) {
            yesBankAadharUploadResponse =
                new Gson().fromJson(success.toString(), AddressResponse.class);
            if (yesBankAadharUploadResponse != null
                && yesBankAadharUploadResponse.getStatus()
                && yesBankAadharUploadResponse.getData() != null
                && yesBankAadharUploadResponse.getErrorStatus() != null
                && yesBankAadharUploadResponse.getErrorStatus().getErrorCode() != null
                && yesBankAadharUploadResponse.getErrorStatus()
                .getErrorCode()
                .equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
              // number of address fields the response left empty
              int dataNullCount = 0;

              if (yesBankAadharUploadResponse.getData().getName() != null
                  && !yesBankAadharUploadResponse.getData().getName().isEmpty()) {
                etFirstName.setText(yesBankAadharUploadResponse.getData().getName());
              } else {
                dataNullCount++;
              }
              if (yesBankAadharUploadResponse.getData().getAddress() != null
                  && !yesBankAadharUploadResponse.getData().getAddress().isEmpty()) {
                etAddress.setText(yesBankAadharUploadResponse.getData().getAddress());
              } else {
                dataNullCount++;
              }
              if (yesBankAadharUploadResponse.getData().getCity() != null
                  && !yesBankAadharUploadResponse.getData().getCity().isEmpty()) {
                etCity.setText(yesBankAadharUploadResponse.getData().getCity());
              } else {
                dataNullCount++;
              }
              if (yesBankAadharUploadResponse.getData().getDistrict() != null
                  && !yesBankAadharUploadResponse.getData().getDistrict().isEmpty()) {
                etDistrict.setText(yesBankAadharUploadResponse.getData().getDistrict());
              } else {
                dataNullCount++;
              }
              if (yesBankAadharUploadResponse.getData().getState() != null
                  && !yesBankAadharUploadResponse.getData().getState().isEmpty()) {
                etState.setText(yesBankAadharUploadResponse.getData().getState());
              } else {
                dataNullCount++;
              }
              if (yesBankAadharUploadResponse.getData().getPincode() != null
                  && !yesBankAadharUploadResponse.getData().getPincode().isEmpty()) {
                etPin.setText(yesBankAadharUploadResponse.getData().getPincode().trim());
              } else {
                dataNullCount++;
              }
              if (yesBankAadharUploadResponse.getData().getUid() != null
                  && !yesBankAadharUploadResponse.getData().getUid().isEmpty()) {
                // Only the last four digits are compared, by taking substring from length minus 4
                // on both the typed number and the returned UID.
                String last4Digits = aadharNumber.getText()
                    .toString()
                    .substring(aadharNumber.getText().length() - 4);
                String jsonResLast4Digits = yesBankAadharUploadResponse.getData()
                    .getUid()
                    .substring(yesBankAadharUploadResponse.getData()
                        .getUid()
                        .length()
                        - 4);
                if (last4Digits.equals(jsonResLast4Digits)) {
                  if (dataNullCount > 1) {
                    showUploadFailedAndReset();
                    upload_button.setEnabled(false);
                  } else {
                    upload_button.setEnabled(true);
                    retryCount = 0;
                    Toast.makeText(this,
                        yesBankAadharUploadResponse.getMessage(),
                        Toast.LENGTH_SHORT).show();
                  }
                } else {
                  showUploadFailedAndReset();
                  upload_button.setEnabled(false);
                }
              } else {
                showUploadFailedAndReset();
                upload_button.setEnabled(false);
              }
            } else if (yesBankAadharUploadResponse != null
                && yesBankAadharUploadResponse.getErrorStatus() != null
                && yesBankAadharUploadResponse.getErrorStatus().getErrorCode() != null) {
              // A retry-type error code keeps the form and shows the retry message naming the
              // submit button. Any other error code clears the form before showing the server
              // message.
              if (yesBankAadharUploadResponse.getErrorStatus()
                  .getErrorCode()
                  .equalsIgnoreCase(AppUtils.RETRY_MESSAGE_CODE)) {
                AppUtils.handleErrorCode(this,
                    yesBankAadharUploadResponse.getErrorStatus().getErrorCode(),
                    this.requestCode,
                    getString(R.string.retry_error_message, upload_button.getText().toString()));
              } else {
                resetUploadForm();
                AppUtils.handleErrorCode(this,
                    yesBankAadharUploadResponse.getErrorStatus().getErrorCode(),
                    this.requestCode,
                    yesBankAadharUploadResponse.getMessage());
              }
            } else {
              resetUploadForm();
              AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
            }
          } else {
            // For update-type screens, the server's attempt count replaces the local one before
            // the success check, so the next submit continues from the server's number.
            yesBankAadharUpdateResponse =
                new Gson().fromJson(success.toString(), OtpResponse.class);
            if (yesBankAadharUpdateResponse != null
                && yesBankAadharUpdateResponse.isStatus()
                && yesBankAadharUpdateResponse.getData() != null
                && yesBankAadharUpdateResponse.getData().getAttempt() != null) {
              attemptOTP = yesBankAadharUpdateResponse.getData().getAttempt();
            }
            if (yesBankAadharUpdateResponse != null
                && yesBankAadharUpdateResponse.isStatus()
                && yesBankAadharUpdateResponse.getData() != null
                && yesBankAadharUpdateResponse.getErrorStatus() != null
                && yesBankAadharUpdateResponse.getErrorStatus().getErrorCode() != null
                && yesBankAadharUpdateResponse.getErrorStatus()
                .getErrorCode()
                .equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
              // On success the transaction id, typed number and attempt count are passed, in that
              // order, to the next onboarding stage the server names.
              retryCount = 0;
              ArrayList<String> msgList = new ArrayList<>();
              msgList.add(yesBankAadharUpdateResponse.getData().getOTransID());
              msgList.add(aadharNumber.getText().toString());
              msgList.add(String.valueOf(attemptOTP));
              DashboardNavigator.launchOnboardingStep(
                  this,
                  yesBankAadharUpdateResponse.getData().getNextStage(),
                  requestCode,
                  msgList);
            } else if (yesBankAadharUpdateResponse != null
                && yesBankAadharUpdateResponse.getErrorStatus() != null
                && yesBankAadharUpdateResponse.getErrorStatus().getErrorCode() != null) {
              if (yesBankAadharUpdateResponse.getErrorStatus()
                  .getErrorCode()
                  .equalsIgnoreCase(AppUtils.RETRY_MESSAGE_CODE)) {
                AppUtils.handleErrorCode(this,
                    yesBankAadharUpdateResponse.getErrorStatus().getErrorCode(),
                    this.requestCode,
                    getString(R.string.retry_error_message, upload_button.getText().toString()));
              } else {
                AppUtils.handleErrorCode(this,
                    yesBankAadharUpdateResponse.getErrorStatus().getErrorCode(),
                    this.requestCode,
                    yesBankAadharUpdateResponse.getMessage());
              }
            } else {
              AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
            }
          }
        } else {
          AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
        }
      } else if (apiURL.equalsIgnoreCase("v1/skip_onboarding/")) {
        // A successful skip moves to the risk_assessment step and closes this screen.
        StatusResponse response = (StatusResponse) success;
        if (response != null &&
            response.isStatus()) {
          DashboardNavigator.launchOnboardingStep(
              Kyc2Activity.this,
              "risk_assessment",
              requestCode);
          finish();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onIndex(int index) {

  }

  @Override
  public final void onPosition(int position) {
    try {
      MixpanelEvents.logEvent(this, "skip for now",
          "Kyc2Activity", true);
      if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
        DashboardNavigator.finishWithCancel(this);
      } else {
        progressBar.setVisibility(View.VISIBLE);
        RestRepository repository = this.repository;
        JsonObject skipRequestJson;
        try {
          OnboardingSkipRequest skipRequest = new OnboardingSkipRequest();
          skipRequest.markOnboardingSkipped();
          skipRequestJson = (JsonObject) new Gson().toJsonTree(skipRequest);
        } catch (Exception e) {
          e.printStackTrace();
          skipRequestJson = new JsonObject();
        }
        repository.skipOnboarding(this, skipRequestJson);
      }
    } catch (Exception e) {
      MixpanelEvents.trackError(this, "skip for now",
          "Kyc2Activity", false, BundleUtil.errorMessage(e, ""));
      e.printStackTrace();
    }

  }

  @Override
  public final void onItemText(int position, String text) {
    try {
      if (pickerTarget == 0) {
        etDistrict.setText("");
        etState.setText(text);
      } else if (pickerTarget == 1) {
        etDistrict.setText(text);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onPointChanged(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  static {
    assertionsOff =
        false;
  }

    /**
     * These package-private accessors return the same views as getFrontImage, getBackImage,
     * getNoteView and getFrontLabel.
     */
    static ImageView getImUpload(Kyc2Activity activity) {
        return activity.im_upload;
    }

    static ImageView getImUploadBack(Kyc2Activity activity) {
        return activity.im_upload_back;
    }

    static TextView getNoteTv(Kyc2Activity activity) {
        return activity.note_tv;
    }

    static TextView getTvFront(Kyc2Activity activity) {
        return activity.tv_front;
    }
}
