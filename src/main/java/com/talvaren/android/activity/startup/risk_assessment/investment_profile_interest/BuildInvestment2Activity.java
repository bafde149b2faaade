/*
 * Shows one risk-assessment question as a vertical list of radio buttons and submits the chosen
 * option. The question is the second entry in the first data block of the fetched response. init
 * reads the launch extras, binds the views and requests the assessment. The reply arrives in
 * onError2, which caches it in ApplicationData and calls loadQuestions to fill periodList and
 * build the buttons. The status flag, set only by the Next button, tells onError2 whether a reply
 * is that fetch or the submit result. The "from" extra selects an update mode that simply
 * finishes, or an onboarding mode that moves on to BuildInvestment3Activity; "pending" and
 * "requestCode" shape the back and forward navigation.
 */
package com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;
import androidx.media3.exoplayer.d_2;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;

import assessment.QuestionOption;
import assessment.RiskAssessmentResponse;

import app.question.Choice;
import app.question.Question;
import app.question.QuestionSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implementing ApiCallback lets the repository deliver its results to onComplete and onError2.
 */
public class BuildInvestment2Activity extends BaseActivity implements com.talvaren.android.rest_utility.util.ApiCallback {


    private FrameLayout progressBar;
    ConstraintLayout form;
    Button btNext;
    private RestRepository repository;
    RadioGroup radioButtonLayout;
    /**
     * Option texts in server order; position b here matches the button with id b + 100 and option
     * b in the response.
     */
    ArrayList<String> periodList = new ArrayList<>();
    /**
     * Stays null until loadQuestions sizes it to periodList, so code that indexes it depends on
     * periodList still being empty before then.
     */
    AppCompatRadioButton[] radioButton;
    TextView tvTitle;
    /**
     * A successful fetch adds the cached response here in both onError2 and loadQuestions; only
     * index 0 is ever read.
     */
    ArrayList<RiskAssessmentResponse> riskAssessmentQuestionResponsesList = new ArrayList<>();
    /**
     * A non-empty value means update mode, and the header, back handling and post-submit
     * navigation all branch on it.
     */
    private String from = "";
    ImageView back;
    /**
     * Raw view id of the selected button, i.e. the option index plus 100; submitAnswers subtracts
     * the offset again.
     */
    int checkedRadioButtonId;
    View view_blank;
    ImageView commonIcon;
    TextView navigationText;
    TextView commonHeader;
    TextView commonContent;
    boolean pending = false;

    /**
     * False while the initial fetch is outstanding; Next sets it, and from then on a
     * "v1/risk_assessment/" callback is handled as the submit result.
     */
    boolean status = false;
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    /**
     * Checked against AppUtils.DAHBOARD_NAVIGATION to choose startActivityForResult going forward
     * and DashboardNavigator.finishWithCancel on back.
     */
    private int requestCode = 0;

    /**
     * Static accessor used by the listeners and by submitAnswers to show or hide the loading
     * overlay.
     */
    public static FrameLayout getProgressBar(BuildInvestment2Activity activity) {
        return activity.progressBar;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_build_investment2);
            // Paired with logScreenExit in onDestroy.
            b_2.logScreenOpen("onBoarding.BuildInvestment2");
            AppDateUtils.applyStatusBarColor(this,R.color.color_000000);
            // The repository must exist before init runs, because init issues the fetch through
            // it.
            repository = RestRepository.getInstance();
            init();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        try {
            // pending is checked before update mode, and the dashboard-cancel or exit-sheet branch
            // runs only when neither applies.
            if (pending) {
                finish();
                return;
            }
            if (!from.isEmpty()) {
                finish();
            } else {
                if (requestCode ==AppUtils.DAHBOARD_NAVIGATION) {
                    DashboardNavigator.finishWithCancel(this);
                } else {
                    AppUtils.showExitBottomSheet(bottomSheetFragment, this);
                }
            }
        }catch (Exception ex){
               ex.printStackTrace();
        }
    }


    @Override
    public final void onDestroy(){
        super.onDestroy();
        b_2.logScreenExit("onBoarding.BuildInvestment2");
    }


    /**
     * The extras must be read before setupHeader and the back-arrow logic, since both branch on
     * from and pending.
     */
    public final void init() {

        try {

            if (getIntent() != null) {
                if (getIntent().hasExtra("from")) {
                    from = getIntent().getStringExtra("from");
                }

                if (getIntent() != null && getIntent().hasExtra("requestCode")) {
                    requestCode = getIntent().getIntExtra("requestCode", 0);
                }

                if (getIntent().hasExtra("pending")) {
                    pending = getIntent().getBooleanExtra("pending", false);
                }

            }


            view_blank = findViewById(R.id.view_blank);
            back = findViewById(R.id.back);
            commonIcon = findViewById(R.id.common_step_icon);
            navigationText = findViewById(R.id.navigation_text);
            commonHeader = findViewById(R.id.common_header);
            commonContent = findViewById(R.id.common_header_content);

            btNext = findViewById(R.id.bt_next);
            tvTitle = findViewById(R.id.tv1);
            progressBar = findViewById(R.id.progress_overlay);
            form = findViewById(R.id.form);
            radioButtonLayout = findViewById(R.id.radio_button_layout);
            setupHeader();
            radioButtonLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Any selection, including the preselected default, enables Next.
                    btNext.setEnabled(true);
                    checkedRadioButtonId = radioButtonLayout.getCheckedRadioButtonId();
                    AppCompatRadioButton radioButtons = (AppCompatRadioButton)findViewById(checkedRadioButtonId);
                    try {
                        // Highlight the checked option, dim all others
                        for (int index = 0; index < periodList.size(); index++){
                            // Example: the third option has id 102, so when 102 is checked only
                            // radioButton[2] gets the dark colour and the others get the grey one.
                            if (checkedRadioButtonId == index+100){
                                radioButton[index].setTextColor(getResources().getColor(R.color.text_181636));
                            } else {
                                radioButton[index].setTextColor(getResources().getColor(R.color.text_55555A));
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();

                    }
                }
            });

            btNext.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    try {
                        b_2.logNextClick("onBoarding.BuildInvestment2");
                        // status is set before submitting so that onError2 routes the reply to the
                        // navigation branch rather than the question-loading branch.
                        status = true;
                        getProgressBar(BuildInvestment2Activity.this).setVisibility(View.VISIBLE);
                        submitAnswers(BuildInvestment2Activity.this);
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }

                }
            });

            // The link is hidden in update mode; in onboarding it goes to step 3 without
            // submitting, with the same navigation split as after a successful submit.
            navigationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    b_2.logCompleteLaterClick("onBoarding.BuildInvestment2");
                    Intent intent = new Intent(BuildInvestment2Activity.this, BuildInvestment3Activity.class);
                    intent.putExtra("pending",pending);

                    if (requestCode == AppUtils.DAHBOARD_NAVIGATION){
                        intent.putExtra("requestCode",AppUtils.DAHBOARD_NAVIGATION);
                        startActivityForResult(intent,AppUtils.DAHBOARD_NAVIGATION);
                    }else{
                        // FORWARD_RESULT passes this activity's result target on to step 3, so
                        // whoever started this screen gets step 3's result after this one
                        // finishes.
                        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        startActivity(intent);
                    }

                    finish();

                }
            });

            // The arrow is hidden in onboarding mode, but the pending check below runs afterwards
            // and wins.
            if (from.isEmpty()){
                back.setVisibility(View.INVISIBLE);
            }

            if (pending){
                back.setVisibility(View.VISIBLE);
            }

            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!from.isEmpty()){
                        finish();
                    }
                    if (pending){
                        finish();
                    }
                }
            });


            // The overlay stays up until onComplete or onError2 hides it.
            getProgressBar(this).setVisibility(View.VISIBLE);
            repository.getRiskAssessment(this);
            // If the fetch has not answered yet, periodList is still empty and this only sets the
            // orientation; loadQuestions calls it again once the options exist.
            setupRadioButtons();

        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }


    /**
     * Builds one button per periodList entry and checks a default, so that the group listener
     * records a selection that Next can submit.
     */
    public final void setupRadioButtons() {
        try {
            radioButtonLayout.setOrientation(LinearLayout.VERTICAL);

            for (int b1 = 0; b1 < periodList.size(); b1++) {
                radioButton[b1] = new AppCompatRadioButton(this, null);
                radioButton[b1].setButtonDrawable(getResources().getDrawable(R.drawable.custom_radiobutton));
                radioButton[b1].setText(" " + periodList.get(b1));
                radioButton[b1].setTextColor(getResources().getColor(R.color.text_55555A));
                // Button ids are the option index offset by 100
                radioButton[b1].setId(b1 + 100);
                radioButton[b1].setTextSize(12);
                // Converts 35 dp to pixels for the current screen density.
                radioButton[b1].setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()));
                radioButton[b1].setMinimumWidth(0);
                radioButton[b1].setPadding(10, 0, 0, 0);
                Typeface typeface = null;
                // The Manrope font is loaded only on API 26 and above; below that the typeface
                // stays null and the button keeps its default.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    typeface = d_2.getManropeRegularFont(getResources());
                }

                // In update mode, the option whose text equals the first stored answer is checked;
                // if answers exist but none match, nothing is preselected. With no stored answers,
                // or in onboarding mode, the first option is checked.
                if(!from.isEmpty()){
                    if (ApplicationData.instance.getRiskAssessmentQuestionResponse().getData().get(0).getQuestions().get(1).getAnswers() != null
                            && ApplicationData.instance.getRiskAssessmentQuestionResponse().getData().get(0).getQuestions().get(1).getAnswers().size() > 0) {
                        if (ApplicationData.instance.getRiskAssessmentQuestionResponse().getData().get(0).getQuestions().get(1).getAnswers().get(0).getText().equals(periodList.get(b1))) {
                            radioButton[b1].setChecked(true);
                        }
                    } else {
                        // This runs on every pass of the loop, checking the same first button each
                        // time.
                        radioButton[0].setChecked(true);
                    }
                } else {
                    radioButton[0].setChecked(true);
                }

                radioButton[b1].setTypeface(typeface);
                radioButtonLayout.addView(radioButton[b1]);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }




    /**
     * Reads the cached response, then takes question index 1's title and option texts and builds
     * the buttons from them.
     */
    public final void loadQuestions(){
        try {
            riskAssessmentQuestionResponsesList.add(ApplicationData.instance.getRiskAssessmentQuestionResponse());
            tvTitle.setText(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(1).getTitle());
            List<QuestionOption> choicesList = new ArrayList<>();
            choicesList = riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(1).getOptions();

            for (int b1 = 0; b1 < choicesList.size(); b1++) {
                QuestionOption item = choicesList.get(b1);
                periodList.add(item.getText());
            }
            // The array is sized exactly to the option count, so button index, periodList index
            // and option index stay aligned.
            radioButton = new AppCompatRadioButton[periodList.size()];
            setupRadioButtons();
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Builds a QuestionSet with one question, carrying question index 1's id, and one choice, the
     * selected option's id, then submits it with this activity as the callback.
     */
    public static void submitAnswers(final BuildInvestment2Activity activity) {

        QuestionSet questionSet = new QuestionSet();
        RestRepository repository = activity.repository;

        try {
            ArrayList<Question> riskQuestionList = new ArrayList<>();
            Question riskQuestion = new Question();
            if (activity.riskAssessmentQuestionResponsesList.size() > 0) {
                if(activity.riskAssessmentQuestionResponsesList.get(0).getData().size() > 0) {
                    if (activity.riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().size() > 0) {
                        // The id is read from question index 1 once the first data block has at
                        // least one question.
                        riskQuestion.setId(activity.riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(1).getId());
                    }
                }

            }

            riskQuestionList.add(riskQuestion);
            questionSet.setQuestions(riskQuestionList);

            List<Choice> choiceList = new ArrayList<>();
            Choice colChoice = new Choice();
            // Example: checkedRadioButtonId 101 gives 101 - 100 = 1, so the id of options.get(1)
            // is sent.
            colChoice.setId(activity.riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(1).getOptions().get(activity.checkedRadioButtonId - 100).getId());
            choiceList.add(colChoice);

            questionSet.getQuestions().get(0).setChoices(choiceList);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Reached even if building the set threw, so the set is submitted with whatever was filled
        // in before the exception.
        repository.submitRiskAssessment(questionSet, activity, "");
    }
    @Override
    public final void onComplete(String message, String methodName) {
        // The overlay is hidden first, for every callback.
        getProgressBar(this).setVisibility(View.GONE);
        try {
            Toast.makeText(this,message,Toast.LENGTH_SHORT).show();


        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public final void onError2(Object response, String methodName) {
        getProgressBar(BuildInvestment2Activity.this).setVisibility(View.GONE);
        try {
            switch (methodName) {

                // The fetch and the submit both report under this method name; status tells them
                // apart.
                case "v1/risk_assessment/":
                    if (status) {
                        // A Map reply whose "status" is FALSE keeps the user on this screen, with
                        // the overlay already hidden, so Next can be tried again.
                        if (response instanceof Map && Boolean.FALSE.equals(((Map<?, ?>) response).get("status"))) {
                            break;
                        }
                        // Update mode just returns to the caller, while onboarding continues to
                        // step 3.
                        if (!from.isEmpty()) {
                            finish();
                        } else {
                            Intent intent = new Intent(BuildInvestment2Activity.this, BuildInvestment3Activity.class);
                            intent.putExtra("pending", pending);
                            if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
                                intent.putExtra("requestCode", AppUtils.DAHBOARD_NAVIGATION);
                                startActivityForResult(intent, AppUtils.DAHBOARD_NAVIGATION);
                                finish();
                            } else {
                                intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                startActivity(intent);
                                finish();
                            }

                        }
                    } else {
                        // Fetch branch: the reply is cast to RiskAssessmentResponse and cached
                        // only when it reports success and carries data.
                        if (response != null) {
                            RiskAssessmentResponse data = (RiskAssessmentResponse) response;
                            if (data.isSuccess() && data.getData() != null) {
                                ApplicationData.instance.setRiskAssessmentQuestionResponse(data);
                                riskAssessmentQuestionResponsesList.add(ApplicationData.instance.getRiskAssessmentQuestionResponse());
                                loadQuestions();
                            }
                        }

                    }
                    break;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Switches the header between update mode and onboarding mode; update mode hides the step icon
     * and skip link and relabels Next with the update string.
     */
    public final void setupHeader(){
       try{
           if (!from.isEmpty()){
               view_blank.setBackgroundColor(getResources().getColor(R.color.bg_181636));
               commonIcon.setVisibility(View.GONE);
               navigationText.setVisibility(View.GONE);
               commonHeader.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
               commonContent.setTextColor(getResources().getColor(R.color.text_A3A2AF));
               commonHeader.setText(getResources().getString(R.string.update_risk_2));
               commonContent.setText(getResources().getString(R.string.update_your_risk_2));
               btNext.setText(R.string.update);
            } else {
               view_blank.setBackgroundColor(getResources().getColor(R.color.bg_181636));
               commonIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_risk_2_6));
               navigationText.setText(getResources().getString(R.string.skip));
               commonHeader.setText(getResources().getString(R.string.build_investment_profile_header));
               commonHeader.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
               commonContent.setText(getResources().getString(R.string.risk_header_content));
               commonContent.setTextColor(getResources().getColor(R.color.text_A3A2AF));
            }
       }catch (Exception ex){
           ex.printStackTrace();
       }
    }
}
