/*
 * Shows the first risk-assessment question as a set of selectable option chips, tracks which
 * options are chosen, and submits the chosen option ids before moving on to
 * BuildInvestment2Activity. onCreate gets the repository and calls init, which reads the intent
 * extras, binds views and listeners, applies setupViews, and requests the questions with this
 * activity as the ApiCallback. The question payload and the later submission result both arrive in
 * onError2 under the same endpoint key, and the status flag tells them apart. loadQuestions fills
 * the adapter, whose PairListener callbacks add and remove option indices in updateList, and the
 * list's size enables or disables Next. submitAnswers maps those indices back to option ids from
 * the first stored response.
 */
package com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.ScreenTracker;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.fractions.FractionDashboardFragment;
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

import assessment.QuestionItem;
import assessment.QuestionOption;
import assessment.RiskAssessmentResponse;

import app.question.Choice;
import app.question.Question;
import app.question.QuestionSet;

import app.callback4.PairListener;
import com.google.android.flexbox.FlexDirection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * Onboarding screen where the user picks investment interests
 * and submits them as a risk assessment answer.
 */
public class BuildInvestment1Activity extends BaseActivity implements PairListener, ApiCallback {
    private static final String TAG = FractionDashboardFragment.class.getName();
    private FrameLayout progressBar;
    private RestRepository repository;
    View view_blank;
    TextView tvTitle;
    TextView commonContent;
    TextView commonHeader;
    ImageView commonIcon;
    ImageView back;
    TextView navigationText;
    RecyclerView recyclerViewOption;
    Button btNext;
    ConstraintLayout form;
    String viewType;
    /**
     * Option items handed to InvestOptionAdapter; each item carries its index in the question's
     * option list, which is the value later stored in updateList.
     */
    List<InvestOptionItem> data = new ArrayList<>();
    /**
     * Indices into the option list of the first question of riskAssessmentQuestionResponsesList
     * element 0, not option ids; submitAnswers turns them into ids, in list order.
     */
    ArrayList<Integer> updateList = new ArrayList<>();
    /**
     * onError2 appends each successful question fetch, but loadQuestions and submitAnswers only
     * ever read element 0.
     */
    ArrayList<RiskAssessmentResponse> riskAssessmentQuestionResponsesList = new ArrayList<RiskAssessmentResponse>();
    boolean status = false;
    /**
     * Earlier answers from the "data" extra, used only in update mode (non-empty from) to
     * preselect options whose id matches an answer's option id.
     */
    private QuestionItem questionsItem;
    /**
     * Read from the intent; it keeps the back arrow visible, makes back simply finish, and is
     * forwarded to the next screen on both skip and submit.
     */
    boolean pending = false;
    /**
     * Empty means the onboarding pass; non-empty switches to update mode, where the skip link is
     * hidden, earlier answers are preselected and a successful submit finishes instead of moving
     * on.
     */
    private String from = "";
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    /**
     * Passed to AppUtils.showExitBottomSheet from onBackPressed when none of the other back rules
     * apply.
     */
    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();

    /**
     * Must run after setContentView and after repository is set, because it binds views and ends
     * by requesting the questions; any exception is printed and the screen stays as far as it got.
     */
    public final void init() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                viewType = intent.getStringExtra("viewType");
                if (intent.hasExtra("from")) {
                    from = intent.getStringExtra("from");
                }
                // Without this extra requestCode keeps its initial 0, which decides between the
                // dashboard and onboarding branches on skip, submit and back.
                if (getIntent() != null && getIntent().hasExtra("requestCode")) {
                    requestCode = getIntent().getIntExtra("requestCode", 0);
                }
                if (intent.hasExtra("pending")) {
                    pending = intent.getBooleanExtra("pending", false);
                }
                if (intent.hasExtra("data")) {
                    questionsItem = (QuestionItem) intent.getSerializableExtra("data");
                }
            }
            view_blank = findViewById(R.id.view_blank);
            back = (ImageView) findViewById(R.id.back);
            commonIcon = (ImageView) findViewById(R.id.common_step_icon);
            navigationText = (TextView) findViewById(R.id.navigation_text);
            commonHeader = (TextView) findViewById(R.id.common_header);
            commonContent = (TextView) findViewById(R.id.common_header_content);
            recyclerViewOption = (RecyclerView) findViewById(R.id.rvItem);
            btNext = (Button) findViewById(R.id.bt_next);
            progressBar = (FrameLayout) findViewById(R.id.progress_overlay);
            form = (ConstraintLayout) findViewById(R.id.form);
            tvTitle = (TextView) findViewById(R.id.tv1);
            // A flexbox layout manager lays the option chips out along rows instead of a single
            // list column.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getApplicationContext(), FlexDirection.ROW);
            layoutManager.setFlexDirection(0);
            layoutManager.setJustifyContent(0);
            recyclerViewOption.setLayoutManager(layoutManager);
            btNext.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                        try {
                            ScreenTracker.trackNextClick("onBoarding.BuildInvestment1");
                            // status must be true before the submit goes out, because the reply
                            // comes back on the same key as the question fetch and onError2 reads
                            // status to tell them apart.
                            status = true;
                            submitAnswers(BuildInvestment1Activity.this);
                            // The overlay stays up until onError2 or onComplete hides it.
                            getProgressBar(BuildInvestment1Activity.this).setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
            });
            navigationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        ScreenTracker.trackSkipClick("onBoarding.BuildInvestment1");
                        // Skipping moves to step 2 without submitting anything, carrying pending
                        // along.
                        Intent riskAssessment2Form =
                                new Intent(BuildInvestment1Activity.this,
                                        BuildInvestment2Activity.class);
                        riskAssessment2Form.putExtra("pending",
                                pending);
                        // In the dashboard flow step 2 is started for a result with the same code;
                        // otherwise FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result
                        // target to step 2, so the caller of this screen receives step 2's result.
                        if (getRequestCode(BuildInvestment1Activity.this) == AppUtils.DAHBOARD_NAVIGATION) {
                            riskAssessment2Form.putExtra("requestCode",
                                    AppUtils.DAHBOARD_NAVIGATION);
                            startActivityForResult(riskAssessment2Form,
                                    AppUtils.DAHBOARD_NAVIGATION);
                        } else {
                            riskAssessment2Form.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            startActivity(riskAssessment2Form);
                        }
                        finish();
                        finish();
                }
            });
            // The back arrow is hidden only on the onboarding pass; pending is checked second so
            // it can show the arrow again even when from is empty.
            if (from.isEmpty()) {
                back.setVisibility(View.INVISIBLE);
            }
            if (pending) {
                back.setVisibility(View.VISIBLE);
            }
            // Tapping back finishes the screen only in update mode or when pending; otherwise the
            // tap does nothing.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!getFrom(BuildInvestment1Activity.this).isEmpty()) {
                        finish();
                    }
                    if (pending) {
                        finish();
                    }
                }
            });
            // Texts are set before the fetch so the header shows while the overlay is up; the
            // questions arrive later in onError2.
            setupViews();
            progressBar.setVisibility(View.VISIBLE);
            repository.getRiskAssessment(BuildInvestment1Activity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static FrameLayout getProgressBar(BuildInvestment1Activity buildInvestment1Activity) {
        return buildInvestment1Activity.progressBar;
    }

    /**
     * Builds a QuestionSet with one question, the id of the first question, whose options are the
     * ids picked by updateList; for example updateList [2, 0] gives choices for option 2 then
     * option 0. If anything throws, such as no response loaded yet or an index past the option
     * list, an empty QuestionSet is submitted instead.
     */
    public static void submitAnswers(BuildInvestment1Activity buildInvestment1Activity) {
        RestRepository RestRepository = buildInvestment1Activity.repository;
        QuestionSet mQuestionSet = null;
        try {
            mQuestionSet = new QuestionSet();
            ArrayList<Question> questionsList = new ArrayList<>();
            Question question = new Question();
            question.setId(buildInvestment1Activity.riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(0).getId());
            questionsList.add(question);
            mQuestionSet.setQuestions(questionsList);
            ArrayList<Choice> choiceList = new ArrayList<>();
            for (int i = 0; i < buildInvestment1Activity.updateList.size(); i++) {
                Choice choice = new Choice();

                choice.setId(buildInvestment1Activity.riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(0).getOptions().get(buildInvestment1Activity.updateList.get(i)).getId());
                choiceList.add(choice);
            }
            mQuestionSet.getQuestions().get(0).setOptions(choiceList);
        } catch (Exception e) {
            e.printStackTrace();
            mQuestionSet = new QuestionSet();
        }
        // The reply is delivered to onError2 or onComplete of the activity passed as callback.
        RestRepository.submitRiskAssessment(mQuestionSet, buildInvestment1Activity, "");

    }

    /**
     * Removes every entry equal to position, so repeated adds of the same index are all cleared.
     * remove(i) uses the int index overload, and i-- re-checks the slot that just shifted down;
     * for example [1, 3, 1] with position 1 becomes [3].
     */
    @Override
    public final void onPairSelected(int position, String s) {
        try {
            for (int i = 0; i < updateList.size(); i++) {
                if (updateList.get(i).equals(position)) {
                    updateList.remove(i);
                    i--;
                }
            }
            // Next is enabled only while at least one option index remains.
            if (updateList.size() > 0) {
                btNext.setEnabled(true);
            } else {
                btNext.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the index without checking for duplicates, so the same option can be listed twice
     * and would then be submitted twice; after the add the list is never empty, so Next is always
     * enabled here.
     */
    @Override
    public final void onPairChanged(int position, String s) {
        try {
            updateList.add(position);
            if (updateList.size() > 0) {
                btNext.setEnabled(true);
            } else {
                btNext.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back is handled in priority order: pending defers to the normal back handling and finishes,
     * update mode finishes, the dashboard flow finishes with a cancel, and the onboarding pass
     * asks through an exit sheet instead of leaving.
     */
    @Override
    public final void onBackPressed() {
        try {
            if (pending) {
                super.onBackPressed();
                finish();
            } else if (!from.isEmpty()) {
                finish();
            } else if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
                DashboardNavigator.finishWithCancel(this);
            } else {

                AppUtils.showExitBottomSheet(bottomSheetFragmentSecond, BuildInvestment1Activity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_build_investment1);
            ScreenTracker.trackScreenStart("onBoarding.BuildInvestment1");
            AppDateUtils.applyStatusBarColor(BuildInvestment1Activity.this, R.color.color_000000);
            // repository has to be set before init, since init ends by calling
            // repository.getRiskAssessment.
            repository = RestRepository.getInstance();
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the trackScreenStart call in onCreate for the same screen name.
        ScreenTracker.trackScreenEnd("onBoarding.BuildInvestment1");
    }

    /* Sets texts and colors for the first onboarding visit or for updating the risk profile */
    public final void setupViews() {
        try {
            if (!from.isEmpty()) {
                view_blank.setBackgroundColor(getResources().getColor(R.color.bg_181636));
                // Update mode hides the step icon and the skip link, so back is the only way out
                // without submitting.
                commonIcon.setVisibility(View.GONE);
                navigationText.setVisibility(View.GONE);
                commonHeader.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                commonContent.setTextColor(getResources().getColor(R.color.text_A3A2AF));
                commonHeader.setText(getResources().getString(R.string.update_risk_1));
                commonContent.setText(getResources().getString(R.string.update_your_risk_1));
                btNext.setText(R.string.update);
            } else {
                view_blank.setBackgroundColor(getResources().getColor(R.color.bg_181636));
                commonIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_risk_1_6));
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
     * Fills the title and option chips from element 0 of riskAssessmentQuestionResponsesList and
     * sets Next from any preselection; onError2 clears data and updateList first so a reload does
     * not stack items.
     */
    public final void loadQuestions() {
        try {
            if (riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().size() > 0) {
                String titleText = riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(0).getTitle();
                // The regex matches a space followed by an opening parenthesis. For the title
                // "Pick areas (select all)", parts[1] is "select all)" with 11 characters, so the
                // span starts at length − 12, the "(" itself, and covers "(select all)".
                String partToChange = " \\(";
                String[] parts = titleText.split(partToChange);
                SpannableString ss = new SpannableString(titleText);
                SpannableStringBuilder spannableString = new SpannableStringBuilder(ss);
                int textSize = getResources().getDimensionPixelOffset(R.dimen.risk_builder_text_size);
                // Shrink the bracketed part of the title
                if (parts.length > 1) {
                    // Both spans cover the same range, so the bracketed text is drawn at the
                    // dimension size in dip scaled by 0.8.
                    spannableString.setSpan(new AbsoluteSizeSpan(textSize, true), titleText.length() - (parts[1].length() + 1), titleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new RelativeSizeSpan(.80f), titleText.length() - (parts[1].length() + 1), titleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // With no bracket the spans cover an empty range at the end, so the whole
                    // title keeps its normal size.
                    spannableString.setSpan(new AbsoluteSizeSpan(textSize, true), titleText.length(), titleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new RelativeSizeSpan(.80f), titleText.length(), titleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvTitle.setText(spannableString);
            }
            ArrayList<String> optionsList = new ArrayList<>();
            // Options are read from the first question even when the size check above failed; then
            // get(0) throws, the catch prints it, and no adapter is set.
            List<QuestionOption> optionList = riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(0).getOptions();
            for (int i = 0; i < optionList.size(); i++) {
                QuestionOption option = optionList.get(i);
                if (!from.isEmpty()) {
                    // Preselect the options answered earlier
                    if (questionsItem != null && questionsItem.getAnswers().size() > 0) {
                        boolean choice = false;
                        for (int j = 0; j < questionsItem.getAnswers().size(); j++) {
                            // Matching is by option id, but the index i is what goes into
                            // updateList, so submitAnswers can look the id up again by position.
                            if (questionsItem.getAnswers().get(j).getOptionId().equals(option.getId())) {
                                choice = true;
                            }
                        }
                        if (choice) {
                            updateList.add(i);
                        }
                        data.add(new InvestOptionItem(i, option.getText(), choice));
                    } else {
                        data.add(new InvestOptionItem(i, option.getText(), false));
                    }
                } else {
                    data.add(new InvestOptionItem(i, option.getText(), false));
                }
            }
            // Passing this as the listener routes chip taps to onPairChanged and onPairSelected,
            // which keep updateList in step with the chips.
            InvestOptionAdapter adapter = new InvestOptionAdapter(data,
                    BuildInvestment1Activity.this,
                    BuildInvestment1Activity.this, "buildInv1");
            recyclerViewOption.setAdapter(adapter);
            // Next starts enabled only when update mode preselected at least one earlier answer.
            if (updateList.size() > 0) {
                btNext.setEnabled(true);
            } else {
                btNext.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite its name this receives the successful payloads as well; the overlay is hidden first
     * so it comes down whichever branch follows, including the early break on a failed submit.
     */
    @Override
    public final void onError2(Object error, String fingerPrintSessionID) {
        progressBar.setVisibility(View.GONE);
        try {
            switch (fingerPrintSessionID) {
                case "v1/risk_assessment/":
                    if (error != null) {
                        // The same endpoint key serves both the question fetch and the answer
                        // submission, so status decides what this response means. While it is
                        // false, the payload is the question set. Once Next has been tapped it is
                        // true, and a non-null response on this key is taken as the submission
                        // result and moves on unless it reports failure. status is never set back
                        // to false.
                        if (status) {
                            // A submission reply that is a Map with status false stops here,
                            // leaving the screen open with the overlay hidden so the user can tap
                            // Next again.
                            if (error instanceof Map && Boolean.FALSE.equals(((Map<?, ?>) error).get("status"))) {
                                break;
                            }
                            if (!from.isEmpty()) {
                                finish();
                            } else {

                                Intent riskAssessment2Form =
                                        new Intent(BuildInvestment1Activity.this,
                                                BuildInvestment2Activity.class);
                                riskAssessment2Form.putExtra("pending",
                                        pending);
                                // Same routing as the skip link, except that finish is called once
                                // in each branch after starting step 2.
                                if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
                                    riskAssessment2Form.putExtra("requestCode",
                                            AppUtils.DAHBOARD_NAVIGATION);
                                    startActivityForResult(riskAssessment2Form,
                                            AppUtils.DAHBOARD_NAVIGATION);
                                    finish();
                                } else {
                                    riskAssessment2Form.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                    startActivity(riskAssessment2Form);
                                    finish();
                                }
                            }
                        } else {
                            error.toString();
                            // The payload is cast to RiskAssessmentResponse; any other type throws
                            // and is caught and printed, leaving the screen without options.
                            RiskAssessmentResponse assessmentQuestionResponse = (RiskAssessmentResponse) error;
                            if (assessmentQuestionResponse.isSuccess() && assessmentQuestionResponse.getData() != null) {
                                // The response is stored in the shared ApplicationData instance
                                // and then appended from there, so the list holds what other
                                // screens can also read.
                                ApplicationData.instance.setRiskAssessmentQuestionResponse(assessmentQuestionResponse);
                                riskAssessmentQuestionResponsesList.add(ApplicationData.instance.getRiskAssessmentQuestionResponse());
                                data.clear();
                                updateList.clear();
                                loadQuestions();
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the overlay and shows the type string as a toast, also printing it to standard output.
     */
    @Override
    public final void onComplete(String type, String response) {
        progressBar.setVisibility(View.GONE);
        try {
            System.out.println("///////err/////////" + type);
            Toast.makeText(BuildInvestment1Activity.this, type,
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessor used by the back listener inside init to read from.
     */
    public static String getFrom(BuildInvestment1Activity buildInvestment1Activity) {
        return buildInvestment1Activity.from;
    }

    /**
     * Static accessor used by the skip listener inside init to read requestCode.
     */
    public static int getRequestCode(BuildInvestment1Activity buildInvestment1Activity) {
        return buildInvestment1Activity.requestCode;
    }
    /**
     * Starts at 0 and is only overwritten by the "requestCode" intent extra in init.
     */
    private int requestCode = 0;

}
