/*
 * Matches interest models by title. test casts its argument to InvestmentProfileInterestModel and
 * calls equals on the argument's title, so that title must not be null. A non-model argument
 * throws ClassCastException.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import com.talvaren.android.response_pojoUtility.InvestmentProfileInterestModel;

import java.util.function.Predicate;

public final class InterestModelPredicate implements Predicate {
    public final InvestmentProfileInterestModel model;

    public InterestModelPredicate(InvestmentProfileInterestModel investmentProfileInterestModel) {
        this.model = investmentProfileInterestModel;
    }

    @Override
    public final boolean test(Object obj) {
        return ((InvestmentProfileInterestModel) obj).getTitle().equals(this.model.getTitle());
    }
}
