/*
 * Click handler for one SignupOptionAdapter row: it picks the list that matches the adapter's type
 * and passes the position and that list's item to the adapter's ValueListener. Any exception is
 * logged and swallowed.
 */
package com.talvaren.android.data_controls.startup;

import android.view.View;

import com.talvaren.android.activity.startup.signup.SearchViewMoreFragment;

public final class SignupOptionClickListener implements View.OnClickListener {
    /**
     * The row's position when it was bound; the adapter creates a new listener on each bind.
     */
    final int position;
    final SignupOptionAdapter signupOptionAdapter;

    public SignupOptionClickListener(SignupOptionAdapter signupOptionAdapter, int position) {
        this.signupOptionAdapter = signupOptionAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            // No listener call happens when type matches none of the five constants.
            if (signupOptionAdapter.type.equals(SearchViewMoreFragment.EMPLOYER)) {
                // The employer list is private in the adapter, so it is read through the static
                // accessor; the other four lists are package-private fields.
                SignupOptionAdapter.getOnSearchMoreListener(signupOptionAdapter).onValue(position
                    , SignupOptionAdapter.getEmployedWithList(signupOptionAdapter).get(position));
            } else if (signupOptionAdapter.type.equals(SearchViewMoreFragment.NATURE_OF_BUSINESS)) {
                SignupOptionAdapter.getOnSearchMoreListener(signupOptionAdapter).onValue(position
                    , signupOptionAdapter.natureOfBusinessList.get(position));
            } else if (signupOptionAdapter.type.equals(SearchViewMoreFragment.SOURCE_OF_FUNDS)) {
                SignupOptionAdapter.getOnSearchMoreListener(signupOptionAdapter).onValue(position
                    , signupOptionAdapter.sourceOfFundsList.get(position));
            } else if (signupOptionAdapter.type.equals(SearchViewMoreFragment.SALUTATION)) {
                SignupOptionAdapter.getOnSearchMoreListener(signupOptionAdapter).onValue(position
                    , signupOptionAdapter.salutationList.get(position));
            } else if (signupOptionAdapter.type.equals(SearchViewMoreFragment.RELATION_NOMINEE)) {
                SignupOptionAdapter.getOnSearchMoreListener(signupOptionAdapter).onValue(position
                    , signupOptionAdapter.relationToAccHolderList.get(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
