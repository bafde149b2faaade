/*
 * Runs when the user confirms the resume prompt opened by GoalDetailsClickListener. It builds a
 * GoalStatusRequest with the fragment's goal id and status RESUME, converts it with Gson, and
 * hands it to the fragment's repository through updateGoal, passing the fragment as the first
 * argument. If building the body fails, an empty JsonObject is sent instead. Any other exception
 * is printed and dropped.
 */
package com.talvaren.android.activity.goal.goal_details;

import android.view.LayoutInflater;

import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalStatusRequest;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.callback4.ActionListener;

public final class GoalDetailsResumeGoalCallback implements ActionListener {
    final GoalDetailsClickListener clickListener;

    public GoalDetailsResumeGoalCallback(GoalDetailsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onAction() {
        GoalDetailsSummaryFragment fragment = clickListener.summaryFragment;
        LayoutInflater inflater = GoalDetailsSummaryFragment.mInflater;

        try {
            RestRepository repository = fragment.repository;
            JsonObject requestBody;

            try {
                GoalStatusRequest request = new GoalStatusRequest();
                request.setGoalId(fragment.goalId);
                request.setStatus("RESUME");
                // The cast holds because Gson serializes a plain request object as a JSON object
                // tree.
                requestBody = (JsonObject) (new Gson()).toJsonTree(request);
            } catch (Exception e) {
                e.printStackTrace();
                // The empty-body fallback means updateGoal is still called even when serialization
                // fails.
                requestBody = new JsonObject();
            }

            repository.updateGoal(fragment, requestBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
