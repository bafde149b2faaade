/*
 * Predicate that matches any InvestmentProfileInterestModel whose title equals the target's title,
 * for use with calls such as removeIf. Each item is cast to InvestmentProfileInterestModel, so an
 * element of any other type throws ClassCastException.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import com.talvaren.android.response_pojoUtility.InvestmentProfileInterestModel;

import java.util.function.Predicate;

public final class ItemMatchPredicate implements Predicate {
    public final int mode;
    public final InvestmentProfileInterestModel target;

    public ItemMatchPredicate(InvestmentProfileInterestModel target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean test(Object item) {
        int mode = this.mode;
        InvestmentProfileInterestModel target = this.target;
        boolean result;
        // Mode 0 and every other mode run the same case-sensitive title comparison, so the result
        // never depends on mode.
        switch (mode) {
            case 0:
                InvestmentProfileInterestModel investmentProfileInterestModel = (InvestmentProfileInterestModel) item;
                result = investmentProfileInterestModel.getTitle().equals(target.getTitle());
                break;
            default:
                result = ((InvestmentProfileInterestModel) item).getTitle().equals(target.getTitle());
                break;
        }

        return result;
    }
}
