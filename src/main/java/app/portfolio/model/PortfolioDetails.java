package app.portfolio.model;

import java.io.Serializable;
import java.util.List;

import app.investing.PortfolioComposition;
import app.investing.RiskProfile;

import app.portfolio.AssetAllocation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payload model for one portfolio. Every getter returns the stored reference as is, so a key
 * missing from the payload comes back null.
 */
public final class PortfolioDetails implements Serializable {
    @SerializedName("asset_allocation")
    @Expose
    private List<AssetAllocation> asset_allocation;
    @SerializedName("average_return")
    @Expose
    private Double average_return;
    private String futureValue;

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;


    /**
     * This is also unannotated and is set only through its setter, so it stays null until then.
     */
    private Double futureValueWithoutStepUp;

    @SerializedName("composition")
    @Expose
    private Double composition;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("portfolio_composition")
    @Expose
    private List<PortfolioComposition> portfolioComposition = null;

    @SerializedName("portfolio_type")
    @Expose
    private String portfolio_type;

    @SerializedName("risk")
    @Expose
    private RiskProfile risk;

    /**
     * The element type is Object, so callers must check each tag's type before using it.
     */
    @SerializedName("tags")
    @Expose
    private List<Object> tags;

    @SerializedName("volatility")
    @Expose
    private Double volatility;




    /**
     * Getter for 'futureValue'.
     *
     * @return Value for property 'futureValue'.
     */
    public final String getFutureValue() {
        return this.futureValue;
    }


    /**
     * Getter for 'futureValueWithoutStepUp'.
     *
     * @return Value for property 'futureValueWithoutStepUp'.
     */
    public final Double getFutureValueWithoutStepUp() {
        return this.futureValueWithoutStepUp;
    }


    /**
     * Getter for 'id'.
     *
     * @return Value for property 'id'.
     */
    public final String getId() {
        return this.id;
    }

    /**
     * Getter for 'name'.
     *
     * @return Value for property 'name'.
     */
    public final String getName() {
        return this.name;
    }

    /**
     * Setter method for property <tt>futureValue</tt>.
     *
     * @param futureValue value to be assigned to property futureValue
     */
    public final void setFutureValue(String futureValue) {
        this.futureValue = futureValue;
    }

    /**
     * Setter method for property <tt>futureValueWithoutStepUp</tt>.
     *
     * @param futureValueWithoutStepUp value to be assigned to property futureValueWithoutStepUp
     */
    public final void setFutureValueWithoutStepUp(Double futureValueWithoutStepUp) {
        this.futureValueWithoutStepUp = futureValueWithoutStepUp;
    }


    /**
     * Returns the list itself, not a copy, so changes made through it show up in this object.
     */
    public final List<AssetAllocation> getAssetAllocation() {
        return asset_allocation;
    }


    public final Double getVolatility() {
        return volatility;
    }


    /**
     * Retrieves the value of 'average_return'.
     *
     * @return Value of the property 'average_return'.
     */
    public final Double getAverageReturn() {
        return average_return;
    }

    public final String getPortfolioType() {
        return portfolio_type;
    }

    /** The risk category of this portfolio, copied onto the goal's risk object. */
    @SerializedName("risk_category")
    @Expose
    private String riskCategory;

    public final String getRiskCategory() {
        return riskCategory;
    }
}
