/*
 * Runs one step of a risk-assessment flow: it fetches a questionnaire and a set of portfolios,
 * lists the portfolios, shows the average return, spread and asset allocation of the one picked,
 * and submits that pick. onCreateView sends both fetches, and every reply comes back through
 * onError2, which dispatches on the route. The v1/risk/ reply fills navLabels and
 * riskAssessmentResponse, and the v1/risk_assessment/ reply stores the questionnaire and calls
 * initRiskProfileList. The portfolio list can only be built once both have arrived, and nothing
 * here orders them. selectedPosition, status and the portfolio response are shared by the click
 * handlers, the reply handler and the submit path.
 */
package com.talvaren.android.activity.new_onboarding.risk_assessment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.callback4.InterestListener;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.adapter.BondAllocationAdapter;
import com.talvaren.android.activity.new_onboarding.adapter.InvestmentProfileInterestAdapter2;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.NavIconResources;
import com.talvaren.android.response_pojoUtility.InvestmentProfileInterestModel;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import app.binding.AssetAllocationBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import portfolio.AssetAllocation;
import portfolio.PortfolioItem;
import portfolio.RiskAssessmentPortfolioResponse;
import assessment.QuestionItem;
import assessment.QuestionOption;
import assessment.RiskAssessmentResponse;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import app.question.Choice;
import app.question.Question;
import app.question.QuestionSet;

public class RiskAssessmentFragment2 extends Fragment implements InterestListener, ApiCallback {


    /**
     * Questionnaire replies. Only element 0 is read: question index 4 supplies the options behind
     * the profile list, and question index 3 is the one that buildRiskRequest submits.
     */
    ArrayList<RiskAssessmentResponse> riskAssessmentQuestionResponsesList=new ArrayList<>();


    InvestmentProfileInterestAdapter2 riskInvestmentProfileAdapter;
    BondAllocationAdapter assetAllocationAdapter;

    /**
     * Indices into the question-4 options whose title matches a loaded interest, refilled by
     * initRiskProfileList.
     */
    List<Integer> flexDataList = new ArrayList<>();
    /**
     * Models shown in rvItem. getInterestModelList clears and refills this same list object on
     * every call.
     */
    List<InvestmentProfileInterestModel> list = new ArrayList<>();

    String viewType;

    private static final String TAG = "com.talvaren.android.activity.new_onboarding.risk_assessment.t";

    TextView  profileStatus,riskValue, avgReturnValue;

    private QuestionItem questionsItem;

    private RestRepository repository;

    AssetAllocationBinding fragmentInvestmentBuilder5Binding;

    /**
     * True once next is tapped. Fetch and submit share one route, so onError2 uses this flag to
     * tell a submission reply from questionnaire data.
     */
    boolean status=false;
    boolean pending=false;
    /**
     * When non-empty, previous answers to question 4 are preselected, and a successful submission
     * finishes the activity instead of notifying RiskAssessmentActivity.
     */
    private String from = "";
    private int requestCode = 0;

    /**
     * Option indices of question 3 that buildRiskRequest maps to choice ids.
     */
    ArrayList<Integer> updateList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {

        fragmentInvestmentBuilder5Binding = AssetAllocationBinding.inflate(inflater, container, false);

        repository = RestRepository.getInstance();

        try{
            fragmentInvestmentBuilder5Binding.header.setText(getString(R.string.investment_builder_header5));

            LinearLayoutManager layoutmanager = new LinearLayoutManager(getActivity());
            fragmentInvestmentBuilder5Binding.rvItem.setLayoutManager(layoutmanager);
            fragmentInvestmentBuilder5Binding.rvItem.setItemAnimator(new DefaultItemAnimator());

            // The adapter field is still null at this point, so the list starts empty. Both reply
            // paths later set a new adapter on rvItem.
            fragmentInvestmentBuilder5Binding.rvItem.setAdapter(riskInvestmentProfileAdapter);

            fragmentInvestmentBuilder5Binding.next.setOnClickListener(view -> {

                try {
                    // as the other steps' next does: the reply that comes back is the submission's, which moves the flow on
                    status = true;
                    requestRiskAssessment();
                }
                catch (Exception e){e.printStackTrace();}
            });

            fragmentInvestmentBuilder5Binding.llAverageReturn.setOnClickListener(new RiskInfoClickListener(this));

            fragmentInvestmentBuilder5Binding.risk.setOnClickListener(new VolatilityInfoClickListener(this));

            fragmentInvestmentBuilder5Binding.ivAssetAllocation.setOnClickListener(new ViewPortfolioClickListener(this));


            // The overlay is hidden by the first onError2 or onComplete call, even when the other
            // request is still pending.
            fragmentInvestmentBuilder5Binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);

            try{
                // The reply reaches onError2 with route v1/risk_assessment/.
                repository.getRiskAssessment(this);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }
        catch (Exception e){
            e.printStackTrace();
        }
        // This request is sent outside the outer try, so it still goes out if setting up the views
        // above throws.
        try {
            repository.getRisk(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

        fragmentInvestmentBuilder5Binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
        return fragmentInvestmentBuilder5Binding.getRoot();
    }

    /**
     * Filled by onInterestsLoaded, but getInterestModelList resets it to an empty list on every
     * call.
     */
    ArrayList<InvestmentProfileInterestModel> investmentProfileInterestModels;

    /**
     * Portfolio names from the v1/risk/ reply, read by index alongside
     * NavIconResources.navIconsNew.
     */
    List<String> navLabels = new ArrayList<>();

    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();

    /**
     * Portfolio reply. It stays null until v1/risk/ answers, and until then every read of it
     * throws inside a catch.
     */
    RiskAssessmentPortfolioResponse riskAssessmentResponse;

    /**
     * Index into the portfolio data. It is set from the reply's selected flag or from a tap, and
     * submission reads it.
     */
    int selectedPosition;


    @Override
    public void onInterestsLoaded(ArrayList<InvestmentProfileInterestModel> interests) {
        try {
            investmentProfileInterestModels = interests;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ArrayList<RiskAssessmentPortfolioResponse> portfolioList = new ArrayList<>();
    ArrayList<PortfolioItem> portfolioDataList = new ArrayList<>();

    /**
     * Does work only when list is empty, pairing option i with icon i and navLabels entry i. If
     * navLabels is shorter than optionList, the get throws and the catch leaves list partly
     * filled.
     */
    public void populateInterestList(List<QuestionOption> optionList) {
        try {
            if (list != null && list.size() == 0) {
                for (int i = 0; i < optionList.size(); i++) {
                    list.add(new InvestmentProfileInterestModel(NavIconResources.navIconsNew[i], navLabels.get(i)));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the parsed reply of each request made with this fragment as callback and branches
     * on the route string.
     */
    @Override
    public void onError2(Object object, String route) {

        try{
            fragmentInvestmentBuilder5Binding.progressBar.progressOverlay.setVisibility(View.GONE);
            switch (route) {
                case "v1/risk_assessment/":
                    if (object != null) {

                        // A submission reply that is a map with status false returns at once,
                        // which keeps the user on this step and skips the refresh below. Any other
                        // submission reply moves the flow on.
                        if (status)
                            if (object instanceof Map && Boolean.FALSE.equals(((Map<?, ?>) object).get("status")))
                                return;
                            else if (!from.isEmpty())
                                getActivity().finish();
                            else
                                ((RiskAssessmentActivity) requireContext())
                                        .onRiskAssessmentSubmitted();
                        else {

                            // Questionnaire path: the reply is stored in ApplicationData only if
                            // it succeeded and carries data.
                            RiskAssessmentResponse riskAssessmentResponse = (RiskAssessmentResponse) object;
                            if (riskAssessmentResponse.isSuccess() && riskAssessmentResponse.getData() != null) {
                                ApplicationData.instance.setRiskAssessmentQuestionResponse(riskAssessmentResponse);
                                // initRiskProfileList adds the same response again, but only
                                // element 0 is ever read.
                                riskAssessmentQuestionResponsesList.add(ApplicationData.instance.getRiskAssessmentQuestionResponse());

                                initRiskProfileList();
                            }
                        }
                    }
                    // Runs for both branches. If the v1/risk/ reply has not arrived yet, the call
                    // ends in its own catch and shows nothing.
                    updateSelectedRiskProfile();
                break;

                case "v1/risk/":

                    // A reply that fails the check below still replaces the field, so later
                    // refreshes read its missing data and stop in the catch.
                    riskAssessmentResponse = (RiskAssessmentPortfolioResponse) object;

                    if (riskAssessmentResponse != null && riskAssessmentResponse.isSuccess() && riskAssessmentResponse.getPortfolioData() != null) {

                        portfolioList = new ArrayList<>();
                        portfolioList.add(riskAssessmentResponse);


                        portfolioDataList = new ArrayList<>();
                        portfolioDataList.addAll(portfolioList.get(0).getPortfolioData());


                        // navLabels is not cleared here, so a repeated reply appends names after
                        // the old ones. Reads by index then keep returning the first reply's
                        // names.
                        for (int i = 0; i < portfolioDataList.size(); i++) {

                                navLabels.add(portfolioDataList.get(i).getName());
                        }

                        // If the questionnaire has not arrived yet, getInterestModelList returns
                        // list unchanged (empty on a first load), and initRiskProfileList builds a
                        // filled adapter later.
                        riskInvestmentProfileAdapter = new InvestmentProfileInterestAdapter2(getInterestModelList(), getActivity(), this, "buildInv5_new", new InvestmentProfileInterestAdapter2.OnInterestSelectedListener() {
                            @Override
                            public void onItemClick(int position) {
                                selectedPosition = position;
                                updateSelectedRiskProfile();
                            }
                        });

                        fragmentInvestmentBuilder5Binding.rvItem.setAdapter(riskInvestmentProfileAdapter);

                        // The last flagged portfolio wins: flags false, true, true give
                        // selectedPosition 2. With no flag set, the previous value stays, which is
                        // 0 at first.
                        for (int i = 0; i < riskAssessmentResponse.getPortfolioData().size(); i++) {

                            if (riskAssessmentResponse.getPortfolioData().get(i).isSelected())
                                selectedPosition = i;
                        }

                        updateSelectedRiskProfile();
                    }


                    break;
            }
        }
        catch (Exception e){e.printStackTrace();}
    }

    /**
     * Carries a message instead of a payload. It is toasted only while the fragment is attached,
     * because getActivity is null after detach.
     */
    @Override
    public void onComplete(String string, String route) {

        try {
            fragmentInvestmentBuilder5Binding.progressBar.progressOverlay.setVisibility(View.GONE);
            if (getActivity() != null && isAdded())
                Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT).show();
        }
        catch (Exception e){e.printStackTrace();}
    }


    //init interest items
    public List<InvestmentProfileInterestModel> getInterestModelList() {
        // Builds one model per icon in navIconsNew, with labels from navLabels. If the
        // questionnaire is still missing it returns list as it is. Each model is created
        // unselected unless a stored answer matches.
        try {
            List<InvestmentProfileInterestModel> intrestList = new ArrayList<>();
            this.investmentProfileInterestModels = new ArrayList<>();


            if (riskAssessmentQuestionResponsesList.size() > 0) {
                List<QuestionOption> optionList = riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(4).getOptions();

               // The same list object is cleared and refilled, so callers holding it see the new
               // contents.
               this.list.clear();

                for (int i = 0; i < NavIconResources.navIconsNew.length; i++) {

                    boolean isSelected = false;

                    // Preselection compares each stored answer's option id with the id of option i
                    // of question index 4.
                    if (!from.isEmpty()) {
                        if (ApplicationData.instance.getRiskAssessmentQuestionResponse().getData().get(0).getQuestions().get(4).getAnswers() != null &&
                                ApplicationData.instance.getRiskAssessmentQuestionResponse().getData().get(0).getQuestions().get(4).getAnswers().size() > 0) {

                            for (int j = 0; j < ApplicationData.instance.getRiskAssessmentQuestionResponse().getData().get(0).getQuestions().get(4).getAnswers().size(); j++) {
                                if (ApplicationData.instance.getRiskAssessmentQuestionResponse().getData().get(0).getQuestions().get(4).getAnswers().get(j).getOptionId().equals(optionList.get(i).getId())) {
                                    isSelected = true;
                                }
                            }
                            if (isSelected)
                                this.list.add(new InvestmentProfileInterestModel(NavIconResources.navIconsNew[i], navLabels.get(i), isSelected));
                            this.list.add(new InvestmentProfileInterestModel(NavIconResources.navIconsNew[i],navLabels.get(i), false));

                        } else {

                            this.list.add(new InvestmentProfileInterestModel(NavIconResources.navIconsNew[i], navLabels.get(i),false));
                        }
                    } else {
                        this.list.add(new InvestmentProfileInterestModel(NavIconResources.navIconsNew[i],navLabels.get(i), false));

                    }

                    optionList.get(i).getDescription();

                }

                // After a normal loop list is already filled, so this call adds nothing. It fills
                // only a list left empty.
                populateInterestList(optionList);

            }

        } catch (Exception e) {
            e.printStackTrace();

            // Reached when an index runs past optionList or navLabels. It fills list from the
            // options only if list ended up empty.
            populateInterestList(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(4).getOptions());

        }
        return this.list;
    }


    /**
     * Shows the chosen portfolio's allocations as horizontal pages with a dot indicator. It runs
     * again on every selection and rebinds the same RecyclerView.
     */
    public void setupAssetAllocation(RecyclerView view, List<AssetAllocation> list) {
        try {

            // 18dp is converted to pixels for the adapter: at density 2.0 that is 36, and at 2.625
            // the cast truncates 47.25 to 47.
            assetAllocationAdapter = new BondAllocationAdapter((int) TypedValue.applyDimension(TypedValue.        COMPLEX_UNIT_DIP, 18, getActivity().getResources().getDisplayMetrics()), getActivity(), list);

            view.setHasFixedSize(true);
            view.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            view.setNestedScrollingEnabled(false);
            // A pager snap settles on one whole allocation card per fling.
            SnapHelper helper = new PagerSnapHelper();
            // A list already snapping (another portfolio picked before) drops its helper first: a second one refuses to attach.
            view.setOnFlingListener(null);
            helper.attachToRecyclerView(view);

            view.setAdapter(assetAllocationAdapter);

            // The indicator shows three dots at a time, however many allocations there are.
            ScrollingPagerIndicator assetAllocationIndicator = fragmentInvestmentBuilder5Binding.assetAllocationIndicator;
            assetAllocationIndicator.setVisibility(View.VISIBLE);
            assetAllocationIndicator.attachToRecyclerView(view);
            assetAllocationIndicator.setDotColor(ContextCompat.getColor(requireContext(), R.color.three_dot_indicator_inactive));
             assetAllocationIndicator.setSelectedDotColor(ContextCompat.getColor(requireContext(), R.color.three_dot_indicator_active));
            assetAllocationIndicator.setPadding(1, 0, 0, 0);
            assetAllocationIndicator.setVisibleDotCount(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Marks the chosen row and shows that portfolio's stats. Positions 0 to 4 map to portfolio
     * data at the same index, and any other value shows portfolio 0 while leaving selectedPosition
     * unchanged.
     */
    public void updateSelectedRiskProfile() {

        try {
            switch (selectedPosition) {
                case 0:
                    // Each getInterestModelList call rebuilds list with new models. The mark
                    // therefore lands on the objects from the second call, which are the ones left
                    // in list.
                    if (getInterestModelList().size() > 0)
                    getInterestModelList().get(0).setIsSelected(true);
                fragmentInvestmentBuilder5Binding.avgReturnValue.setText(riskAssessmentResponse.getPortfolioData().get(0).getStats().getAverageReturn() + "%");
                // The spread is shown as MID with the standard deviation: 4.2 gives MID(±4.2), the
                // same label for every portfolio.
                fragmentInvestmentBuilder5Binding.riskValue.setText("MID" + "(±" + riskAssessmentResponse.getPortfolioData().get(0).getStats().getStDeviation() + ")");

                setupAssetAllocation(fragmentInvestmentBuilder5Binding.rvAssetAllocation, riskAssessmentResponse.getPortfolioData().get(0).getStats().getAssetAllocations());
                break;

            case 1:
                if (getInterestModelList().size() > 1)
                    getInterestModelList().get(1).setIsSelected(true);
                fragmentInvestmentBuilder5Binding.avgReturnValue.setText(riskAssessmentResponse.getPortfolioData().get(1).getStats().getAverageReturn() + "%");
                fragmentInvestmentBuilder5Binding.riskValue.setText("MID" + "(±" + riskAssessmentResponse.getPortfolioData().get(1).getStats().getStDeviation() + ")");

                setupAssetAllocation(fragmentInvestmentBuilder5Binding.rvAssetAllocation, riskAssessmentResponse.getPortfolioData().get(1).getStats().getAssetAllocations());
                break;

            case 2:
                if (getInterestModelList().size() > 2)
                    getInterestModelList().get(2).setIsSelected(true);
                fragmentInvestmentBuilder5Binding.avgReturnValue.setText(riskAssessmentResponse.getPortfolioData().get(2).getStats().getAverageReturn() + "%");
                fragmentInvestmentBuilder5Binding.riskValue.setText("MID" + "(±" + riskAssessmentResponse.getPortfolioData().get(2).getStats().getStDeviation() + ")");

                setupAssetAllocation(fragmentInvestmentBuilder5Binding.rvAssetAllocation, riskAssessmentResponse.getPortfolioData().get(2).getStats().getAssetAllocations());
                break;

            case 3:
                if (getInterestModelList().size() > 3)
                    getInterestModelList().get(3).setIsSelected(true);
                fragmentInvestmentBuilder5Binding.avgReturnValue.setText(riskAssessmentResponse.getPortfolioData().get(3).getStats().getAverageReturn() + "%");
                fragmentInvestmentBuilder5Binding.riskValue.setText("MID" + "(±" + riskAssessmentResponse.getPortfolioData().get(3).getStats().getStDeviation() + ")");

                setupAssetAllocation(fragmentInvestmentBuilder5Binding.rvAssetAllocation, riskAssessmentResponse.getPortfolioData().get(3).getStats().getAssetAllocations());
                break;

            case 4:
                if (getInterestModelList().size() > 4)
                    getInterestModelList().get(4).setIsSelected(true);
                fragmentInvestmentBuilder5Binding.avgReturnValue.setText(riskAssessmentResponse.getPortfolioData().get(4).getStats().getAverageReturn() + "%");
                fragmentInvestmentBuilder5Binding.riskValue.setText("MID" + "(±" + riskAssessmentResponse.getPortfolioData().get(4).getStats().getStDeviation() + ")");

                setupAssetAllocation(fragmentInvestmentBuilder5Binding.rvAssetAllocation, riskAssessmentResponse.getPortfolioData().get(4).getStats().getAssetAllocations());

                break;

            default:
                if (getInterestModelList().size() > 0)
                    getInterestModelList().get(0).setIsSelected(true);
                fragmentInvestmentBuilder5Binding.avgReturnValue.setText(riskAssessmentResponse.getPortfolioData().get(0).getStats().getAverageReturn() + "%");
                fragmentInvestmentBuilder5Binding.riskValue.setText("MID" + "(±" + riskAssessmentResponse.getPortfolioData().get(0).getStats().getStDeviation() + ")");

                setupAssetAllocation(fragmentInvestmentBuilder5Binding.rvAssetAllocation, riskAssessmentResponse.getPortfolioData().get(0).getStats().getAssetAllocations());
                break;

        }

        }
        catch (Exception e){e.printStackTrace();}
    }


    /**
     * Builds the profile list adapter once the questionnaire is stored, and records which options
     * match loaded interests.
     */
    public void initRiskProfileList() {

        try{
            // Adds the stored questionnaire a second time. Element 0 stays the first one, so reads
            // are unaffected.
            riskAssessmentQuestionResponsesList.add(ApplicationData.instance.getRiskAssessmentQuestionResponse());

            riskInvestmentProfileAdapter = new InvestmentProfileInterestAdapter2(getInterestModelList(), getContext(), this, viewType, new InvestmentProfileInterestAdapter2.OnInterestSelectedListener() {
                @Override
                public void onItemClick(int position) {
                    selectedPosition = position;
                    updateSelectedRiskProfile();
                }
            });

            flexDataList.clear();
            List<QuestionOption> optionList = new ArrayList<>();
            optionList.addAll(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(4).getOptions());

            // getInterestModelList, called for the adapter above, reset
            // investmentProfileInterestModels to empty. Entries exist here only if
            // onInterestsLoaded filled it since.
            for (int i = 0; i < investmentProfileInterestModels.size(); i++) {

                if (investmentProfileInterestModels.get(i).getIsSelected()) {

                    riskInvestmentProfileAdapter.updateSelectedItems(investmentProfileInterestModels.get(i));
                }
                // Titles are matched exactly: an interest titled like option 2 adds index 2. A
                // title matching two options adds both indices.
                for (int j = 0; j < optionList.size(); j++) {
                    if (investmentProfileInterestModels.get(i).getTitle().equals(optionList.get(j).getTitle()))
                        flexDataList.add(j);
                }
            }

        }
        catch (Exception e){
            e.printStackTrace();
        }


        // Set outside the try, so rvItem gets whatever adapter exists even if the matching loop
        // threw.
        fragmentInvestmentBuilder5Binding.rvItem.setAdapter(riskInvestmentProfileAdapter);

        RecyclerView.LayoutManager layoutmanager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        fragmentInvestmentBuilder5Binding.rvItem.setLayoutManager(layoutmanager);

        fragmentInvestmentBuilder5Binding.rvItem.setHasFixedSize(true);
    }


    /**
     * Builds the submission body: one question with the id of question index 3, and one choice for
     * each index in updateList. For example, updateList [2] sends the id of that question's option
     * 2.
     */
    public QuestionSet buildRiskRequest() {

        QuestionSet questionSet = new QuestionSet();
        try {

            ArrayList<Question> riskQuestionList = new ArrayList<>();
            Question question = new Question();
            question.setId(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(3).getId());
            riskQuestionList.add(question);
            questionSet.setQuestions(riskQuestionList);


            ArrayList<Choice> choiceArrayList = new ArrayList<>();

            // With updateList empty, the question is sent with an empty options list.
            for (int i = 0; i < updateList.size(); i++) {

                Choice choice = new Choice();
                choice.setId(riskAssessmentQuestionResponsesList.get(0).getData().get(0).getQuestions().get(3).getOptions().get(updateList.get(i)).getId());
                choiceArrayList.add(choice);
            }

            questionSet.getQuestions().get(0).setOptions(choiceArrayList);

            return questionSet;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the questionnaire is missing, the exception leaves a set without questions, and that
        // set is returned.
        return questionSet;
    }



    /**
     * Sends the pick as the id of the portfolio at selectedPosition together with the built
     * question set. The reply returns through onError2.
     */
    private void requestRiskAssessment() {
        try {

            String id =riskAssessmentResponse.getPortfolioData().get(selectedPosition).getId();
            // Uses the same route as the questionnaire fetch, which is why onError2 depends on
            // status being set before this call.
            repository.executeRequest("v1/risk_assessment/", this, repository.apiInterfaceOnBoarding60Secs.updateRiskAssessment(ApplicationData.instance.getAccessToken(),id, buildRiskRequest()));

        } catch (Exception e) {
            // Clearing status means a later questionnaire reply is not mistaken for a submission
            // result when the send fails here, for example before the portfolio reply has arrived.
            status = false;
            e.printStackTrace();
        }
    }

    /**
     * Gives classes in this package a way to submit for a given fragment. Unlike the next button
     * it leaves status unchanged, so the reply is routed by whatever status already holds.
     */
    static void requestRiskAssessment(RiskAssessmentFragment2 h) { h.requestRiskAssessment(); }
}
