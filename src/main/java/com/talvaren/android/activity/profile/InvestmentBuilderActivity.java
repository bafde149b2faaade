/*
 * Shows a saved investment risk profile and the user's answers to its questionnaire, and opens an
 * editor screen for each section. Each onResume hides the content, shows a progress overlay and
 * asks RestRepository for the risk assessment, with this activity as the callback. The reply
 * arrives through onError2 under the tag "v1/risk_assessment/". That handler replaces the shared
 * questions field, sets the profile title and image, and fills the first four answer rows through
 * populateAnswers. Update taps read that same field to pass a question to
 * UpdateInvestmentBuilderActivity, and returning from it resumes this activity, which fetches the
 * data again.
 */
package com.talvaren.android.activity.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.datastore.preferences.b_2;

import app.callback4.InterestListener;
import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.NavIconResources;
import com.talvaren.android.response_pojoUtility.InvestmentProfileInterestModel;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.snackbar.Snackbar;

import app.binding.InvestmentRiskBinding;
import assessment.QuestionItem;
import assessment.RiskAssessmentResponse;
import compat.ColorUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Acts both as the ApiCallback for repository requests and as an InterestListener, but only the
 * ApiCallback methods do any work here.
 */
public class InvestmentBuilderActivity extends BaseActivity implements ApiCallback, InterestListener {

    private InvestmentRiskBinding binding;
    private RestRepository repository;

    /**
     * Questions from the latest successful fetch, in server order; indexes 0 to 3 feed sections 1
     * to 4. Each load replaces the list rather than merging into it.
     */
    private ArrayList<QuestionItem> questions;
    /**
     * Registered as a field initializer, so registration happens while the activity is constructed
     * and before it starts, as the Activity Result API requires. All six update buttons launch
     * through it, so any editor that finishes with RESULT_OK shows the same message; the data
     * itself is refreshed by onResume, not here.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            (ActivityResult result) -> {
                try {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Snackbar snackbar = Snackbar.make(InvestmentBuilderActivity.this, binding.form,
                                ColorUtils.getString(InvestmentBuilderActivity.this, R.string.investment_builder_success), Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppDateUtils.applyStatusBarColor(InvestmentBuilderActivity.this, R.color.color_000000);
        // The binding must exist before setContentView and before the listener and title setup
        // below touches its child views.
        binding = InvestmentRiskBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The tag string matches the one passed to logScreenExit in onDestroy.
        b_2.logScreenOpen("InvestmentBuilder");
        repository = RestRepository.getInstance();

        // Starts empty rather than null, so the update listeners' size checks work even if a
        // button is tapped before the first load completes.
        questions = new ArrayList<>();
        try {
            setUpdateListeners();
            setSectionTitles();
            binding.imgBack.setOnClickListener(new CloseClickListener(InvestmentBuilderActivity.this));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        b_2.logScreenExit("InvestmentBuilder");
    }
    @Override
    public void onResume() {
        super.onResume();
        try{
            // Content stays hidden until a risk assessment reply arrives. onError2 makes it
            // visible again only for that tag, while onComplete hides the overlay but leaves the
            // content hidden.
            binding.constraintMain.setVisibility(View.GONE);
            binding.progressLayout.progressOverlay.setVisibility(View.VISIBLE);
            try {
                binding.progressLayout.progressOverlay.setVisibility(View.VISIBLE);
                // Runs on every resume, including the return from an update screen, so edits made
                // there show up without extra code in the result callback.
                repository.getRiskAssessment(InvestmentBuilderActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onInterestsLoaded(ArrayList<InvestmentProfileInterestModel> list) {
    }

    /**
     * Picks one of five entries from NavIconResources.navIconsActive by exact, case-sensitive
     * label. For example, "Balanced" selects index 2, while "balanced" or any unknown label falls
     * back to index 0, the same as "Conservative".
     */
    public void setRiskImage(String title){
        try{
            switch (title) {
                case "Conservative":
                    binding.image.setImageResource(NavIconResources.navIconsActive[0]);
                    break;
                case "Moderate":
                    binding.image.setImageResource(NavIconResources.navIconsActive[1]);
                    break;
                case "Balanced":
                    binding.image.setImageResource(NavIconResources.navIconsActive[2]);
                    break;
                case "Aggressive":
                    binding.image.setImageResource(NavIconResources.navIconsActive[3]);
                    break;
                case "Very Aggressive":
                    binding.image.setImageResource(NavIconResources.navIconsActive[4]);
                    break;
                default:
                    binding.image.setImageResource(NavIconResources.navIconsActive[0]);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * The repository delivers the risk assessment reply here, and it is dispatched on the request
     * tag; for any other tag the method only hides the overlay.
     */
    @Override
    public void onError2(Object response, String tag) {
        binding.progressLayout.progressOverlay.setVisibility(View.GONE);
        try {
            switch (tag) {
                case "v1/risk_assessment/":
                    // Content is shown as soon as the reply is in, even if the checks below fail,
                    // in which case the rows keep whatever text they already had.
                    binding.constraintMain.setVisibility(View.VISIBLE);
                    // The cast assumes this tag always carries a RiskAssessmentResponse; any other
                    // type throws ClassCastException, which the outer catch absorbs.
                    RiskAssessmentResponse res = (RiskAssessmentResponse) response;
                    if (res != null) {
                        try {
                            // Only the first element of data is used. An empty data list makes
                            // get(0) throw, the inner catch absorbs it, and the questions, title
                            // and rows all stay as before.
                            if (res.isSuccess() && res.getData() != null && res.getData().get(0) != null && res.getData().get(0).getQuestions() != null) {
                                // Keeps the whole response in the app-wide ApplicationData
                                // instance as well as in this activity's own list.
                                ApplicationData.instance.setRiskAssessmentQuestionResponse(res);
                                // A fresh list is built so that questions from an earlier load are
                                // dropped, not appended to.
                                questions = new ArrayList<>();
                                questions.addAll(res.getData().get(0).getQuestions());
                                // Title and image change only when a profile label is present;
                                // otherwise the previous ones stay.
                                if (res.getRiskProfile() != null) {
                                    binding.tvTitle.setText(res.getRiskProfile());
                                    setRiskImage(res.getRiskProfile());
                                }
                                // Runs after questions is replaced, so the rows reflect this
                                // reply.
                                populateAnswers();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows the repository's result string as a short toast; the main content is not made visible
     * here.
     */
    @Override
    public void onComplete(String result, String tag) {
        binding.progressLayout.progressOverlay.setVisibility(View.GONE);
        try {
            Toast.makeText(InvestmentBuilderActivity.this, result, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills rows 1 to 4 from the questions at indexes 0 to 3 by joining each question's answer
     * texts with newlines. For answers "A", "B" and "C" the row reads "A\nB\nC", and a single
     * answer "A" gives just "A". A question with null or no answers leaves its row's old text.
     * Questions past index 3 are ignored, so rows 5 and 6 never get text from here.
     */
    public void populateAnswers(){
        try{
            if(questions!=null){
                for(int h = 0; h<questions.size(); h++){
                    switch (h){
                        case 0:
                            StringBuilder riskAns = new StringBuilder();
                            if(questions.get(h).getAnswers()!=null&&questions.get(h).getAnswers().size()>0){
                                for(int i = 0; i<questions.get(h).getAnswers().size(); i++){
                                    riskAns.append(questions.get(h).getAnswers().get(i).getText());
                                    // A newline follows every answer except the last, that is,
                                    // whenever i differs from size minus one, so no trailing
                                    // newline is added.
                                    if((questions.get(h).getAnswers().size()-1)!=i) {
                                        riskAns.append("\n");
                                    }
                                }
                                binding.layoutInvestment1.tvValue.setText(riskAns);
                            }
                            break;
                        case 1:
                            StringBuilder investedAns = new StringBuilder();
                            if(questions.get(h).getAnswers()!=null&&questions.get(h).getAnswers().size()>0){
                                for(int i = 0; i<questions.get(h).getAnswers().size(); i++){
                                    investedAns.append(questions.get(h).getAnswers().get(i).getText());
                                    if((questions.get(h).getAnswers().size()-1)!=i) {
                                        investedAns.append("\n");
                                    }
                                }
                                binding.layoutInvestment2.tvValue.setText(investedAns);
                            }
                            break;
                        case 2:
                            StringBuilder incomeAns = new StringBuilder();
                            if(questions.get(h).getAnswers()!=null&&questions.get(h).getAnswers().size()>0){
                                for(int i = 0; i<questions.get(h).getAnswers().size(); i++){
                                    incomeAns.append(questions.get(h).getAnswers().get(i).getText());
                                    if((questions.get(h).getAnswers().size()-1)!=i) {
                                        incomeAns.append("\n");
                                    }
                                }
                                binding.layoutInvestment3.tvValue.setText(incomeAns);
                            }
                            break;
                        case 3:
                            StringBuilder netWorthAns = new StringBuilder();
                            if(questions.get(h).getAnswers()!=null&&questions.get(h).getAnswers().size()>0){
                                for(int i = 0; i<questions.get(h).getAnswers().size(); i++){
                                    netWorthAns.append(questions.get(h).getAnswers().get(i).getText());
                                    if((questions.get(h).getAnswers().size()-1)!=i) {
                                        netWorthAns.append("\n");
                                    }
                                }
                                binding.layoutInvestment4.tvValue.setText(netWorthAns);
                            }
                            break;

                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Sets fixed titles for all six sections from string resources; only the first four sections
     * get answer text from server data.
     */
    public void setSectionTitles(){
        try{
            binding.layoutInvestment1.tvTitle.setText(R.string.investment_builder_title_1);
            binding.layoutInvestment2.tvTitle.setText(R.string.investment_builder_title_2);
            binding.layoutInvestment3.tvTitle.setText(R.string.investment_builder_title_3);
            binding.layoutInvestment4.tvTitle.setText(R.string.investment_builder_title_4);
            binding.layoutInvestment5.tvTitle.setText(R.string.investment_builder_title_5);
            binding.layoutInvestment6.tvTitle.setText(R.string.investment_builder_title_6);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Each of the six update buttons logs the tap, then launches UpdateInvestmentBuilderActivity
     * with a "from" extra, "update_que_1" through "update_que_6", naming the section. Sections 1
     * to 4 also pass the matching question as "data", but only when it exists and has at least one
     * answer; otherwise the editor gets "from" alone.
     */
    public void setUpdateListeners(){
        try{
            binding.layoutInvestment1.tvUpdate.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // Every button sends the same event and screen name here; only the label
                    // passed to logProfileMenuUpdateClick differs per button.
                    MixpanelEvents.trackSectionStatus(InvestmentBuilderActivity.this,"update","InvestmentBuilderActivity",true);
                    b_2.logProfileMenuUpdateClick("BuildInvestment1");
                    Intent intent = new Intent(InvestmentBuilderActivity.this, UpdateInvestmentBuilderActivity.class);
                    // The size check runs first, so get(0) is never reached on an empty list, for
                    // example when the button is tapped before the first load. The cast to
                    // Serializable throws ClassCastException if QuestionItem does not implement
                    // it, and the outer catch only covers listener setup, not this tap.
                    if(questions.size()>0&&questions.get(0).getAnswers()!=null&&questions.get(0).getAnswers().size()>0) {
                        intent.putExtra("data", (Serializable) questions.get(0));
                    }
                    intent.putExtra("from","update_que_1");
                    someActivityResultLauncher.launch(intent);
                }
            });
            binding.layoutInvestment2.tvUpdate.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    MixpanelEvents.trackSectionStatus(InvestmentBuilderActivity.this,"update","InvestmentBuilderActivity",true);
                    b_2.logProfileMenuUpdateClick("BuildInvestment2");
                    Intent intent = new Intent(InvestmentBuilderActivity.this, UpdateInvestmentBuilderActivity.class);
                    // Same rule as section 1 but with index 1, so the list needs at least two
                    // questions before anything is attached.
                    if(questions.size()>1&&questions.get(1).getAnswers()!=null&&questions.get(1).getAnswers().size()>0) {
                        intent.putExtra("data", (Serializable) questions.get(1));
                    }
                    intent.putExtra("from","update_que_2");
                    someActivityResultLauncher.launch(intent);
                }
            });
            binding.layoutInvestment3.tvUpdate.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    MixpanelEvents.trackSectionStatus(InvestmentBuilderActivity.this,"update","InvestmentBuilderActivity",true);
                    b_2.logProfileMenuUpdateClick("BuildInvestment3");
                    Intent intent = new Intent(InvestmentBuilderActivity.this, UpdateInvestmentBuilderActivity.class);
                    // Index 2 needs at least three questions loaded.
                    if(questions.size()>2&&questions.get(2).getAnswers()!=null&&questions.get(2).getAnswers().size()>0) {
                        intent.putExtra("data", (Serializable) questions.get(2));
                    }
                    intent.putExtra("from","update_que_3");
                    someActivityResultLauncher.launch(intent);
                }
            });
            binding.layoutInvestment4.tvUpdate.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    MixpanelEvents.trackSectionStatus(InvestmentBuilderActivity.this,"update","InvestmentBuilderActivity",true);
                    b_2.logProfileMenuUpdateClick("BuildInvestment4");
                    Intent intent = new Intent(InvestmentBuilderActivity.this, UpdateInvestmentBuilderActivity.class);
                    // Index 3 needs all four answered sections loaded; this is the last section
                    // that can receive a question.
                    if(questions.size()>3&&questions.get(3).getAnswers()!=null&&questions.get(3).getAnswers().size()>0) {
                        intent.putExtra("data", (Serializable) questions.get(3));
                    }
                    intent.putExtra("from","update_que_4");
                    someActivityResultLauncher.launch(intent);
                }
            });
            // No question is attached for section 5; the editor learns which section it is only
            // from "from".
            binding.layoutInvestment5.tvUpdate.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    MixpanelEvents.trackSectionStatus(InvestmentBuilderActivity.this,"update","InvestmentBuilderActivity",true);
                    b_2.logProfileMenuUpdateClick("Industry");
                    Intent intent = new Intent(InvestmentBuilderActivity.this, UpdateInvestmentBuilderActivity.class);
                    intent.putExtra("from","update_que_5");
                    someActivityResultLauncher.launch(intent);
                }
            });
            // Section 6 works the same way as section 5, with no "data" extra, only "from".
            binding.layoutInvestment6.tvUpdate.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    MixpanelEvents.trackSectionStatus(InvestmentBuilderActivity.this,"update","InvestmentBuilderActivity",true);
                    b_2.logProfileMenuUpdateClick("Company");
                    Intent intent = new Intent(InvestmentBuilderActivity.this, UpdateInvestmentBuilderActivity.class);
                    intent.putExtra("from","update_que_6");
                    someActivityResultLauncher.launch(intent);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
