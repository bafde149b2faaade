/*
 * Shows the screen that follows a paused goal. onCreate reads goalId and datePass from the intent,
 * fills the views and wires both buttons to one PauseSuccessClickListener. Resuming goes through a
 * confirmation sheet whose listener calls the static resumeGoal. resumeGoal sends a RESUME status
 * through RestRepository with this activity as the callback, and onError2 may then open
 * ResumeGoalFragment.
 */
package com.talvaren.android.activity.goal.pause_goal;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.resume_goal.ResumeGoalFragment;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalStatusRequest;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import androidx.datastore.preferences.b_2;

public class GoalPauseSuccessActivity extends BaseActivity implements ApiCallback {

    private RestRepository repository;
    ImageView icon2, icon;
    MaterialButton next;
    TextView header, content;
    AppCompatTextView tvTakeMeBack;
    /**
     * Stays empty when the intent has no goalId extra, and resumeGoal sends this value as it is.
     */
    String goalId = "";
    String datePass = "";
    DebouncedClickListener onSingleClickListener;
    /**
     * A single instance lives as long as the activity, so the click listener can test isAdded()
     * before showing it.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_pause_success);
        b_2.logScreenOpen("Goals.GoalPauseSuccess");

        AppDateUtils.applyStatusBarColor(this, R.color.dark_green);

        try {
            repository = RestRepository.getInstance();
            if (getIntent() != null && getIntent().hasExtra("goalId")) {
                goalId = getIntent().getStringExtra("goalId");
            }
            // Both extras are read before initViews, which formats datePass into the body text.
            // The listener is attached only after initViews, because next and tvTakeMeBack are
            // null until findViewById has run.
            if (getIntent() != null && getIntent().hasExtra("datePass")) {
                datePass = getIntent().getStringExtra("datePass");
            } initViews(); try { onSingleClickListener = new PauseSuccessClickListener(this); } catch (Exception e) { e.printStackTrace(); } try { next.setOnClickListener(onSingleClickListener);
                tvTakeMeBack.setOnClickListener(onSingleClickListener); } catch (Exception e) { e.printStackTrace(); }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(Object o, String tag) {
        try {
            switch (tag) {
                case "v1/goal/get/create/update/":
                    if (o != null) {
                        ResumeGoalFragment bottomSheet = new ResumeGoalFragment();
                        bottomSheet.setCancelable(true);
                        Bundle args = new Bundle();
                        args.putString("GoalID", goalId);
                        bottomSheet.setArguments(args);
                        bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back presses are swallowed because the body is empty and super is not called, so the screen
     * is left only through its two buttons.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Static, and given the activity by ResumeConfirmListener. It reads repository and goalId from
     * that instance, so onCreate must have run first.
     */
    public static void resumeGoal(GoalPauseSuccessActivity activity) {
        RestRepository repository = activity.repository;

        JsonObject element;
        try {
            GoalStatusRequest goalRequest = new GoalStatusRequest();
            goalRequest.setGoalId(activity.goalId);
            goalRequest.setStatus("RESUME");

            Gson gson = new Gson();

            element = (JsonObject) gson.toJsonTree(goalRequest);
        } catch (Exception e) {
            // The catch still assigns element, so updateGoal is called even when building the
            // request fails.
            element = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }


        repository.updateGoal(activity, element);

    }

    @Override
    public void onComplete(String success, String tag) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        b_2.logScreenExit("Goals.GoalPauseSuccess");
    }

    public void initViews() {
        tvTakeMeBack = findViewById(R.id.tvTakeMeBack);
        next = findViewById(R.id.next);
        icon = findViewById(R.id.icon);
        icon2 = findViewById(R.id.icon2);
        content = findViewById(R.id.content);
        header = findViewById(R.id.header);
        icon.setVisibility(View.INVISIBLE);
        icon2.setImageResource(R.drawable.goal_pause_success);
        header.setText(R.string.goal_pause_successfully);
        // The only change between the two patterns is the comma after the month, so input in dd
        // MMM yyyy form comes out as dd MMM, yyyy.
        content.setText(getString(R.string.goal_pause_successfully_contain, AppUtils.convertDateFormat(datePass, "dd MMM yyyy", "dd MMM, yyyy")));
        // LayoutParams sizes are in pixels, so 250 is not scaled for screen density. requestLayout
        // below makes the new size take effect.
        icon2.getLayoutParams().height = 250; // Set desired height
        icon2.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        icon2.requestLayout();
        AppUtils.animateZoomIn(icon2);
    }
}
