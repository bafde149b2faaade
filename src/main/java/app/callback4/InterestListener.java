/*
 * Single-method callback that receives an ArrayList of InvestmentProfileInterestModel objects and
 * can be a lambda.
 */
package app.callback4;

import com.talvaren.android.response_pojoUtility.InvestmentProfileInterestModel;

import java.util.ArrayList;

public interface InterestListener {
    void onInterestsLoaded(ArrayList<InvestmentProfileInterestModel> data);
}
