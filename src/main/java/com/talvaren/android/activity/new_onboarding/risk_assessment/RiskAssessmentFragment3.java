/*
 * Shows the interest question of the risk assessment as a pick list and sends the chosen options
 * back. onCreateView binds the views by hand, reads the launch extras, wires the retry and Next
 * listeners and calls loadQuestions. The fragment is its own ApiCallback: replies come back
 * through onError2, or through onComplete, which is treated as a failure. A question reply is
 * stored in ApplicationData, and setupAdapter and buildInterestModels turn it into list models,
 * with earlier answers preselected in update mode. onInterestsLoaded, the InterestListener hook
 * handed to the adapter, replaces the chosen list and gates the Next button, and Next submits the
 * QuestionSet from buildRequest. The status flag tells onError2 whether a reply belongs to the
 * load or to the submit.
 */
package com.talvaren.android.activity.new_onboarding.risk_assessment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback4.InterestListener;
import assessment.QuestionItem;
import assessment.QuestionOption;
import assessment.QuestionSection;
import assessment.RiskAssessmentResponse;
import app.question.Choice;
import app.question.Question;
import app.question.QuestionSet;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.adapter.InvestmentProfileInterestAdapter;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.parsing_pojoUtility.InvestOptionItem;
import com.talvaren.android.response_pojoUtility.InvestmentProfileInterestModel;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import app.binding.ErrorBinding;
import app.binding.ItemListBinding;
import app.binding.ScrollStatusBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RiskAssessmentFragment3 extends Fragment implements InterestListener, ApiCallback {

    private static final String TAG = RiskAssessmentFragment.class.getName();
    ScrollStatusBinding fragmentInvestmentBuilder6Binding;
    private QuestionItem questionsItem;
    /**
     * Holds question replies appended by setupAdapter; every reader uses element 0, which is the
     * first reply added.
     */
    ArrayList<RiskAssessmentResponse> riskAssessmentQuestionResponsesList = new ArrayList<>();
    /**
     * The interests currently chosen: filled by buildInterestModels with preselected answers,
     * replaced by onInterestsLoaded, and read by buildRequest and setupAdapter.
     */
    ArrayList<InvestmentProfileInterestModel> investmentProfileInterestModels;
    InvestmentProfileInterestAdapter investmentProfileInterestAdapter;
    /**
     * False while questions are being loaded; RiskAssessmentNextListener sets it to true before a
     * submit so that onError2 handles the next reply as the submit result.
     */
    boolean status = false;
    boolean pending = false;
    /**
     * Empty for the onboarding flow. A non-empty value from the launch intent puts the screen in
     * update mode: the button reads Update, stored answers are preselected, and a successful
     * submit finishes the activity with RESULT_OK.
     */
    private String from = "";
    private int requestCode = 0;
    private RestRepository repository;
    String viewType;
    ArrayList<Integer> updateList = new ArrayList<>();
    List<InvestOptionItem> data = new ArrayList<>();
    /**
     * Every option of the interest question as a list model; this is the list handed to the
     * adapter for display.
     */
    List<InvestmentProfileInterestModel> list = new ArrayList<>();
    /**
     * Positions of the chosen interests within the interest question's options, matched by title;
     * buildRequest rebuilds it before mapping each position to an option id.
     */
    List<Integer> flexDataList = new ArrayList<>();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final android.view.View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        android.view.View inflate = layoutInflater.inflate(R.layout.fragment_investment_builder6, viewGroup, false);
        // Binding is done by hand. If common_error or common_success is missing, control falls
        // through to the throw below, and i holds the id that was not found, switched to
        // common_success when only that view is absent.
        int i = R.id.common_error;
        View errorView = androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.common_error);
        if (errorView != null) {
            ErrorBinding errorBinding = ErrorBinding.bind(errorView);
            View successView = androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.common_success);
            if (successView != null) {
                ItemListBinding successBinding = ItemListBinding.bind(successView);
                ScrollView scrollView = (ScrollView) inflate;
                this.fragmentInvestmentBuilder6Binding = new ScrollStatusBinding(scrollView, errorBinding, successBinding);
                this.repository = RestRepository.getInstance();
                try {
                    fragmentInvestmentBuilder6Binding.commonSuccess.header.setText(getString(R.string.investment_builder_header6));
                    // Each extra is read only when present, so from keeps its empty default when
                    // the extra is absent.
                    Intent intent = getActivity().getIntent();
                    if (intent != null) {
                        this.viewType = intent.getStringExtra("viewType");
                        if (intent.hasExtra("from")) {
                            this.from = intent.getStringExtra("from");
                        }
                        if (intent.hasExtra("requestCode")) {
                            this.requestCode = intent.getIntExtra("requestCode", 0);
                        }
                        if (intent.hasExtra("pending")) {
                            this.pending = intent.getBooleanExtra("pending", false);
                        }
                    }
                    if (from == null || from.isEmpty()) {
                        fragmentInvestmentBuilder6Binding.commonSuccess.next.setText(getString(R.string.next));
                    } else {
                        fragmentInvestmentBuilder6Binding.commonSuccess.next.setText(getString(R.string.update));
                    }

                    getActivity();
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
                    fragmentInvestmentBuilder6Binding.commonSuccess.rvItem.setLayoutManager(linearLayoutManager);
                    fragmentInvestmentBuilder6Binding.commonSuccess.rvItem.setItemAnimator(new DefaultItemAnimator());
                    // The adapter field is still null here; setupAdapter creates and attaches the
                    // real adapter once the questions arrive.
                    fragmentInvestmentBuilder6Binding.commonSuccess.rvItem.setAdapter(this.investmentProfileInterestAdapter);
                    fragmentInvestmentBuilder6Binding.commonError.buttonStartAgain.setOnClickListener(new RiskAssessmentRetryListener(this));
                    fragmentInvestmentBuilder6Binding.commonSuccess.next.setOnClickListener(new RiskAssessmentNextListener(this));
                    loadQuestions();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return fragmentInvestmentBuilder6Binding.getRootView();
            }
            i = R.id.common_success;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Next is enabled only when more than two interests are chosen: two leaves it disabled, while
     * three enables it. A null list throws inside the try and leaves the button as it was.
     */
    @Override
    public final void onInterestsLoaded(ArrayList<InvestmentProfileInterestModel> arrayList) {
        try {
            this.investmentProfileInterestModels = arrayList;
            Objects.toString(arrayList);
            if (this.investmentProfileInterestModels.size() > 2) {
                this.fragmentInvestmentBuilder6Binding.commonSuccess.next.setEnabled(true);
            } else {
                this.fragmentInvestmentBuilder6Binding.commonSuccess.next.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the repository's replies, successful ones included. Only the v1/risk_assessment/
     * api type is acted on, and any other type just hides the overlay.
     */
    @Override
    public final void onError2(Object obj, String apiType) {
        // Hidden outside the try, so the overlay goes away for every reply, including replies that
        // later fail to parse.
        this.fragmentInvestmentBuilder6Binding.commonSuccess.progressBar.progressOverlay.setVisibility(View.GONE);
        try {
            int i = apiType.equals("v1/risk_assessment/") ? 0 : -1;
            if (i == 0) {
                if (obj != null) {
                    // A submit reply that reports failure keeps the screen as it is. Update mode
                    // returns RESULT_OK to the caller; otherwise the flow advances through
                    // RiskAssessmentActivity.
                    if (this.status) {
                        if (obj instanceof Map && Boolean.FALSE.equals(((Map<?, ?>) obj).get("status"))) {
                            return;
                        } else if (!from.isEmpty()) {
                            requireActivity().setResult(Activity.RESULT_OK);
                            requireActivity().finish();
                        } else {
                            ((RiskAssessmentActivity) requireActivity()).moveToNextStep();
                        }

                    } else {
                        // The load branch expects a RiskAssessmentResponse. Any other object
                        // throws a ClassCastException, which is caught below and leaves the
                        // layouts unchanged.
                        RiskAssessmentResponse riskAssessmentResponse = (RiskAssessmentResponse) obj;
                        if (riskAssessmentResponse.isSuccess()) {
                            if (riskAssessmentResponse.getData() != null) {
                                ViewUtils.showLayoutHideOptional(this.fragmentInvestmentBuilder6Binding.commonSuccess.mainLayout, this.fragmentInvestmentBuilder6Binding.commonError.errorConstraintLayout);
                                // Stored before setupAdapter runs, because setupAdapter reads the
                                // reply back from ApplicationData rather than from this local.
                                ApplicationData.instance.setRiskAssessmentQuestionResponse(riskAssessmentResponse);
                                setupAdapter();
                            } else {
                                // A successful reply with no data is treated like a failure and
                                // shows the error layout, whose retry button reloads.
                                ViewUtils.hideFirstShowSecond(this.fragmentInvestmentBuilder6Binding.commonSuccess.mainLayout, this.fragmentInvestmentBuilder6Binding.commonError.errorConstraintLayout);
                            }
                        } else {
                            ViewUtils.hideFirstShowSecond(this.fragmentInvestmentBuilder6Binding.commonSuccess.mainLayout, this.fragmentInvestmentBuilder6Binding.commonError.errorConstraintLayout);
                        }
                    }
                } else {
                    ViewUtils.hideFirstShowSecond(this.fragmentInvestmentBuilder6Binding.commonSuccess.mainLayout, this.fragmentInvestmentBuilder6Binding.commonError.errorConstraintLayout);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called for failed requests of any api type; it swaps in the error layout, from which
     * RiskAssessmentRetryListener can start a reload.
     */
    @Override
    public final void onComplete(String message, String apiType) {
        this.fragmentInvestmentBuilder6Binding.commonSuccess.progressBar.progressOverlay.setVisibility(View.GONE);
        try {
            System.out.println("///////err/////////" + message);
            ViewUtils.hideFirstShowSecond(this.fragmentInvestmentBuilder6Binding.commonSuccess.mainLayout, this.fragmentInvestmentBuilder6Binding.commonError.errorConstraintLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The overlay is shown before the request and hidden again by onError2 or onComplete, which
     * receive the reply because this fragment is passed as the callback.
     */
    public final void loadQuestions() {
        fragmentInvestmentBuilder6Binding.commonSuccess.progressBar.progressOverlay.setVisibility(View.VISIBLE);
        try {
            this.repository.getRiskAssessment(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fills this.list only while it is empty, so after buildInterestModels has added the options
     * it does nothing. It serves as a fallback that adds every option without a selection flag.
     * The parameter shadows the field of the same name.
     */
    public final void populateInterestList(List<QuestionOption> list) {
        try {
            if (this.list != null && this.list.size() == 0) {
                for (int i = 0; i < list.size(); i++) {
                    this.list.add(new InvestmentProfileInterestModel(list.get(i).getValue(), list.get(i).getTitle()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry point used by RiskAssessmentNextListener. The request is built at call time
     * from the current choice, and the reply arrives in onError2 because the fragment is the
     * callback.
     */
    public static void submitAnswers(RiskAssessmentFragment3 fragment) {
        try {
            fragment.repository.submitRiskAssessment(fragment.buildRequest(), fragment, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a QuestionSet with one Question, the interest question, whose options are one Choice
     * per chosen interest. Example: options titled A, B, C and D with chosen interests C then A
     * give flexDataList [2, 0] and choices holding the ids of C and A, in that order. If the reply
     * list is empty or the section has fewer than five questions, the exception is caught and the
     * set is returned as built so far.
     */
    public final QuestionSet buildRequest() {
        QuestionSet questionSet = new QuestionSet();
        try {
            this.flexDataList.clear();
            // The interest options are the fifth question of the first section
            List<QuestionOption> options = new ArrayList<>();
            options.addAll(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(4).getOptions());
            for (int i = 0; i < investmentProfileInterestModels.size(); i++) {
                // Matching is by title, so an option title that appears twice adds both positions
                // for one chosen interest.
                for (int j = 0; j < options.size(); j++) {
                    if (investmentProfileInterestModels.get(i).getTitle().equals(options.get(j).getTitle())) {
                        flexDataList.add(j);
                    }
                }
            }
            ArrayList questions = new ArrayList();
            Question question = new Question();
            question.setId(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(4).getId());
            questions.add(question);
            questionSet.setQuestions(questions);
            ArrayList choices = new ArrayList();
            for (int i = 0; i < this.flexDataList.size(); i++) {
                Choice choice = new Choice();
                choice.setId(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(4).getOptions().get(this.flexDataList.get(i)).getId());
                choices.add(choice);
            }
            questionSet.getQuestions().get(0).setOptions(choices);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return questionSet;
    }

    /**
     * Rebuilds the chosen list and appends one model per option of the interest question to
     * this.list, which it returns for the adapter. In update mode, when the stored reply has
     * answers, an option counts as selected if any answer's option id equals its id, and selected
     * options also go into investmentProfileInterestModels. Otherwise the chosen list stays empty.
     */
    public final List<InvestmentProfileInterestModel> buildInterestModels() {
        List<QuestionOption> arrayList;
        new ArrayList();
        try {
            this.investmentProfileInterestModels = new ArrayList<>();
            arrayList = this.riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(4).getOptions();
            for (int i = 0; i < arrayList.size(); i++) {

                if (!from.isEmpty()) {
                    // Answers come from the reply held in ApplicationData, not from
                    // riskAssessmentQuestionResponsesList.
                    if (ApplicationData.instance.getRiskAssessmentQuestionResponse().getData().get(0).getQuestions().get(4).getAnswers() != null &&
                            ApplicationData.instance.getRiskAssessmentQuestionResponse().getData().get(0).getQuestions().get(4).getAnswers().size() > 0) {
                        boolean isSelected = false;
                        for (int j = 0; j < ApplicationData.instance.getRiskAssessmentQuestionResponse().getData().get(0).getQuestions().get(4).getAnswers().size(); j++) {
                            if (ApplicationData.instance.getRiskAssessmentQuestionResponse().getData().get(0).getQuestions().get(4).getAnswers().get(j).getOptionId().equals(arrayList.get(i).getId())) {
                                isSelected = true;
                            }
                        }
                        if (isSelected) {
                            investmentProfileInterestModels.add(new InvestmentProfileInterestModel(arrayList.get(i).getValue(), arrayList.get(i).getTitle(), isSelected));
                        }
                        list.add(new InvestmentProfileInterestModel(arrayList.get(i).getValue(), arrayList.get(i).getTitle(), isSelected));
                    } else {
                        list.add(new InvestmentProfileInterestModel(arrayList.get(i).getValue(), arrayList.get(i).getTitle()));

                    }
                } else {
                    list.add(new InvestmentProfileInterestModel(arrayList.get(i).getValue(), arrayList.get(i).getTitle()));

                }

                arrayList.get(i).getValue();

            }

            // Uses the same threshold as onInterestsLoaded, so three or more preselected answers
            // enable Next right away.
            if (this.investmentProfileInterestModels.size() > 2) {
                this.fragmentInvestmentBuilder6Binding.commonSuccess.next.setEnabled(true);
            } else {
                this.fragmentInvestmentBuilder6Binding.commonSuccess.next.setEnabled(false);
            }
            // Does nothing when options were added above, since populateInterestList only fills an
            // empty list.
            populateInterestList(arrayList);
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback fill after a failure. If the failure came from reading the interest
            // question itself, this call throws again and the exception reaches the handler in
            // setupAdapter.
            populateInterestList(this.riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(4).getOptions());
            return list;
        }
    }

    /**
     * Called after a successful load. It records the stored reply, builds the models, creates the
     * adapter with this fragment as its listener, marks the preselected interests in it via
     * toggleSelection, and recomputes flexDataList by title the same way buildRequest does.
     */
    public final void setupAdapter() {
        try {
            this.riskAssessmentQuestionResponsesList.add(ApplicationData.instance.getRiskAssessmentQuestionResponse());
            List list = buildInterestModels();
            InvestmentProfileInterestAdapter investmentProfileInterestAdapter = new InvestmentProfileInterestAdapter(list, getContext(), this, viewType);
            this.investmentProfileInterestAdapter = investmentProfileInterestAdapter;
            this.flexDataList.clear();
            ArrayList arrayList = new ArrayList();
            arrayList.addAll(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(4).getOptions());
            for (int i = 0; i < this.investmentProfileInterestModels.size(); i++) {
                if (this.investmentProfileInterestModels.get(i).getIsSelected()) {
                    investmentProfileInterestAdapter.toggleSelection(this.investmentProfileInterestModels.get(i));
                }
                for (int j = 0; j < arrayList.size(); j++) {
                    if (this.investmentProfileInterestModels.get(i).getTitle().equals(((QuestionOption) arrayList.get(j)).getTitle())) {
                        this.flexDataList.add(j);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits outside the try, so the adapter field is attached even when building failed
        // partway; in that case the field may still be null or hold the previous adapter.
        fragmentInvestmentBuilder6Binding.commonSuccess.rvItem.setAdapter(this.investmentProfileInterestAdapter);
        RecyclerView recyclerView = this.fragmentInvestmentBuilder6Binding.commonSuccess.rvItem;
        getContext();
        // Replaces the layout manager set in onCreateView with a new vertical one.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        this.fragmentInvestmentBuilder6Binding.commonSuccess.rvItem.setHasFixedSize(true);

    }

}
