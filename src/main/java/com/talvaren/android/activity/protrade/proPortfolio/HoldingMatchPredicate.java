/*
 * Integer predicate that tells whether the holding at a given position in the owner's holdings
 * list is the same instrument as one fixed entry of a holdings response, by comparing portfolio
 * appreciate id with instrument appreciate id.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import java.util.Objects;
import java.util.function.IntPredicate;

import holdings.GetHoldingsResponse;
import holdings.InstrumentDetails;

public final class HoldingMatchPredicate implements IntPredicate {

    public final PortfolioHoldingsFragment owner;
    public final GetHoldingsResponse response;
    public final int index;

    public HoldingMatchPredicate(
            PortfolioHoldingsFragment owner,
            GetHoldingsResponse response,
            int index
    ) {
        this.owner = owner;
        this.response = response;
        this.index = index;
    }

    @Override
    public boolean test(int i2) {

        // Objects.equals counts two null ids as a match; an i2 or index outside its list throws.
        return Objects.equals(
                owner.arrayListProPortfolioHoldings.get(i2).getPortfolioAppreciateId(),
                response.getData().getInstrumentDetails().get(index).getInstrumentAppreciateId()
        );
    }
}
