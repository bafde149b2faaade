/*
 * Shows a goal's summary on the payment authorisation step, activates the goal through the REST
 * repository when the user confirms, and then opens the success screen. onCreate reads the launch
 * extras into fields first, because populateGoalDetails depends on screen and goalSetupData, and
 * it fills goalID, which submitGoalActivation sends. The activity is also the ApiCallback for the
 * update call, so the server result comes back in onError2, which chooses the success screen
 * variant from the same screen value. Back navigation rebuilds the previous payment step from the
 * stored goalSetupData and flags rather than returning to it.
 */
package com.talvaren.android.activity.goal.create_goal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.TransitionManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.goal_details.GoalDetailsBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalStatusRequest;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupResponse;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * The launch flags isFromBYO, draft and reinvest are kept only so they can be passed on to the
 * next or previous screen, or to decide whether the bottom sheet is refreshed before submitting.
 */
public class EAgreement extends BaseActivity implements ApiCallback {
    ImageView back,stepIcon,imageLogo,expand;
    TextView header,header1,content,navigationText,content1,content1_v;
    private RestRepository repository;
    TextInputEditText userId;
    Button next;
    CardView cardView;
    /**
     * Stays empty unless the launch intent carries a "screen" extra; populateGoalDetails and
     * onError2 both compare it with "OneTimePayment".
     */
    String screen="";
    /**
     * Sent as the goal id in the activation request; it stays empty if the goal data has no id.
     */
    String goalID="";
    boolean isFromBYO=false,draft=false,reinvest=false;
    TextView target_v,monthly_v,one_time_v,step_up_value,investment_tv,investment_type,target_one_time_payment,target_v_one_time_payment,one_time_v_one_time_payment,one_time_one_time_payment;
    /**
     * These display strings persist across calls to populateGoalDetails, so a field missing from
     * newer data keeps the value shown the first time.
     */
    String target="",monthly="",onetimepayment="",setupvalue="",investment="",targetdate="";
    ConstraintLayout common_layout,one_time_payment_layout;
    GoalSetupData goalSetupData;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_agreement);
        repository = RestRepository.getInstance();
        // Each extra is read only when present, so missing extras leave the defaults above (false,
        // or an empty string) in place.
        if (getIntent() != null && getIntent().hasExtra("isFromBYO")) {
            isFromBYO = getIntent().getBooleanExtra("isFromBYO", false);
        }
        if (getIntent() != null && getIntent().hasExtra("draft")) {
            draft = getIntent().getBooleanExtra("draft", false);
        }
        if (getIntent() != null && getIntent().hasExtra("reinvest")) {
            reinvest = getIntent().getBooleanExtra("reinvest", false);
        }
        AppDateUtils.applyStatusBarColor(this, R.color.dark_blue);
        if (getIntent() != null && getIntent().hasExtra("screen")) {
            screen=getIntent().getStringExtra("screen");
        }
        // goalSetupData stays null when there is no "response_data" extra; populateGoalDetails
        // then shows nothing, and onBackPressed fails inside its try block and does not navigate.
        if (getIntent() != null && getIntent().hasExtra("response_data")) {
            GoalSetupData data = (GoalSetupData) getIntent().getSerializableExtra("response_data");
            goalSetupData=data;
        }
        // One catch covers all view lookups and listener setup, so an exception here leaves any
        // listeners after the failing line unattached.
        try{
            back = findViewById(R.id.back);
            stepIcon=findViewById(R.id.common_step_icon);
            imageLogo=findViewById(R.id.image_logo);
            header=findViewById(R.id.common_header);
            header1=findViewById(R.id.header1);
            content=findViewById(R.id.common_header_content);
            navigationText=findViewById(R.id.navigation_text);
            userId=findViewById(R.id.user_id);
            next=findViewById(R.id.next);
            cardView=findViewById(R.id.validation_card);
            expand=findViewById(R.id.expand);
            content1=findViewById(R.id.content1);
            content1_v=findViewById(R.id.content1_v);
            target_v=findViewById(R.id.target_v);
            monthly_v=findViewById(R.id.monthly_v);
            one_time_v=findViewById(R.id.one_time_v);
            step_up_value=findViewById(R.id.step_up_value);
            investment_tv=findViewById(R.id.investment);
            investment_type=findViewById(R.id.investment_type);
            common_layout=findViewById(R.id.common_layout);
            one_time_payment_layout=findViewById(R.id.one_time_payment_layout);
            target_v_one_time_payment=findViewById(R.id.target_v_one_time_payment);
            target_one_time_payment=findViewById(R.id.target_one_time_payment);
            one_time_v_one_time_payment=findViewById(R.id.one_time_v_one_time_payment);
            one_time_one_time_payment=findViewById(R.id.one_time_one_time_payment);
            // Runs after every view field is bound, because it writes to most of them.
            populateGoalDetails();
            // A separate try keeps a failure in the header styling from stopping the listeners
            // below from being attached.
            try {
                back.setVisibility(View.VISIBLE);
                stepIcon.setVisibility(View.VISIBLE);
                stepIcon.setImageResource(R.drawable.ic_goal_payment_step3);
                navigationText.setVisibility(View.INVISIBLE);
                header.setText(getString(R.string.goal_payment));
                header.setPadding(0,45,0,0);
                content.setText(getString(R.string.auth_e_transfer));
                imageLogo.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Switches the validation card between shown and hidden with an animated transition,
            // and swaps the arrow icon to match the new state.
            expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cardView.getVisibility() == View.VISIBLE){
                        TransitionManager.beginDelayedTransition(cardView, new androidx.transition.AutoTransition());
                        cardView.setVisibility(View.GONE);
                        expand.setImageResource(R.drawable.ic_arrow___down_circle);
                    }else{
                        TransitionManager.beginDelayedTransition(cardView, new androidx.transition.AutoTransition());
                        cardView.setVisibility(View.VISIBLE);
                        expand.setImageResource(R.drawable.ic_arrow_up_circle);
                    }
                }
            });
            // The on-screen back arrow takes the same route as the system back action, so both
            // open the previous payment screen.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            next.setOnClickListener(new DebouncedClickListener() {
                @Override
                public final void onDebouncedClick(View v) {
                    GoalSetupData data = (GoalSetupData) getIntent().getSerializableExtra("response_data");
                    // On a reinvest flow the goal details bottom sheet is refreshed before the
                    // activation request goes out.
                    if (reinvest) {
                        GoalDetailsBottomSheet.refreshBottomSheet();
                    }
                    submitGoalActivation(EAgreement.this);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * A non-null one-time payment that is not the string "0.0" returns to the one-time payment
     * screen with the current screen value; otherwise the monthly payment screen opens with screen
     * "goal_setup" and from "OnBack". Either way this activity finishes.
     */
    @Override
    public final void onBackPressed() {
        try {
            if (goalSetupData.getOneTimePayment() !=null && !goalSetupData.getOneTimePayment().equals("0.0")) {
                startActivity(new Intent(this, OneTimePayment.class).putExtra("screen",screen).putExtra("response_data",goalSetupData).putExtra("isFromBYO",isFromBYO).putExtra("draft",draft).putExtra("reinvest",reinvest));
                finish();
            }else{
                startActivity(new Intent(this, MonthlyPayment.class).putExtra("screen","goal_setup").putExtra("response_data",goalSetupData).putExtra("isFromBYO",isFromBYO).putExtra("draft",draft).putExtra("from","OnBack").putExtra("reinvest",reinvest));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled; any other result leaves the current
        // values on screen.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            try{
                // Each value is copied from the returned data only when the original launch intent
                // had that key. A null result intent throws inside the try, so nothing is
                // refreshed. reinvest is not reread here.
                if (getIntent() != null && getIntent().hasExtra("screen")) {
                    screen=data.getStringExtra("screen");
                }
                if (getIntent() != null && getIntent().hasExtra("response_data")) {
                    goalSetupData=(GoalSetupData) data.getSerializableExtra("response_data");
                }
                if (getIntent() != null && getIntent().hasExtra("isFromBYO")) {
                    isFromBYO = data.getBooleanExtra("isFromBYO", false);
                }
                if (getIntent() != null && getIntent().hasExtra("draft")) {
                    draft = data.getBooleanExtra("draft", false);
                }
                populateGoalDetails();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The "OneTimePayment" screen fills and shows one_time_payment_layout; any other screen value
     * fills and shows common_layout. Both branches hide the other layout. Any exception, such as
     * an unparseable end date, stops the rest of the update, and views not yet set keep their
     * earlier text.
     */
    public final void populateGoalDetails() {
        try {
            if (goalSetupData !=null){
                if(screen.equals("OneTimePayment")) {
                    if (goalSetupData.getId() != null) {
                        goalID = goalSetupData.getId();
                    }
                    if (goalSetupData.getEndDate() != null) {
                        // Only the date before the first space is used, split on "-" into three
                        // integers passed in order; for example "2030-06-15 00:00:00" gives 2030,
                        // 6 and 15.
                        String date=goalSetupData.getEndDate().split(" ")[0];
                        targetdate = DateUtils.formatMonthYearFromDay(Integer.parseInt(date.split("-") [0]), Integer.parseInt(date.split("-") [1]), Integer.parseInt(date.split("-") [2]));
                        content1_v.setText(targetdate);
                    }
                    if (goalSetupData.getTargetValue() != null) {
                        target = String.valueOf(goalSetupData.getTargetValue());
                    }
                    if (goalSetupData.getMonthlyPayment() != null) {
                        monthly = String.valueOf(goalSetupData.getMonthlyPayment());
                    }
                    // A missing one-time payment is shown as "₹0" without formatting, while a
                    // present one goes through formatCurrency.
                    if (goalSetupData.getOneTimePayment() != null) {
                        onetimepayment = String.valueOf(goalSetupData.getOneTimePayment());
                        one_time_v_one_time_payment.setText("₹" + AppUtils.formatCurrency(onetimepayment));
                    }else{
                        onetimepayment="0";
                        one_time_v_one_time_payment.setText("₹" + onetimepayment);
                    }
                    if (goalSetupData.getStepup() != null) {
                        setupvalue = String.valueOf(goalSetupData.getStepup());
                    }else{
                        setupvalue="0";
                    }
                    // Only the portfolio name of the first risk object is used. If the list is
                    // empty or any link is null, the previous investment text is kept.
                    if(goalSetupData.getRiskObject()!=null && goalSetupData.getRiskObject().size()>0) {
                        if (goalSetupData.getRiskObject().get(0).getRiskObjectPortfolio() != null) {
                            if (goalSetupData.getRiskObject().get(0).getRiskObjectPortfolio().getName() != null) {
                                investment = goalSetupData.getRiskObject().get(0).getRiskObjectPortfolio().getName();
                            }
                        }
                    }
                    target_v_one_time_payment.setText("₹" + AppUtils.formatCurrency(target));
                    // A step-up of "0" shows the not-enabled string; any other value, such as
                    // "10", is formatted and followed by "% every year".
                    if (setupvalue.equals("0")){
                        step_up_value.setText(R.string.not_enabled);
                    }else {
                        step_up_value.setText(AppUtils.formatCurrency(setupvalue)+"% every year");
                    }
                    investment_type.setText(investment);
                    // This branch shows only the one-time payment layout.
                    common_layout.setVisibility(View.GONE);
                    one_time_payment_layout.setVisibility(View.VISIBLE);
                    if (goalSetupData.getGoalName() !=null){
                        header1.setText(goalSetupData.getGoalName());
                    }
                }else {
                    if (goalSetupData.getId() != null) {
                        goalID = goalSetupData.getId();
                    }
                    if (goalSetupData.getEndDate() != null) {
                        String date=goalSetupData.getEndDate().split(" ")[0];
                        targetdate = DateUtils.formatMonthYearFromDay(Integer.parseInt(date.split("-") [0]), Integer.parseInt(date.split("-") [1]), Integer.parseInt(date.split("-") [2]));
                        content1_v.setText(targetdate);
                        one_time_v_one_time_payment.setText(targetdate);
                    }
                    if (goalSetupData.getTargetValue() != null) {
                        target = String.valueOf(goalSetupData.getTargetValue());
                    }
                    if (goalSetupData.getMonthlyPayment() != null) {
                        monthly = String.valueOf(goalSetupData.getMonthlyPayment());
                    }
                    if (goalSetupData.getOneTimePayment() != null) {
                        onetimepayment = String.valueOf(goalSetupData.getOneTimePayment());
                    }
                    // Unlike the one-time branch, a missing step-up here leaves setupvalue
                    // unchanged, which starts as an empty string. The isEmpty check below then
                    // shows the not-enabled text.
                    if (goalSetupData.getStepup() != null) {
                        setupvalue = String.valueOf(goalSetupData.getStepup());
                    }
                    if (goalSetupData.getRiskObject() != null && goalSetupData.getRiskObject().size() > 0) {
                        if (goalSetupData.getRiskObject().get(0).getRiskObjectPortfolio() != null) {
                            if (goalSetupData.getRiskObject().get(0).getRiskObjectPortfolio().getName() != null) {
                                investment = goalSetupData.getRiskObject().get(0).getRiskObjectPortfolio().getName();
                            }
                        }
                    }
                    if (target != null) {
                        target_v.setText("₹" + AppUtils.formatCurrency(target));
                    }
                    // When monthly is the literal text "null", monthly_v keeps whatever text it
                    // already had.
                    if (monthly == null || monthly.equals("null")) {

                    }else {
                        monthly_v.setText("₹" + AppUtils.formatCurrency(monthly));
                    }
                    if (onetimepayment != null) {
                        one_time_v.setText("₹" + AppUtils.formatCurrency(onetimepayment));
                    }
                    if (setupvalue == null || setupvalue.isEmpty()) {
                        step_up_value.setText(R.string.not_enabled);
                    } else {
                        step_up_value.setText(AppUtils.formatCurrency(setupvalue)+"% every year");
                    }
                    investment_type.setText(investment);
                    target_v_one_time_payment.setText("₹" + AppUtils.formatCurrency(target));
                    // The goal name header is set only when a name is present, so an earlier name
                    // stays otherwise.
                    if (goalSetupData.getGoalName() !=null){
                        header1.setText(goalSetupData.getGoalName());
                    }
                    common_layout.setVisibility(View.VISIBLE);
                    one_time_payment_layout.setVisibility(View.GONE);
                    common_layout.setVisibility(View.VISIBLE);
                    one_time_payment_layout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, and it reads the activity's repository and goalID. Nothing is sent when the
     * repository was never set. The activity itself is the callback for the update.
     */
    public static void submitGoalActivation(EAgreement aActivity) {
        if (aActivity.repository != null) {
            // Create JSON object from the request data
            JsonObject jsonObject;
            try {
                // The request carries only the goal id and the fixed status "ACTIVE". Gson's tree
                // is cast to JsonObject, and any failure while building it falls back to the JSON
                // returned in the catch.
                GoalStatusRequest request = new GoalStatusRequest();
                request.setGoalId(aActivity.goalID);
                request.setStatus("ACTIVE");
                jsonObject = (JsonObject) new Gson().toJsonTree(request);
            } catch (Exception e) {
                jsonObject = androidx.activity.b_2.printStackTraceAndNewJson(e);
            }
            // Execute API call
            aActivity.repository.updateGoal(aActivity, jsonObject);
        }
    }


    /**
     * Runs with the server response as o and does nothing when o is null. A response that is not a
     * GoalSetupResponse throws a ClassCastException, which the catch absorbs, so no screen opens.
     */
    @Override
    public final void onError2(Object o, String errorResponse) {
        if (o != null) {
            try {
                // The one-time flow opens GoalSuccess with screen "goal_success_one_time"; every
                // other flow uses "goal_success". The response data is forwarded only when it is
                // non-null.
                if (screen.equals("OneTimePayment")) {
                    if (((GoalSetupResponse) o).getData() != null) {
                        startActivity(new Intent(this, GoalSuccess.class).putExtra("screen", "goal_success_one_time").putExtra("isFromBYO",isFromBYO).putExtra("draft",draft).putExtra("response_data",((GoalSetupResponse) o).getData()));
                    }
                }else {
                    // All three one-time payment cases below (null, "0.0" and any other value)
                    // start the same "goal_success" intent. The isFromBYO and draft flags are
                    // forwarded with it, and reinvest is not.
                    if (goalSetupData.getOneTimePayment() == null) {
                        if (((GoalSetupResponse) o).getData() != null) {
                            startActivity(new Intent(this, GoalSuccess.class).putExtra("screen", "goal_success").putExtra("isFromBYO", isFromBYO).putExtra("draft", draft).putExtra("response_data", ((GoalSetupResponse) o).getData()));
                        }
                    } else if (goalSetupData.getOneTimePayment() != null && goalSetupData.getOneTimePayment().equals("0.0")) {
                        if (((GoalSetupResponse) o).getData() != null) {
                            startActivity(new Intent(this, GoalSuccess.class).putExtra("screen", "goal_success").putExtra("isFromBYO", isFromBYO).putExtra("draft", draft).putExtra("response_data", ((GoalSetupResponse) o).getData()));
                        }
                    } else {
                        if (((GoalSetupResponse) o).getData() != null) {
                            startActivity(new Intent(this, GoalSuccess.class).putExtra("screen", "goal_success").putExtra("isFromBYO", isFromBYO).putExtra("draft", draft).putExtra("response_data", ((GoalSetupResponse) o).getData()));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onComplete(String json, String errorResponse) {

    }
}
