/*
 * Shows goal recommendations in a bottom-sheet list and, on confirm, copies the chosen item into
 * GoalSetupActivity's static fields and views, or starts GoalSetupActivity with extras in BYO
 * mode. Either value-taking constructor stores its values in fields and also in the fragment
 * arguments, and onCreate reads them back from the arguments, so the values survive when the
 * framework rebuilds the fragment. onCreateView builds the adapter from dataList and
 * selectedIndex. A selection position of -1 means nothing is chosen and keeps the confirm button
 * disabled. onClick reads the adapter's lastSelectedPosition, so it depends on onCreateView having
 * created the adapter.
 */
package com.talvaren.android.activity.goal.create_goal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.data_controls.goal.goal_calculator.GoalRecommendationAdapter;
import com.talvaren.android.response_pojoUtility.goal_recommendation_v2.GoalRecommendation;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GoalRecommendationsSheet extends BottomSheetDialogFragment implements View.OnClickListener {

/**
 * Set in onAttach, then replaced with the child fragment's context in onAttachFragment.
 */
Context context;
View rootView;
/**
 * Indexed by the adapter's lastSelectedPosition in onClick. The constructors cast it to
 * Serializable, so the list passed in must be serializable.
 */
List<GoalRecommendation> dataList;
ImageView im_close5;
/**
 * Package-private so RecommendationSelectionListener in this package can enable or disable it.
 */
Button bt_okay_only_content;
RecyclerView recyclerCalculator;

private GoalRecommendationAdapter recommendationsAdapter;
private RestRepository repository;
/**
 * Initial selection handed to the adapter; it is DEFAULT_INDEX (0) when the BYO constructor is
 * used.
 */
int selectedIndex;
/**
 * Set to true only by the four-argument constructor. When true, confirming also starts
 * GoalSetupActivity with the extras below.
 */
boolean isFromBYO = false;
public static final int DEFAULT_INDEX = 0;
/**
 * These three values are forwarded only as intent extras in BYO mode. They stay 0 or "" when the
 * argument keys are absent.
 */
double monthlyPayment = 0;
String portfolioId = "";
String goalName = "";

    /**
     * Public no-arg constructor so the framework can recreate the fragment; the values the other
     * constructors take travel in the arguments and are read back in onCreate.
     */
    public GoalRecommendationsSheet() {
    }

    /**
     * With this constructor isFromBYO stays false, so confirming only writes GoalSetupActivity's
     * statics. A dataList that is not Serializable makes the cast below throw ClassCastException.
     */
    public GoalRecommendationsSheet(int selectedIndex, List dataList) {
        this.dataList = dataList;
        this.selectedIndex = selectedIndex;
        Bundle args = new Bundle();
        args.putSerializable("dataList", (Serializable) dataList);
        args.putInt("selectedIndex", selectedIndex);
        // The arguments are what onCreate reads, so they carry the values across fragment
        // recreation.
        setArguments(args);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                //noinspection WrongConstant

                case R.id.bt_okay_only_content:
                    // When nothing is selected (-1), confirm does nothing and the sheet stays
                    // open.
                    if (recommendationsAdapter.lastSelectedPosition != -1) {
                    // The sheet is dismissed first; the remaining steps still run within this same
                    // call.
                    dismiss();
                    // A non-null static spinner view is taken as GoalSetupActivity being in use.
                    // When it is null, only the BYO else-branch below does anything.
                    if (GoalSetupActivity.spinner_select_goal != null) {
                        if (isFromBYO) {
                                // BYO mode starts a new GoalSetupActivity on screen 1 with the
                                // chosen item's category and id plus the constructor values. The
                                // statics below are written as well.
                                startActivity(new Intent(getActivity(), GoalSetupActivity.class)
                                        .putExtra("screen", 1)
                                        .putExtra("from", "GoalRecommendations")
                                        .putExtra("isFromBYO", isFromBYO)
                                        .putExtra("portfolioId", portfolioId)
                                        .putExtra("monthlyPayment", monthlyPayment)
                                        .putExtra("category_name", dataList.get(recommendationsAdapter.lastSelectedPosition).getCategoryName())
                                        .putExtra("goal_name", goalName)
                                        .putExtra("id", dataList.get(recommendationsAdapter.lastSelectedPosition).getId())

                                );
                        }

                        // Copies the chosen item into GoalSetupActivity: helper text into the
                        // spinner view, plus id, index, category and subcategory.
                        GoalSetupActivity.spinner_select_goal.setText(dataList.get(recommendationsAdapter.lastSelectedPosition).getHelperText());
                        GoalSetupActivity.recommendationsID = dataList.get(recommendationsAdapter.lastSelectedPosition).getId();
                        GoalSetupActivity.selectedIndex = recommendationsAdapter.lastSelectedPosition;

                        // GoalSetupActivity.selectedIndex was just set to the same position, so
                        // this reads the same item as the lines around it.
                        GoalSetupActivity.category_name = dataList.get(GoalSetupActivity.selectedIndex).getCategoryName();

                        GoalSetupActivity.subCategoryName = dataList.get(recommendationsAdapter.lastSelectedPosition).getSubCategory();
                        // equals is called on getSubCategory(), so a null subcategory throws. The
                        // outer catch then swallows it, leaving the later steps undone.
                        if (dataList.get(recommendationsAdapter.lastSelectedPosition).getSubCategory().equals("focussed_portfolio_flow")) {

                            // Expected return and portfolio id are overwritten only when the
                            // metadata supplies them; otherwise the earlier static values stay.
                            if (dataList.get(recommendationsAdapter.lastSelectedPosition).getGoalCategoryMetadata().getExpectedReturn() != null)
                                GoalSetupActivity.expected_return = dataList.get(recommendationsAdapter.lastSelectedPosition).getGoalCategoryMetadata().getExpectedReturn();

                            if (dataList.get(recommendationsAdapter.lastSelectedPosition).getGoalCategoryMetadata().getPortfolioId() != null)
                                GoalSetupActivity.portfolioId = dataList.get(recommendationsAdapter.lastSelectedPosition).getGoalCategoryMetadata().getPortfolioId();
                        }

                        // The help view is hidden for the accumulate_wealth category or the
                        // focussed_portfolio_flow subcategory and shown otherwise. INVISIBLE keeps
                        // its layout space.
                        if ((GoalSetupActivity.tvHelpMeWithGoal) != null) {

                            // Verify GoalCategory Here
                            if ((dataList.get(recommendationsAdapter.lastSelectedPosition).getCategoryName()).equals("accumulate_wealth")) {
                                GoalSetupActivity.tvHelpMeWithGoal.setVisibility(View.INVISIBLE);

                            } else if (dataList.get(recommendationsAdapter.lastSelectedPosition).getSubCategory().equals("focussed_portfolio_flow")) {
                                GoalSetupActivity.tvHelpMeWithGoal.setVisibility(View.INVISIBLE);

                            } else {
                                GoalSetupActivity.tvHelpMeWithGoal.setVisibility(View.VISIBLE);

                            }
                        }

                        } else if (isFromBYO) {
                            // Reached only when there is no static spinner view: in BYO mode
                            // GoalSetupActivity is started with the same extras as above.
                            startActivity(new Intent(getActivity(), GoalSetupActivity.class)
                                    .putExtra("screen", 1)
                                    .putExtra("from", "GoalRecommendations")
                                    .putExtra("isFromBYO", isFromBYO)
                                    .putExtra("portfolioId", portfolioId)
                                    .putExtra("monthlyPayment", monthlyPayment)
                                    .putExtra("category_name", dataList.get(recommendationsAdapter.lastSelectedPosition).getCategoryName())
                                    .putExtra("goal_name", goalName)
                                    .putExtra("id", dataList.get(recommendationsAdapter.lastSelectedPosition).getId())

                            );
                        }
                    }
                    break;
                // Closing changes no state; it only dismisses the sheet.
                case R.id.im_close5 :
                    dismiss();
                    break;
            }
        } catch (Exception e) {
            // Errors are only printed, so the sheet may already be dismissed with the statics
            // partly written.
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The sheet's view exists only once the dialog is shown, so sizing happens in the show
        // listener.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                try {
                    // design_bottom_sheet is the container that the material BottomSheetDialog
                    // wraps the content in. Its behavior controls the expanded or collapsed state.
                    FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                    DisplayMetrics windowManager = new DisplayMetrics();
                    ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(windowManager);
                    // The height is set to wrap_content so the sheet is as tall as the list rather
                    // than a fixed size.
                    if (layoutParams != null)
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    bottomSheet.setLayoutParams(layoutParams);
                    // Expanding right away shows the whole sheet instead of only its collapsed
                    // peek height.
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        return dialog;
    }

    @Override
    public void onAttachFragment(@NonNull @NotNull Fragment fragment) {
        this.context = fragment.getContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must come before the dialog is built, and onCreate runs before onCreateDialog.
        setStyle(STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme);
        if (getArguments() != null) {
            // Keys that are absent give defaults: a null list, 0, false, 0.0 and "". Sheets built
            // with the two-argument constructor therefore read isFromBYO as false.
            dataList = (List<GoalRecommendation>) getArguments().getSerializable("dataList");
            selectedIndex = getArguments().getInt("selectedIndex");
            isFromBYO = getArguments().getBoolean("isFromBYO");
            monthlyPayment = getArguments().getDouble("monthlyPayment");
            portfolioId = getArguments().getString("portfolioId", "");
            goalName = getArguments().getString("goalName", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goal_selection, container, false);
        repository = RestRepository.getInstance();
        try{
            im_close5 = rootView.findViewById(R.id.im_close5);
            bt_okay_only_content = rootView.findViewById(R.id.bt_okay_only_content);

            recyclerCalculator = rootView.findViewById(R.id.recyclerCalculator);

            // The selection callback toggles the confirm button in the same way as
            // RecommendationSelectionListener. The white text colour is set in both branches, so
            // only the enabled state differs.
            recommendationsAdapter = new GoalRecommendationAdapter(getContext(), dataList, selectedIndex,
                    new GoalRecommendationAdapter.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int position) {

                            if (position == -1) {
                                AppUtils.disableTextView(getContext(), bt_okay_only_content);
                                bt_okay_only_content.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));

                            } else {
                                AppUtils.enableButton(getContext(), bt_okay_only_content);
                                bt_okay_only_content.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                            }
                        }
                    });
            // Called after the adapter and the button are assigned, because setupRecyclerView
            // reads both.
            setupRecyclerView(recyclerCalculator);
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            // A separate try lets the click listeners be attached even if adapter setup above
            // threw.
            im_close5.setOnClickListener(this);
            bt_okay_only_content.setOnClickListener(this);
        }catch (Exception e){
            e.printStackTrace();
        }


        return rootView;
    }

    /**
     * BYO constructor: it starts at DEFAULT_INDEX and sets isFromBYO to true. The goal name is
     * stored under the argument key "goalName" but sent on as the extra "goal_name".
     */
    public GoalRecommendationsSheet(List dataList /*Contains list of recommended goals*/
            , String PortfolioId
            , String goalName
            , double monthlyPayment) {

        this.dataList = dataList;
        this.selectedIndex = DEFAULT_INDEX;
        this.isFromBYO = true;
        this.monthlyPayment = monthlyPayment;
        this.portfolioId = PortfolioId;
        this.goalName = goalName;
        Bundle args = new Bundle();
        args.putSerializable("dataList", (Serializable) dataList);
        args.putInt("selectedIndex", DEFAULT_INDEX);
        args.putBoolean("isFromBYO", true);
        args.putDouble("monthlyPayment", monthlyPayment);
        args.putString("portfolioId", PortfolioId);
        args.putString("goalName", goalName);
        setArguments(args);

    }


    /**
     * Sets the confirm button's starting state from the adapter's current selection, then shows
     * the items as a vertical list.
     */
    public final void setupRecyclerView(RecyclerView recyclerView) {

        if(recommendationsAdapter.lastSelectedPosition == -1){
            AppUtils.disableTextView(getContext(), bt_okay_only_content);
            bt_okay_only_content.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));

        }else{
            AppUtils.enableButton(getContext(), bt_okay_only_content);
            bt_okay_only_content.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(recommendationsAdapter);

    }



}
