/*
 * Shows the options of the first risk assessment question as a selectable list and sends the
 * chosen options back to the server. onCreateView binds the layout, reads the host activity's
 * intent extras and calls loadQuestions. Replies arrive in onError2 or onComplete, which hide the
 * progress overlay and switch between the main and error layouts. The status flag tells onError2
 * whether a reply answers the question fetch or the submission started by Builder1NextListener.
 * updateList holds the selected option indices, which the PairListener callbacks change and
 * buildRequest turns into option ids.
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

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.adapter.RiskInterestAdapter;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.response_pojoUtility.InvestmentProfileInterestModel;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import assessment.QuestionItem;
import assessment.QuestionOption;
import assessment.RiskAssessmentResponse;
import app.binding.CommonStateBinding2;
import app.binding.ErrorBinding;
import app.binding.ItemListBinding;
import app.callback4.PairListener;
import app.question.Choice;
import app.question.Question;
import app.question.QuestionSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InvestmentBuilder1Fragment extends Fragment implements PairListener, ApiCallback {
    private static final String TAG = "com.talvaren.android.activity.new_onboarding.risk_assessment.f";
    /**
     * Set only in onCreateView, so every other method here needs onCreateView to have run first.
     */
    CommonStateBinding2 fragmentInvestmentBuilder1Binding;
    /**
     * Comes from the "data" extra; populateList reads its answers to preselect options, and only
     * in update mode.
     */
    private QuestionItem questionsItem;
    private RestRepository repository;
    RiskInterestAdapter riskAssessmentAdapter;
    String viewType;
    /**
     * Each successful fetch appends one response, but populateList and buildRequest read only
     * element 0, so the first response received stays the source of the options.
     */
    ArrayList<RiskAssessmentResponse> riskAssessmentQuestionResponsesList = new ArrayList<>();
    /**
     * Reset to false only when a submission reply is a map whose "status" is false.
     */
    boolean status = false;
    boolean pending = false;
    /**
     * A non-empty value means update mode: the button reads Update, earlier answers are
     * preselected, and a successful submit finishes the activity.
     */
    private String from = "";
    private int requestCode = 0;
    /**
     * Holds indices into the first question's options list, not option ids, and may contain the
     * same index more than once. Next is enabled exactly when it is non-empty.
     */
    ArrayList<Integer> updateList = new ArrayList<>();
    /**
     * These are the row models given to the adapter, and they are cleared before each
     * repopulation.
     */
    List<InvestmentProfileInterestModel> data = new ArrayList<>();

    /**
     * The fragment itself is passed as the callback, so the reply comes back to onError2 or
     * onComplete.
     */
    public static void submitAnswers(InvestmentBuilder1Fragment fragment) {
        try {
            fragment.repository.submitRiskAssessment(fragment.buildRequest(), fragment, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every copy of the index, which matters because onPairChanged can add duplicates.
     */
    @Override
    public final void onPairSelected(int id, String value) {
        try {
            int i = 0;
            while (i < this.updateList.size()) {
                if (this.updateList.get(i).equals(Integer.valueOf(id))) {
                    // i is not advanced after a removal, because the next element shifts into slot
                    // i. For example, with [2, 5, 2] and id 2, the list ends as [5].
                    this.updateList.remove(i);
                    continue;
                }
                i++;
            }
            if (this.updateList.size() > 0) {
                this.fragmentInvestmentBuilder1Binding.commonSuccess.next.setEnabled(true);
            } else {
                this.fragmentInvestmentBuilder1Binding.commonSuccess.next.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError2(Object obj, String apiType) {
        // Hidden outside the try, so the overlay goes away even if the handling
        // below throws.
        this.fragmentInvestmentBuilder1Binding.commonSuccess.progressBar.progressOverlay.setVisibility(View.GONE);
        try {
            // Replies with any other api type only hide the overlay.
            if (apiType.equals("v1/risk_assessment/")) {
                if (obj != null) {
                    if (this.status) {
                        // answers were submitted: close in update mode, otherwise continue the flow
                        if (obj instanceof Map && Boolean.FALSE.equals(((Map<?, ?>) obj).get("status"))) {
                            // Clearing the flag makes the next reply be read as a question fetch
                            // again, for example after Start Again.
                            this.status = false;
                            ViewUtils.hideFirstShowSecond(this.fragmentInvestmentBuilder1Binding.commonSuccess.mainLayout, this.fragmentInvestmentBuilder1Binding.commonError.errorConstraintLayout);
                        } else if (!this.from.isEmpty()) {
                            // With RESULT_OK a caller that started this screen for a
                            // result sees the update as accepted.
                            requireActivity().setResult(Activity.RESULT_OK);
                            requireActivity().finish();
                        } else {
                            ((RiskAssessmentActivity) requireActivity()).goToNextStep();
                        }
                    } else {
                        obj.toString();
                        // A reply of any other type throws here and is caught below, so the
                        // layouts stay as they are.
                        RiskAssessmentResponse riskAssessmentResponse = (RiskAssessmentResponse) obj;
                        if (riskAssessmentResponse.isSuccess() && riskAssessmentResponse.getData() != null) {
                            CommonStateBinding2 fragmentInvestmentBuilder1Binding = this.fragmentInvestmentBuilder1Binding;
                            ViewUtils.showLayoutHideOptional(fragmentInvestmentBuilder1Binding.commonSuccess.mainLayout, fragmentInvestmentBuilder1Binding.commonError.errorConstraintLayout);
                            // The response is stored in the shared ApplicationData instance, and
                            // the value read back from it is what gets appended.
                            ApplicationData.instance.setRiskAssessmentQuestionResponse(riskAssessmentResponse);
                            this.riskAssessmentQuestionResponsesList.add(ApplicationData.instance.getRiskAssessmentQuestionResponse());
                            // Rows and selections are cleared before populateList so that a reload
                            // does not double them.
                            this.data.clear();
                            this.updateList.clear();
                            populateList();
                        } else {
                            CommonStateBinding2 fragmentInvestmentBuilder12 = this.fragmentInvestmentBuilder1Binding;
                            ViewUtils.hideFirstShowSecond(fragmentInvestmentBuilder12.commonSuccess.mainLayout, fragmentInvestmentBuilder12.commonError.errorConstraintLayout);
                        }
                    }
                } else {
                    // A null reply is treated like a failed load, and the error layout is shown
                    // with its retry button.
                    CommonStateBinding2 fragmentInvestmentBuilder13 = this.fragmentInvestmentBuilder1Binding;
                    ViewUtils.hideFirstShowSecond(fragmentInvestmentBuilder13.commonSuccess.mainLayout, fragmentInvestmentBuilder13.commonError.errorConstraintLayout);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onComplete(String message, String apiType) {
        // This is hidden before the try block, so the overlay goes away even if the code below
        // throws.
        this.fragmentInvestmentBuilder1Binding.commonSuccess.progressBar.progressOverlay.setVisibility(View.GONE);
        try {
            // The message is only printed, and the error layout is shown whichever request this
            // call answers.
            System.out.println("///////err/////////" + message);
            CommonStateBinding2 fragmentInvestmentBuilder1Binding = this.fragmentInvestmentBuilder1Binding;
            ViewUtils.hideFirstShowSecond(fragmentInvestmentBuilder1Binding.commonSuccess.mainLayout, fragmentInvestmentBuilder1Binding.commonError.errorConstraintLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPairChanged(int i, String str) {
        try {
            // The index is appended without a duplicate check, so after this call the list is
            // never empty and Next is always enabled.
            this.updateList.add(Integer.valueOf(i));
            if (this.updateList.size() > 0) {
                this.fragmentInvestmentBuilder1Binding.commonSuccess.next.setEnabled(true);
            } else {
                this.fragmentInvestmentBuilder1Binding.commonSuccess.next.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The overlay is shown before the request, and onError2 or onComplete hide it again.
     */
    public final void loadQuestions() {
        this.fragmentInvestmentBuilder1Binding.commonSuccess.progressBar.progressOverlay.setVisibility(View.VISIBLE);
        try {
            this.repository.getRiskAssessment(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This needs a completed fetch. It builds one question carrying the id of the first question
     * and adds one choice per entry in updateList. For example, updateList [0, 3] gives the ids of
     * options 0 and 3.
     */
    public final QuestionSet buildRequest() {
        QuestionSet questionSet = new QuestionSet();
        try {
            ArrayList questions = new ArrayList();
            Question question = new Question();
            question.setId(this.riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(0).getId());
            questions.add(question);
            questionSet.setQuestions(questions);
            ArrayList choices = new ArrayList();
            for (int i = 0; i < this.updateList.size(); i++) {
                Choice choice = new Choice();
                choice.setId(this.riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(0).getOptions().get(this.updateList.get(i).intValue()).getId());
                choices.add(choice);
            }
            questionSet.getQuestions().get(0).setOptions(choices);
            return questionSet;
        } catch (Exception e) {
            e.printStackTrace();
            return questionSet;
        }
    }

    /**
     * This adds one row per option of the first question. In update mode, a row is checked when
     * any earlier answer's optionId equals the option's id, and its index is added to updateList.
     * For example, with options A, B and C and answers [C], the rows are unchecked, unchecked,
     * checked and updateList is [2].
     */
    public final void populateList() {
        try {
            new ArrayList<>();
            List<QuestionOption> options = this.riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(0).getOptions();
            for (int i = 0; i < options.size(); i++) {
                QuestionOption questionOption = options.get(i);
                if (!this.from.isEmpty()) {
                    QuestionItem questionItem = this.questionsItem;
                    if (questionItem != null && questionItem.getAnswers().size() > 0) {
                        // preselect options that were already answered
                        boolean z = false;
                        for (int i2 = 0; i2 < this.questionsItem.getAnswers().size(); i2++) {
                            if (this.questionsItem.getAnswers().get(i2).getOptionId().equals(questionOption.getId())) {
                                z = true;
                            }
                        }
                        if (z) {
                            this.updateList.add(Integer.valueOf(i));
                        }
                        this.data.add(new InvestmentProfileInterestModel(options.get(i).getTitle(), options.get(i).getDescription(), z));
                    } else {
                        this.data.add(new InvestmentProfileInterestModel(options.get(i).getTitle(), options.get(i).getDescription(), false));
                    }
                } else {
                    this.data.add(new InvestmentProfileInterestModel(options.get(i).getTitle(), options.get(i).getDescription(), false));
                }
            }
            // A new adapter replaces the old one on every call, with this fragment as its
            // PairListener.
            RiskInterestAdapter riskInterestAdapter2 = new RiskInterestAdapter(this.data, getActivity(), this, "buildInv1_new");
            this.riskAssessmentAdapter = riskInterestAdapter2;
            this.fragmentInvestmentBuilder1Binding.commonSuccess.rvItem.setAdapter(riskInterestAdapter2);
            // Preselected answers alone can enable Next, before the user touches anything.
            if (this.updateList.size() > 0) {
                this.fragmentInvestmentBuilder1Binding.commonSuccess.next.setEnabled(true);
            } else {
                this.fragmentInvestmentBuilder1Binding.commonSuccess.next.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout is bound by hand. i records which id was looked up last, so the exception
        // below can name whichever child view is missing.
        View inflate = layoutInflater.inflate(R.layout.fragment_investment_builder1, viewGroup, false);
        int i = R.id.common_error;
        View commonErrorView = b_2.findChildViewById(inflate, R.id.common_error);
        if (commonErrorView != null) {
            ErrorBinding bind = ErrorBinding.bind(commonErrorView);
            View commonSuccessView = b_2.findChildViewById(inflate, R.id.common_success);
            if (commonSuccessView != null) {
                CommonStateBinding2 commonStateBinding2 = new CommonStateBinding2((FrameLayout) inflate, bind, ItemListBinding.bind(commonSuccessView));
                this.fragmentInvestmentBuilder1Binding = commonStateBinding2;
                this.repository = RestRepository.getInstance();
                try {
                    this.fragmentInvestmentBuilder1Binding.commonSuccess.header.setText(getString(R.string.investment_builder_header1));
                    // The extras are read from the host activity's intent, not from fragment
                    // arguments.
                    Intent intent = getActivity().getIntent();
                    if (intent != null) {
                        this.viewType = intent.getStringExtra("viewType");
                        if (intent.hasExtra("from")) {
                            this.from = intent.getStringExtra("from");
                        }
                        if (getActivity().getIntent() != null && getActivity().getIntent().hasExtra("requestCode")) {
                            this.requestCode = getActivity().getIntent().getIntExtra("requestCode", 0);
                        }
                        if (intent.hasExtra("pending")) {
                            this.pending = intent.getBooleanExtra("pending", false);
                        }
                        if (intent.hasExtra("data")) {
                            this.questionsItem = (QuestionItem) intent.getSerializableExtra("data");
                        }
                    }
                    // This checks from for null as well, because getStringExtra can return null
                    // even when the extra exists.
                    if (this.from != null && !this.from.isEmpty()) {
                        this.fragmentInvestmentBuilder1Binding.commonSuccess.next.setText(getString(R.string.update));
                    } else {
                        this.fragmentInvestmentBuilder1Binding.commonSuccess.next.setText(getString(R.string.next));
                    }
                    getActivity();
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
                    this.fragmentInvestmentBuilder1Binding.commonSuccess.rvItem.setLayoutManager(linearLayoutManager);
                    this.fragmentInvestmentBuilder1Binding.commonSuccess.rvItem.setItemAnimator(new DefaultItemAnimator());
                    // Before the first successful fetch this is null, and populateList installs
                    // the real adapter later.
                    this.fragmentInvestmentBuilder1Binding.commonSuccess.rvItem.setAdapter(this.riskAssessmentAdapter);
                    this.fragmentInvestmentBuilder1Binding.commonError.buttonStartAgain.setOnClickListener(new Builder1StartAgainListener(this));
                    this.fragmentInvestmentBuilder1Binding.commonSuccess.next.setOnClickListener(new Builder1NextListener(this));
                    // This is called last, after the binding and listeners are set, because the
                    // reply handlers use the binding.
                    loadQuestions();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return commonStateBinding2.getRoot();
            }
            i = R.id.common_success;
        }
        // This is reached only when a child view is missing, and it names the resource of the id
        // that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
