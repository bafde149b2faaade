/*
 * Runs an Android screen that shows consent text, collects an Aadhaar number typed as three groups
 * of four characters, and returns the number encrypted to the activity that started it. onCreate
 * checks the device and the purpose extra, then applyConsentType picks one of two consent
 * requests. A successful response stores the server's certificate, expiry time and consent JSON,
 * and populateConsentList turns that JSON into the list the adapter shows. The proceed button, or
 * a call to onAction, routes by purpose to one of four submit methods; each checks the intent
 * extras, builds a pipe-separated payload, encrypts it with the stored certificate and returns it
 * under result. Each failure path in the submit and fetch methods goes through finishWithError,
 * and the screen blocks screenshots, text selection in the number field and clipboard reuse.
 */
package com.melvebex;

import static com.talvaren.android.common_for_app.NumberFormatUtils.intentExtraEquals;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvebex.Modules.CustomerConsentList;
import com.melvebex.Modules.EncryCustomerConsentList;
import com.melvebex.Modules.GetAadhaarConsentModule;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import consent.BottomSheetStateCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import app.aadhaar.ColorRes;
import app.aadhaar.LayoutIds;
import app.aadhaar.StringRes;
import app.aadhaar.StyleIds;
import app.aadhaar.ViewIds;
import app.aadhaar.ApiCallback;

import app.partner.ui.ConsentListAdapter;
import app.consent.LanguageBottomSheet;
import app.network.RetrofitFactory;
import app.network.ApiService;
import app.callback4.ActionListener;
import ui.progress.CustomProgressDialog;
import ui.progress.InputValidator;
import compat.ColorUtils;

/**
 * Implements ActionListener so that populateConsentList can hand the activity itself to the
 * consent adapter. onAction then repeats the proceed-button checks, adding a toast when consent is
 * missing.
 */
public class GetEncryptedAadhaarInfoActivity extends AppCompatActivity implements ActionListener {
  public EditText aadhaarNumberField;
  /**
   * Parsed from the customerConsentToken string of a successful consent response.
   * populateConsentList reads one of its three consent-text keys.
   */
  public JSONObject consentResponse;
  public TextToSpeech textToSpeech;
  /**
   * Points at the activity so that anonymous listeners and network callbacks can pass it as a
   * Context, where a bare this would be the inner object.
   */
  public GetEncryptedAadhaarInfoActivity hostActivity = this;
  /**
   * certificate and expiryDate stay empty until a consent response succeeds, and every submit
   * method ends with DB011 while either is empty. languageCode holds a three-letter code such as
   * ENG or HIN, which is matched against each consent entry's languageCode.
   */
  public String certificate = "", expiryDate = "", languageCode = "ENG";
  /**
   * Must be true before the proceed button or onAction runs any submit method. It also decides the
   * button tint once 14 characters are typed.
   */
  public boolean consentGiven = false;
  public CheckBox consentCheckBox, selectAllCheckBox;
  /**
   * Rebuilt in place by populateConsentList. The first entry carries the select-all flag as the
   * string true or false, so the select-all row needs at least one entry.
   */
  public ArrayList<CustomerConsentList> customerConsentLists;
  /**
   * Filled by populateConsentList with language code and text pairs for the chosen language. When
   * the chosen language is not English, English entries are added as well.
   */
  public ArrayList<EncryCustomerConsentList> encryCustomerConsentLists;
  public ImageView languageIcon;
  public LinearLayout checkBoxLayout;
  public RecyclerView consentRecyclerView;
  public Button proceedButton;
  public TextView languageLabel,selectAllText;
  public ConsentListAdapter consentAdapter;
  /**
   * Characters the number field's input filter refuses. Any inserted text that contains one of
   * them is dropped whole.
   */
  public String allowedChars = "+(/)N,*;#.-_";
  /**
   * Shown in onCreate and dismissed by finishWithError and by each consent response.
   */
  public CustomProgressDialog progressLoader = CustomProgressDialog.getInstance();
  /**
   * Stays empty unless applyConsentType matches a product and purpose pair. fetchConsentByProduct
   * sends it as it is, empty included.
   */
  public String consentType="";
  /**
   * Reset at the start of populateConsentList and set once an ENG entry is taken. Once set,
   * English entries are not added a second time.
   */
  public boolean isEnglish=false;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // FLAG_SECURE keeps the window out of screenshots and screen recordings and shows it blank in
    // the recent apps list.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE);
    setContentView(LayoutIds.activity_complete_ekyc);
    aadhaarNumberField = findViewById(ViewIds.edtAadharNo);
    TextView decline = findViewById(ViewIds.txtcancel);
    RelativeLayout rltbgmain = findViewById(ViewIds.rltbgmain);
    TextView textHeader = findViewById(ViewIds.txtHeaderText);
    languageLabel = findViewById(ViewIds.txtlanguage);
    languageIcon = findViewById(ViewIds.imglanguage);
    checkBoxLayout = findViewById(ViewIds.lnrCheckBox);
    selectAllCheckBox = findViewById(ViewIds.checkboxSelectAll);
    selectAllText = findViewById(ViewIds.txtSelectAll);
    Object validator = InputValidator.authenticationCallBack;
    // An unsupported device ends with DB010, and onCreate returns without setting up the views
    // below.
    if (InputValidator.isDeviceUnsupported(hostActivity)) {
      finishWithError("error", "Device not supported", "DB010");
      return;
    }
    // The speech engine is handed to the consent list adapter. It is stopped when the language
    // sheet opens and shut down in onDestroy.
    textToSpeech = new TextToSpeech(hostActivity, new BottomSheetStateCallback(this));
    // With long-press and selection turned off, the number field offers no copy, cut or paste
    // menu. onResume also empties the clipboard.
    aadhaarNumberField.setLongClickable(false);
    aadhaarNumberField.setTextIsSelectable(false);
    // backgroundImage is an optional int resource id. An id that does not resolve is ignored
    // instead of failing.
    if (getIntent().hasExtra("backgroundImage")) {
      Bundle b = getIntent().getExtras();
      Context context = getApplicationContext();
      int resourceId = b.getInt("backgroundImage");
      // Only use the background if the passed resource id resolves
      boolean exists;
      if (context != null) {
        try {
          // getResourceName throws NotFoundException for an unknown id, and the catch turns that
          // into exists = false.
          exists = context.getResources().getResourceName(resourceId) != null;
        } catch (Resources.NotFoundException e) {
          exists = false;
        }
      } else {
        exists = false;
      }
      if (exists) {
        rltbgmain.setBackground(ColorUtils.getDrawable(hostActivity, b.getInt("backgroundImage")));
      }
    }
    // Rejects input containing any character listed in allowedChars
    InputFilter filter = new InputFilter() {
      // Returning an empty string replaces the whole inserted chunk, and returning null keeps it.
      // For example, pasting 1234-5678 inserts nothing because of the hyphen, while a typed 5 is
      // kept.
      public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
          if (allowedChars.contains("" + source.charAt(i))) {
            return "";
          }
        }
        return null;
      }
    };
    // Speech is stopped before the language sheet opens, so consent text being read aloud does not
    // keep playing under it. The sheet is given the current languageCode.
    languageIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      if (textToSpeech!=null){
        textToSpeech.stop();
      }
        LanguageBottomSheet bottomLanguage=new LanguageBottomSheet(languageCode,GetEncryptedAadhaarInfoActivity.this);
        bottomLanguage.show(getSupportFragmentManager(),"bottomLanguageAdapter");
      }
    });
    // customloader is an optional style resource id for the progress dialog. Without it a default
    // style is used.
    if (getIntent().hasExtra("customloader")) {
      Bundle b_new = getIntent().getExtras();
      progressLoader.showProgress(hostActivity, b_new.getInt("customloader"));
    } else {
      progressLoader.showProgress(hostActivity, StyleIds.clockwithborders_tpt);
    }
    // The limit of 14 fits three groups of four characters plus two spaces, such as 1234 5678
    // 9012.
    aadhaarNumberField.setFilters(new InputFilter[]{
            filter, new InputFilter.LengthFilter(14)
    });
    // The first locale string, for example hi_IN, is cut to its first two characters. hi picks
    // Hindi, and anything else, such as en_US, picks English.
    String lang = String.valueOf(getResources().getConfiguration().getLocales().get(0));
    String language = lang.length() >= 2 ? lang.substring(0, 2) : lang;
    if (language.equalsIgnoreCase("HI")) {
      languageCode = "HIN";
      languageLabel.setText("Hindi");
    } else {
      languageCode = "ENG";
      languageLabel.setText("English");
    }

    consentCheckBox = findViewById(ViewIds.checkbox);
    consentRecyclerView = findViewById(ViewIds.rcyaadhaarconsenttext);
    proceedButton = findViewById(ViewIds.btnProcced);
    // The button starts with the disabled tint. Only the tint changes, so clicks are still checked
    // against consentGiven and the field length.
    proceedButton.setBackgroundTintList(getResources().getColorStateList(ColorRes.tpt_btn_disable_color));
    LinearLayout decline_linear = findViewById(ViewIds.lnrNo);
    // Each known purpose sets the header and starts the consent request through applyConsentType.
    // An absent or empty purpose ends with P006, and an unknown one ends with DB037.
    if (getIntent().hasExtra("purpose")) {
      if (!intentExtraEquals(this, "purpose", "")) {
        if (intentExtraEquals(this, "purpose", "ON_BOARDING")) {
          textHeader.setText(getString(StringRes.Aadhaar_eKYC_tpt));
          applyConsentType();
        } else if (intentExtraEquals(this, "purpose", "SET_MPIN")) {
          applyConsentType();
          textHeader.setText(getString(StringRes.SET_MPIN_tpt));
        } else if (intentExtraEquals(this, "purpose", "MS_ON_BOARDING")) {
          applyConsentType();
          textHeader.setText(getString(StringRes.Aadhaar_eKYC_tpt));
        } else if (intentExtraEquals(this, "purpose", "SELLER_ON_BOARDING")) {
          applyConsentType();
          // The select-all row is made visible only for SELLER_ON_BOARDING.
          checkBoxLayout.setVisibility(View.VISIBLE);
          textHeader.setText(getString(StringRes.Aadhaar_eKYC_tpt));
        } else {
          finishWithError("error", "Invalid Purpose", "DB037");
        }
      } else {
        finishWithError("error", "Parameter Missing", "P006");
      }
    } else {
      finishWithError("error", "Parameter Missing", "P006");
    }
    // Checking this box only changes the button tint; it does not set consentGiven.
    consentCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked) {
        proceedButton.setBackgroundTintList(getResources().getColorStateList(ColorRes.tpt_btn_active_color));
      } else {
        proceedButton.setBackgroundTintList(getResources().getColorStateList(ColorRes.tpt_btn_disable_color));
      }
    });
    // Flips the select-all box and its label, stores the new state on the first consent entry and
    // asks the adapter to redraw. It relies on populateConsentList having already built at least
    // one entry and the adapter, which only happens after a consent response.
    checkBoxLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (selectAllCheckBox.isChecked()) {
          selectAllCheckBox.setChecked(false);
          customerConsentLists.get(0).setIsAllCheck("false");
          selectAllText.setText("Select All");
        } else {
          selectAllCheckBox.setChecked(true);
          customerConsentLists.get(0).setIsAllCheck("true");
          selectAllText.setText("Unselect All");
        }
        consentAdapter.notifyDataChanged();
      }
    });

    // Formats the Aadhaar number as groups of four digits separated by spaces
    aadhaarNumberField.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Changes made to s inside this method run the watcher again. Each nested pass stops once
        // the length is no longer a multiple of five.
        if ((aadhaarNumberField.getText().length() < 15)) {
          // This step handles deleting back to a group boundary. At length 5 or 10 a trailing
          // space is removed, so 1234 5678 followed by a space shrinks to 1234 5678.
          if (s.length() > 0 && (s.length() % 5) == 0) {
            final char c = s.charAt(s.length() - 1);
            if (' ' == c) {
              s.delete(s.length() - 1, s.length());
            }
          }
          // This step handles typing forward. When the fifth or tenth character is a digit, a
          // space is inserted before it. Typing 5 after 1234 gives 12345, which becomes 1234 5.
          // Typing 9 after 1234 5678 gives 1234 56789, which becomes 1234 5678 9.
          if (s.length() > 0 && (s.length() % 5) == 0) {
            char c = s.charAt(s.length() - 1);
            if (Character.isDigit(c) && TextUtils.split(s.toString(), String.valueOf(' ')).length <= 3) {
              s.insert(s.length() - 1, String.valueOf(' '));
            }
          }

          // A full 14-character entry shows the active tint only when consentGiven is already
          // true. Any shorter text shows the disabled tint.
          if (aadhaarNumberField.getText().toString().length() == 14) {
            if (consentGiven) {
              proceedButton.setBackgroundTintList(getResources().getColorStateList(ColorRes.tpt_btn_active_color));
            } else {
              proceedButton.setBackgroundTintList(getResources().getColorStateList(ColorRes.tpt_btn_disable_color));
            }
          } else {
            proceedButton.setBackgroundTintList(getResources().getColorStateList(ColorRes.tpt_btn_disable_color));
          }
        }
      }
    });
    // Declining returns DB029 to the caller, the same result as the back button.
    decline_linear.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finishWithError("error", "Aadhaar Information not provided by customer", "DB029");
      }
    });
    // Once consent is given and the trimmed text is 14 characters, the click routes by the purpose
    // extra to the matching submit method. A shorter entry shows a toast. If consent is not given
    // the click does nothing, and an empty or unknown purpose also leads to no call here.
    proceedButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (consentGiven) {
          if (aadhaarNumberField.getText().toString().trim().length() == 14) {
            if (getIntent().hasExtra("purpose")) {
              if (!intentExtraEquals(GetEncryptedAadhaarInfoActivity.this, "purpose", "")) {
                if (intentExtraEquals(GetEncryptedAadhaarInfoActivity.this, "purpose", "ON_BOARDING")) {
                  submitOnBoarding();
                } else if (intentExtraEquals(GetEncryptedAadhaarInfoActivity.this, "purpose", "SET_MPIN")) {
                  submitSetMpin();
                } else if (intentExtraEquals(GetEncryptedAadhaarInfoActivity.this, "purpose", "MS_ON_BOARDING")) {
                  submitMsOnBoarding();
                } else if (intentExtraEquals(GetEncryptedAadhaarInfoActivity.this, "purpose", "SELLER_ON_BOARDING")) {
                  submitSellerOnBoarding();
                }
              }
            } else {
              // Without a purpose extra the onboarding submit is used.
              submitOnBoarding();
            }
          } else {
            Toast.makeText(hostActivity, getString(StringRes.Please_Provide_Valid_Aadhar_Number_tpt), Toast.LENGTH_SHORT).show();
          }
        }
      }
    });
  }

  @Override
  public final void onBackPressed() {
    // The back button always ends the screen with DB029.
    finishWithError("error", "Aadhaar Information not provided by customer", "DB029");
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Each resume replaces the primary clip with an empty plain-text clip, so text copied
    // elsewhere cannot be pasted into the number field.
    ClipboardManager clipBoard = (ClipboardManager) hostActivity.getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clip = ClipData.newPlainText("", "");
    clipBoard.setPrimaryClip(clip);
  }

  @Override
  public final void onAction() {
    if (consentGiven) {
      if (aadhaarNumberField.getText().toString().trim().length() == 14) {
        if (getIntent().hasExtra("purpose")) {
          if (!intentExtraEquals(this, "purpose", "")) {
            if (intentExtraEquals(this, "purpose", "ON_BOARDING")) {
              submitOnBoarding();
            } else if (intentExtraEquals(this, "purpose", "SET_MPIN")) {
              submitSetMpin();
            } else if (intentExtraEquals(this, "purpose", "MS_ON_BOARDING")) {
              submitMsOnBoarding();
            } else if (intentExtraEquals(this, "purpose", "SELLER_ON_BOARDING")) {
              submitSellerOnBoarding();
            }
          }
        } else {
          submitOnBoarding();
        }
      } else {
        Toast.makeText(hostActivity, getString(StringRes.Please_Provide_Valid_Aadhar_Number_tpt), Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(hostActivity, getString(StringRes.Please_give_the_consent_tpt), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // stop ends any speech in progress and shutdown releases the engine. The null check covers an
    // unsupported device, where onCreate returns before creating the engine.
    if (textToSpeech != null) {
      textToSpeech.stop();
      textToSpeech.shutdown();
    }
  }

  /**
   * Applies a new language code. HI in any case becomes HIN with the Hindi label, and any other
   * code is stored as given with the English label. It then clears select-all, restores the
   * disabled tint, hides the list and rebuilds it. If nothing matches, the aadhaarConsentText and
   * mpinAadhaarConsentText branches fall back to English.
   */
  public final void switchLanguage(String code){
    this.languageCode=code;
    if (languageCode.equalsIgnoreCase("HI")) {
      languageCode = "HIN";
      languageLabel.setText("Hindi");
    } else {
      languageLabel.setText("English");
    }
    selectAllCheckBox.setChecked(false);
    selectAllText.setText("Select All");
    proceedButton.setBackgroundTintList(getResources().getColorStateList(ColorRes.tpt_btn_disable_color));
    consentRecyclerView.setVisibility(View.GONE);
    // Any exception from the rebuild is rethrown unchecked.
    try {
      populateConsentList();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
  /**
   * Checks the onboarding extras in a fixed order and returns the encrypted payload under result
   * with RESULT_OK. The first check that fails ends the activity with its own status. key must be
   * exactly 10 characters untrimmed, PartnerReferenceNumber 9 to 44 characters after trimming,
   * mobileNumber 8 to 10 characters, and encryptionkey and kycToken must be non-empty.
   */
  public final void submitOnBoarding() {
    try {
      Object validator = InputValidator.authenticationCallBack;
      if (getIntent().getStringExtra("key") == null) {
        finishWithError("error", "Please pass partner key", "P006");
      } else {
        if (getIntent().getStringExtra("key").trim().equals("")) {
          finishWithError("error", "Please Provide partner key", "P006");
        } else {
          if (getIntent().getStringExtra("key").length() == 10) {
            if (getIntent().getStringExtra("PartnerReferenceNumber") != null) {
              if (!getIntent().getStringExtra("PartnerReferenceNumber").equals("") && getIntent().getStringExtra("PartnerReferenceNumber").trim().length() > 8 && getIntent().getStringExtra("PartnerReferenceNumber").trim().length() < 45) {
                // The pattern allows only ASCII letters, digits and hyphens and is matched on the
                // untrimmed value. A value with surrounding spaces therefore passes the length
                // check above but fails here with DB021.
                if (getIntent().getStringExtra("PartnerReferenceNumber").matches("^[-a-zA-Z0-9]*$")) {
                  if (getIntent().getStringExtra("mobileNumber") != null) {
                    if (!getIntent().getStringExtra("mobileNumber").equals("")) {
                      // Length is counted on the raw string, so any 8 to 10 characters pass. A
                      // length outside that range gives DB005.
                      if (getIntent().getStringExtra("mobileNumber").length() >= 8 && getIntent().getStringExtra("mobileNumber").length() <= 10) {
                        if (getIntent().getStringExtra("encryptionkey") != null) {
                          if (!getIntent().getStringExtra("encryptionkey").equals("")) {
                            if (getIntent().getStringExtra("kycToken") != null) {
                              if (!getIntent().getStringExtra("kycToken").equals("")) {
                                // isValidToken decides whether the kycToken is acceptable, and a
                                // rejected token ends with DB027.
                                if (InputValidator.isValidToken(getIntent().getStringExtra("kycToken"))) {
                                  // The device check is repeated at submit time, after the token
                                  // checks.
                                  if (InputValidator.isDeviceUnsupported(hostActivity)) {
                                    finishWithError("error", "Device not supported", "DB010");
                                  } else {
                                    // Timestamps use the device's default time zone and the
                                    // pattern yyyy-MM-dd'T'HH:mm:ss, which is also the pattern
                                    // expiryDate is parsed with.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                    String date = sdf.format(new Date());
                                    // certificate and expiryDate are only set by a successful
                                    // consent response, so submitting before one arrives ends with
                                    // DB011.
                                    if (!certificate.equals("") && !expiryDate.equals("")) {
                                      Date expirydate = null;
                                      Date currentdate = null;
                                      try {
                                        expirydate = sdf.parse(expiryDate);
                                        // Formatting the current time and parsing it back drops
                                        // the milliseconds, so the comparison works to the whole
                                        // second.
                                        currentdate = sdf.parse(date);
                                      } catch (ParseException e) {
                                        e.getMessage();
                                      }
                                      // The expiry must be strictly later than the current second,
                                      // because after is strict. An expiry equal to the current
                                      // second gives DB011.
                                      if (expirydate.after(currentdate)) {
                                        // The payload joins these fields with pipes: reference
                                        // number, mobile number, kycToken, current timestamp, then
                                        // the Aadhaar number with spaces removed. For example,
                                        // 1234 5678 9012 contributes 123456789012. The timestamp
                                        // is formatted again here, so it can be one second later
                                        // than the one checked above.
                                        String payload = getIntent().getStringExtra("PartnerReferenceNumber") + "|" + getIntent().getStringExtra("mobileNumber") + "|" + getIntent().getStringExtra("kycToken") + "|" + sdf.format(new Date()) + "|" + aadhaarNumberField.getText().toString().trim().replaceAll(" ", "");
                                        String encryptdata = InputValidator.encrypt(payload, certificate);
                                        Intent kyc = new Intent();
                                        // Newlines are stripped from the encrypted text before it
                                        // is returned under result.
                                        kyc.putExtra("result", encryptdata.replaceAll("\n", ""));
                                        setResult(RESULT_OK, kyc);
                                        finish();
                                      } else {
                                        finishWithError("error", "UnKnown Error - Unable to process please try again later", "DB011");
                                      }
                                    } else {
                                      finishWithError("error", "UnKnown Error - Unable to process please try again later", "DB011");
                                    }
                                  }
                                } else {
                                  finishWithError("error", "Invalid KYC Token", "DB027");
                                }
                              } else {
                                finishWithError("error", "Please Provide KYC Token", "P006");
                              }
                            } else {
                              finishWithError("error", "Please Provide KYC Token", "P006");
                            }
                          } else {
                            finishWithError("error", "Please Provide encryption key", "P006");
                          }
                        } else {
                          finishWithError("error", "Please Provide encryption key", "P006");
                        }
                      } else {
                        finishWithError("error", "Please Provide correct mobile number", "DB005");
                      }
                    } else {
                      finishWithError("error", "Please Provide mobile number", "P006");
                    }
                  } else {
                    finishWithError("error", "Please pass mobile number", "P006");
                  }
                } else {
                  finishWithError("error", "Invalid Partner Reference Number", "DB021");
                }
              } else {
                finishWithError("error", "Please Provide Valid partner reference number", "P006");
              }
            } else {
              finishWithError("error", "Please Provide partner reference number", "P006");
            }
          } else {
            finishWithError("error", "Please Provide correct partner key", "P006");
          }
        }
      }
    } catch (Exception e) {
      finishWithError("error", "Unknown Error - " + e.getMessage(), "DB011");
    }
  }

  /**
   * Uses the same checks and result shape as submitOnBoarding, except that deviceToken replaces
   * kycToken and a non-empty customerId is also required. The payload joins reference number,
   * mobile number, deviceToken, customerId, timestamp and the Aadhaar number without spaces, in
   * that order.
   */
  public final void submitSetMpin() {
    try {
      Object validator = InputValidator.authenticationCallBack;
      if (getIntent().getStringExtra("key") == null) {
        finishWithError("error", "Please pass partner key", "P006");
      } else {
        if (getIntent().getStringExtra("key").trim().equals("")) {
          finishWithError("error", "Please Provide partner key", "P006");
        } else {
          if (getIntent().getStringExtra("key").length() == 10) {
            if (getIntent().getStringExtra("PartnerReferenceNumber") != null) {
              if (!getIntent().getStringExtra("PartnerReferenceNumber").equals("") && getIntent().getStringExtra("PartnerReferenceNumber").trim().length() > 8 && getIntent().getStringExtra("PartnerReferenceNumber").trim().length() < 45) {
                if (getIntent().getStringExtra("PartnerReferenceNumber").matches("^[-a-zA-Z0-9]*$")) {
                  if (getIntent().getStringExtra("mobileNumber") != null) {
                    if (!getIntent().getStringExtra("mobileNumber").equals("")) {
                      if (getIntent().getStringExtra("mobileNumber").length() >= 8 && getIntent().getStringExtra("mobileNumber").length() <= 10) {
                        if (getIntent().getStringExtra("encryptionkey") != null) {
                          if (!getIntent().getStringExtra("encryptionkey").equals("")) {
                            if (getIntent().getStringExtra("deviceToken") != null) {
                              if (!getIntent().getStringExtra("deviceToken").equals("")) {
                                // A deviceToken rejected by isValidToken ends with DB030.
                                if (InputValidator.isValidToken(getIntent().getStringExtra("deviceToken"))) {
                                  if (getIntent().getStringExtra("customerId") != null) {
                                    if (!getIntent().getStringExtra("customerId").equals("")) {
                                      if (InputValidator.isDeviceUnsupported(hostActivity)) {
                                        finishWithError("error", "Device not supported", "DB010");
                                      } else {
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                        String currentdate = sdf.format(new Date());
                                        if (!certificate.equals("") && !expiryDate.equals("")) {
                                          Date expirydate = null;
                                          Date currentdateTime = null;
                                          try {
                                            expirydate = sdf.parse(expiryDate);
                                            currentdateTime = sdf.parse(currentdate);
                                          } catch (ParseException e) {
                                            e.getMessage();
                                          }
                                          // The certificate must still be valid to the current
                                          // second before anything is encrypted.
                                          if (expirydate.after(currentdateTime)) {
                                            String payload = getIntent().getStringExtra("PartnerReferenceNumber") + "|" + getIntent().getStringExtra("mobileNumber") + "|" + getIntent().getStringExtra("deviceToken") + "|" + getIntent().getStringExtra("customerId") + "|" + sdf.format(new Date()) + "|" + aadhaarNumberField.getText().toString().trim().replaceAll(" ", "");
                                            String encryptdata = InputValidator.encrypt(payload, certificate);
                                            Intent kyc = new Intent();
                                            kyc.putExtra("result", encryptdata.replaceAll("\n", ""));
                                            setResult(RESULT_OK, kyc);
                                            finish();
                                          } else {
                                            finishWithError("error", "UnKnown Error - Unable to process please try again later", "DB011");
                                          }
                                        } else {
                                          finishWithError("error", "UnKnown Error - Unable to process please try again later", "DB011");
                                        }
                                      }
                                    } else {
                                      finishWithError("error", "Please Provide customer Id", "P006");
                                    }
                                  } else {
                                    finishWithError("error", "Please Provide customer Id", "P006");
                                  }
                                } else {
                                  finishWithError("error", "Invalid device Token", "DB030");
                                }
                              } else {
                                finishWithError("error", "Please Provide device Token", "P006");
                              }
                            } else {
                              finishWithError("error", "Please Provide device Token", "P006");
                            }
                          } else {
                            finishWithError("error", "Please Provide encryption key", "P006");
                          }
                        } else {
                          finishWithError("error", "Please Provide encryption key", "P006");
                        }
                      } else {
                        finishWithError("error", "Please Provide correct mobile number", "DB005");
                      }
                    } else {
                      finishWithError("error", "Please Provide mobile number", "P006");
                    }
                  } else {
                    finishWithError("error", "Please pass mobile number", "P006");
                  }
                } else {
                  finishWithError("error", "Invalid Partner Reference Number", "DB021");
                }
              } else {
                finishWithError("error", "Please Provide Valid partner reference number", "P006");
              }
            } else {
              finishWithError("error", "Please Provide partner reference number", "P006");
            }
          } else {
            finishWithError("error", "Please Provide correct partner key", "P006");
          }
        }
      }
    } catch (Exception e) {
      finishWithError("error", "Unknown Error - " + e.getMessage(), "DB011");
    }
  }

  /**
   * Uses the same partner key, reference number, mobile number and encryption key checks as
   * submitOnBoarding, with no token check. The payload puts the Aadhaar number before the
   * timestamp. The same encrypted value is returned under both result and encConsentText.
   */
  public final void submitMsOnBoarding() {
    try {
      Object validator = InputValidator.authenticationCallBack;
      if (getIntent().getStringExtra("key") == null) {
        finishWithError("error", "Please pass partner key", "P006");
      } else {
        if (getIntent().getStringExtra("key").trim().equals("")) {
          finishWithError("error", "Please Provide partner key", "P006");
        } else {
          if (getIntent().getStringExtra("key").length() == 10) {
            if (getIntent().getStringExtra("PartnerReferenceNumber") != null) {
              if (!getIntent().getStringExtra("PartnerReferenceNumber").equals("") && getIntent().getStringExtra("PartnerReferenceNumber").trim().length() > 8 && getIntent().getStringExtra("PartnerReferenceNumber").trim().length() < 45) {
                if (getIntent().getStringExtra("PartnerReferenceNumber").matches("^[-a-zA-Z0-9]*$")) {
                  if (getIntent().getStringExtra("mobileNumber") != null) {
                    if (!getIntent().getStringExtra("mobileNumber").equals("")) {
                      if (getIntent().getStringExtra("mobileNumber").length() >= 8 && getIntent().getStringExtra("mobileNumber").length() <= 10) {
                        if (getIntent().getStringExtra("encryptionkey") != null) {
                          if (!getIntent().getStringExtra("encryptionkey").equals("")) {
                            if (InputValidator.isDeviceUnsupported(hostActivity)) {
                              finishWithError("error", "Device not supported", "DB010");
                            } else {
                              SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                              String date = sdf.format(new Date());
                              if (!certificate.equals("") && !expiryDate.equals("")) {
                                Date expirydate = null;
                                Date currentdate = null;
                                try {
                                  expirydate = sdf.parse(expiryDate);
                                  currentdate = sdf.parse(date);
                                } catch (ParseException e) {
                                  e.getMessage();
                                }
                                if (expirydate.after(currentdate)) {
                                  // Left-pads the reference number with zeros to 50 characters
                                  String appendZero = getIntent().getStringExtra("PartnerReferenceNumber").trim();
                                  // The reference number was already limited to at most 44 trimmed
                                  // characters, so this branch always pads. A 10-character value
                                  // such as ABCD-12345 gets 40 zeros: the format string becomes
                                  // %040d, and formatting 0 with it gives forty zero characters.
                                  if (getIntent().getStringExtra("PartnerReferenceNumber").trim().length() < 50) {
                                    int zeroLesser = 50 - getIntent().getStringExtra("PartnerReferenceNumber").trim().length();
                                    String pad = String.format("%0" + zeroLesser + "d", 0);
                                    appendZero = pad + appendZero;
                                  }
                                  // The order here is padded reference number, mobile number,
                                  // Aadhaar number without spaces, then timestamp.
                                  String payload = appendZero + "|" + getIntent().getStringExtra("mobileNumber") + "|" + aadhaarNumberField.getText().toString().trim().replaceAll(" ", "") + "|" + sdf.format(new Date());
                                  String encryptdata = InputValidator.encrypt(payload, certificate);
                                  Intent kyc = new Intent();
                                  kyc.putExtra("result", encryptdata.replaceAll("\n", ""));
                                  kyc.putExtra("encConsentText", encryptdata.replaceAll("\n", ""));
                                  setResult(RESULT_OK, kyc);
                                  finish();
                                } else {
                                  finishWithError("error", "UnKnown Error - Unable to process please try again later", "DB011");
                                }
                              } else {
                                finishWithError("error", "UnKnown Error - Unable to process please try again later", "DB011");
                              }
                            }
                          } else {
                            finishWithError("error", "Please Provide encryption key", "P006");
                          }
                        } else {
                          finishWithError("error", "Please Provide encryption key", "P006");
                        }
                      } else {
                        finishWithError("error", "Please Provide correct mobile number", "DB005");
                      }
                    } else {
                      finishWithError("error", "Please Provide mobile number", "P006");
                    }
                  } else {
                    finishWithError("error", "Please pass mobile number", "P006");
                  }
                } else {
                  finishWithError("error", "Invalid Partner Reference Number", "DB021");
                }
              } else {
                finishWithError("error", "Please Provide Valid partner reference number", "P006");
              }
            } else {
              finishWithError("error", "Please Provide partner reference number", "P006");
            }
          } else {
            finishWithError("error", "Please Provide correct partner key", "P006");
          }
        }
      }
    } catch (Exception e) {
      finishWithError("error", "Unknown Error - " + e.getMessage(), "DB011");
    }
  }

  /**
   * Works like submitMsOnBoarding, except that the reference number only has to be non-empty and
   * match the letters, digits and hyphens pattern, with no length bounds. The result goes under
   * result alone.
   */
  public final void submitSellerOnBoarding() {
    try {
      Object validator = InputValidator.authenticationCallBack;
      if (getIntent().getStringExtra("key") == null) {
        finishWithError("error", "Please pass partner key", "P006");
      } else {
        if (getIntent().getStringExtra("key").trim().equals("")) {
          finishWithError("error", "Please Provide partner key", "P006");
        } else {
          if (getIntent().getStringExtra("key").length() == 10) {
            if (getIntent().getStringExtra("PartnerReferenceNumber") != null) {
              if (!getIntent().getStringExtra("PartnerReferenceNumber").equals("")) {
                if (getIntent().getStringExtra("PartnerReferenceNumber").matches("^[-a-zA-Z0-9]*$")) {
                  if (getIntent().getStringExtra("mobileNumber") != null) {
                    if (!getIntent().getStringExtra("mobileNumber").equals("")) {
                      if (getIntent().getStringExtra("mobileNumber").length() >= 8 && getIntent().getStringExtra("mobileNumber").length() <= 10) {
                        if (getIntent().getStringExtra("encryptionkey") != null) {
                          if (!getIntent().getStringExtra("encryptionkey").equals("")) {
                            if (InputValidator.isDeviceUnsupported(hostActivity)) {
                              finishWithError("error", "Device not supported", "DB010");
                            } else {
                              SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                              String date = sdf.format(new Date());
                              if (!certificate.equals("") && !expiryDate.equals("")) {
                                Date expirydate = null;
                                Date currentdate = null;
                                try {
                                  expirydate = sdf.parse(expiryDate);
                                  currentdate = sdf.parse(date);
                                } catch (ParseException e) {
                                  e.printStackTrace();
                                }
                                if (expirydate.after(currentdate)) {
                                  // Left-pads the reference number with zeros to 50 characters
                                  String appendZero = getIntent().getStringExtra("PartnerReferenceNumber").trim();
                                  // A reference number of 50 characters or more is used unpadded.
                                  // Shorter ones are left-padded with zeros to exactly 50
                                  // characters, so a 48-character value gets two zeros.
                                  if (getIntent().getStringExtra("PartnerReferenceNumber").trim().length() < 50) {
                                    int zeroLesser = 50 - getIntent().getStringExtra("PartnerReferenceNumber").trim().length();
                                    String pad = String.format("%0" + zeroLesser + "d", 0);
                                    appendZero = pad + appendZero;
                                  }
                                  String payload = appendZero + "|" + getIntent().getStringExtra("mobileNumber") + "|" + aadhaarNumberField.getText().toString().trim().replaceAll(" ", "") + "|" + sdf.format(new Date());
                                  String encryptdata = InputValidator.encrypt(payload, certificate);
                                  Intent kyc = new Intent();
                                  kyc.putExtra("result", encryptdata.replaceAll("\n", ""));
                                  setResult(RESULT_OK, kyc);
                                  finish();
                                } else {
                                  finishWithError("error", "UnKnown Error - Unable to process please try again later", "DB011");
                                }
                              } else {
                                finishWithError("error", "UnKnown Error - Unable to process please try again later", "DB011");
                              }
                            }
                          } else {
                            finishWithError("error", "Please Provide encryption key", "P006");
                          }
                        } else {
                          finishWithError("error", "Please Provide encryption key", "P006");
                        }
                      } else {
                        finishWithError("error", "Please Provide correct mobile number", "DB005");
                      }
                    } else {
                      finishWithError("error", "Please Provide mobile number", "P006");
                    }
                  } else {
                    finishWithError("error", "Please pass mobile number", "P006");
                  }
                } else {
                  finishWithError("error", "Invalid Partner Reference Number", "DB021");
                }
              } else {
                finishWithError("error", "Please Provide Valid partner reference number", "P006");
              }
            } else {
              finishWithError("error", "Please Provide partner reference number", "P006");
            }
          } else {
            finishWithError("error", "Please Provide correct partner key", "P006");
          }
        }
      }
    } catch (Exception e) {
      finishWithError("error", "Unknown Error - " + e.getMessage(), "DB011");
    }
  }

  /**
   * Dismisses the loader and returns RESULT_CANCELED to the caller, with the third argument under
   * status_code and the second under error_msg.
   */
  public final void finishWithError(String statusCode, String message, String statusMessage) {
    progressLoader.dismiss();
    Intent kyc = new Intent();
    kyc.putExtra("status_code", statusMessage);
    kyc.putExtra("error_msg", message);
    setResult(RESULT_CANCELED, kyc);
    finish();
  }

  /**
   * Requests the consent text for a purpose when no product-specific request applies. The inner
   * JSON, holding only purpose, is encrypted with a fresh IV and the encryptionkey extra. The
   * outer JSON carries the IV, the partner key, a fixed service name and the encrypted body.
   */
  public final void fetchAadhaarConsent(String purpose) {
    com.google.gson.JsonObject encRequest = new com.google.gson.JsonObject();
    com.google.gson.JsonObject request = new JsonObject();
    encRequest.addProperty("purpose", purpose);
    try {
      Object inputValidator = InputValidator.authenticationCallBack;
      // A new 16-byte IV is drawn from SecureRandom for every request and sent next to the body.
      byte[] iv = new byte[16];
      SecureRandom.getInstance("SHA1PRNG").nextBytes(iv);
      String payload = InputValidator.encryptPayload(iv, encRequest.toString(), getIntent().getStringExtra("encryptionkey"));
      // An empty result from encryptPayload is treated as a bad encryption key and ends the
      // activity with an empty status code.
      if (payload.equals("")) {
        finishWithError("error", "invalid encryption key passed", "");
      } else {
        // Both encoders produce standard Base64. The android.util variant needs NO_WRAP to leave
        // out the line break it would otherwise append, so the iv value has the same form on every
        // API level.
        request.addProperty("iv", Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? java.util.Base64.getEncoder().encodeToString(iv) : Base64.encodeToString(iv, Base64.NO_WRAP));
        request.addProperty("key", getIntent().getStringExtra("key"));
        request.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
        request.addProperty("body", payload);
        Call<GetAadhaarConsentModule> getCustomerConsent = RetrofitFactory.buildRetrofit(hostActivity).create(ApiService.class).getAadhaarCustomerConsent(request);
        RetrofitFactory.enqueueWithNetworkCheck(hostActivity, getCustomerConsent, new ApiCallback<GetAadhaarConsentModule>() {
          @Override
          public void onResponse(Call<GetAadhaarConsentModule> call, Response<GetAadhaarConsentModule> response) {
            try {
              progressLoader.dismiss();
              String responseString = new Gson().toJson(response.body());
              JSONObject jsonObject = new JSONObject(responseString);
              GetAadhaarConsentModule getConsent = response.body();
              // 00 is the only api_status treated as success. Any other status is passed back
              // unchanged as status_code, with api_status_message as error_msg.
              if (getConsent.getResult().getApi_status().equals("00")) {
                if (getConsent.getResult() != null && !getConsent.getResult().equals("")) {
                  if (getConsent.getResult().getCustomerConsentToken() != null && !getConsent.getResult().getCustomerConsentToken().equals("")) {
                    if (getConsent.getResult().getCertificate() != null && !getConsent.getResult().getCertificate().equals("")) {
                      if (getConsent.getResult().getExpiryDate() != null && !getConsent.getResult().getExpiryDate().equals("")) {
                        // The list is created before populateConsentList runs, because that method
                        // clears and refills this same list object.
                        customerConsentLists = new ArrayList<>();
                        // customerConsentToken is itself a JSON string and is parsed here into
                        // consentResponse.
                        consentResponse = new JSONObject(getConsent.getResult().getCustomerConsentToken());
                        certificate = getConsent.getResult().getCertificate();
                        expiryDate = getConsent.getResult().getExpiryDate();
                        populateConsentList();
                      } else {
                        finishWithError("error", "UnKnown Error - Unable to process please try again later", "DB011");
                      }
                    }
                  }
                }
              } else {
                finishWithError("error", getConsent.getResult().getApi_status_message(), getConsent.getResult().getApi_status());
              }
            } catch (Exception exe) {
              progressLoader.dismiss();
              exe.getMessage();
              finishWithError("error", "Unknown Error - " + exe.getMessage(), "DB011");
            }
          }

          // Transport failures and errors reported through onError both end with DB011 and the
          // message appended.
          @Override
          public void onFailure(Call<GetAadhaarConsentModule> call, Throwable t) {
            finishWithError("error", "Unknown Error - " + t.getMessage(), "DB011");
          }

          @Override
          public void onError(String error) {
            finishWithError("error", "Unknown Error - " + error, "DB011");
          }
        });
      }
    } catch (Exception exceptionError) {
      finishWithError("error", "Unknown Error - " + exceptionError.getMessage(), "DB011");
    }
  }

  /**
   * Handles the request and response the same way as fetchAadhaarConsent, but the encrypted body
   * also carries productType and consentType, and the call goes through
   * getAadhaarCustomerConsentText. A productType of SELLER is sent as SELLER_AGGREGATOR; any other
   * value is sent as given.
   */
  public final void fetchConsentByProduct(String purpose) {
    com.google.gson.JsonObject encRequest = new com.google.gson.JsonObject();
    com.google.gson.JsonObject request = new JsonObject();
    encRequest.addProperty("purpose", purpose);
    if (intentExtraEquals(GetEncryptedAadhaarInfoActivity.this,"productType","SELLER")){
      encRequest.addProperty("productType","SELLER_AGGREGATOR");
    } else {
      encRequest.addProperty("productType", getIntent().getStringExtra("productType"));
    }
    // consentType is whatever applyConsentType left in it, which may be empty.
    encRequest.addProperty("consentType", consentType);
    try {
      Object inputValidator = InputValidator.authenticationCallBack;
      byte[] iv = new byte[16];
      SecureRandom.getInstance("SHA1PRNG").nextBytes(iv);
      String payload = InputValidator.encryptPayload(iv, encRequest.toString(), getIntent().getStringExtra("encryptionkey"));
      if (payload.equals("")) {
        finishWithError("error", "invalid encryption key passed", "");
      } else {
        request.addProperty("iv", Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? java.util.Base64.getEncoder().encodeToString(iv) : Base64.encodeToString(iv, Base64.NO_WRAP));
        request.addProperty("key", getIntent().getStringExtra("key"));
        request.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
        request.addProperty("body", payload);
        Call<GetAadhaarConsentModule> getCustomerConsent = RetrofitFactory.buildRetrofit(hostActivity).create(ApiService.class).getAadhaarCustomerConsentText(request);
        RetrofitFactory.enqueueWithNetworkCheck(hostActivity, getCustomerConsent, new ApiCallback<GetAadhaarConsentModule>() {
          @Override
          public void onResponse(Call<GetAadhaarConsentModule> call, Response<GetAadhaarConsentModule> response) {
            try {
              progressLoader.dismiss();
              String responseString = new Gson().toJson(response.body());
              JSONObject jsonObject = new JSONObject(responseString);
              GetAadhaarConsentModule getConsent = response.body();
              if (getConsent.getResult().getApi_status().equals("00")) {
                if (getConsent.getResult() != null && !getConsent.getResult().equals("")) {
                  if (getConsent.getResult().getCustomerConsentToken() != null && !getConsent.getResult().getCustomerConsentToken().equals("")) {
                    if (getConsent.getResult().getCertificate() != null && !getConsent.getResult().getCertificate().equals("")) {
                      if (getConsent.getResult().getExpiryDate() != null && !getConsent.getResult().getExpiryDate().equals("")) {
                        customerConsentLists = new ArrayList<>();
                        consentResponse = new JSONObject(getConsent.getResult().getCustomerConsentToken());
                        certificate = getConsent.getResult().getCertificate();
                        expiryDate = getConsent.getResult().getExpiryDate();
                        populateConsentList();
                      } else {
                        finishWithError("error", "UnKnown Error - Unable to process please try again later", "DB011");
                      }
                    }
                  }
                }
              } else {
                finishWithError("error", getConsent.getResult().getApi_status_message(), getConsent.getResult().getApi_status());
              }
            } catch (Exception exe) {
              progressLoader.dismiss();
              exe.getMessage();
              finishWithError("error", "Unknown Error - " + exe.getMessage(), "DB011");
            }
          }

          @Override
          public void onFailure(Call<GetAadhaarConsentModule> call, Throwable t) {
            finishWithError("error", "Unknown Error - " + t.getMessage(), "DB011");
          }

          @Override
          public void onError(String error) {
            finishWithError("error", "Unknown Error - " + error, "DB011");
          }
        });
      }
    } catch (Exception exceptionError) {
      finishWithError("error", "Unknown Error - " + exceptionError.getMessage(), "DB011");
    }
  }

  /**
   * Chooses the consent request from the productType and purpose extras. With no productType, or
   * an empty one, fetchAadhaarConsent is used. A productType outside CA, CC, SA, SELLER and CLUPI
   * ends with P006. Otherwise MS_ON_BOARDING uses fetchAadhaarConsent, and the other three
   * purposes use fetchConsentByProduct.
   */
  public final void applyConsentType() {
    if (getIntent().hasExtra("productType") && !getIntent().getStringExtra("productType").isEmpty()) {
      if (intentExtraEquals(this, "productType", "CA") || intentExtraEquals(this, "productType", "CC") || intentExtraEquals(this, "productType", "SA") || intentExtraEquals(this, "productType", "SELLER") || intentExtraEquals(this, "productType", "CLUPI")) {
        // consentType is set only for these pairs. ON_BOARDING with SA, CA, CC or CLUPI gives
        // ONBOARDING_NTB. SET_MPIN with SA or CA gives AADHAAR_MPIN_RESET. SELLER_ON_BOARDING with
        // SA, CA, CC or SELLER gives ONBOARDING_ETB. For example, SET_MPIN with CC leaves
        // consentType empty and still calls fetchConsentByProduct.
        if (intentExtraEquals(this, "purpose", "ON_BOARDING")) {
          if (intentExtraEquals(this, "productType", "SA") || intentExtraEquals(this, "productType", "CA") || intentExtraEquals(this, "productType", "CC") || intentExtraEquals(this, "productType", "CLUPI")) {
            consentType = "ONBOARDING_NTB";
          }
          fetchConsentByProduct(getIntent().getStringExtra("purpose"));
        } else if (intentExtraEquals(this, "purpose", "SET_MPIN")) {
          if (intentExtraEquals(this, "productType", "SA") || intentExtraEquals(this, "productType", "CA")) {
            consentType = "AADHAAR_MPIN_RESET";
          }
          fetchConsentByProduct(getIntent().getStringExtra("purpose"));
        } else if (intentExtraEquals(this, "purpose", "MS_ON_BOARDING")) {
          if (intentExtraEquals(this, "productType", "SA")) {
            consentType = "ONBOARDING_NTB";
          }
          // fetchAadhaarConsent sends only the purpose, so the consentType set for SA does not go
          // into this request.
          fetchAadhaarConsent(getIntent().getStringExtra("purpose"));
        } else if (intentExtraEquals(this, "purpose", "SELLER_ON_BOARDING")) {
          if (intentExtraEquals(this, "productType", "SA") || intentExtraEquals(this, "productType", "CA") || intentExtraEquals(this, "productType", "CC") || intentExtraEquals(this, "productType", "SELLER")) {
            consentType = "ONBOARDING_ETB";
          }
          fetchConsentByProduct(getIntent().getStringExtra("purpose"));
        }
      } else {
        finishWithError("error", "Please Provide Correct Product Type", "P006");
      }
    } else {
      fetchAadhaarConsent(getIntent().getStringExtra("purpose"));
    }
  }

  /**
   * Builds the visible consent list from consentResponse, using the first key present among
   * aadhaarConsentText, etbAadhaarConsentText and mpinAadhaarConsentText. If none is present, or
   * its value is empty, the activity ends with DB011. Each key holds a JSON array string of
   * objects with languageCode, isCheckboxRequired, consentTitle and consentText. Only entries
   * whose languageCode matches the current one, ignoring case, are shown.
   */
  public final void populateConsentList() {
    try {
      isEnglish=false;
      encryCustomerConsentLists=new ArrayList<>();
      customerConsentLists.clear();
      if (consentResponse.has("aadhaarConsentText")) {
        if (consentResponse.getString("aadhaarConsentText") != null && !consentResponse.getString("aadhaarConsentText").equals("")) {
          JSONArray aadhaarConsentTextarray = new JSONArray(consentResponse.getString("aadhaarConsentText"));
          // An array with no entries skips the rest of this branch and leaves the list views
          // unchanged.
          if (aadhaarConsentTextarray.length() > 0) {
            boolean isCheckboxRequired = false;
            for (int i = 0; i < aadhaarConsentTextarray.length(); i++) {
              JSONObject obj = new JSONObject(String.valueOf(aadhaarConsentTextarray.get(i)));
              if (obj.has("languageCode")){
                // A matching entry is shown and also recorded in encryCustomerConsentLists.
                // isEnglish is set only when the current code is exactly ENG.
                if (languageCode.equalsIgnoreCase(obj.getString("languageCode"))){
                  if (languageCode.equals("ENG"))
                    isEnglish=true;
                  CustomerConsentList data = new CustomerConsentList();
                  data.setIsCheckboxRequired(obj.getString("isCheckboxRequired"));
                  if (obj.getString("isCheckboxRequired").equalsIgnoreCase("true")) {
                    isCheckboxRequired = true;
                  }
                  data.setLanguageCode(obj.getString("languageCode"));
                  data.setConsentTitle(obj.getString("consentTitle"));
                  data.setConsentText(obj.getString("consentText"));
                  data.setIsAllCheck("false");
                  customerConsentLists.add(data);
                  try {
                    EncryCustomerConsentList encryptedData = new EncryCustomerConsentList();
                    encryptedData.setLanguageCode(obj.getString("languageCode"));
                    encryptedData.setConsentText(obj.getString("consentText"));
                    encryCustomerConsentLists.add(encryptedData);
                  }catch (Exception ignored){

                  }
                }
                // Until an English entry has been taken, every ENG entry is also recorded in
                // encryCustomerConsentLists. With languageCode HIN and entries ENG then HIN, that
                // list ends as ENG then HIN, while only HIN is shown.
                if (!isEnglish) {
                  if (obj.getString("languageCode").equals("ENG")){
                    try {
                      EncryCustomerConsentList encryptedData = new EncryCustomerConsentList();
                      encryptedData.setLanguageCode(obj.getString("languageCode"));
                      encryptedData.setConsentText(obj.getString("consentText"));
                      encryCustomerConsentLists.add(encryptedData);
                    }catch (Exception ignored){

                    }
                  }
                }
              }
            }
            // When nothing matched, languageCode is switched to ENG and the array is scanned again
            // for English entries. The switch stays in the field after this method returns.
            if (customerConsentLists.size()==0&&!isEnglish){
              languageCode="ENG";
              for (int i = 0; i < aadhaarConsentTextarray.length(); i++) {
                JSONObject obj = new JSONObject(String.valueOf(aadhaarConsentTextarray.get(i)));
                if (obj.has("languageCode")){
                  if (languageCode.equalsIgnoreCase(obj.getString("languageCode"))){
                    if (languageCode.equals("ENG"))
                      isEnglish=true;
                    CustomerConsentList data = new CustomerConsentList();
                    data.setIsCheckboxRequired(obj.getString("isCheckboxRequired"));
                    if (obj.getString("isCheckboxRequired").equalsIgnoreCase("true")) {
                      isCheckboxRequired = true;
                    }
                    data.setLanguageCode(obj.getString("languageCode"));
                    data.setConsentTitle(obj.getString("consentTitle"));
                    data.setConsentText(obj.getString("consentText"));
                    customerConsentLists.add(data);
                    try {
                      EncryCustomerConsentList encryptedData = new EncryCustomerConsentList();
                      encryptedData.setLanguageCode(obj.getString("languageCode"));
                      encryptedData.setConsentText(obj.getString("consentText"));
                      encryCustomerConsentLists.add(encryptedData);
                    }catch (Exception ignored){

                    }
                  }
                }
              }
            }
            // If no shown entry requires a checkbox, the button gets the active tint straight
            // away; only the tint changes.
            if (!isCheckboxRequired) {
              proceedButton.setBackgroundTintList(getResources().getColorStateList(ColorRes.tpt_btn_active_color));
            }
            if (customerConsentLists.size() > 0) {
              // A new adapter is made on every rebuild. It gets the list, the activity both as a
              // context and as the ActionListener whose onAction submits, and the shared speech
              // engine.
              consentAdapter = new ConsentListAdapter(customerConsentLists, hostActivity, this, textToSpeech);
              consentRecyclerView.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false));
              consentRecyclerView.setAdapter(consentAdapter);
              consentRecyclerView.setVisibility(View.VISIBLE);
            } else {
              consentRecyclerView.setVisibility(View.GONE);
            }
          }
        } else {
          finishWithError("error", "UnKnown Error - Unable to process, please try again later", "DB011");
        }
      } else if (consentResponse.has("etbAadhaarConsentText")) {
        if (consentResponse.getString("etbAadhaarConsentText") != null && !consentResponse.getString("etbAadhaarConsentText").equals("")) {
          JSONArray aadhaarConsentTextarray = new JSONArray(consentResponse.getString("etbAadhaarConsentText"));
          if (aadhaarConsentTextarray.length() > 0) {
            boolean isCheckboxRequired = false;
            for (int i = 0; i < aadhaarConsentTextarray.length(); i++) {
              JSONObject obj = new JSONObject(String.valueOf(aadhaarConsentTextarray.get(i)));
              if (obj.has("languageCode") && languageCode.equalsIgnoreCase(obj.getString("languageCode"))) {
                CustomerConsentList data = new CustomerConsentList();
                data.setIsCheckboxRequired(obj.getString("isCheckboxRequired"));
                if (obj.getString("isCheckboxRequired").equalsIgnoreCase("true")) {
                  isCheckboxRequired = true;
                }
                data.setLanguageCode(obj.getString("languageCode"));
                data.setConsentTitle(obj.getString("consentTitle"));
                data.setConsentText(obj.getString("consentText"));
                customerConsentLists.add(data);
              }
            }
            if (!isCheckboxRequired) {
              proceedButton.setBackgroundTintList(getResources().getColorStateList(ColorRes.tpt_btn_active_color));
            }

            if (customerConsentLists.size() > 0) {
              consentAdapter = new ConsentListAdapter(customerConsentLists, hostActivity, this, textToSpeech);
              consentRecyclerView.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false));
              consentRecyclerView.setAdapter(consentAdapter);
              new Handler(Looper.getMainLooper());
              consentRecyclerView.setVisibility(View.VISIBLE);
            } else {
              consentRecyclerView.setVisibility(View.GONE);
            }
          }
        } else {
          finishWithError("error", "UnKnown Error - Unable to process, please try again later", "DB011");
        }
      } else if (consentResponse.has("mpinAadhaarConsentText")) {
        if (consentResponse.getString("mpinAadhaarConsentText") != null && !consentResponse.getString("mpinAadhaarConsentText").equals("")) {
          JSONArray aadhaarConsentTextarray = new JSONArray(consentResponse.getString("mpinAadhaarConsentText"));
          if (aadhaarConsentTextarray.length() > 0) {
            boolean isCheckboxRequired = false;
            for (int i = 0; i < aadhaarConsentTextarray.length(); i++) {
              JSONObject obj = new JSONObject(String.valueOf(aadhaarConsentTextarray.get(i)));
              if (obj.has("languageCode") && languageCode.equalsIgnoreCase(obj.getString("languageCode"))) {
                CustomerConsentList data = new CustomerConsentList();
                data.setIsCheckboxRequired(obj.getString("isCheckboxRequired"));
                if (obj.getString("isCheckboxRequired").equalsIgnoreCase("true")) {
                  isCheckboxRequired = true;
                }
                data.setLanguageCode(obj.getString("languageCode"));
                data.setConsentTitle(obj.getString("consentTitle"));
                data.setConsentText(obj.getString("consentText"));
                data.setIsAllCheck("false");
                customerConsentLists.add(data);
              }
            }
            if (customerConsentLists.size()==0&&!isEnglish){
              languageCode="ENG";
              for (int i = 0; i < aadhaarConsentTextarray.length(); i++) {
                JSONObject obj = new JSONObject(String.valueOf(aadhaarConsentTextarray.get(i)));
                if (obj.has("languageCode")){
                  if (languageCode.equalsIgnoreCase(obj.getString("languageCode"))){
                    if (languageCode.equals("ENG"))
                      isEnglish=true;
                    CustomerConsentList data = new CustomerConsentList();
                    data.setIsCheckboxRequired(obj.getString("isCheckboxRequired"));
                    if (obj.getString("isCheckboxRequired").equalsIgnoreCase("true")) {
                      isCheckboxRequired = true;
                    }
                    data.setLanguageCode(obj.getString("languageCode"));
                    data.setConsentTitle(obj.getString("consentTitle"));
                    data.setConsentText(obj.getString("consentText"));
                    customerConsentLists.add(data);
                    try {
                      EncryCustomerConsentList encryptedData = new EncryCustomerConsentList();
                      encryptedData.setLanguageCode(obj.getString("languageCode"));
                      encryptedData.setConsentText(obj.getString("consentText"));
                      encryCustomerConsentLists.add(encryptedData);
                    }catch (Exception ignored){

                    }
                  }
                }
              }
            }
            if (!isCheckboxRequired) {
              proceedButton.setBackgroundTintList(getResources().getColorStateList(ColorRes.tpt_btn_active_color));
            }

            if (customerConsentLists.size() > 0) {
              consentAdapter = new ConsentListAdapter(customerConsentLists, hostActivity, this, textToSpeech);
              consentRecyclerView.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false));
              consentRecyclerView.setAdapter(consentAdapter);
              new Handler(Looper.getMainLooper());
              consentRecyclerView.setVisibility(View.VISIBLE);
            } else {
              consentRecyclerView.setVisibility(View.GONE);
            }
          }
        } else {
          finishWithError("error", "UnKnown Error - Unable to process, please try again later", "DB011");
        }
      } else {
        finishWithError("error", "UnKnown Error - Unable to process, please try again later", "DB011");
      }
    } catch (Exception e) {
      e.getMessage();
    }
  }
}
