/*
 * Called by GoalListAdapter with a string, which it sets as the goal id of a GoalScheduleRequest.
 * It converts the request to JSON with Gson and passes it to the repository's updateGoal, with
 * AllGoalsListFragment2 as the callback for the result.
 */
package com.talvaren.android.activity.goal.all_goals_list;

import com.talvaren.android.data_controls.goal.GoalListAdapter;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalScheduleRequest;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/* Wraps the value passed back by the adapter in a goal setup request
and sends it through the repository */
public final class GoalSetupCallback implements GoalListAdapter.OnGoalClickListener {

    final AllGoalsListFragment2 fragment;

    public GoalSetupCallback(AllGoalsListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSetupJsonReceived(String json) {
        // A null value sends no request.
        if (json != null) {
            // Uses the repository stored statically on AllGoalsListFragment2, so that fragment has
            // to set it before a click arrives.
            RestRepository repository = AllGoalsListFragment2.repository;
            JsonObject request;
            try {
                GoalScheduleRequest scheduleRequest = new GoalScheduleRequest();
                scheduleRequest.setGoalId(json);
                request = (JsonObject) new Gson().toJsonTree(scheduleRequest);
            } catch (Exception e) {
                // If building the request fails, the helper's request is used instead, so
                // updateGoal is still called.
                request = androidx.activity.b_2.printStackTraceAndNewJson(e);
            }
            repository.updateGoal(fragment, request);
        }
    }
}
