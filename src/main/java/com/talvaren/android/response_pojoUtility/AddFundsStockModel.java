/*
 * Carries a stock order's display and entry state between Android components as a Parcelable.
 * Values are filled through setters, then writeToParcel flattens every field in one fixed order.
 * The Parcel constructor reads them back in that same order, and CREATOR connects the two for the
 * framework.
 */
package com.talvaren.android.response_pojoUtility;

import android.os.Parcel;
import android.os.Parcelable;

public class AddFundsStockModel implements Parcelable {
    /**
     * type has no setter, so it is only copied through the Parcel; on a model built with the
     * no-argument constructor it stays null and is written as a null string.
     */
    private String stockName , stockDescription , stockPerformer , stockPercentage , stockImage , appreciateId ,  marketStatus ,  ricSymbolName , ricSymbol , streamingRic , fromBuyOrder , moduleType , type;
    private double stockPrice , enteredAmountFraction  , enteredAmountPro , enteredQuantityFraction , fundingAmount ;
    /**
     * Position fields are plain ints that default to 0, so an unset position cannot be told apart
     * from position 0.
     */
    private int  enteredProQuantity ,selectedOrderTypePosition , marketOrderTypePosition ;
    private String conditionalOrderType , marketOrderType ;

    public void setSelectedOrderTypePosition(int selectedOrderTypePosition) {
        this.selectedOrderTypePosition = selectedOrderTypePosition;
    }

    public void setStockDescription(String stockDescription) {
        this.stockDescription = stockDescription;
    }

    public void setStockImage(String stockImage) {
        this.stockImage = stockImage;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setStockPercentage(String stockPercentage) {
        this.stockPercentage = stockPercentage;
    }

    public void setStockPerformer(String stockPerformer) {
        this.stockPerformer = stockPerformer;
    }

    public void setStockPrice(double stockPrice) {
        this.stockPrice = stockPrice;
    }

    public void setStreamingRic(String streamingRic) {
        this.streamingRic = streamingRic;
    }

    /**
     * This is the only getter; other fields leave the object only through the Parcel.
     */
    public double getFundingAmount() {
        return fundingAmount;
    }

    public void setAppreciateId(String appreciateId) {
        this.appreciateId = appreciateId;
    }

    public void setConditionalOrderType(String conditionalOrderType) {
        this.conditionalOrderType = conditionalOrderType;
    }

    public void setEnteredAmountFraction(double enteredAmountFraction) {
        this.enteredAmountFraction = enteredAmountFraction;
    }

    public void setEnteredAmountPro(double enteredAmountPro) {
        this.enteredAmountPro = enteredAmountPro;
    }



    public void setEnteredProQuantity(int enteredProQuantity) {
        this.enteredProQuantity = enteredProQuantity;
    }

    public void setEnteredQuantityFraction(double enteredQuantityFraction) {
        this.enteredQuantityFraction = enteredQuantityFraction;
    }

    public void setFromBuyOrder(String fromBuyOrder) {
        this.fromBuyOrder = fromBuyOrder;
    }

    public void setFundingAmount(double fundingAmount) {
        this.fundingAmount = fundingAmount;
    }

    public void setMarketOrderType(String marketOrderType) {
        this.marketOrderType = marketOrderType;
    }

    public void setMarketOrderTypePosition(int marketOrderTypePosition) {
        this.marketOrderTypePosition = marketOrderTypePosition;
    }

    public void setMarketStatus(String marketStatus) {
        this.marketStatus = marketStatus;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setRicSymbol(String ricSymbol) {
        this.ricSymbol = ricSymbol;
    }

    public void setRicSymbolName(String ricSymbolName) {
        this.ricSymbolName = ricSymbolName;
    }

    /**
     * Reads must mirror writeToParcel exactly, type by type. A Parcel carries no field names, so
     * swapping two reads, or adding a field on only one side, shifts every later value. For
     * example, stockPrice is the eleventh value, a double read after ten strings; reading it as a
     * string would misalign everything after it.
     */
    public AddFundsStockModel(Parcel in) {
        stockName = in.readString();
        stockDescription = in.readString();
        stockPerformer = in.readString();
        stockPercentage = in.readString();
        stockImage = in.readString();
        appreciateId = in.readString();
        marketStatus = in.readString();
        ricSymbolName = in.readString();
        ricSymbol = in.readString();
        streamingRic = in.readString();
        stockPrice = in.readDouble();
        fromBuyOrder = in.readString();
        moduleType = in.readString();
        enteredAmountFraction = in.readDouble();
        enteredAmountPro = in.readDouble();
        enteredProQuantity = in.readInt();
        conditionalOrderType = in.readString();
        selectedOrderTypePosition = in.readInt();
        marketOrderType = in.readString();
        marketOrderTypePosition = in.readInt();
        enteredQuantityFraction = in.readDouble();
        fundingAmount = in.readDouble();
        type = in.readString();
    }

    /**
     * No-argument constructor leaves strings null and numbers 0 so the caller can fill the model
     * through setters.
     */
    public AddFundsStockModel(

    ) {
    }

    /**
     * Android requires this static CREATOR field on a Parcelable; the framework uses it to rebuild
     * single instances and arrays when unparceling.
     */
    public static final Creator<AddFundsStockModel> CREATOR = new Creator<AddFundsStockModel>() {
        @Override
        public AddFundsStockModel createFromParcel(Parcel in) {
            return new AddFundsStockModel(in);
        }

        @Override
        public AddFundsStockModel[] newArray(int size) {
            return new AddFundsStockModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stockName);
        dest.writeString(stockDescription);
        dest.writeString(stockPerformer);
        dest.writeString(stockPercentage);
        dest.writeString(stockImage);
        dest.writeString(appreciateId);
        dest.writeString(marketStatus);
        dest.writeString(ricSymbolName);
        dest.writeString(ricSymbol);
        dest.writeString(streamingRic);
        dest.writeDouble(stockPrice);
        dest.writeString(fromBuyOrder);
        dest.writeString(moduleType);
        dest.writeDouble(enteredAmountFraction);
        dest.writeDouble(enteredAmountPro);
        dest.writeInt(enteredProQuantity);
        dest.writeString(conditionalOrderType);
        dest.writeInt(selectedOrderTypePosition);
        dest.writeString(marketOrderType);
        dest.writeInt(marketOrderTypePosition);
        dest.writeDouble(enteredQuantityFraction);
        dest.writeDouble(fundingAmount);
        dest.writeString(type);
    }
}
