/*
 * Shows one question of the risk-assessment questionnaire as a list of radio buttons and submits
 * the chosen option. onCreate runs init, which reads the from, requestCode and pending extras,
 * wires the views and requests the questionnaire. The reply arrives in onError2, where
 * loadQuestions takes the stored response, fills periodList with the labels of the fourth question
 * in the first section and builds the buttons. Each button's id is 100 plus its option index, so
 * the checked id maps straight back to an option. The status flag, set when Next is tapped, tells
 * onError2 whether a reply under the shared tag is the fetch or the submission result.
 */
package com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import app.question.Choice;
import app.question.Question;
import app.question.QuestionSet;

import assessment.QuestionOption;
import assessment.RiskAssessmentResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * BuildInvestment4Activity
 *
 * <p>Presents one step of the investment profile questionnaire and handles submission.
 */
public class BuildInvestment4Activity extends BaseActivity implements ApiCallback {
    private static final String TAG = BuildInvestment4Activity.class.getName();
    View view_blank;
    ImageView back,commonIcon;
    ConstraintLayout form;
    TextView tvTitle, navigationText, commonHeader, commonContent;
    RadioGroup radioButtonLayout;
    private RestRepository repository;
    Button btNext;
    /**
     * Option labels of the shown question, in server order; its size sets the length of
     * radioButton and the ids 100 to 100 + size - 1.
     */
    ArrayList<String> periodList = new ArrayList<>();
    /**
     * Created in loadQuestions once the labels are known; index i holds the button with id 100 +
     * i.
     */
    AppCompatRadioButton[] radioButton;
    /**
     * Fetched questionnaire replies; every lookup reads only element 0, then data index 0 and
     * question index 3.
     */
    ArrayList<RiskAssessmentResponse> riskAssessmentQuestionResponsesList = new ArrayList<>();
    private FrameLayout progressBar;
    /**
     * Non-empty when the screen is opened with a from extra; it selects the update header,
     * preselects the saved answer and makes back and a finished submission just close the screen.
     */
    private String from = "";
    /**
     * Read from the pending extra; when true, back is shown and only finishes, and the flag is
     * passed on to the next screen and to the result sheet.
     */
    boolean pending = false;
    /**
     * Set once Next is tapped, so later replies under the risk assessment tag are read as
     * submission results instead of the questionnaire fetch.
     */
    boolean status = false;
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    /**
     * Id of the checked button, 100 plus the option index; stays 0 until a button is checked.
     */
    int checkedRadioButtonId;
    /**
     * Compared with AppUtils.DAHBOARD_NAVIGATION to choose how skipping and backing out leave the
     * screen.
     */
    private int requestCode = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_build_investment4);
            androidx.datastore.preferences.b_2.logScreenOpen("onBoarding.BuildInvestment4");
            AppDateUtils.applyStatusBarColor(this, R.color.color_000000);

            repository = RestRepository.getInstance();



            // Must run after the repository is set, since init starts the questionnaire request
            // with it.
            init();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
            androidx.datastore.preferences.b_2.logScreenExit("onBoarding.BuildInvestment4");

    }
    public final void init() {
        try {

            if (getIntent() != null) {
                if (getIntent().hasExtra("from")) {
                    from = getIntent().getStringExtra("from");
                }

                if (getIntent() != null && getIntent().hasExtra("requestCode")) {
                    {{requestCode = getIntent().getIntExtra("requestCode", 0);}}

                }

                if (getIntent().hasExtra("pending")) {
                    {{pending = getIntent().getBooleanExtra("pending", false);}}

                }

            }

            view_blank = findViewById(R.id.view_blank);
            back = findViewById(R.id.back);
            commonIcon = findViewById(R.id.common_step_icon);
            navigationText = findViewById(R.id.navigation_text);
            commonHeader = findViewById(R.id.common_header);
            commonContent = findViewById(R.id.common_header_content);
            tvTitle = findViewById(R.id.tv1);
            progressBar = findViewById(R.id.progress_overlay);
            form = findViewById(R.id.form);
            radioButtonLayout = findViewById(R.id.radio_button_layout);
            btNext = findViewById(R.id.bt_next);

            // Any selection enables Next and recolors every button: the one whose id equals 100 +
            // index gets the dark text color, the rest the grey one. Example: checking id 101
            // darkens radioButton[1] only.
            radioButtonLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    btNext.setEnabled(true);
                   checkedRadioButtonId = radioButtonLayout.getCheckedRadioButtonId();
                    AppCompatRadioButton checked_rb = findViewById(BuildInvestment4Activity.this.checkedRadioButtonId);
                    try {

                     int checkId =   BuildInvestment4Activity.this.checkedRadioButtonId;

                            try {
                                for (int index = 0; index < periodList.size(); index++) {

                                    if (checkId == index + 100) {

                                        radioButton[index].setTextColor(getResources().getColor(R.color.text_181636));
                                    } else {

                                        radioButton[index].setTextColor(getResources().getColor(R.color.text_55555A));
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });


            btNext.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    try {
                        androidx.datastore.preferences.b_2.logNextClick("onBoarding.BuildInvestment4");
                        // Raised before the request so onError2 treats the reply as the submission
                        // result.
                        status = true;
                        getProgressBar(BuildInvestment4Activity.this).setVisibility(View.VISIBLE);

                        submitAnswers(BuildInvestment4Activity.this);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            navigationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    androidx.datastore.preferences.b_2.logCompleteLaterClick("onBoarding.BuildInvestment4");

                    // Skip leaves for InvestmentProfileInterest with viewType understand. From the
                    // dashboard it is started for a result under the same request code; otherwise
                    // FLAG_ACTIVITY_FORWARD_RESULT passes any result expected from this screen on
                    // to the new one. This screen finishes in both cases.
                    Intent intent = new Intent(BuildInvestment4Activity.this, InvestmentProfileInterest.class);
                    intent.putExtra("viewType", "understand");
                    intent.putExtra("pending", pending);
                    if (getRequestCode(BuildInvestment4Activity.this) == AppUtils.DAHBOARD_NAVIGATION) {
                        intent.putExtra("requestCode", AppUtils.DAHBOARD_NAVIGATION);
                        startActivityForResult(intent, AppUtils.DAHBOARD_NAVIGATION);
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        startActivity(intent);
                    }
                    finish();
                }
            });
            // With from empty, back is hidden unless pending is set.
            if (from.isEmpty()) {
                back.setVisibility(View.INVISIBLE);
            }
            if (pending) {
                back.setVisibility(View.VISIBLE);
            }
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps close the screen only when from is non-empty or pending is true;
                    // otherwise nothing happens.
                    if (!getFrom(BuildInvestment4Activity.this).isEmpty()) {
                        finish();
                    }
                    if (pending) {
                        finish();
                    }
                }
            });

            configureHeader();

            // The overlay stays up until onError2 or onComplete hides it.
            progressBar.setVisibility(View.VISIBLE);
            repository.getRiskAssessment(this);
            // periodList is still empty here, so no buttons are added; they are built in
            // loadQuestions after the reply.
            populateRadioButtons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//--intialisation method ends here
    public static void submitAnswers(BuildInvestment4Activity activity) {

        // Builds a set with one question, the fourth of the first section, holding one choice: the
        // option at checkedRadioButtonId - 100. Example: with id 102 checked, options.get(2) is
        // sent. If a lookup throws, the error is printed and the set is submitted as far as it was
        // filled; the reply returns through onError2 with status already true.
        RestRepository repository = activity.repository;
        QuestionSet questionSet1 = new QuestionSet();
        try {
            ArrayList<Question> questions1 = new ArrayList<>();
            Question question1 = new Question();
            question1.setId(activity.riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(3).getId()); //passing the question id
            questions1.add(question1);
            questionSet1.setQuestions(questions1);
//question id ends here
            ArrayList<Choice> choices1 = new ArrayList<>();
            Choice choice1 = new Choice();
            choice1.setId(activity.riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(3).getOptions().get(activity.checkedRadioButtonId-100).getId());

            choices1.add(choice1);
            questionSet1.getQuestions().get(0).setChoices(choices1); //passing response
        } catch (Exception e) {
            e.printStackTrace();
        }

        repository.submitRiskAssessment(questionSet1, activity, "");
    }

    @Override
    public final void onBackPressed() {
        // Without pending, a non-empty from just closes; otherwise a dashboard launch finishes
        // through DashboardNavigator.finishWithCancel and the onboarding flow shows the exit
        // bottom sheet.
        try {
            // A pending flow only closes the screen; the checks below are skipped.
            if (pending) {
                finish();
                return;
            }
            if (!from.isEmpty()) {
                finish();
            } else {
                if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
                    DashboardNavigator.finishWithCancel(this);
                } else {
                    AppUtils.showExitBottomSheet(bottomSheetFragment, this);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onError2(Object object, String tag) {

        // Hidden first for every reply, whatever the tag.
        progressBar.setVisibility(View.GONE);

        try {
            // Only the risk assessment tag is handled; both the questionnaire fetch and the
            // submission reply arrive under it.
            switch (tag) {
                case "v1/risk_assessment/":
                    // A Map reply whose status is false leaves the screen as is. Any other reply
                    // closes the screen when from is set, or shows RiskProfileBottomSheet with the
                    // request code and pending flag in onboarding.
                    if (status) {
                        if (object instanceof Map && Boolean.FALSE.equals(((Map<?, ?>) object).get("status"))) {
                            break;
                        }
                        if (!from.isEmpty()) {
                            finish();
                        } else {
                            RiskProfileBottomSheet bottomSheetFragment = new RiskProfileBottomSheet(requestCode,  pending);
                            bottomSheetFragment.setCancelable(true);
                            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());

                        }

                    } else {
                        try {
                            // Before Next, the reply is the questionnaire; an unsuccessful or
                            // empty one is ignored, leaving no buttons. A good one is saved to
                            // ApplicationData, which populateRadioButtons later reads for the
                            // saved answer.
                            RiskAssessmentResponse rs = (RiskAssessmentResponse) object;

                            if (rs != null && rs.isSuccess() && rs.getData() != null) {
                                ApplicationData.instance.setRiskAssessmentQuestionResponse(rs);
                                riskAssessmentQuestionResponsesList.add(ApplicationData.instance.getRiskAssessmentQuestionResponse());
                                loadQuestions();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public final void onComplete(String response, String tag) {
        progressBar.setVisibility(View.GONE);
        try {
            // Shows the raw response string; no navigation happens here.
            Toast.makeText(this, response, Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getFrom(BuildInvestment4Activity buildInvestment4Activity) {

        return buildInvestment4Activity.from;
    }


    /**
     * Creates one styled button per label with id 100 + index and adds them in order. With from
     * set, the button whose label equals the first saved answer of the fourth question is checked,
     * falling back to the first button when there are no saved answers; otherwise the first button
     * is always checked. Example: labels A, B, C with saved answer B check id 101.
     */
    public final void populateRadioButtons() {
        try {
            radioButtonLayout.setOrientation(RadioGroup.VERTICAL);

            for (int index = 0; index < periodList.size(); index++) {
                radioButton[index] = new AppCompatRadioButton(this, null);
                radioButton[index].setButtonDrawable(getResources().getDrawable(R.drawable.custom_radiobutton));
                radioButton[index].setText(" " + periodList.get(index));
                radioButton[index].setTextColor(getResources().getColor(R.color.text_55555A));
                radioButton[index].setId(100 + index);
                radioButton[index].setTextSize(12);
                radioButton[index].setGravity(Gravity.TOP);
                // 35 dp converted to pixels for the current screen density.
                radioButton[index].setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()));
                radioButton[index].setMinimumWidth(0);
                radioButton[index].setPadding(10, 4, 0, 4);
                // From API 26 the font from getManropeRegularFont is used; older devices get null,
                // which means the default typeface.
                radioButton[index].setTypeface(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? androidx.media3.exoplayer.d_2.getManropeRegularFont(getResources()) : null);
                if (!from.isEmpty()) {
                    if (ApplicationData.instance.getRiskAssessmentQuestionResponse().getData().get(0).getQuestions().get(3).getAnswers() != null && ApplicationData.instance.getRiskAssessmentQuestionResponse().getData().get(0).getQuestions().get(3).getAnswers().size() > 0) {
                        if (ApplicationData.instance.getRiskAssessmentQuestionResponse().getData().get(0).getQuestions().get(3).getAnswers().get(0).getAnswer().equals(periodList.get(index))) {
                            radioButton[index].setChecked(true);
                        }
                    } else {
                        radioButton[0].setChecked(true);
                    }
                } else {
                    radioButton[0].setChecked(true);
                }
                radioButtonLayout.addView(radioButton[index]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Takes the stored response, shows the title of the fourth question, copies its option labels
     * into periodList and sizes radioButton to match before building the buttons.
     */
    public final void loadQuestions() {
        try {

            // Later lookups read only index 0, so the first response added keeps driving this
            // screen.
            riskAssessmentQuestionResponsesList.add(ApplicationData.instance.getRiskAssessmentQuestionResponse());

            // this step shows the fourth question of the first section
            tvTitle.setText(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(3).getTitle());
            ArrayList<String> finalParents = new ArrayList<>();
            List<QuestionOption> queOptionList = riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(3).getOptions();
            for (int j = 0; j < queOptionList.size(); j++) {
                QuestionOption queOption = queOptionList.get(j);
                periodList.add(queOption.getLabel());
            }
            // Sized to the label count here, before populateRadioButtons writes one button into
            // each slot.
            radioButton = new AppCompatRadioButton[periodList.size()];
            populateRadioButtons();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Static accessor used from the Next listener to show the overlay.
     */
    public static FrameLayout getProgressBar(BuildInvestment4Activity BuildInvestment4Activity) {

        return BuildInvestment4Activity.progressBar;
    }

    /**
     * Used by the skip handler to choose between a result launch and a forwarded one.
     */
    public static int getRequestCode(BuildInvestment4Activity buildInvestment5Activity) {

        return buildInvestment5Activity.requestCode;
    }

    /**
     * With from set, the step icon and skip link are hidden, the update texts are shown and Next
     * is labelled update; otherwise the step icon, a skip link and the build profile header are
     * shown. Both branches use the same background and text colors.
     */
    public final void configureHeader() {
        try {
            if (!from.isEmpty()) {
                view_blank.setBackgroundColor(getResources().getColor(R.color.bg_181636));
                commonIcon.setVisibility(View.GONE);
                navigationText.setVisibility(View.GONE);
                commonHeader.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                commonContent.setTextColor(getResources().getColor(R.color.text_A3A2AF));
                commonHeader.setText(getResources().getString(R.string.update_risk_4));
                commonContent.setText(getResources().getString(R.string.update_your_risk_4));
                btNext.setText(R.string.update);
            } else {
                view_blank.setBackgroundColor(getResources().getColor(R.color.bg_181636));
                commonIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_risk_4_6));
                navigationText.setText(getResources().getString(R.string.skip));
                commonHeader.setText(getResources().getString(R.string.build_investment_profile_header));
                commonHeader.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                commonContent.setText(getResources().getString(R.string.risk_header_content));
                commonContent.setTextColor(getResources().getColor(R.color.text_A3A2AF));

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
