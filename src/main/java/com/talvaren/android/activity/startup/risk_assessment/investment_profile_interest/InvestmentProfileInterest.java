/*
 * Shows one multi-select step of the risk assessment (question index 4 when viewType is
 * "understand", question index 5 otherwise), fills it from a fetched questionnaire and submits the
 * chosen option ids. onCreate reads the intent extras and requests the questionnaire. Replies to
 * both that request and the later submit arrive in onError2 under the same URL, and the status
 * flag tells them apart. A fetch reply flows through setupRecyclerView and loadProfileModels into
 * the adapter. A submit reply is turned into the next screen, a result for the caller, or a plain
 * finish, depending on from, pending and requestCode.
 */
package com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.risk_assessment.recommendation_screens.RecommendationScreenActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.data_controls.risk_assessment.InvestmentProfileInterestAdapter;
import com.talvaren.android.response_pojoUtility.InvestmentProfileInterestModel;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import app.callback4.InterestListener;
import app.question.Choice;
import app.question.Question;
import app.question.QuestionSet;
import assessment.QuestionOption;
import assessment.RiskAssessmentResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Handles the adapter's selection callback through InterestListener and the repository's replies
 * through ApiCallback. An empty from marks the onboarding flow, and a non-empty from marks the
 * update flow that preselects earlier answers.
 */
public class InvestmentProfileInterest extends BaseActivity implements InterestListener, ApiCallback {
    private static final String TAG = InvestmentProfileInterest.class.getCanonicalName();
    RecyclerView recyclerView;
    InvestmentProfileInterestAdapter investmentProfileInterestAdapter;
    /**
     * Rows handed to the adapter. They are filled once per fetch by loadProfileModels, and
     * populateList only adds to this list while it is still empty.
     */
    List<InvestmentProfileInterestModel> list = new ArrayList<>();
    /**
     * Scratch list of option indices that line up with the current selection. It is cleared before
     * each rebuild, so it never mixes two passes.
     */
    List<Integer> flexDataList = new ArrayList<>();
    /**
     * The currently selected rows. loadProfileModels seeds it with preselected answers, and
     * onInterestsLoaded replaces it whenever the adapter reports a change.
     */
    ArrayList<InvestmentProfileInterestModel> investmentProfileInterestModels;
    ImageView backButton;
    /**
     * Holds the fetched questionnaire. Each fetch reply appends to it, but only element 0 is ever
     * read.
     */
    ArrayList<RiskAssessmentResponse> riskAssessmentQuestionResponsesList = new ArrayList<>();
    TextView header1, commonHeader, commonContent, navigationText;

    ImageView back;
    View viewBlank;
    Button next;
    String viewType;
    ImageView step_icon;
    private FrameLayout progressBar;
    private RestRepository repository;
    ConstraintLayout form;
    /**
     * Stays "" unless the "from" extra is present. Every isEmpty check therefore separates
     * onboarding (empty) from update (non-empty).
     */
    private String from = "";
    /**
     * When true, this step returns RESULT_OK to its caller instead of moving on to the
     * recommendation screen.
     */
    private boolean pending = false;
    /**
     * Set to true only when Next is clicked. onError2 uses it to treat the next reply as a submit
     * result rather than questionnaire data.
     */
    boolean status = false;

    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    /**
     * Defaults to RESULT_CANCELED when no "requestCode" extra arrives, which can never equal
     * AppUtils.DAHBOARD_NAVIGATION unless that constant happens to share the value.
     */
    int requestCode = RESULT_CANCELED;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_investment_profile_interest);
            AppDateUtils.applyStatusBarColor(this, R.color.color_000000);
            repository = RestRepository.getInstance();

            // Retrieve the intent that started this activity
            Intent intent = getIntent();
            if (intent != null) {
                viewType = intent.getStringExtra("viewType");
                if (intent.hasExtra("from")) {
                    from = getIntent().getStringExtra("from");
                }
                if (getIntent() != null && getIntent().hasExtra("requestCode")) {
                    requestCode = getIntent().getIntExtra("requestCode", RESULT_CANCELED);
                }
                if (intent.hasExtra("pending")) {
                    pending = getIntent().getBooleanExtra("pending", false);
                }
            }
            // A null or unrecognised viewType is treated as the company step for the screen name,
            // as it is everywhere else in this class.
            if (viewType != null && viewType.equals("understand")) {
                b_2.logScreenOpen("onBoarding.BuildInvestment5");
            } else {
                b_2.logScreenOpen("onBoarding.BuildInvestment6");
            }

            recyclerView = findViewById(R.id.recyclerview_top);
            backButton = findViewById(R.id.back);
            step_icon = findViewById(R.id.common_step_icon);
            commonHeader = findViewById(R.id.common_header);
            commonContent = findViewById(R.id.common_header_content);
            navigationText = findViewById(R.id.navigation_text);
            viewBlank = findViewById(R.id.view_blank);
            header1 = findViewById(R.id.header1);
            next = findViewById(R.id.next);
            back = findViewById(R.id.back);
            progressBar = findViewById(R.id.progress_overlay);
            form = findViewById(R.id.form);

            // Views are styled before the fetch starts, so header texts are in place while the
            // progress overlay is shown. The overlay is hidden again in onError2 or onComplete.
            configureViews();
            progressBar.setVisibility(View.VISIBLE);
            repository.getRiskAssessment(this);
            next.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The flag is set before the submit call, so the reply that follows takes the
                    // submit branch in onError2.
                    status = true;
                    progressBar.setVisibility(View.VISIBLE);
                    submitAnswers();
                }
            });
            // Skip action. The understand step always jumps to the recommendation screen. The
            // company step returns RESULT_OK instead when pending is set.
            navigationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewType != null && viewType.equals("understand")) {
                        b_2.logCompleteLaterClick("onBoarding.BuildInvestment5");
                        Intent intent = new Intent(InvestmentProfileInterest.this, RecommendationScreenActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        b_2.logCompleteLaterClick("onBoarding.BuildInvestment6");
                        if (pending) {
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            Intent intent = new Intent(InvestmentProfileInterest.this, RecommendationScreenActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            });
            // The back arrow is hidden only in onboarding without pending. The second check makes
            // it visible again whenever pending is true, even when from is empty.
            if (from.isEmpty()) {
                back.setVisibility(View.INVISIBLE);
            }
            if (pending) {
                back.setVisibility(View.VISIBLE);
            }
            // Each of the two checks finishes the activity on its own, so a tap does nothing only
            // in onboarding without pending.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!from.isEmpty()) {
                        finish();
                    }
                    if (pending) {
                        finish();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In update mode (from non-empty), hides the skip text and step icon, relabels Next as update,
     * and picks header strings for step 5 or 6 from viewType. Onboarding keeps the generic
     * build-profile header and shows a skip label.
     */
    public void configureViews() {
        try {
            if (!from.isEmpty()) {
                viewBlank.setBackgroundColor(getResources().getColor(R.color.bg_181636));
                navigationText.setVisibility(View.GONE);
                commonHeader.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                commonContent.setTextColor(getResources().getColor(R.color.text_A3A2AF));
                step_icon.setVisibility(View.GONE);
                next.setText(R.string.update);
                if (viewType != null && viewType.equals("understand")) {
                    commonHeader.setText(getResources().getString(R.string.update_risk_5));
                    commonContent.setText(getResources().getString(R.string.update_your_risk_5));
                } else {
                    commonHeader.setText(getResources().getString(R.string.update_risk_6));
                    commonContent.setText(getResources().getString(R.string.update_your_risk_6));
                }
            } else {
                commonHeader.setText(getString(R.string.build_investment_profile_header));
                navigationText.setText(getString(R.string.skip));
                viewBlank.setBackgroundColor(getResources().getColor(R.color.bg_181636));
                commonContent.setText(getString(R.string.build_investment_profile_content));
                commonContent.setTextColor(getResources().getColor(R.color.text_A3A2AF));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the adapter with the full current selection. Next is enabled only for three or
     * more picks: two selections leave it disabled, three enable it.
     */
    @Override
    public void onInterestsLoaded(ArrayList<InvestmentProfileInterestModel> investmentProfileInterestModels) {
        try {
            this.investmentProfileInterestModels = investmentProfileInterestModels;
            Objects.toString(investmentProfileInterestModels);
            if (this.investmentProfileInterestModels.size() > 2) {
                next.setEnabled(true);
            } else {
                next.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The understand step submits with an empty tag. The company step passes a tag naming update
     * or onboarding, chosen by whether from is set.
     */
    public void submitAnswers() {
        try {
            if (viewType != null && viewType.equals("understand")) {
                b_2.logNextClick("onBoarding.BuildInvestment5");
                repository.submitRiskAssessment(buildUnderstandRequest(), InvestmentProfileInterest.this, "");
            } else {
                b_2.logNextClick("onBoarding.BuildInvestment6");
                if (!from.isEmpty()) {
                    repository.submitRiskAssessment(buildCompanyRequest(), InvestmentProfileInterest.this, "risk_assessment_update");
                } else {
                    repository.submitRiskAssessment(buildCompanyRequest(), InvestmentProfileInterest.this, "risk_assessment_onboard");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fallback filler. It adds every option only when list is still empty, so a filter that
     * matched nothing still shows all options, and a second call never duplicates rows.
     */
    public void populateList(List<QuestionOption> options) {
        try {
            if (list != null) {
                if (list.size() == 0) {
                    for (int i = 0; i < options.size(); i++) {
                        list.add(new InvestmentProfileInterestModel(options.get(i).getImage(), options.get(i).getName()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds the answer for the question at index 5 (company step)
    public QuestionSet buildCompanyRequest() {
        QuestionSet questionSet = new QuestionSet();
        try {
            // Cleared first so indices from setupRecyclerView or an earlier submit are not sent
            // again.
            flexDataList.clear();
            ArrayList<QuestionOption> options = new ArrayList<>();
            // Copies question 5's options and matches the selection against them by display name.
            // The indices are collected in selection order, so choices are sent in the order the
            // user picked them.
            options.addAll(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(5).getOptions());
            for (int i = 0; i < investmentProfileInterestModels.size(); i++) {
                for (int j = 0; j < options.size(); j++) {
                    if (investmentProfileInterestModels.get(i).getName().equals(options.get(j).getName())) {
                        // If two options share a name, both indices are added. For example, with
                        // options [A, B, C] and selected names [C, A], flexDataList becomes [2,
                        // 0].
                        flexDataList.add(j);
                    }
                }
            }
            // The request carries a single question with only its id, and the matched option ids
            // are attached below as its choices.
            ArrayList<Question> questions = new ArrayList();
            Question question = new Question();
            question.setId(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(5).getId());
            questions.add(question);
            questionSet.setQuestions(questions);
            ArrayList<Choice> choices = new ArrayList<>();
            for (int i = 0; i < flexDataList.size(); i++) {
                Choice choice = new Choice();
                // Maps each collected index back to the option id. With flexDataList [2, 0], the
                // choices hold the ids of option C and then option A.
                choice.setId(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(5).getOptions().get(flexDataList.get(i)).getId());
                choices.add(choice);
            }
            questionSet.getQuestions().get(0).setOptions(choices);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return questionSet;
    }

    // Builds the answer for the question at index 4 (understanding step)
    public QuestionSet buildUnderstandRequest() {
        QuestionSet questionSet = new QuestionSet();
        try {
            // Same construction as buildCompanyRequest, except that question index 4 supplies the
            // options and the question id.
            flexDataList.clear();
            ArrayList<QuestionOption> options = new ArrayList<>();
            options.addAll(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(4).getOptions());
            for (int i = 0; i < investmentProfileInterestModels.size(); i++) {
                for (int j = 0; j < options.size(); j++) {
                    if (investmentProfileInterestModels.get(i).getName().equals(options.get(j).getName())) {
                        flexDataList.add(j);
                    }
                }
            }
            ArrayList<Question> questions = new ArrayList();
            Question question = new Question();
            question.setId(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(4).getId());
            questions.add(question);
            questionSet.setQuestions(questions);
            ArrayList<Choice> choices = new ArrayList<>();
            for (int i = 0; i < flexDataList.size(); i++) {
                Choice choice = new Choice();
                choice.setId(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(4).getOptions().get(flexDataList.get(i)).getId());
                choices.add(choice);
            }
            questionSet.getQuestions().get(0).setOptions(choices);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return questionSet;
    }

    @Override
    public void onError2(Object obj, String url) {
        // The overlay is hidden for every reply, before anything can throw.
        progressBar.setVisibility(View.GONE);
        try {
            // Both the questionnaire fetch and the answer submit report under this URL, so status
            // rather than the URL decides which branch runs.
            switch (url) {
                case "v1/risk_assessment/":
                    if (obj != null) {
                        if (status) {
                            if (viewType != null && viewType.equals("understand")) {
                                // An update of the understand step simply closes the screen once
                                // the submit succeeds.
                                if (!from.isEmpty()) {
                                    finish();
                                } else {
                                    // In onboarding, the understand step opens this same activity
                                    // again as the company step and passes pending through.
                                    Intent intent = new Intent(this, InvestmentProfileInterest.class);
                                    intent.putExtra("viewType", "companyName");
                                    intent.putExtra("pending", pending);
                                    // When the step was reached from dashboard navigation,
                                    // requestCode is passed on and the next step is started for a
                                    // result before this one finishes.
                                    if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
                                        intent.putExtra("requestCode", requestCode);
                                        startActivityForResult(intent, AppUtils.DAHBOARD_NAVIGATION);
                                        finish();
                                    } else {
                                        // Otherwise the forward-result flag lets the company step
                                        // reply straight to whoever started this screen, since
                                        // this instance finishes right away.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                        startActivity(intent);
                                        finish();
                                    }
                                    break;
                                }
                            } else {
                                // The company step ends the flow. With pending it returns
                                // RESULT_OK. Onboarding outside dashboard navigation goes on to
                                // the recommendation screen through DashboardNavigator. Every
                                // other case just finishes.
                                if (pending) {
                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    if (from.isEmpty() && requestCode != AppUtils.DAHBOARD_NAVIGATION) {
                                        DashboardNavigator.launchActivityAndFinish(this, requestCode, RecommendationScreenActivity.class);
                                        break;
                                    } else {
                                        finish();
                                        break;
                                    }

                                }
                            }
                        } else {
                            // Fetch reply: the response is stored in ApplicationData first,
                            // because setupRecyclerView reads it back from there. Nothing is shown
                            // when the reply is unsuccessful or has no data.
                            RiskAssessmentResponse response = (RiskAssessmentResponse) obj;
                            if (response.isSuccess()) {
                                if (response.getData() != null) {
                                    ApplicationData.instance.setRiskAssessmentQuestionResponse(response);
                                    setupRecyclerView();
                                }
                            }
                        }
                        break;
                    }

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String s, String url) {
        // The overlay is hidden and the message s is shown as a short toast. No navigation happens
        // here.
        progressBar.setVisibility(View.GONE);
        try {
            Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the display rows in list and the preselected rows in investmentProfileInterestModels,
     * then enables Next from the preselection count. If anything throws, all options of the
     * current question are loaded without any selection.
     */
    public List<InvestmentProfileInterestModel> loadProfileModels() {
        try {
            List<QuestionOption> options = new ArrayList<>();
            investmentProfileInterestModels = new ArrayList<>();
            // Company step (question 5). In update mode every option is shown and marked checked
            // when a saved answer's option id equals that option's id.
            if (viewType.equals("companyName")) {
                options = riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(5).getOptions();
                for (int i = 0; i < options.size(); i++) {
                    if (!from.isEmpty()) {
                        boolean isChecked = false;
                        if (ApplicationData.instance.getRiskAssessmentQuestionResponse() != null && ApplicationData.instance.getRiskAssessmentQuestionResponse().getData().size() > 0) {
                            for (int j = 0; j < ApplicationData.instance.getRiskAssessmentQuestionResponse().getData().get(0).getQuestions().get(5).getAnswers().size(); j++) {
                                if (ApplicationData.instance.getRiskAssessmentQuestionResponse().getData().get(0).getQuestions().get(5).getAnswers().get(j).getOptionId().
                                        equals(options.get(i).getId())) {
                                    // A preselected row is added once per matching saved answer,
                                    // so duplicate answers for one option add it more than once.
                                    investmentProfileInterestModels.add(new InvestmentProfileInterestModel(options.get(i).getImage(), options.get(i).getName(), true));
                                    isChecked = true;
                                }
                            }
                            list.add(new InvestmentProfileInterestModel(options.get(i).getImage(), options.get(i).getName(), isChecked));
                        }
                    } else {
                        // Only keep options matching the answers given to the previous question
                        if (riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(4).getAnswers() != null) {
                            // Onboarding filter: an option of question 5 is kept when its key
                            // equals the key of any answer to question 4. For example, answers
                            // with keys [x] and options with keys [x, y] show only the first
                            // option.
                            for (int j = 0; j < riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(4).getAnswers().size(); j++) {
                                if (riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(4).
                                        getAnswers().get(j).getKey().
                                        equals(options.get(i).getKey())) {
                                    list.add(new InvestmentProfileInterestModel(options.get(i).getImage(), options.get(i).getName()));
                                }
                            }
                        } else {
                            // With no answers recorded for question 4, every option is shown.
                            list.add(new InvestmentProfileInterestModel(options.get(i).getImage(), options.get(i).getName()));
                        }
                    }
                    options.get(i).getImage();
                }
            } else {
                options = riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(4).getOptions();
                for (int i = 0; i < options.size(); i++) {
                    // Understand step (question 4). In update mode with saved answers, rows are
                    // marked checked by option id. With no saved answers, or in onboarding, all
                    // rows start unchecked.
                    if (!from.isEmpty()) {
                        if (ApplicationData.instance.getRiskAssessmentQuestionResponse().getData().get(0).getQuestions().get(4).getAnswers() != null &&
                                ApplicationData.instance.getRiskAssessmentQuestionResponse().getData().get(0).getQuestions().get(4).getAnswers().size() > 0) {

                            boolean isChecked = false;
                            for (int j = 0; j < ApplicationData.instance.getRiskAssessmentQuestionResponse().getData().get(0).getQuestions().get(4).getAnswers().size(); j++) {
                                if (ApplicationData.instance.getRiskAssessmentQuestionResponse().getData().get(0).getQuestions().get(4).getAnswers().get(j).getOptionId().
                                        equals(options.get(i).getId())) {
                                    isChecked = true;
                                }
                            }
                            if (isChecked) {
                                investmentProfileInterestModels.add(new InvestmentProfileInterestModel(options.get(i).getImage(), options.get(i).getName(), isChecked));
                            }
                            list.add(new InvestmentProfileInterestModel(options.get(i).getImage(), options.get(i).getName(), isChecked));
                        } else {
                            list.add(new InvestmentProfileInterestModel(options.get(i).getImage(), options.get(i).getName()));
                        }
                    } else {
                        list.add(new InvestmentProfileInterestModel(options.get(i).getImage(), options.get(i).getName()));
                    }
                    options.get(i).getImage();
                }
            }
            // Same threshold as onInterestsLoaded: Next starts enabled only when at least three
            // answers were restored.
            if (investmentProfileInterestModels.size() > 2) {
                next.setEnabled(true);
            } else {
                next.setEnabled(false);
            }
            // When the key filter matched nothing, list is still empty here and populateList fills
            // it with every option.
            populateList(options);
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            if (viewType.equals("companyName")) {
                populateList(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(5).getOptions());
            } else {
                populateList(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(4).getOptions());
            }
            return list;
        }
    }

    /**
     * Runs after a successful fetch. It reads the stored response, titles the screen from question
     * 4 or 5, builds the adapter and tells it which rows are already selected.
     */
    public void setupRecyclerView() {
        try {
            // Appends the stored response. A second fetch would not replace element 0, which is
            // the only one read.
            riskAssessmentQuestionResponsesList.add(ApplicationData.instance.getRiskAssessmentQuestionResponse());
            if (viewType.equals("companyName")) {
                step_icon.setImageResource(R.drawable.ic_build_investment_step6);
                header1.setText(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(5).getTitle());
            } else {
                step_icon.setImageResource(R.drawable.ic_build_investment_step5);
                header1.setText(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(4).getTitle());
            }
            // loadProfileModels must run before the loops below, because it creates the
            // investmentProfileInterestModels list they walk.
            investmentProfileInterestAdapter = new InvestmentProfileInterestAdapter(loadProfileModels(), getApplication(), this, viewType);
            if (viewType.equals("companyName")) {
                flexDataList.clear();
                ArrayList<QuestionOption> options = new ArrayList<>();
                options.addAll(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(5).getOptions());
                for (int i = 0; i < investmentProfileInterestModels.size(); i++) {
                    // Restored selections are pushed into the adapter so its own selection matches
                    // the checked rows.
                    if (investmentProfileInterestModels.get(i).isSelected()) {
                        investmentProfileInterestAdapter.updateSelectedItems(investmentProfileInterestModels.get(i));
                    }
                    // Rebuilds flexDataList by name match, the same way the build*Request methods
                    // do.
                    for (int j = 0; j < options.size(); j++) {
                        if (investmentProfileInterestModels.get(i).getName().equals(options.get(j).getName())) {
                            flexDataList.add(j);
                        }
                    }
                }
            } else {
                flexDataList.clear();
                ArrayList<QuestionOption> options = new ArrayList<>();
                options.addAll(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(4).getOptions());
                for (int i = 0; i < investmentProfileInterestModels.size(); i++) {
                    if (investmentProfileInterestModels.get(i).isSelected()) {
                        investmentProfileInterestAdapter.updateSelectedItems(investmentProfileInterestModels.get(i));
                    }
                    for (int j = 0; j < options.size(); j++) {
                        if (investmentProfileInterestModels.get(i).getName().equals(options.get(j).getName())) {
                            flexDataList.add(j);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter is attached outside the try, so the list is set up even if an earlier step
        // threw. If the adapter was never created, the adapter set here is null.
        recyclerView.setAdapter(investmentProfileInterestAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void onBackPressed() {
        try {
            // Pending and update flows simply close. Only onboarding reaches the dashboard or
            // exit-sheet handling.
            if (pending) {
                finish();
            } else if (!from.isEmpty()) {
                finish();
            } else {
                // With dashboard navigation the step reports RESULT_CANCELED, finishes, and then
                // hands off to DashboardNavigator.finishWithCancel. Both branches make the same
                // call.
                if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
                    setResult(RESULT_CANCELED);
                    finish();
                    if (!viewType.equals("companyName")) {
                        DashboardNavigator.finishWithCancel(this);
                    } else {
                        DashboardNavigator.finishWithCancel(this);
                    }
                } else {
                    // Onboarding outside dashboard navigation asks for confirmation through the
                    // exit bottom sheet instead of leaving.
                    AppUtils.showExitBottomSheet(bottomSheetFragment, this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The exit screen name mirrors the choice made in onCreate: "companyName" maps to step 6,
        // and any other viewType maps to step 5.
        if (viewType.equals("companyName")) {
            b_2.logScreenExit("onBoarding.BuildInvestment6");
        } else {
            b_2.logScreenExit("onBoarding.BuildInvestment5");
        }
    }

}
