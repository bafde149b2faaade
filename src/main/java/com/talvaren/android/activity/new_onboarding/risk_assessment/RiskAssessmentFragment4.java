/*
 * Lets the user pick interests from the options of the question at index 5 of the risk assessment,
 * and sends the picks to the server. onCreateView reads the launch extras and calls loadQuestions,
 * and the reply arrives in onError2. A good reply is stored in ApplicationData and drives
 * setupRecyclerView, which calls buildInterestModels to turn the options into rows and, in update
 * mode, preselect earlier answers. The adapter reports the current picks through
 * onInterestsLoaded, which keeps them and enables the next button only for three or more.
 * submitSelectedInterests then sends the picks, with buildSubmitRequest mapping picked titles back
 * to option ids.
 */
package com.talvaren.android.activity.new_onboarding.risk_assessment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.adapter.InvestmentProfileInterestAdapter;
import com.talvaren.android.activity.new_onboarding.recommendation_screens.RecommendationScreenActivityNew;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.parsing_pojoUtility.InvestOptionItem;
import com.talvaren.android.response_pojoUtility.InvestmentProfileInterestModel;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import app.binding.CommonStatusBinding2;
import app.callback4.InterestListener;
import app.question.Choice;
import app.question.Question;
import app.question.QuestionSet;

import assessment.QuestionItem;
import assessment.QuestionOption;
import assessment.RiskAssessmentResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RiskAssessmentFragment4 extends Fragment implements InterestListener, ApiCallback {
    CommonStatusBinding2 fragmentInvestmentBuilder7Binding;
    private RestRepository repository;
    private static final String TAG = RiskAssessmentFragment.class.getName();
    private QuestionItem questionsItem;
    InvestmentProfileInterestAdapter investmentProfileInterestAdapter;
    String viewType;
    /**
     * Holds at most one response, because setupRecyclerView clears it before adding the one stored
     * in ApplicationData; every lookup goes through get(0).getData().get(0).getQuestions().get(5).
     */
    ArrayList<RiskAssessmentResponse> riskAssessmentQuestionResponsesList = new ArrayList<>();
    /**
     * Picks the branch in onError2: when true a reply is handled as the result of a submission,
     * when false as the question load.
     */
    boolean status = false;
    boolean pending = false;

    /**
     * A non-empty value marks update mode: the button reads Update, stored answers are preselected
     * and a finished submission returns RESULT_OK. It stays "" when the extra is absent.
     */
    private String from = "";
    private int requestCode = 0;
    ArrayList<Integer> updateList = new ArrayList<>();
    String fromScreen;
    List<InvestOptionItem> data = new ArrayList<>();
    /**
     * Rows shown by the adapter, one per option, cleared and rebuilt by buildInterestModels.
     */
    List<InvestmentProfileInterestModel> list = new ArrayList<>();
    /**
     * Positions in the option list of question 5 that match the picked titles, in pick order;
     * rebuilt by setupRecyclerView and by buildSubmitRequest.
     */
    List<Integer> flexDataList = new ArrayList<>();

    public RiskAssessmentFragment4() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Picked rows: the preselected answers after buildInterestModels, then whatever list the
     * adapter passes to onInterestsLoaded; buildSubmitRequest reads it.
     */
    ArrayList<InvestmentProfileInterestModel> investmentProfileInterestModels;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentInvestmentBuilder7Binding = CommonStatusBinding2.inflate(inflater, container, false);
        repository = RestRepository.getInstance();
        try {
            fragmentInvestmentBuilder7Binding.commonSuccess.header.setText(getString(R.string.investment_builder_header7));
            // Launch options come from the host activity's intent, not from fragment arguments.
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                viewType = intent.getStringExtra("viewType");
                if (intent.hasExtra("from"))
                    from = intent.getStringExtra("from");
                if (intent.hasExtra("requestCode"))
                    requestCode = intent.getIntExtra("requestCode", 0);
                if (intent.hasExtra("pending")) {
                    pending = intent.getBooleanExtra("pending", false);
                }
                if (intent.hasExtra("fromScreen")) {
                    fromScreen = intent.getStringExtra("fromScreen");
                }
            }
            if (from != null && !from.isEmpty()) {
                fragmentInvestmentBuilder7Binding.commonSuccess.next.setText(getString(R.string.update));
            } else {
                fragmentInvestmentBuilder7Binding.commonSuccess.next.setText(getString(R.string.next));
            }
            final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            fragmentInvestmentBuilder7Binding.commonSuccess.rvItem.setLayoutManager(mLayoutManager);
            fragmentInvestmentBuilder7Binding.commonSuccess.rvItem.setItemAnimator(new DefaultItemAnimator());
            // On first creation the adapter field is still unset here; setupRecyclerView builds
            // the adapter once the questions arrive and sets it again.
            fragmentInvestmentBuilder7Binding.commonSuccess.rvItem.setAdapter(investmentProfileInterestAdapter);
            fragmentInvestmentBuilder7Binding.commonError.buttonStartAgain.setOnClickListener(new InvestmentBuilder7RetryListener(this));
            fragmentInvestmentBuilder7Binding.commonSuccess.next.setOnClickListener(new InvestmentBuilder7NextListener(this));
            // Runs last so that the retry and next listeners are in place before any reply can
            // arrive.
            loadQuestions();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return fragmentInvestmentBuilder7Binding.getRootView();
    }




    @Override
    public void onInterestsLoaded(ArrayList<InvestmentProfileInterestModel> investmentProfileInterestModels) {
        try {
            this.investmentProfileInterestModels = investmentProfileInterestModels;
            Objects.toString(investmentProfileInterestModels);
            // At least three picks are needed: sizes 0 to 2 disable the button, 3 or more enable
            // it.
            if (this.investmentProfileInterestModels.size() > 2)
                fragmentInvestmentBuilder7Binding.commonSuccess.next.setEnabled(true);
            else
                fragmentInvestmentBuilder7Binding.commonSuccess.next.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadQuestions() {
        // The overlay stays up until onError2 or onComplete hides it.
        fragmentInvestmentBuilder7Binding.commonSuccess.progressBar.progressOverlay.setVisibility(View.VISIBLE);
        try {
            repository.getRiskAssessment(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void populateInterestList(List<QuestionOption> options) {
        try {
            // Adds rows only to an empty list, so after buildInterestModels has added rows this
            // adds nothing; it fills the list only when that build failed before adding any row.
            if (list != null && list.size() == 0) {
                for (int i = 0; i < options.size(); i++) {
                    list.add(new InvestmentProfileInterestModel(options.get(i).getImage(), options.get(i).getTitle()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sends the selected interests for the risk assessment question to the server.
    public static void submitSelectedInterests(RiskAssessmentFragment4 fragment) {
        try {
            // The fragment is passed as the callback, so the reply comes back through onError2 or
            // onComplete.
            fragment.repository.submitRiskAssessment(fragment.buildSubmitRequest(), fragment, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public QuestionSet buildSubmitRequest() {
        QuestionSet questionSet = new QuestionSet();
        try {
            flexDataList.clear();
            List<QuestionOption> data = new ArrayList<>();
            data.addAll(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(5).getOptions());
            // Picks are matched to options by title. For example, with option titles [A, B, C, D]
            // and picks [C, A], flexDataList becomes [2, 0]. A title shared by two options adds
            // both positions.
            for (int j = 0; j < investmentProfileInterestModels.size(); j++) {
                for (int k = 0; k < data.size(); k++) {
                    if (investmentProfileInterestModels.get(j).getTitle().equals(data.get(k).getTitle())) {
                        flexDataList.add(k);
                    }
                }
            }
            ArrayList<Question> questionList = new ArrayList<>();
            Question question = new Question();
            // The request carries one question, the id of question 5, and its choices are attached
            // below.
            question.setId(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(5).getId());
            questionList.add(question);
            questionSet.setQuestions(questionList);

            List<Choice> choiceList = new ArrayList<>();
            for (int i = 0; i < flexDataList.size(); i++) {
                Choice choice = new Choice();
                // Each position indexes the same option list, so the choice ids follow pick order;
                // C's id comes first, then A's.
                choice.setId(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(5).getOptions().get(flexDataList.get(i)).getId());
                choiceList.add(choice);
            }
            questionSet.getQuestions().get(0).setChoices(choiceList);
        } catch (Exception e) {
            // On any failure the partly built set is returned, for example with no questions when
            // investmentProfileInterestModels is null.
            e.printStackTrace();
        }
        return questionSet;
    }


    /**
     * Returns every option for display, while the field investmentProfileInterestModels collects
     * only the preselected ones. The list is cleared and refilled here.
     */
    public List<InvestmentProfileInterestModel> buildInterestModels() {
        try {

            new ArrayList<>();
            this.investmentProfileInterestModels = new ArrayList<>();
            list.clear();
            List<QuestionOption> options = riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(5).getOptions();
            for (int i = 0; i < options.size(); i++) {
                // Preselection happens only in update mode and only when stored answers exist;
                // otherwise every row starts unselected.
                if (!from.isEmpty()) {
                    if (ApplicationData.instance.getRiskAssessmentQuestionResponse().getData().get(0).getQuestions().get(5).getAnswers() != null &&
                            ApplicationData.instance.getRiskAssessmentQuestionResponse().getData().get(0).getQuestions().get(5).getAnswers().size() > 0) {
                        boolean isSelected = false;
                        for (int j = 0; j < ApplicationData.instance.getRiskAssessmentQuestionResponse().getData().get(0).getQuestions().get(5).getAnswers().size(); j++) {
                            // Here options are matched to stored answers by option id, while the
                            // submit path matches picks by title.
                            if (ApplicationData.instance.getRiskAssessmentQuestionResponse().getData().get(0).getQuestions().get(5).getAnswers().get(j).getOptionId().equals(options.get(i).getId())) {
                                isSelected = true;
                            }
                        }
                        if (isSelected) {

                            // Only the matched options go into the picked field, but every option
                            // still gets a row below, flagged with the same result.
                            investmentProfileInterestModels.add(new InvestmentProfileInterestModel(options.get(i).getImage(), options.get(i).getTitle(), isSelected));
                        }
                        list.add(new InvestmentProfileInterestModel(options.get(i).getImage(), options.get(i).getTitle(), isSelected));
                    } else {
                        list.add(new InvestmentProfileInterestModel(options.get(i).getImage(), options.get(i).getTitle()));

                    }
                } else {
                    list.add(new InvestmentProfileInterestModel(options.get(i).getImage(), options.get(i).getTitle()));

                }
                options.get(i).getImage();

            }
            // Applies the same three-pick threshold as onInterestsLoaded, so a preloaded update
            // with fewer than three answers starts with next disabled.
            if (investmentProfileInterestModels.size() > 2)
                fragmentInvestmentBuilder7Binding.commonSuccess.next.setEnabled(true);
            else
                fragmentInvestmentBuilder7Binding.commonSuccess.next.setEnabled(false);


            populateInterestList(options);
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to plain rows, but only if the list is still empty; rows added before the
            // failure are kept as they are.
            populateInterestList(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(5).getOptions());
            return list;
        }
    }


    public void setupRecyclerView() {
        try {
            // Snapshots the response that onError2 has just stored, so later index lookups and
            // buildSubmitRequest read the same data.
            riskAssessmentQuestionResponsesList.clear();
            riskAssessmentQuestionResponsesList.add(ApplicationData.instance.getRiskAssessmentQuestionResponse());
            List<InvestmentProfileInterestModel> investmentProfileInterestModels = buildInterestModels();
            // The adapter gets the full row list, not the picked field.
            investmentProfileInterestAdapter = new InvestmentProfileInterestAdapter(investmentProfileInterestModels, getContext(), this, viewType);
            flexDataList.clear();

            List<QuestionOption> data = new ArrayList<>();
            data.addAll(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(5).getOptions());
            // this. refers to the picked field set by buildInterestModels, not to the local list
            // of all rows above.
            for (int i = 0; i < this.investmentProfileInterestModels.size(); i++) {
                if (this.investmentProfileInterestModels.get(i).isSelected()) {
                    // Marks each preselected row in the adapter, so the earlier answers show as
                    // chosen.
                    investmentProfileInterestAdapter.toggleSelection(this.investmentProfileInterestModels.get(i));
                }
                for (int j = 0; j < data.size(); j++) {
                    if (this.investmentProfileInterestModels.get(i).getTitle().equals(data.get(j).getTitle())) {
                        flexDataList.add(j);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs outside the try, so the list is attached even if building the rows failed partway,
        // using whatever adapter the field then holds.
        fragmentInvestmentBuilder7Binding.commonSuccess.rvItem.setAdapter(investmentProfileInterestAdapter);
        fragmentInvestmentBuilder7Binding.commonSuccess.rvItem.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        fragmentInvestmentBuilder7Binding.commonSuccess.rvItem.setHasFixedSize(true);
    }

    @Override
    public void onError2(Object obj, String methodName) {

        // The overlay is hidden before any branch, including the early return and failures.
        fragmentInvestmentBuilder7Binding.commonSuccess.progressBar.progressOverlay.setVisibility(View.GONE);
        try {
            switch (methodName) {
                case "v1/risk_assessment/":

                    if (obj != null) {
                        if (status) {
                            // A map reply whose status is false returns here, leaving the screen
                            // as it is.
                            if (obj instanceof Map && Boolean.FALSE.equals(((Map<?, ?>) obj).get("status"))) {
                                return;
                            }
                            // Returns RESULT_OK to the caller when opened from settings, in update
                            // mode or with the dashboard request code; otherwise it moves on to
                            // the recommendation screen and passes requestCode along.
                            if ((fromScreen != null && fromScreen.equalsIgnoreCase("settings")) || !from.isEmpty() || requestCode == AppUtils.DAHBOARD_NAVIGATION) {
                                requireActivity().setResult(Activity.RESULT_OK);
                                requireActivity().finish();
                            } else {
                                DashboardNavigator.launchActivityAndFinish(getActivity(), requestCode, RecommendationScreenActivityNew.class);
                            }
                        } else {
                            // With status false, the reply is expected to be the question load and
                            // is cast directly; a different type throws and is caught below.
                            RiskAssessmentResponse model = (RiskAssessmentResponse) obj;

                            if (model.isSuccess() && model.getData() != null) {
                                ViewUtils.showLayoutHideOptional(fragmentInvestmentBuilder7Binding.commonSuccess.mainLayout, fragmentInvestmentBuilder7Binding.commonError.errorConstraintLayout);
                                // The response is stored before setupRecyclerView, which reads it
                                // back from ApplicationData.
                                ApplicationData.instance.setRiskAssessmentQuestionResponse(model);
                                setupRecyclerView();
                            } else {
                                // A reply without success or data shows the error layout, whose
                                // retry button is set up in onCreateView.
                                ViewUtils.hideFirstShowSecond(fragmentInvestmentBuilder7Binding.commonSuccess.mainLayout, fragmentInvestmentBuilder7Binding.commonError.errorConstraintLayout);
                            }
                        }
                    } else {
                        ViewUtils.hideFirstShowSecond(fragmentInvestmentBuilder7Binding.commonSuccess.mainLayout, fragmentInvestmentBuilder7Binding.commonError.errorConstraintLayout);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String errorMessage, String methodName) {
        // A failed call hides the overlay and swaps the main layout for the error layout, whatever
        // methodName is.
        fragmentInvestmentBuilder7Binding.commonSuccess.progressBar.progressOverlay.setVisibility(View.GONE);
        try {
            System.out.println("///////err/////////" + errorMessage);
            ViewUtils.hideFirstShowSecond(fragmentInvestmentBuilder7Binding.commonSuccess.mainLayout, fragmentInvestmentBuilder7Binding.commonError.errorConstraintLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Name InvestmentBuilder7NextListener uses for submitSelectedInterests.
    static void submitAnswers(RiskAssessmentFragment4 h) { submitSelectedInterests(h); }
}
