/*
 * Shows a list of goal categories and lets the user pick one before continuing. onCreate binds the
 * views, disables the continue button and requests the category list. The result comes back
 * through the ApiCallback methods, which tell requests apart by tag. The v2 result is filtered
 * into dataList and wrapped in a GoalRecommendationAdapter shown as a vertical list, and selecting
 * or clearing an item toggles continue. GoalCalculatorClickListener reaches the adapter and
 * dataList through the static accessors, and an empty or failed load shows the no-data layout with
 * a reload button that calls loadRecommendations.
 */
package com.talvaren.android.activity.goal.goal_calculator;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.data_controls.goal.goal_calculator.GoalRecommendationAdapter;
import com.talvaren.android.response_pojoUtility.goal_recommendation_v2.GoalRecommendation;
import com.talvaren.android.response_pojoUtility.goal_recommendation_v2.GoalRecommendationResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class GoalCalculator extends BaseActivity implements ApiCallback {
    AppCompatImageView ivBack;
    AppCompatImageView ivBackGround;
    AppCompatTextView common_header;
    MaterialButton next;
    RecyclerView recyclerCalculator;
    FrameLayout pbGoalCalculator;
    ConstraintLayout constraintNoDataGoalCalculator;
    AppCompatButton btnReloadGoalCalculator;
    /**
     * Built only when a v2 category result arrives and null until then; the click listener reads
     * its lastSelectedPosition on continue.
     */
    private GoalRecommendationAdapter recommendationsAdapter;
    /**
     * Filled from the "screen" intent extra when present, otherwise it keeps the empty default.
     */
    String screen = "";
    DebouncedClickListener onSingleClickListener;
    private RestRepository repository;
    /**
     * Filtered categories in display order. The adapter is handed this same list, so its positions
     * match indexes here, and the click listener reads entries by the adapter's selected index.
     */
    List<GoalRecommendation> dataList = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_calculator);

        androidx.datastore.preferences.b_2.logScreenOpen("Goals.GoalCalculator");
        if (getIntent() != null && getIntent().hasExtra("screen")) {
            screen = getIntent().getStringExtra("screen");
        }
        // Without a loaded user config the app is restarted.
        if (ApplicationData.instance.getUserConfigResponse() == null) {
            AppUtils.restartApp(this);
        }
        repository = RestRepository.getInstance();
        // The progress overlay is found and shown before the request goes out, so either callback
        // can hide it.
        pbGoalCalculator = findViewById(R.id.pbGoalCalculator);
        ApplicationData.instance.getAccessToken();
        pbGoalCalculator.setVisibility(View.VISIBLE);
        // The response arrives later in onComplete or onError2 and is matched there by its tag.
        repository.getGoalCategoriesV2(this);
        common_header = findViewById(R.id.common_header);
        ivBack = findViewById(R.id.ivBack);
        ivBackGround = findViewById(R.id.ivUpperImage);
        ivBackGround.setImageResource(R.drawable.ic_add_funds_top);
        next = findViewById(R.id.nextGoalCalculator);
        recyclerCalculator = findViewById(R.id.recyclerCalculator);
        constraintNoDataGoalCalculator = findViewById(R.id.constraintNoDataGoalCalculator);
        btnReloadGoalCalculator = findViewById(R.id.btnReloadGoalCalculator);

        // Continue starts disabled because nothing is selected yet; the white text color is set
        // explicitly after each enable or disable call so both states end with the same color.
        AppUtils.disableTextView(this, next);
        next.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));

        try {
            common_header.setText(getString(R.string.goal_calculator));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        try {
            // One listener instance serves back, continue and reload, telling them apart by view
            // id.
            onSingleClickListener = new GoalCalculatorClickListener(GoalCalculator.this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ivBack.setOnClickListener(onSingleClickListener);
            next.setOnClickListener(onSingleClickListener);
            btnReloadGoalCalculator.setOnClickListener(onSingleClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("Goals.GoalCalculator");
    }

    @Override
    public final void onComplete(String response, String tag) {
        try {
            switch (tag) {
                case "v1/list/goal/category/": {
                    pbGoalCalculator.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), response, Toast.LENGTH_SHORT).show();
                    ViewUtils.hideRecyclerShowLayout(recyclerCalculator, constraintNoDataGoalCalculator);
                    next.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            // Any failure still hides the progress overlay so the screen does not stay covered.
            pbGoalCalculator.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public final void onError2(Object response, String tag) {
        try {
            switch (tag) {
                case "v2/list/goal/category/": {
                    if (response != null) {
                        pbGoalCalculator.setVisibility(View.GONE);
                        // Cleared before refilling so a reload replaces the entries instead of
                        // appending duplicates.
                        dataList.clear();
                        if (((GoalRecommendationResponse) response).getData() != null && ((GoalRecommendationResponse) response).getData().size() > 0) {
                            for (int i = 0; i < ((GoalRecommendationResponse) response).getData().size(); i++) {
                                // An item is kept only if its category name is non-null, is not
                                // "accumulate_wealth", and its sub-category is not
                                // "focussed_portfolio_flow". For example, retirement_goal,
                                // accumulate_wealth, and a child_education item with that
                                // sub-category leave just retirement_goal, at index 0. The null
                                // check also means the click listener's switch never gets a null
                                // category.
                                if (((GoalRecommendationResponse) response).getData().get(i).getCategoryName() != null) {
                                    if (!((GoalRecommendationResponse) response).getData().get(i).getCategoryName().equals("accumulate_wealth")) {
                                        // The constant is on the left so a null sub-category
                                        // passes the filter instead of throwing.
                                        if (!"focussed_portfolio_flow".equals(((GoalRecommendationResponse) response).getData().get(i).getSubCategory())) {
                                            dataList.add(((GoalRecommendationResponse) response).getData().get(i));
                                        }
                                    }
                                }
                            }
                        }

                        // Starts with -1 as the selection; the callback gets -1 when the selection
                        // is cleared and an index otherwise, and toggles continue to match.
                        recommendationsAdapter = new GoalRecommendationAdapter(getApplicationContext(),
                                dataList, -1, new GoalRecommendationAdapter.OnItemSelectedListener() {
                            @Override
                            public final void onItemSelected(int pos) {
                                if (pos == -1) {
                                    AppUtils.disableTextView(GoalCalculator.this, next);
                                    next.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                                } else {
                                    AppUtils.enableButton(GoalCalculator.this, next);
                                    next.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                                }
                            }
                        });
                        // Runs even when the filtered list is empty, which leaves an empty list on
                        // screen rather than the no-data layout.
                        setupRecycler(recyclerCalculator);
                    } else {
                        pbGoalCalculator.setVisibility(View.GONE);
                        ViewUtils.hideRecyclerShowLayout(recyclerCalculator, constraintNoDataGoalCalculator);
                        next.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            pbGoalCalculator.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Syncs the continue button with the adapter's current selection before attaching it with a
     * vertical LinearLayoutManager; recommendationsAdapter must already be set or this throws.
     */
    public final void setupRecycler(RecyclerView calculatorRecycler) {
        if (recommendationsAdapter.lastSelectedPosition == -1) {
            AppUtils.disableTextView(this, next);
            next.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
        } else {
            AppUtils.enableButton(this, next);
            next.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
        }
        calculatorRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        calculatorRecycler.setAdapter(recommendationsAdapter);
    }

    /**
     * Static accessor that gives the click listener the adapter, and with it the current
     * selection.
     */
    public static GoalRecommendationAdapter getRecommendationsAdapter(GoalCalculator ref) {
        return ref.recommendationsAdapter;
    }

    /**
     * Reload path: restores the list view and shows progress and continue, then asks for the
     * categories again through getGoalCategories; the outcome returns through the same tag switch
     * in the callbacks.
     */
    public static void loadRecommendations(GoalCalculator ref) {
        ViewUtils.showRecyclerHideLayout(ref.recyclerCalculator, ref.constraintNoDataGoalCalculator);
        ref.pbGoalCalculator.setVisibility(View.VISIBLE);
        ref.next.setVisibility(View.VISIBLE);
        ref.repository.getGoalCategories(ref);
    }
}
