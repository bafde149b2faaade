/*
 * Shows the options of the second question (index 1) of a fetched risk assessment as a
 * single-choice list, then submits the chosen option. onCreateView binds the layout, reads the
 * launch extras and calls fetchQuestions, and the repository reports back through onError2 or
 * onComplete. While status is false, onError2 stores the response and populateList turns the
 * options into adapter rows, preselecting a saved answer when a non-empty from extra was passed.
 * Taps arrive in onPairChanged and onPairSelected, which keep updateList and the Next button's
 * enabled state in step. buildRequest and submitAnswers send the pick; a reply received while
 * status is true either finishes the activity or advances to the next step.
 */
package com.talvaren.android.activity.new_onboarding.risk_assessment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.datastore.preferences.b_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.adapter.RiskInterestAdapter;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.response_pojoUtility.InvestmentProfileInterestModel;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.binding.CommonStatusBinding;
import app.binding.ErrorBinding;
import app.binding.ItemListBinding;
import app.callback4.PairListener;
import assessment.QuestionItem;
import assessment.QuestionOption;
import assessment.RiskAssessmentResponse;
import app.question.Choice;
import app.question.Question;
import app.question.QuestionSet;

/**
 * Acts both as the list's PairListener and as the repository's ApiCallback, so adapter taps and
 * network replies reach the same instance and share its fields.
 */
public class InvestmentBuilder2Fragment extends Fragment implements PairListener, ApiCallback {
    private static final String TAG = "com.talvaren.android.activity.new_onboarding.risk_assessment.i";
    /**
     * Each successful question fetch is appended here, but populateList and buildRequest read only
     * element 0.
     */
    ArrayList<RiskAssessmentResponse> riskAssessmentQuestionResponsesList = new ArrayList<>();
    String viewType;
    /**
     * When true, onError2 treats a reply on the risk-assessment url as the result of a submission
     * rather than as the question list. In this class it goes back to false only when that reply
     * is a Map whose status entry is false.
     */
    boolean status = false;
    boolean pending = false;
    CommonStatusBinding fragmentInvestmentBuilder2Binding;
    private RestRepository repository;
    /**
     * Non-empty when the activity was launched with a from extra. It labels the button as update,
     * turns on preselection of saved answers, and makes a successful submission finish with
     * RESULT_OK instead of advancing.
     */
    private String from = "";
    private int requestCode = 0;
    /**
     * Rows handed to RiskInterestAdapter, one per option of question index 1, in option order.
     */
    List<InvestmentProfileInterestModel> data = new ArrayList<>();
    /**
     * Positions of the chosen options within the question's option list, and buildRequest indexes
     * the options with them. Every add in this class follows a clear, so the list holds at most
     * one entry.
     */
    ArrayList<Integer> updateList = new ArrayList<>();
    /**
     * Saved answers passed in the data extra; populateList compares their option ids with the
     * fetched options.
     */
    private QuestionItem questionsItem;

    public InvestmentBuilder2Fragment() {

    }

    /**
     * Assigned only in populateList, so on first creation onCreateView's setAdapter call passes
     * null and the list stays empty until a fetch succeeds.
     */
    RiskInterestAdapter riskAssessmentAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound by hand. Both common_error and common_success must exist, otherwise
        // control falls through to the NullPointerException below, and the inflated root must be a
        // FrameLayout for the cast.
        View v = inflater.inflate(R.layout.fragment_investment_builder2, container, false);
        // the id reported when a required child view is missing
        int missingId = R.id.common_error;
        View errorView = b_2.findChildViewById(v, R.id.common_error);
        if (errorView != null) {
            ErrorBinding errorBinding = ErrorBinding.bind(errorView);
            View successView = b_2.findChildViewById(v, R.id.common_success);
            if (successView != null) {
                ItemListBinding successBinding = ItemListBinding.bind(successView);
                FrameLayout layout = (FrameLayout) v;
                fragmentInvestmentBuilder2Binding = new CommonStatusBinding(layout, errorBinding, successBinding);
                // The repository has to be set before fetchQuestions or submitAnswers use it.
                repository = RestRepository.getInstance();
                try {
                    fragmentInvestmentBuilder2Binding.commonSuccess.header.setText(getString(R.string.investment_builder_header2));
                    // Extras come from the host activity's Intent, not from fragment arguments.
                    // Each is read only when present, so a missing key keeps the field's default.
                    Intent i = getActivity().getIntent();
                    if (i != null) {
                        if (i.hasExtra("from")) {
                            from = i.getStringExtra("from");
                        }
                        if (i.hasExtra("requestCode")) {
                            requestCode = i.getIntExtra("requestCode", 0);
                        }
                        if (i.hasExtra("pending")) {
                            pending = i.getBooleanExtra("pending", false);
                        }
                        if (i.hasExtra("data")) {
                            questionsItem = (QuestionItem) i.getSerializableExtra("data");
                        }
                    }
                    // The button reads update when the screen edits existing answers and next
                    // during first-time onboarding.
                    if (from != null && !from.isEmpty()) {
                        fragmentInvestmentBuilder2Binding.commonSuccess.next.setText(getString(R.string.update));
                    } else {
                        fragmentInvestmentBuilder2Binding.commonSuccess.next.setText(getString(R.string.next));
                    }
                    RecyclerView.LayoutManager investmentItemLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                    fragmentInvestmentBuilder2Binding.commonSuccess.rvItem.setLayoutManager(investmentItemLayoutManager);
                    RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
                    fragmentInvestmentBuilder2Binding.commonSuccess.rvItem.setItemAnimator(animator);

                    fragmentInvestmentBuilder2Binding.commonSuccess.rvItem.setAdapter(riskAssessmentAdapter);

                    fragmentInvestmentBuilder2Binding.commonError.buttonStartAgain.setOnClickListener(new Builder2StartAgainListener(this));
                    fragmentInvestmentBuilder2Binding.commonSuccess.next.setOnClickListener(new Builder2NextListener(this));
                    // Starts the question fetch; the reply arrives in onError2 or onComplete,
                    // which hide the overlay shown there.
                    fetchQuestions();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return fragmentInvestmentBuilder2Binding.getRoot();
            }
            missingId = R.id.common_success;
        }
        // Reached only when a required child is missing. missingId stays common_error unless the
        // error view was found, in which case it names common_success.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(missingId)));
    }


    /**
     * Handles replies for the risk-assessment url only; for any other url nothing happens beyond
     * hiding the overlay. The status flag decides whether the object is read as a submission reply
     * or as the question list.
     */
    @Override
    public final void onError2(Object errorResponse, String url) {
        fragmentInvestmentBuilder2Binding.commonSuccess.progressBar.progressOverlay.setVisibility(View.GONE);
        try {
            switch (url) {
                case "v1/risk_assessment/":
                    if (errorResponse != null) {
                        if (status) {
                            // A submission counts as failed only when the reply is a Map whose
                            // status entry is Boolean.FALSE. Any other non-null reply is taken as
                            // success.
                            if (errorResponse instanceof Map && Boolean.FALSE.equals(((Map<?, ?>) errorResponse).get("status"))) {
                                status = false;
                                ViewUtils.hideFirstShowSecond(fragmentInvestmentBuilder2Binding.commonSuccess.mainLayout, fragmentInvestmentBuilder2Binding.commonError.errorConstraintLayout);
                            } else if (!from.isEmpty()) {
                                // Opened with a from extra, so the caller gets RESULT_OK and this
                                // activity closes instead of moving on to the next step.
                                requireActivity().setResult(Activity.RESULT_OK);
                                requireActivity().finish();
                            } else {
                                ((RiskAssessmentActivity) requireActivity()).showNextStep();
                            }
                        } else {
                            errorResponse.toString();
                            // Outside submission mode the reply must be a RiskAssessmentResponse.
                            // Another type throws ClassCastException, which the outer catch only
                            // prints, leaving the current layout unchanged.
                            RiskAssessmentResponse riskAssessmentResponse = (RiskAssessmentResponse) errorResponse;
                            if (riskAssessmentResponse.isSuccess() && riskAssessmentResponse.getData() != null) {
                                ViewUtils.showLayoutHideOptional(fragmentInvestmentBuilder2Binding.commonSuccess.mainLayout, fragmentInvestmentBuilder2Binding.commonError.errorConstraintLayout);
                                // The response is stored in the ApplicationData singleton and then
                                // read back from it into the local list.
                                ApplicationData.instance.setRiskAssessmentQuestionResponse(riskAssessmentResponse);
                                riskAssessmentQuestionResponsesList.add(ApplicationData.instance.getRiskAssessmentQuestionResponse());
                                // data is emptied so that a refetch does not append a second copy
                                // of every row.
                                data.clear();
                                populateList();
                            } else {
                                ViewUtils.hideFirstShowSecond(fragmentInvestmentBuilder2Binding.commonSuccess.mainLayout, fragmentInvestmentBuilder2Binding.commonError.errorConstraintLayout);
                            }
                        }
                    } else {
                        // A null reply also swaps the main layout for the error layout.
                        ViewUtils.hideFirstShowSecond(fragmentInvestmentBuilder2Binding.commonSuccess.mainLayout, fragmentInvestmentBuilder2Binding.commonError.errorConstraintLayout);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Treats every call as a failure, whatever the url: it hides the overlay, prints the message
     * and shows the error layout in place of the main one.
     */
    @Override
    public final void onComplete(String error, String url) {
        try {
            fragmentInvestmentBuilder2Binding.commonSuccess.progressBar.progressOverlay.setVisibility(View.GONE);
            System.out.println("///////err/////////" + error);
            ViewUtils.hideFirstShowSecond(fragmentInvestmentBuilder2Binding.commonSuccess.mainLayout, fragmentInvestmentBuilder2Binding.commonError.errorConstraintLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes the entries equal to id, then enables Next only if something is still selected.
     * Because this class keeps at most one entry, deselecting the chosen option empties the
     * selection and disables Next.
     */
    @Override
    public final void onPairSelected(int id, String strIdentifier) {
        try {
            for (int i = 0; i < updateList.size(); i++) {
                if (updateList.get(i).equals(id)) {
                    updateList.remove(i);
                }
            }
            if (updateList.size() > 0) {
                fragmentInvestmentBuilder2Binding.commonSuccess.next.setEnabled(true);
            } else {
                fragmentInvestmentBuilder2Binding.commonSuccess.next.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the whole selection with position id, which makes the list single-choice. The list
     * is never empty after the add, so Next ends up enabled.
     */
    @Override
    public final void onPairChanged(int id, String strIdentifier) {
        try {
            updateList.clear();
            updateList.add(id);
            if (updateList.size() > 0) {
                fragmentInvestmentBuilder2Binding.commonSuccess.next.setEnabled(true);
            } else {
                fragmentInvestmentBuilder2Binding.commonSuccess.next.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress overlay and asks the repository for the risk assessment with this
     * fragment as callback. If starting the request throws, the error is only printed and the
     * overlay stays visible.
     */
    public final void fetchQuestions() {
        fragmentInvestmentBuilder2Binding.commonSuccess.progressBar.progressOverlay.setVisibility(View.VISIBLE);
        try {
            repository.getRiskAssessment(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one Question carrying the id of question index 1 from the first stored response, with
     * one Choice per updateList entry holding the id of the option at that position. Example:
     * option ids 11, 12, 13 and updateList [2] give a single Choice with id 13. If no response is
     * stored yet, get(0) throws, the error is printed and the set is returned as built so far.
     */
    public final QuestionSet buildRequest() {
        QuestionSet questionSet = new QuestionSet();
        try {
            ArrayList<Question> arrayList = new ArrayList<>();
            Question question = new Question();
            question.setId(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(1).getId());
            arrayList.add(question);
            questionSet.setQuestions(arrayList);

            ArrayList<Choice> choiceList = new ArrayList<>();
            for (int i = 0; i < updateList.size(); i++) {
                Choice choice = new Choice();
                choice.setId(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(1).getOptions().get(updateList.get(i)).getId());
                choiceList.add(choice);
            }
            questionSet.getQuestions().get(0).setOptions(choiceList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return questionSet;
    }

    /**
     * Sends the request built by buildRequest through the repository with this fragment as
     * callback, so the reply comes back to onError2 or onComplete.
     */
    public static void submitAnswers(InvestmentBuilder2Fragment fragment) {
        try {
            fragment.repository.submitRiskAssessment(fragment.buildRequest(), fragment, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns each option of question index 1 into a row of title, description and selected flag.
     * Saved answers apply only when from is non-empty and questionsItem has answers. An option is
     * selected when any answer's optionId equals its id, and its position then replaces
     * updateList's content, so with several matches the last one wins. Example: option ids 11, 12,
     * 13 with saved answer 12 give flags false, true, false and updateList [1].
     */
    public final void populateList() {
        try {
            ArrayList<Integer> questions = new ArrayList<>();
            List<QuestionOption> arr = riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(1).getOptions();
            for (int i = 0; i < arr.size(); i++) {
                QuestionOption questionOption = arr.get(i);
                if (!from.isEmpty()) {
                    if (questionsItem != null && questionsItem.getAnswers().size() > 0) {
                        boolean isSelected = false;
                        for (int j = 0; j < questionsItem.getAnswers().size(); j++) {
                            if (questionsItem.getAnswers().get(j).getOptionId().equals(questionOption.getId())) {
                                isSelected = true;
                            }
                        }
                        if (isSelected) {
                            updateList.clear();
                            updateList.add(i);
                        }
                        data.add(new InvestmentProfileInterestModel(arr.get(i).getTitle(), arr.get(i).getDescription(), isSelected));

                    } else {
                        data.add(new InvestmentProfileInterestModel(arr.get(i).getTitle(), arr.get(i).getDescription(), false));
                    }
                } else {
                    data.add(new InvestmentProfileInterestModel(arr.get(i).getTitle(), arr.get(i).getDescription(), false));
                }
            }

            // A new adapter is built and attached on every call, and Next is then enabled exactly
            // when a selection exists.
            riskAssessmentAdapter = new RiskInterestAdapter(data, getActivity(), this, "buildInv2_new", 0);
            fragmentInvestmentBuilder2Binding.commonSuccess.rvItem.setAdapter(riskAssessmentAdapter);

            if (updateList.size() > 0) {
                fragmentInvestmentBuilder2Binding.commonSuccess.next.setEnabled(true);
            } else {
                fragmentInvestmentBuilder2Binding.commonSuccess.next.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
