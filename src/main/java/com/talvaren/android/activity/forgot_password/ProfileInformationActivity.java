/*
 * Collects a secret answer, date of birth and PAN card number during password recovery, posts a
 * step-2 request, and opens ResetPasswordActivity when that request succeeds. onCreate reads the
 * intent extras before init, so init and the request callbacks see them. init binds the views,
 * wires the listeners and requests the security question list. The question list and the step-2
 * result both arrive through the ApiCallback methods, which tell the two calls apart by their tag
 * strings. The bottom sheet reports the picked question back through onItemText, and the three
 * text watchers decide when confirmButton is enabled.
 */
package com.talvaren.android.activity.forgot_password;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.ConfirmationMessageCard;
import com.talvaren.android.common_for_app.FilterBottomSheet2;
import com.talvaren.android.parsing_pojoUtility.PasswordSetupRequest;
import com.talvaren.android.response_pojoUtility.api_response_pojo.SecurityQuestionsResponse;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.callback4.IndexedTextListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ProfileInformationActivity extends BaseActivity implements TextWatcher, IndexedTextListener, ApiCallback {


    View commonSp;
    TextView spHeader;
    TextView spHeaderContent;
    TextInputLayout selectedSecretAnswer;
    Button confirmButton;
    EditText selectSecretQuestion;
    EditText secretAnswer;
    AppCompatEditText calendarIcon;
    EditText panCard;
    ImageView info;
    private ConstraintLayout form;
    /**
     * Holds the full question objects, so a picked question text can be mapped back to its id; it
     * stays null until the list response arrives.
     */
    private ArrayList<SecurityQuestionsResponse.SecurityQuestion> questionsList;
    private RestRepository repository;
    /**
     * Holds only the question texts, at the same indexes as questionsList, and is what the bottom
     * sheet receives; it is empty until the list loads.
     */
    String[] questionList = new String[0];
    /**
     * Position of the last picked question, passed to the bottom sheet so the sheet can mark it
     * again; it starts at 0.
     */
    int selectedID = 0;
    private String requestId = "";
    private String secretQuestionId = "";
    private String answer = "";
    private String from = "";
    /**
     * These string fields start as "" rather than null, and readIntentExtras only overwrites one
     * when its extra is present, so they can be passed on without null checks.
     */
    private String value = "";
    /**
     * The date of birth as yyyy-MM-dd, written by setSelectedDate and forwarded as the "dob"
     * extra.
     */
    private String apiDate = "";
    private String countryCode = "";
    FilterBottomSheet2 bottomSheetFragment = new FilterBottomSheet2();
    /**
     * Remembers the last picked date so that reopening the dialog starts from it instead of from
     * today.
     */
    DatePicker previousDatePicker;
    private TextView completeLater;
    private ImageView backButton;
    private TextView headerTitle;
    private TextView subTitle;
    private ImageView circleLogo;
    private ImageView sideLogo;
    /**
     * Static, so its value is shared by every instance of this activity; onComplete reads it to
     * choose which confirmation card to show.
     */
    public static boolean isTwoStepDone;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.setContentView(R.layout.activity_profile_information);
            AppDateUtils.applyStatusBarColor(this, R.color.dark_blue);
            this.repository = RestRepository.getInstance();
            // Must run before init, because init's request callbacks later forward requestId and
            // the other extras.
            this.readIntentExtras();
            this.init();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void init() {
        try {
            this.completeLater = this.findViewById(R.id.navigation_text);
            this.backButton = this.findViewById(R.id.back);
            this.headerTitle = this.findViewById(R.id.common_header);
            this.subTitle = this.findViewById(R.id.common_header_content);
            this.circleLogo = this.findViewById(R.id.common_step_icon);
            this.sideLogo = this.findViewById(R.id.image_logo);
            this.sideLogo.setVisibility(View.VISIBLE);
            this.completeLater.setVisibility(View.GONE);
            this.circleLogo.setVisibility(View.GONE);
            this.headerTitle.setText(this.getResources().getString(R.string.forgot_password1));
            this.subTitle.setText(this.getResources().getString(R.string.profile_information));
            this.sideLogo.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_otp_login));
            this.commonSp = this.findViewById(R.id.commonSp);
            this.spHeader = this.findViewById(R.id.sp_header);
            this.spHeaderContent = this.findViewById(R.id.sp_header_content);
            this.spHeaderContent.setVisibility(View.GONE);
            this.spHeaderContent.setText(this.getResources().getString(R.string.thank_you_your_confirmation));
            this.selectSecretQuestion = this.findViewById(R.id.selected_secret_question);
            this.secretAnswer = this.findViewById(R.id.secret_answer);
            this.confirmButton = this.findViewById(R.id.confirm_button);
            this.selectedSecretAnswer = this.findViewById(R.id.selected_secret_answer);
            this.calendarIcon = this.findViewById(R.id.calendar);
            this.panCard = this.findViewById(R.id.pan_card);
            this.form = this.findViewById(R.id.con_card);
            // The callbacks match this call's result by comparing the tag with the same path
            // string, so the two must stay identical.
            this.confirmButton.setOnClickListener((v) -> {
                this.repository.postDynamicUrl(this, this.buildRequestJson(this), "v2/user_forgot_password/");

            });
            this.secretAnswer.addTextChangedListener(this);
            this.calendarIcon.addTextChangedListener(this);
            this.panCard.addTextChangedListener(this);
            // The isAdded check keeps a second tap from stacking another sheet while one is
            // already showing.
            this.selectSecretQuestion.setOnClickListener((v) -> {
                if (!this.bottomSheetFragment.isAdded()) {
                    this.bottomSheetFragment = new FilterBottomSheet2();
                    this.bottomSheetFragment.setCancelable(true);
                    this.bottomSheetFragment.show(this.getSupportFragmentManager(), this.bottomSheetFragment.getTag());
                    Bundle bundle = new Bundle();
                    bundle.putString("viewType", "radioButton");
                    bundle.putString("title", this.getResources().getString(R.string.select_residential_status));
                    bundle.putInt("position", this.selectedID);
                    bundle.putSerializable("list", this.questionList);
                    this.bottomSheetFragment.setArguments(bundle);
                }
            });
            // Opens the date picker when the drawable at the end of the field is tapped
            this.calendarIcon.setOnTouchListener((view, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 of the compound drawables is
                    // the end drawable. Returning true consumes the touch, so the field does not
                    // also handle it.
                    if (event.getX() >= (float) (this.calendarIcon.getWidth() - this.calendarIcon.getCompoundDrawables()[2].getBounds().width())) {
                        this.openDatePickerDialog(view);
                        return true;
                    }
                }

                return false;
            });
            this.backButton.setOnClickListener((v) -> {
                this.finish();
            });

            try {
                // The response comes back to onError2 under this path as its tag, and that fills
                // the question arrays the bottom sheet depends on.
                this.repository.executeRequest("v1/security_questions_list/", this, this.repository.apiInterface.getSecurityQuestionsList());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openDatePickerDialog(View v) {
        try {
            Calendar dob = Calendar.getInstance();
            DecimalFormat formatter = new DecimalFormat("00");
            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the dialog opens on
            // today unless an earlier pick is restored below.
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DialogTheme, new ProfileDateSetListener(this, formatter), dob.get(1), dob.get(2), dob.get(5));
            if (this.previousDatePicker != null) {
                // previousDatePicker stores the zero-based month DatePickerDialog expects, so it
                // is restored as is.
                datePickerDialog.updateDate(this.previousDatePicker.getYear(), this.previousDatePicker.getMonth(), this.previousDatePicker.getDayOfMonth());
            }

            // Caps the selectable date at the current moment, so a future date of birth cannot be
            // picked.
            datePickerDialog.getDatePicker().setMaxDate(dob.getTimeInMillis());
            datePickerDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Shows the picked date as dd-MM-yyyy and keeps it as yyyy-MM-dd for the API
    public static void setSelectedDate(ProfileInformationActivity activity, DecimalFormat format, int year, int month, int dayOfMonth) {
        // A detached DatePicker is used only as a holder for year, month and day, which
        // openDatePickerDialog reads back on the next open.
        DatePicker picker = activity.previousDatePicker = new DatePicker(activity);
        // DatePicker months are zero-based, while both text forms need months numbered 1 to 12.
        int pickerMonth = month + 1;
        picker.init(year, month, dayOfMonth, null);
        String day = format.format((double) dayOfMonth);
        String monthText = format.format((double) pickerMonth);
        // The "00" pattern pads to at least two digits without cutting longer numbers. For
        // example, year 1990, month 0 and day 5 give "05-01-1990" here and "1990-01-05" for
        // apiDate.
        String displayDate = day + "-" + monthText + "-" + format.format((double) year);
        activity.apiDate = format.format((double) year) + "-" + format.format((double) pickerMonth) + "-"
                + format.format((double) dayOfMonth);
        // Setting this text fires the text watcher, so picking a date can enable the confirm
        // button.
        activity.calendarIcon.setText(displayDate);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    public final void readIntentExtras() {
        try {
            // Each extra is copied only when present, so a missing extra keeps the field's ""
            // default.
            if (this.getIntent().getExtras() != null) {
                if (this.getIntent().getStringExtra("requestId") != null) {
                    this.requestId = this.getIntent().getStringExtra("requestId");
                }

                if (this.getIntent().getStringExtra("secretQuestionId") != null) {
                    this.secretQuestionId = this.getIntent().getStringExtra("secretQuestionId");
                }

                if (this.getIntent().getStringExtra("answer") != null) {
                    this.answer = this.getIntent().getStringExtra("answer");
                }

                if (this.getIntent().getStringExtra("from") != null) {
                    this.from = this.getIntent().getStringExtra("from");
                }

                if (this.getIntent().getStringExtra("value") != null) {
                    this.value = this.getIntent().getStringExtra("value");
                }

                if (this.getIntent().getStringExtra("country_code") != null) {
                    this.countryCode = this.getIntent().getStringExtra("country_code");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onError2(Object data, String tag) {
        if ("v1/security_questions_list/".equals(tag)) {
            try {
                // The cast assumes this tag always carries a SecurityQuestionsResponse; a wrong
                // type is caught and only logged.
                SecurityQuestionsResponse response = (SecurityQuestionsResponse) data;
                if (response != null && response.getQuestions() != null) {
                    this.questionsList = new ArrayList<>();
                    this.questionsList.addAll(response.getQuestions());
                    // Index i in questionList and in questionsList refers to the same question,
                    // which lets a text picked from the sheet be traced back to its object.
                    this.questionList = new String[response.getQuestions().size()];

                    for (int i = 0; i < response.getQuestions().size(); ++i) {
                        this.questionList[i] = response.getQuestions().get(i).getQuestion();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equalsIgnoreCase("v2/user_forgot_password/")) {
            // The step-2 result is read as a different response type, and only a non-null result
            // with isSuccess true moves the flow on.
            app.forgotpassword.SecurityQuestionsResponse cpResponse = (app.forgotpassword.SecurityQuestionsResponse) data;
            if (cpResponse != null && cpResponse.isSuccess()) {
                Intent intent = new Intent(this, ResetPasswordActivity.class);
                intent.putExtra("requestId", this.requestId);
                intent.putExtra("secretQuestionId", this.secretQuestionId);
                // The answer and the PAN are read from the fields at this moment and trimmed; the
                // date of birth comes from apiDate, not from the displayed text.
                intent.putExtra("answer", this.secretAnswer.getText().toString().trim());
                intent.putExtra("from", this.from);
                intent.putExtra("value", this.value);
                intent.putExtra("dob", this.apiDate);
                intent.putExtra("country_code", this.countryCode);
                intent.putExtra("pan_card", this.panCard.getText().toString().trim());
                startActivity(intent);
                // Finishing removes this screen from the back stack, so Back from the reset screen
                // does not return here.
                finish();
            }
        }
    }

    @Override
    public final void onComplete(String message, String tag) {
        try {
            if (tag.equalsIgnoreCase("v2/user_forgot_password/")) {
                // If isTwoStepDone is set, the "too_many_attempts" card opens and this screen
                // closes; otherwise the "two_step_security_failed" card opens for a result with
                // code 2812 and this screen stays underneath.
                if (isTwoStepDone) {
                    Intent tooMany = new Intent(this, ConfirmationMessageCard.class);
                    tooMany.putExtra("viewType", "too_many_attempts");
                    startActivity(tooMany);
                    finish();
                } else {
                    Intent twoStepFailed = new Intent(this, ConfirmationMessageCard.class);
                    twoStepFailed.putExtra("viewType", "two_step_security_failed");
                    startActivityForResult(twoStepFailed, 2812);
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        boolean enable = true;

        try {
            // All three watched fields must be non-empty to enable confirmation. The question
            // field has no watcher, so choosing a question does not affect the button by itself.
            if (!this.secretAnswer.getText().toString().isEmpty() && !this.calendarIcon.getText().toString().isEmpty() && !this.panCard.getText().toString().isEmpty()) {
                enable = true;
            } else {
                enable = false;
            }

            if (enable) {
                this.confirmButton.setEnabled(true);
            } else {
                this.confirmButton.setEnabled(false);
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
    public final void onItemText(int position, String value) {
        try {
            // The sheet's position is kept for preselection, while the id is looked up by text
            // against the loaded questions.
            this.selectSecretQuestion.setText(value);
            this.selectedID = position;

            // The text is trimmed and compared without regard to case, and a later match
            // overwrites an earlier one. If the list never loaded, questionsList is null, and the
            // exception is caught before the answer field is shown.
            for (int i = 0; i < this.questionsList.size(); ++i) {
                if (this.questionsList.get(i).getQuestion().equalsIgnoreCase(value.trim())) {
                    this.secretQuestionId = this.questionsList.get(i).getId();
                }
            }

            // The answer input appears only after a question has been chosen.
            this.selectedSecretAnswer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private JsonObject buildRequestJson(ProfileInformationActivity view) {
        try {
            PasswordSetupRequest request = new PasswordSetupRequest();
            // The request carries step 2 and the requestId received through the intent extras; it
            // is converted to a JsonObject through Gson's tree form.
            request.setStep(2);
            request.setRequestId(view.requestId);
            return (JsonObject) (new Gson()).toJsonTree(request);
        } catch (Exception e) {
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }
}
