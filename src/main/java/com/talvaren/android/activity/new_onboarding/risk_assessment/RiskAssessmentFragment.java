/*
 * Shows one risk assessment question as a single-choice list and submits the chosen option.
 * onCreateView binds the layout, reads intent extras and calls fetchRiskAssessment, and the
 * repository replies through onError2 or onComplete. A fetch reply is stored in
 * riskAssessmentQuestionResponsesList, and populateOptions builds the rows, marking earlier
 * answers in update mode. The PairListener callbacks keep updateList and the next button's enabled
 * state. NextClickListener2 sets status and calls submitRiskAssessment, so the next reply in
 * onError2 is read as the submit result; fetch and submit share that flag, so their order matters.
 */
package com.talvaren.android.activity.new_onboarding.risk_assessment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.adapter.RiskInterestAdapter;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.response_pojoUtility.InvestmentProfileInterestModel;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import app.binding.CommonStateBinding;
import app.binding.ErrorBinding;
import app.binding.ItemListBinding;
import app.callback4.PairListener;
import app.question.Choice;
import app.question.Question;
import app.question.QuestionSet;

import assessment.QuestionItem;
import assessment.QuestionOption;
import assessment.RiskAssessmentResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RiskAssessmentFragment extends Fragment implements PairListener, ApiCallback {
    private static final String TAG = "com.talvaren.android.activity.new_onboarding.risk_assessment.o";
    /**
     * Each successful fetch appends here; buildRequest and populateOptions read only element 0.
     */
    ArrayList<RiskAssessmentResponse> riskAssessmentQuestionResponsesList = new ArrayList<>();
    /**
     * Holds the error and success sub-bindings; it is set in onCreateView, and the callbacks and
     * fetchRiskAssessment dereference it, so they must not run before the view exists.
     */
    CommonStateBinding fragmentInvestmentBuilder4Binding;
    /**
     * Null until populateOptions creates it from data.
     */
    RiskInterestAdapter riskAssessmentAdapter;
    /**
     * True from a next tap until onError2 sees a Map reply whose status is false; while true,
     * onError2 reads replies as submit results.
     */
    boolean status = false;
    String viewType;
    boolean pending = false;
    private RestRepository repository;
    /**
     * Starts empty, so without the from extra the screen runs in first-time mode.
     */
    private String from = "";
    private int requestCode = 0;
    /**
     * Option indices of the shown question; the code here keeps at most one entry, and the next
     * button is enabled only while it holds one.
     */
    ArrayList<Integer> updateList = new ArrayList<>();
    /**
     * Row models for the adapter, one per option of the shown question.
     */
    List<InvestmentProfileInterestModel> data = new ArrayList<>();

    /**
     * Earlier answers from the data extra; populateOptions preselects options whose id matches an
     * answer's optionId.
     */
    private QuestionItem questionsItem;


    /**
     * Static entry used by NextClickListener2; the reply comes back through this fragment's
     * ApiCallback methods.
     */
    public static void submitRiskAssessment(RiskAssessmentFragment fragment) {
        try {
            fragment.repository.submitRiskAssessment(fragment.buildRequest(), fragment, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views by hand: both included layouts are looked up and, only if both exist,
        // wrapped in CommonStateBinding; otherwise control falls through to the throw below.
        View rootView = inflater.inflate(R.layout.fragment_investment_builder4, container, false);
        // Names the view reported when lookup fails; it starts as common_error and becomes
        // common_success once the error view is found.
        int missingId = R.id.common_error;
        // Looks up a required child view of the inflated layout
        View commonErrorView = androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.common_error);
        if (commonErrorView != null) {
            ErrorBinding errorBinding = ErrorBinding.bind(commonErrorView);
            View commonSuccessView = androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.common_success);
            if (commonSuccessView != null) {
                ItemListBinding successBinding = ItemListBinding.bind(commonSuccessView);
                fragmentInvestmentBuilder4Binding = new CommonStateBinding((FrameLayout) rootView, errorBinding, successBinding);
                // The same repository instance serves both the fetch and the submit.
                repository = RestRepository.getInstance();
                // Any exception during this setup is printed and the root view is still returned.
                try {
                    fragmentInvestmentBuilder4Binding.commonSuccess.header.setText(getString(R.string.investment_builder_header4));

                    Intent getIntent = getActivity().getIntent();
                    if (getIntent != null) {
                        // A non-empty "from" means update mode. The button reads Update, and a
                        // successful submit sets RESULT_OK and finishes instead of
                        // moving to the next step.
                        if (getIntent.hasExtra("from")) {
                            from = getIntent.getStringExtra("from");
                        }
                        if (getIntent.hasExtra("requestCode")) {
                            requestCode = getIntent.getIntExtra("requestCode", 0);
                        }
                        if (getIntent.hasExtra("data")) {
                            questionsItem = (QuestionItem) getIntent.getSerializableExtra("data");
                        }
                        if (getIntent.hasExtra("pending")) {
                            pending = getIntent.getBooleanExtra("pending", false);
                        }
                    }
                    // Checks null as well, because getStringExtra returns null when the extra
                    // holds no string.
                    if (from != null && !from.isEmpty()) {
                        fragmentInvestmentBuilder4Binding.commonSuccess.next.setText(getString(R.string.update));
                    } else {
                        fragmentInvestmentBuilder4Binding.commonSuccess.next.setText(getString(R.string.next));
                    }

                    getActivity();
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
                    fragmentInvestmentBuilder4Binding.commonSuccess.rvItem.setLayoutManager(linearLayoutManager);
                    fragmentInvestmentBuilder4Binding.commonSuccess.rvItem.setItemAnimator(new DefaultItemAnimator());
                    // riskAssessmentAdapter is still null here on first creation, so the list
                    // stays empty until populateOptions sets a new adapter.
                    fragmentInvestmentBuilder4Binding.commonSuccess.rvItem.setAdapter(riskAssessmentAdapter);

                    fragmentInvestmentBuilder4Binding.commonError.buttonStartAgain.setOnClickListener(new RestartClickListener(this));
                    fragmentInvestmentBuilder4Binding.commonSuccess.next.setOnClickListener(new NextClickListener2(this));

                    // Starts the first fetch; status is false, so onError2 reads the reply as
                    // questions.
                    fetchRiskAssessment();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return fragmentInvestmentBuilder4Binding.getRootView();
            }
            missingId = R.id.common_success;
        }
        // Example: if common_error is present but common_success is not, missingId is
        // common_success and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onPairChanged(int position, String other) {
        try {
            // Clearing first makes selection single-choice: tapping option 2 while [1] is held
            // leaves [2].
            updateList.clear();
            updateList.add(position);

            // After the add the list holds one entry, so this branch enables next.
            if (updateList.size() > 0) {
                fragmentInvestmentBuilder4Binding.commonSuccess.next.setEnabled(true);
            } else {
                fragmentInvestmentBuilder4Binding.commonSuccess.next.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPairSelected(int position, String other) {
        try {
            // Removes entries equal to the deselected position; with one entry held, deselecting
            // it empties the list and the button below is disabled.
            for (int i = 0; i < updateList.size(); i++) {
                if (updateList.get(i).equals(position)) {
                    updateList.remove(i);
                }
            }
            if (updateList.size() > 0) {
                fragmentInvestmentBuilder4Binding.commonSuccess.next.setEnabled(true);
            } else {
                fragmentInvestmentBuilder4Binding.commonSuccess.next.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError2(Object value, String type) {
        // The overlay is hidden before the type check, so it goes away for any reply type.
        fragmentInvestmentBuilder4Binding.commonSuccess.progressBar.progressOverlay.setVisibility(View.GONE);
        try {
            switch (type) {
                // Only replies for this endpoint are handled; for other types only the overlay is
                // hidden.
                case "v1/risk_assessment/":
                    if (value != null) {
                        // True means the reply answers a submit from NextClickListener2, false
                        // means it answers a fetch from fetchRiskAssessment.
                        if (status) {
                            // A Map whose status key is Boolean.FALSE counts as a failed submit:
                            // status is reset and the error layout is shown, where the restart
                            // button fetches again. Any other non-null value, Map or not, counts
                            // as accepted.
                            if (value instanceof Map && Boolean.FALSE.equals(((Map<?, ?>) value).get("status"))) {
                                status = false;
                                ViewUtils.hideFirstShowSecond(fragmentInvestmentBuilder4Binding.commonSuccess.mainLayout, fragmentInvestmentBuilder4Binding.commonError.errorConstraintLayout);
                            } else if (!from.isEmpty()) {
                                requireActivity().setResult(Activity.RESULT_OK);
                                requireActivity().finish();
                            } else {
                                ((RiskAssessmentActivity) requireActivity()).showNextStep();
                            }
                        } else {
                            value.toString();
                            // A fetch reply must be a RiskAssessmentResponse; anything else throws
                            // ClassCastException, which the catch below prints.
                            RiskAssessmentResponse riskAssessmentResponse = (RiskAssessmentResponse) value;
                            if (riskAssessmentResponse.isSuccess() && riskAssessmentResponse.getData() != null) {
                                ViewUtils.showLayoutHideOptional(this.fragmentInvestmentBuilder4Binding.commonSuccess.mainLayout, this.fragmentInvestmentBuilder4Binding.commonError.errorConstraintLayout);
                                // The response is also kept in ApplicationData.instance, and the
                                // list takes it back from there.
                                ApplicationData.instance.setRiskAssessmentQuestionResponse(riskAssessmentResponse);
                                riskAssessmentQuestionResponsesList.add(ApplicationData.instance.getRiskAssessmentQuestionResponse());
                                // data is cleared before populateOptions so a refetch does not add
                                // a second set of rows.
                                data.clear();
                                populateOptions();
                            } else {
                                ViewUtils.hideFirstShowSecond(fragmentInvestmentBuilder4Binding.commonSuccess.mainLayout, fragmentInvestmentBuilder4Binding.commonError.errorConstraintLayout);
                            }
                        }
                    } else {
                        // A null reply shows the error layout whether it answers a fetch or a
                        // submit.
                        ViewUtils.hideFirstShowSecond(fragmentInvestmentBuilder4Binding.commonSuccess.mainLayout, fragmentInvestmentBuilder4Binding.commonError.errorConstraintLayout);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onComplete(String value, String type) {
        // Hides the overlay, logs the value and shows the error layout for every reply type.
        fragmentInvestmentBuilder4Binding.commonSuccess.progressBar.progressOverlay.setVisibility(View.GONE);
        try {
            System.out.println("///////err/////////" + value);
            ViewUtils.hideFirstShowSecond(fragmentInvestmentBuilder4Binding.commonSuccess.mainLayout, fragmentInvestmentBuilder4Binding.commonError.errorConstraintLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void fetchRiskAssessment() {
        // The overlay stays visible until onError2 or onComplete hides it.
        fragmentInvestmentBuilder4Binding.commonSuccess.progressBar.progressOverlay.setVisibility(View.VISIBLE);
        try {
            repository.getRiskAssessment(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a QuestionSet with one question, the fourth question (index 3) of the first data
     * entry of the first stored response, whose options are the option ids at the updateList
     * indices.
     */
    public final QuestionSet buildRequest() {
        QuestionSet riskAssessmentQuestionRequest = new QuestionSet();

        try {
            ArrayList<Question> questions = new ArrayList<>();
            Question question = new Question();
            question.setId(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(3).getId());
            questions.add(question);
            riskAssessmentQuestionRequest.setQuestions(questions);
            ArrayList<Choice> choices = new ArrayList<>();
            for (int i = 0; i < updateList.size(); i++) {
                Choice choice = new Choice();
                // Example: updateList [1] gives one Choice with the id of option index 1; an empty
                // list gives no choices.
                choice.setId(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(3).getOptions().get(updateList.get(i)).getId());
                choices.add(choice);
            }
            riskAssessmentQuestionRequest.getQuestions().get(0).setOptions(choices);

        } catch (Exception e) {
            // If the response lacks the expected question or option, the exception is printed and
            // the set is returned as far as it was filled, and submitRiskAssessment still sends
            // it.
            e.printStackTrace();
        }
        return riskAssessmentQuestionRequest;
    }

    public final void populateOptions() {
        try {
            List<QuestionOption> questionOptions = new ArrayList<>();
            // Reads the same question index 3 that buildRequest submits, so row positions match
            // the indices kept in updateList.
            questionOptions = riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(3).getOptions();
            for (int i = 0; i < questionOptions.size(); i++) {
                QuestionOption questionOption = questionOptions.get(i);
                boolean status = false;

                // Preselection happens only in update mode with stored answers; otherwise every
                // row starts unselected.
                if (!from.isEmpty()) {
                    if (questionsItem != null && questionsItem.getAnswers().size() > 0) {
                        for (int j = 0; j < questionsItem.getAnswers().size(); j++) {
                            // An option is marked when any stored answer has its id as optionId,
                            // and its index becomes the only entry of updateList, so with several
                            // matches the last one wins. Example: options A, B, C with an answer
                            // for B give flags false, true, false and updateList [1].
                            if (questionsItem.getAnswers().get(j).getOptionId().equals(questionOption.getId())) {
                                status = true;
                            }
                        }
                        if (status) {
                            updateList.clear();
                            updateList.add(i);
                        }
                        data.add(new InvestmentProfileInterestModel(questionOptions.get(i).getTitle(), questionOptions.get(i).getDescription(), status));
                    } else {
                        data.add(new InvestmentProfileInterestModel(questionOptions.get(i).getTitle(), questionOptions.get(i).getDescription(), status));
                    }
                } else {
                    data.add(new InvestmentProfileInterestModel(questionOptions.get(i).getTitle(), questionOptions.get(i).getDescription(), status));
                }
            }

            // A new adapter is built from data each time, given this fragment, and replaces the
            // one set in onCreateView.
            riskAssessmentAdapter = new RiskInterestAdapter(data, getActivity(), RiskAssessmentFragment.this, "buildInv4_new", 0);
            fragmentInvestmentBuilder4Binding.commonSuccess.rvItem.setAdapter(riskAssessmentAdapter);
            // After a fresh fetch, next starts enabled only when a stored answer was preselected.
            if (updateList.size() > 0) {
                fragmentInvestmentBuilder4Binding.commonSuccess.next.setEnabled(true);
            } else {
                fragmentInvestmentBuilder4Binding.commonSuccess.next.setEnabled(false);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
