/*
 * Handles the taps on the dream-house result sheet and chooses an action from the tapped view's
 * id. Next and one-time payment either show an error sheet for an oversized target or close the
 * calculator screens and open goal setup with the goal's values. The close icon dismisses the
 * sheet, and edit reopens the calculator with the same goal data. It reads the details fragment's
 * package-level fields, which must already be filled by that fragment's view setup.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_house;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.create_goal.GoalSetupActivity;
import com.talvaren.android.activity.goal.goal_calculator.GoalCalculator;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class DreamHouseClickListener2 extends DebouncedClickListener {
    final DreamHouseDetailsFragment detailsFragment;

    public DreamHouseClickListener2(DreamHouseDetailsFragment fragment) {
        this.detailsFragment = fragment;
    }

    /**
     * Any exception in the branches below is caught and printed, so a failed tap leaves the screen
     * as it was.
     */
    @Override
    public final void onDebouncedClick(View view) {
        try {
            int id = view.getId();
            if (id == R.id.next || id == R.id.tvOneTimePayment) {
                // Counts what is left of the shown target once commas, rupee signs and spaces are
                // removed; more than 13 characters, such as 14 digits, shows the error sheet.
                if (detailsFragment.tvToRetireValue.getText().toString().trim().replace(",", "").replace("₹", "").replace(" ", "").length() > 13) {
                    //Show error
                    if (detailsFragment.bottomSheetFragmentTargetAmountError.isAdded()) {
                        return;
                    }
                    detailsFragment.bottomSheetFragmentTargetAmountError.setCancelable(true);
                    detailsFragment.bottomSheetFragmentTargetAmountError.show(detailsFragment.getParentFragmentManager(), detailsFragment.bottomSheetFragmentTargetAmountError.getTag());
                    Bundle bundle = new Bundle();
                    bundle.putString("viewType", "only_content");
                    bundle.putString("content",
                            detailsFragment.getResources().getString(R.string.target_amount_error, "House Value", "House Value"));
                    bundle.putString("button_text", detailsFragment.getResources().getString(R.string.ok));
                    detailsFragment.bottomSheetFragmentTargetAmountError.setArguments(bundle);
                } else {
                    // Goal setup opens only when a user config was found in onCreateView and
                    // onboarding is complete; otherwise the tap does nothing.
                    if (DreamHouseDetailsFragment.getUserConfigResponse(detailsFragment) != null) {
                        if (AppUtils.checkOnboardingComplete(detailsFragment.requireActivity())) {
                            FragmentManager fragmentManager = detailsFragment.getParentFragmentManager();
                            // Dismisses every details sheet in the parent manager, this one
                            // included, before the host screens are closed.
                            for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
                                fragmentManager.getFragments().get(i);
                                if (fragmentManager.getFragments().get(i) instanceof DreamHouseDetailsFragment) {
                                    ((DreamHouseDetailsFragment) fragmentManager.getFragments().get(i)).dismiss();
                                }
                            }

                            if (detailsFragment.getActivity() != null && detailsFragment.getActivity() instanceof GoalSetupActivity) {
                                detailsFragment.getActivity().finish();
                            }

                            if (detailsFragment.getActivity() != null && detailsFragment.getActivity() instanceof GoalCalculator) {
                                detailsFragment.getActivity().finish();
                            }

                            // Also closes any open goal setup screen through its static method, so
                            // the new one started below is the only goal setup screen.
                            GoalSetupActivity.finishActivity();

                            // The target is rounded to a whole number with US symbols so
                            // parseDouble reads it back; for example 2500000.6 is formatted as
                            // "2500001" and sent as 2500001.0.
                            detailsFragment.startActivity(new Intent(detailsFragment.getActivity(), GoalSetupActivity.class)
                                    .putExtra("screen", 1)

                                    .putExtra("from", "GoalCalculator")
                                    .putExtra("goal_name", detailsFragment.goalName)
                                    .putExtra("goal_target_date", detailsFragment.fullDate)
                                    .putExtra("goal_target_amount", Double.parseDouble(new DecimalFormat("#", DecimalFormatSymbols.getInstance(Locale.US)).format(detailsFragment.targetValue)))
                                    .putExtra("id", detailsFragment.goalId));
                        }
                    }
                }
            } else if (id == R.id.im_close5) {
                // Dismisses only this sheet; no screen is finished.
                detailsFragment.dismiss();
            } else if (id == R.id.tvEditGoalCalculator) {
                // Opens the calculator in edit mode with this goal's name, date, id and data; this
                // sheet stays open underneath.
                GoalCalculatorDreamHouseFragment fragment = new GoalCalculatorDreamHouseFragment();
                Bundle bundle = new Bundle();
                bundle.putString("screen", "edit_goal_calculator");
                bundle.putString("goalName", detailsFragment.goalName);
                bundle.putString("fullDate", detailsFragment.fullDate);
                bundle.putString("id", detailsFragment.goalId);
                // Passes the same GoalDetails this sheet received, so the calculator starts from
                // the saved values.
                bundle.putSerializable("response_data", detailsFragment.updatedData);
                fragment.setArguments(bundle);
                fragment.setCancelable(true);
                fragment.show(detailsFragment.getParentFragmentManager(), fragment.getTag());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
