/*
 * Carries the display values for one category row: an image int and five text values, all set once
 * by the constructor and read back through getters.
 */
package com.talvaren.android.response_pojoUtility.pojoProTrade;

public final class CategoryItem {

    private int imageRectangle;
    private String categoryName, categoryInvestedPrice;
    /**
     * The gain or loss is kept as the caller's StringBuilder reference, not copied, so any later
     * append by whoever built it shows up in getCategoryGainLossPrice.
     */
    private StringBuilder categoryGainLossPrice;
    private String categoryGainLossPercentage;
    private String categoryCurrentPrice;

    /**
     * The imgGain argument is stored as imageRectangle and comes back from getImageRectangle; the
     * other arguments go one-to-one into the fields of the same name.
     */
    public CategoryItem(final int imgGain, final String categoryName, final String categoryInvestedPrice, final StringBuilder categoryGainLossPrice, final String categoryGainLossPercentage, final String categoryCurrentPrice) {

        this.imageRectangle = imgGain;
        this.categoryName = categoryName;
        this.categoryInvestedPrice = categoryInvestedPrice;
        this.categoryGainLossPrice = categoryGainLossPrice;
        this.categoryGainLossPercentage = categoryGainLossPercentage;
        this.categoryCurrentPrice = categoryCurrentPrice;

    }

    public final String getCategoryCurrentPrice() {
        return this.categoryCurrentPrice;
    }

    public final String getCategoryGainLossPercentage() {
        return this.categoryGainLossPercentage;
    }

    public final StringBuilder getCategoryGainLossPrice() {
        return this.categoryGainLossPrice;
    }

    public final String getCategoryInvestedPrice() {
        return this.categoryInvestedPrice;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public final int getImageRectangle() {
        return this.imageRectangle;
    }
}
