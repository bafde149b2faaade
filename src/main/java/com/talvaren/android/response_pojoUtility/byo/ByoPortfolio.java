/*
 * Carries one portfolio line (symbol, composition, amount, instrument id, sell composition and
 * quantity) as a Parcelable, so it can travel between Android components. writeToParcel and the
 * Parcel constructor must write and read the six fields in the same order. ByoPortfolioCreator
 * rebuilds an instance from a parcel by calling that constructor.
 */
package com.talvaren.android.response_pojoUtility.byo;

import android.os.Parcel;
import android.os.Parcelable;

public class ByoPortfolio implements Parcelable {
    /**
     * These fields are package-private, so code in the same package can read or change them
     * without the getters. amount and compositionSell are strings, while composition and quantity
     * are doubles.
     */
    String symbol, amount, instrument_appreciate_id, compositionSell;
    double composition, quantity;

    public ByoPortfolio(String symbol, double composition, String amount, String instrument_appreciate_id, String compositionSell, double quantity) {
        this.symbol = symbol;
        this.composition = composition;
        this.amount = amount;
        this.instrument_appreciate_id = instrument_appreciate_id;
        this.compositionSell = compositionSell;
        this.quantity = quantity;
    }


    public final String getAmount() {
        return this.amount;
    }

    public final double getComposition() {
        return this.composition;
    }

    public final String getCompositionSell() {
        return this.compositionSell;
    }

    public final String getInstrumentAppreciateId() {
        return this.instrument_appreciate_id;
    }

    public final double getQuantity() {
        return this.quantity;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    /**
     * Android finds this static field by the name CREATOR when it unparcels a ByoPortfolio.
     */
    public static final Creator<ByoPortfolio> CREATOR = new ByoPortfolioCreator();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The order is string, double, string, string, string, double, and the Parcel constructor
        // must match it exactly; otherwise values shift into the wrong fields.
        dest.writeString(this.symbol);
        dest.writeDouble(this.composition);
        dest.writeString(this.amount);
        dest.writeString(this.instrument_appreciate_id);
        dest.writeString(this.compositionSell);
        dest.writeDouble(this.quantity);
    }

    /**
     * Reads the fields in the same order that writeToParcel wrote them.
     */
    public ByoPortfolio(Parcel in) {
        this.symbol = in.readString();
        this.composition = in.readDouble();
        this.amount = in.readString();
        this.instrument_appreciate_id = in.readString();
        this.compositionSell = in.readString();
        this.quantity = in.readDouble();
    }
}
