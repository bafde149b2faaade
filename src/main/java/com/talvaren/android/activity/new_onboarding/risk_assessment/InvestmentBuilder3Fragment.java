/*
 * Shows the options of the third question (index 2) of a fetched risk assessment as a
 * multiple-choice list and submits every chosen option. onCreateView binds the layout, reads the
 * launch extras, wires RetryClickListener and NextClickListener and calls fetchQuestions, and the
 * repository answers through onError2 or onComplete. With status false, onError2 stores the
 * response and populateList builds the rows, preselecting saved answers when a non-empty from
 * extra was passed. Taps update updateList through onPairChanged and onPairSelected.
 * NextClickListener sets status and calls submitAnswers, and the reply then either finishes the
 * activity or advances the onboarding.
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

import app.binding.ErrorBinding;
import app.binding.FrameCommonStatusBinding;
import app.binding.ItemListBinding;
import app.callback4.PairListener;
import assessment.QuestionItem;
import assessment.QuestionOption;
import assessment.RiskAssessmentResponse;
import app.question.Choice;
import app.question.Question;
import app.question.QuestionSet;

/**
 * Implements both PairListener and ApiCallback, so list taps and repository replies arrive at this
 * one instance and share its fields.
 */
public class InvestmentBuilder3Fragment extends Fragment implements PairListener, ApiCallback {
    private static final String TAG = "com.talvaren.android.activity.new_onboarding.risk_assessment.l";
    /**
     * Every successful fetch is appended here, while populateList and buildRequest read only
     * element 0.
     */
    ArrayList<RiskAssessmentResponse> riskAssessmentQuestionResponsesList = new ArrayList<>();
    String viewType;
    /**
     * Set to true by NextClickListener before submitting, which makes onError2 read the next
     * risk-assessment reply as a submission result. It returns to false only when that reply is a
     * Map whose status entry is false.
     */
    boolean status = false;
    boolean pending = false;
    FrameCommonStatusBinding fragmentInvestmentBuilder3Binding;
    private RestRepository repository;
    /**
     * A non-empty value means existing answers are being edited. The button then says update,
     * saved answers are preselected, and success finishes with RESULT_OK.
     */
    private String from = "";
    private int requestCode = 0;
    /**
     * Adapter rows, one per option of question index 2, in option order.
     */
    List<InvestmentProfileInterestModel> data = new ArrayList<>();
    /**
     * Positions of the chosen options in question index 2's option list, and several may be held
     * at once. onPairChanged appends without looking for an existing entry, and onPairSelected
     * removes every copy.
     */
    ArrayList<Integer> updateList = new ArrayList<>();
    /**
     * Saved answers from the data extra, matched by option id in populateList.
     */
    private QuestionItem questionsItem;

    public InvestmentBuilder3Fragment() {

    }

    /**
     * Created only in populateList, so it is null when onCreateView first calls setAdapter and the
     * list stays empty until a fetch succeeds.
     */
    RiskInterestAdapter riskAssessmentAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain both common_error and common_success and have a FrameLayout
        // root; otherwise control reaches the NullPointerException below.
        View v = inflater.inflate(R.layout.fragment_investment_builder3, container, false);
        // the id reported when a required child view is missing
        int missingId = R.id.common_error;
        View errorView = b_2.findChildViewById(v, R.id.common_error);
        if (errorView != null) {
            ErrorBinding errorBinding = ErrorBinding.bind(errorView);
            View successView = b_2.findChildViewById(v, R.id.common_success);
            if (successView != null) {
                ItemListBinding successBinding = ItemListBinding.bind(successView);
                FrameLayout layout = (FrameLayout) v;
                fragmentInvestmentBuilder3Binding = new FrameCommonStatusBinding(layout, errorBinding, successBinding);
                // Must be assigned before fetchQuestions and submitAnswers run.
                repository = RestRepository.getInstance();
                try {
                    fragmentInvestmentBuilder3Binding.commonSuccess.header.setText(getString(R.string.investment_builder_header3));
                    // Extras are taken from the host activity's Intent, and each is read only when
                    // present, so missing keys keep the defaults.
                    Intent i = getActivity().getIntent();
                    if (i != null) {
                        if (i.hasExtra("from")) {
                            from = i.getStringExtra("from");
                        }
                        if (i.hasExtra("requestCode")) {
                            requestCode = i.getIntExtra("requestCode", 0);
                        }
                        if (i.hasExtra("data")) {
                            questionsItem = (QuestionItem) i.getSerializableExtra("data");
                        }
                        if (i.hasExtra("pending")) {
                            pending = i.getBooleanExtra("pending", false);
                        }
                    }
                    // The label reflects whether this screen edits answers or continues first-time
                    // onboarding.
                    if (from != null && !from.isEmpty()) {
                        fragmentInvestmentBuilder3Binding.commonSuccess.next.setText(getString(R.string.update));
                    } else {
                        fragmentInvestmentBuilder3Binding.commonSuccess.next.setText(getString(R.string.next));
                    }

                    RecyclerView.LayoutManager investmentItemLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                    fragmentInvestmentBuilder3Binding.commonSuccess.rvItem.setLayoutManager(investmentItemLayoutManager);
                    RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
                    fragmentInvestmentBuilder3Binding.commonSuccess.rvItem.setItemAnimator(animator);

                    fragmentInvestmentBuilder3Binding.commonSuccess.rvItem.setAdapter(riskAssessmentAdapter);

                    // Retry shows the main layout again and refetches, while Next flags submission
                    // mode and sends the selection.
                    fragmentInvestmentBuilder3Binding.commonError.buttonStartAgain.setOnClickListener(new RetryClickListener(this));
                    fragmentInvestmentBuilder3Binding.commonSuccess.next.setOnClickListener(new NextClickListener(this));
                    // The reply to this fetch hides the overlay again in onError2 or onComplete.
                    fetchQuestions();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return fragmentInvestmentBuilder3Binding.getRoot();
            }
            missingId = R.id.common_success;
        }
        // missingId names common_error unless that view was found, in which case common_success is
        // the one missing.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(missingId)));
    }


    /**
     * Only replies for the risk-assessment url are handled, and other urls just hide the overlay.
     * status chooses between reading a submission result and reading the question list.
     */
    @Override
    public final void onError2(Object errorResponse, String url) {
        fragmentInvestmentBuilder3Binding.commonSuccess.progressBar.progressOverlay.setVisibility(View.GONE);
        try {
            switch (url) {
                case "v1/risk_assessment/":
                    if (errorResponse != null) {
                        if (status) {
                            // Only a Map reply with status Boolean.FALSE counts as a failed
                            // submission, and every other non-null reply counts as success.
                            if (errorResponse instanceof Map && Boolean.FALSE.equals(((Map<?, ?>) errorResponse).get("status"))) {
                                status = false;
                                ViewUtils.hideFirstShowSecond(fragmentInvestmentBuilder3Binding.commonSuccess.mainLayout, fragmentInvestmentBuilder3Binding.commonError.errorConstraintLayout);
                            } else if (!from.isEmpty()) {
                                // When editing, the caller gets RESULT_OK and the activity closes
                                // rather than advancing.
                                requireActivity().setResult(Activity.RESULT_OK);
                                requireActivity().finish();
                            } else {
                                ((RiskAssessmentActivity) requireActivity()).showNextStep();
                            }
                        } else {
                            errorResponse.toString();
                            // The cast throws for any other reply type, and the outer catch only
                            // prints it.
                            RiskAssessmentResponse riskAssessmentResponse = (RiskAssessmentResponse) errorResponse;
                            if (riskAssessmentResponse.isSuccess() && riskAssessmentResponse.getData() != null) {
                                ViewUtils.showLayoutHideOptional(fragmentInvestmentBuilder3Binding.commonSuccess.mainLayout, fragmentInvestmentBuilder3Binding.commonError.errorConstraintLayout);
                                // The response goes into the ApplicationData singleton and is read
                                // back from there into the local list.
                                ApplicationData.instance.setRiskAssessmentQuestionResponse(riskAssessmentResponse);
                                riskAssessmentQuestionResponsesList.add(ApplicationData.instance.getRiskAssessmentQuestionResponse());
                                // Both data and updateList are emptied before rebuilding, so a
                                // refetch starts again from the saved answers rather than from
                                // earlier taps.
                                data.clear();
                                updateList.clear();
                                populateList();
                            } else {
                                ViewUtils.hideFirstShowSecond(fragmentInvestmentBuilder3Binding.commonSuccess.mainLayout, fragmentInvestmentBuilder3Binding.commonError.errorConstraintLayout);
                            }
                        }
                    } else {
                        // A null reply shows the error layout in place of the main one.
                        ViewUtils.hideFirstShowSecond(fragmentInvestmentBuilder3Binding.commonSuccess.mainLayout, fragmentInvestmentBuilder3Binding.commonError.errorConstraintLayout);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Every call is treated as a failure regardless of url. The overlay is hidden outside the try,
     * so an exception there escapes this method.
     */
    @Override
    public final void onComplete(String error, String url) {
        fragmentInvestmentBuilder3Binding.commonSuccess.progressBar.progressOverlay.setVisibility(View.GONE);
        try {
            System.out.println("///////err/////////" + error);
            ViewUtils.hideFirstShowSecond(fragmentInvestmentBuilder3Binding.commonSuccess.mainLayout, fragmentInvestmentBuilder3Binding.commonError.errorConstraintLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes every copy of id from the selection; stepping i back after a removal re-checks the
     * entry that shifted into slot i. Example: [1, 3, 1] with id 1 becomes [3]. Next stays enabled
     * only if entries remain.
     */
    @Override
    public final void onPairSelected(int id, String strIdentifier) {
        try {
            for (int i = 0; i < updateList.size(); i++) {
                if (updateList.get(i).equals(id)) {
                    updateList.remove(i);
                    i--;
                }
            }
            if (updateList.size() > 0) {
                fragmentInvestmentBuilder3Binding.commonSuccess.next.setEnabled(true);
            } else {
                fragmentInvestmentBuilder3Binding.commonSuccess.next.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds position id to the selection, so several options can be chosen together. The list is
     * non-empty after the add, so Next always ends up enabled.
     */
    @Override
    public final void onPairChanged(int id, String strIdentifier) {
        updateList.add(id);
        if (updateList.size() > 0) {
            fragmentInvestmentBuilder3Binding.commonSuccess.next.setEnabled(true);
        } else {
            fragmentInvestmentBuilder3Binding.commonSuccess.next.setEnabled(false);
        }
    }

    /**
     * Shows the overlay and requests the risk assessment with this fragment as callback. If the
     * call throws, the error is only printed and the overlay stays up.
     */
    public final void fetchQuestions() {
        fragmentInvestmentBuilder3Binding.commonSuccess.progressBar.progressOverlay.setVisibility(View.VISIBLE);
        try {
            repository.getRiskAssessment(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one Question with the id of question index 2 from the first stored response, plus one
     * Choice per updateList entry in list order. Example: option ids 21, 22, 23 and updateList [0,
     * 2] give Choices 21 then 23. Without a stored response, get(0) throws, the error is printed
     * and the set is returned as built so far.
     */
    public final QuestionSet buildRequest() {
        QuestionSet questionSet = new QuestionSet();
        try {
            ArrayList<Question> arrayList = new ArrayList<>();
            Question question = new Question();
            question.setId(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(2).getId());
            arrayList.add(question);
            questionSet.setQuestions(arrayList);

            ArrayList<Choice> choiceList = new ArrayList<>();
            for (int i = 0; i < updateList.size(); i++) {
                Choice choice = new Choice();
                choice.setId(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(2).getOptions().get(updateList.get(i)).getId());
                choiceList.add(choice);
            }
            questionSet.getQuestions().get(0).setOptions(choiceList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return questionSet;
    }

    /**
     * Called by NextClickListener after it sets status. The reply reaches this fragment's onError2
     * or onComplete.
     */
    public static void submitAnswers(InvestmentBuilder3Fragment fragment) {
        try {
            fragment.repository.submitRiskAssessment(fragment.buildRequest(), fragment, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one row per option of question index 2. When from is non-empty and questionsItem has
     * answers, every option whose id equals some answer's optionId is flagged and its position
     * appended to updateList. Example: option ids 21, 22, 23 with saved answers 21 and 23 give
     * flags true, false, true and updateList [0, 2].
     */
    public final void populateList() {
        try {
            ArrayList<Integer> questions = new ArrayList<>();
            List<QuestionOption> arr = riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(2).getOptions();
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
            // A new adapter replaces the old one on each call, and Next is then enabled only when
            // at least one option is selected.
            riskAssessmentAdapter = new RiskInterestAdapter(data, getActivity(), this, "buildInv3_new");
            fragmentInvestmentBuilder3Binding.commonSuccess.rvItem.setAdapter(riskAssessmentAdapter);

            if (updateList.size() > 0) {
                fragmentInvestmentBuilder3Binding.commonSuccess.next.setEnabled(true);
            } else {
                fragmentInvestmentBuilder3Binding.commonSuccess.next.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
