/*
 * Shows the third risk-assessment question as a grid of selectable options and submits the chosen
 * option ids. On start it asks the repository for the assessment questions; the answer comes back
 * through onError2, which caches it in ApplicationData and fills the shared data list that the
 * adapter displays. Option taps arrive through the PairListener callbacks, which keep updateList
 * of selected indices and enable Next. Pressing Next sets status, so the next callback for the
 * same service type is handled as the submit result, which either closes the screen (update mode,
 * from non-empty) or moves on to BuildInvestment4Activity.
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
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.flexbox.InvestOptionAdapter;
import com.talvaren.android.parsing_pojoUtility.InvestOptionItem;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.flexbox.FlexboxLayoutManager;

import androidx.datastore.preferences.b_2;

import app.callback4.PairListener;
import assessment.QuestionItem;
import assessment.QuestionOption;
import assessment.RiskAssessmentResponse;
import app.question.Choice;
import app.question.Question;
import app.question.QuestionSet;
import com.google.android.flexbox.FlexDirection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//Risk Assessment Question 3
public class BuildInvestment3Activity extends BaseActivity implements PairListener, ApiCallback {
    private FrameLayout progressBar;

    View view_blank;
    ImageView back,commonIcon;
    TextView commonHeader, commonContent, navigationText, cardHeader, cardContent;
    InvestOptionAdapter riskAssessmentAdapter;
    RecyclerView recyclerViewOption;
    Button btNext;
    private RestRepository repository;
    /**
     * Backing list passed to the adapter; loadQuestions refills it in place, so the adapter sees
     * new items only after notifyDataSetChanged.
     */
    List<InvestOptionItem> data = new ArrayList<>();
    ConstraintLayout form;

    /**
     * Option indices the user has selected, which submitRiskAssessment maps to option ids; an
     * index can appear more than once because onPairChanged appends without checking.
     */
    ArrayList<Integer> updateList = new ArrayList<>();
    /**
     * Only index 0 is read, so the first response added here is the one displayed and submitted,
     * even if later ones are appended.
     */
    ArrayList<RiskAssessmentResponse> riskAssessmentQuestionResponsesList = new ArrayList<>();

    /**
     * A non-empty value switches the screen into update mode, which changes the header, the button
     * text and where Back and a successful submit lead.
     */
    private String from = "";
    private QuestionItem questionsItem;
    /**
     * status becomes true when Next is pressed and is not reset, so every later risk_assessment
     * callback is treated as a submit result rather than a question load.
     */
    boolean pending = false,status=false;
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    /**
     * Compared with AppUtils.DAHBOARD_NAVIGATION to decide whether the screen was opened from the
     * dashboard and must report back with a result.
     */
    private int requestCode=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_build_investment3);
           
            // Paired with logScreenExit in onDestroy using the same screen name.
            b_2.logScreenOpen("onBoarding.BuildInvestment3");
            AppDateUtils.applyStatusBarColor(this, R.color.color_000000);
            repository = RestRepository.getInstance();
            // Any exception from layout or init is only printed, so the activity stays open with
            // whatever views were set up.
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        b_2.logScreenExit("onBoarding.BuildInvestment3");
    }

    //Init
    public void init() {
        try {
            // Each extra is read only when present, so the field defaults (empty from, requestCode
            // 0, null questionsItem, pending false) apply otherwise.
            Intent intent = getIntent();
            if (intent != null) {
                if (intent.hasExtra("from")) {
                    from = getIntent().getStringExtra("from");
                }

                if(getIntent() != null && getIntent().hasExtra("requestCode"))
                    requestCode=getIntent().getIntExtra("requestCode",0);

                if (intent.hasExtra("data")) {
                    questionsItem = (QuestionItem) getIntent().getSerializableExtra("data");
                }

                if (intent.hasExtra("pending")) {
                    pending = getIntent().getBooleanExtra("pending", false);
                }
            }

            view_blank = findViewById(R.id.view_blank);
            back = findViewById(R.id.back);
            commonIcon = findViewById(R.id.common_step_icon);
            navigationText = findViewById(R.id.navigation_text);
            commonHeader = findViewById(R.id.common_header);
            commonContent = findViewById(R.id.common_header_content);
            recyclerViewOption = findViewById(R.id.rvItem);
            btNext = findViewById(R.id.bt_next);
            cardHeader = findViewById(R.id.card_header);
            cardContent = findViewById(R.id.card_content);
            progressBar = findViewById(R.id.progress_overlay);
            form = findViewById(R.id.form);

            // Flexbox lets option chips wrap across rows instead of a fixed-column list.
            FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager(getApplicationContext(), FlexDirection.ROW);
            layoutManager1.setFlexDirection(0);
            layoutManager1.setJustifyContent(0);
            recyclerViewOption.setLayoutManager(layoutManager1);

            // The adapter receives this activity as its PairListener, which is how selection
            // changes reach updateList.
            riskAssessmentAdapter = new InvestOptionAdapter(data, this, this, "buildInv3");
            recyclerViewOption.setAdapter(riskAssessmentAdapter);

            btNext.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    try {
                        
                        b_2.logNextClick("onBoarding.BuildInvestment3");
                        // Marks that the coming risk_assessment callback is the answer to this
                        // submission.
                        status=true;
                        progressBar.setVisibility(View.VISIBLE);
                        submitRiskAssessment(BuildInvestment3Activity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            navigationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     
                    b_2.logCompleteLaterClick("onBoarding.BuildInvestment3");
                    // Skipping moves to step 4 without submitting anything for this question.
                    Intent intent = new Intent(BuildInvestment3Activity.this, BuildInvestment4Activity.class);
                    intent.putExtra("pending", pending);
                    // From the dashboard the next step is started for a result so it can report
                    // back; otherwise FLAG_ACTIVITY_FORWARD_RESULT hands this activity's pending
                    // result target to step 4 before this one finishes.
                    if(requestCode == AppUtils.DAHBOARD_NAVIGATION) {
                        intent.putExtra("requestCode",AppUtils.DAHBOARD_NAVIGATION);
                        startActivityForResult(intent, AppUtils.DAHBOARD_NAVIGATION);
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        startActivity(intent);
                    }
                    finish();
                }
            });


            // The pending check runs second, so a pending flow shows Back even when from is empty.
            if (from.isEmpty()) {
                back.setVisibility(View.INVISIBLE);
            }
            if (pending) {
                back.setVisibility(View.VISIBLE);
            }


            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back does nothing unless the screen is in update mode or a pending flow,
                    // matching its visibility.
                    if (!from.isEmpty()) {
                        finish();
                    }
                    if (pending) {
                        finish();
                    }
                }
            });

            updateHeaderViews();

            // The progress overlay stays up until onError2 or onComplete hides it.
            progressBar.setVisibility(View.VISIBLE);
            repository.getRiskAssessment(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // A pending flow only closes the screen; the checks below are skipped.
            if (pending) {
                finish();
                return;
            }


            if (!from.isEmpty()) {
                finish();
            } else {
                if(requestCode == AppUtils.DAHBOARD_NAVIGATION) {
                    DashboardNavigator.finishWithCancel(this);
                } else {
                    AppUtils.showExitBottomSheet(bottomSheetFragment, this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Options selection Listener
    @Override
    public void onPairChanged(int parentPosition, String value) {
        try {
            updateList.add(parentPosition);
            if (updateList.size() > 0) {
                btNext.setEnabled(true);
            } else {
                btNext.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Options selection Listener
    @Override
    public void onPairSelected(int parentPosition, String value) {
        // Called when an option is deselected; every copy of that position is removed, and i is
        // stepped back after each removal because remove(int) shifts the later entries left. For
        // example [1, 3, 1] with position 1 becomes [3].
        try {
            for (int i = 0; i < updateList.size(); i++) {
                if (updateList.get(i).equals(parentPosition)) {
                    updateList.remove(i);
                    i--;
                }
            }
            if (updateList.size() > 0) {
                btNext.setEnabled(true);
            } else {
                btNext.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Load Options to RecyclerView
    public void loadQuestions() {
        try {

            // The response is cached in ApplicationData by onError2 before this runs.
            riskAssessmentQuestionResponsesList.add(ApplicationData.instance.getRiskAssessmentQuestionResponse());

            data.clear();
            // Selections are rebuilt from scratch so indices from an earlier load do not survive.
            updateList.clear();

            //set options question
            String arr[] = riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(2).getQuestion().split("\\(");
            String question_header = arr[0].replace("-", "");
            cardHeader.setText(question_header);
            cardContent.setText("(" + arr[1]);

            List<QuestionOption> updateQuestions=new ArrayList<>();
            // Options of the third question (index 2) of the first data entry; the list position i
            // is the index stored in updateList and later mapped back to an option id.
            updateQuestions = riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(2).getOptions();

            //set options answer
            for (int i = 0; i < updateQuestions.size(); i++) {
                QuestionOption qi = updateQuestions.get(i);
                // Previous answers are preselected only in update mode with a passed QuestionItem;
                // an option counts as chosen when any answer id equals its id.
                if(!from.isEmpty()) {
                    if (questionsItem != null) {
                        boolean isSelected = false;
                        for (int j = 0; j < questionsItem.getAnswers().size(); j++) {
                            if (questionsItem.getAnswers().get(j).getId().equals(qi.getId())) {
                                isSelected = true;
                            }
                        }
                        if (isSelected) {
                            updateList.add(i);
                        }
                        data.add(new InvestOptionItem(i,qi.getText(), isSelected));
                    } else {
                        data.add(new InvestOptionItem(i,qi.getText(), false));
                    }
                } else {
                    data.add(new InvestOptionItem(i,qi.getText(), false));
                }
            }
            riskAssessmentAdapter.notifyDataSetChanged();

            // Next starts enabled only when preselection found at least one answer.
            if (updateList.size() > 0) {
                btNext.setEnabled(true);
            } else {
                btNext.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateHeaderViews() {
        try {

            // Update mode hides the step icon and the skip link and relabels the button;
            // onboarding shows the step icon and a skip link instead.
            if (!from.isEmpty()) {
                view_blank.setBackgroundColor(getResources().getColor( R.color.bg_181636));
                commonIcon.setVisibility(View.GONE);
                navigationText.setVisibility(View.GONE);
                commonHeader.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                commonContent.setTextColor(getResources().getColor(R.color.text_A3A2AF));
                commonHeader.setText(getResources().getString(R.string.update_risk_3));
                commonContent.setText(getResources().getString(R.string.update_your_risk_3));
                btNext.setText(R.string.update);
            } else {
                view_blank.setBackgroundColor(getResources().getColor( R.color.bg_181636));
                commonIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_risk_3_6));
                navigationText.setText(getResources().getString(R.string.skip));
                commonHeader.setText(getResources().getString(R.string.build_investment_profile_header));
                commonHeader.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                commonContent.setText(getResources().getString(R.string.risk_header_content));
                commonContent.setTextColor(getResources().getColor(R.color.text_A3A2AF));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a QuestionSet holding one Question, the third question's id, with a Choice for each
     * entry in updateList mapped to that option's id, then sends it. Duplicate indices produce
     * duplicate choices. The repository call sits outside the try, so a set that failed partway
     * through building is still submitted.
     */
    public static void submitRiskAssessment(BuildInvestment3Activity activity) {
        RestRepository repository = activity.repository;
        QuestionSet questionSet = new QuestionSet();
        try {
            ArrayList<Question> questionSetList = new ArrayList<>();
            Question question = new Question();
            question.setId(activity.riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(2).getId());
            questionSetList.add(question);

            questionSet.setQuestions(questionSetList);

            ArrayList<Choice> options = new ArrayList<>();
            for (int j = 0; j < activity.updateList.size(); j++) {
                Choice choice = new Choice();
                choice.setId(activity.riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(2).getOptions().get(activity.updateList.get(j)).getId());
                options.add(choice);
            }

            if (questionSet.getQuestions().size() > 0) {
                questionSet.getQuestions().get(0).setOptions(options);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        repository.submitRiskAssessment(questionSet, activity,"");
    }

    /**
     * Static accessors expose private fields to callers outside this class.
     */
    public static String getFrom(BuildInvestment3Activity activity) {
        return activity.from;
    }

    public static FrameLayout getProgressBar(BuildInvestment3Activity activity) {
        return activity.progressBar;
    }

    public static int getRequestCode(BuildInvestment3Activity activity) {
        return activity.requestCode;
    }

    @Override
    public void onError2(Object data, String serviceType) {
        progressBar.setVisibility(View.GONE);
        try {
            switch (serviceType) {
                case "v1/risk_assessment/":
                    if (status) {
                        if (data instanceof Map && Boolean.FALSE.equals(((Map<?, ?>) data).get("status"))) {
                            break;
                        }
                        if (!from.isEmpty()) {
                            finish();
                        } else {
                            Intent intent = new Intent(BuildInvestment3Activity.this, BuildInvestment4Activity.class);
                            intent.putExtra("pending", pending);
                            if(requestCode == AppUtils.DAHBOARD_NAVIGATION) {
                                intent.putExtra("requestCode",AppUtils.DAHBOARD_NAVIGATION);
                                startActivityForResult(intent, AppUtils.DAHBOARD_NAVIGATION);
                                finish();
                            } else {
                                intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                startActivity(intent);
                                finish();
                            }
                        }
                    } else {
                        // A result that is not a RiskAssessmentResponse throws on this cast and is
                        // only printed; an unsuccessful or empty response leaves the options empty
                        // with Next disabled.
                        RiskAssessmentResponse riskAssessmentQuestionResponses = (RiskAssessmentResponse) data;
                        if (riskAssessmentQuestionResponses != null && riskAssessmentQuestionResponses.isSuccess() && riskAssessmentQuestionResponses.getData() != null) {
                            ApplicationData.instance.setRiskAssessmentQuestionResponse(riskAssessmentQuestionResponses);
                            riskAssessmentQuestionResponsesList.add(ApplicationData.instance.getRiskAssessmentQuestionResponse());
                            loadQuestions();
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String state, String serviceType) {
        progressBar.setVisibility(View.GONE);
        try {
            Toast.makeText(this, state, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
