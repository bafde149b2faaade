/*
 * Gson fills one fee line from a fee reply, and the class has no setters. Several getters are
 * aliases over the same JSON field: getAmount and getOriginalFeeValue both return
 * original_fee_value, getTitle, getLabel and getUiLabel all return ui_label, getHeaderName and
 * getCategoryName return category_name, and getValue and getDisplayText return display_text.
 */
package app.model.fees;

import com.google.gson.annotations.SerializedName;

public final class FeeDetail {
    @SerializedName("category")
    private String category;

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("currency")
    private String currency;

    @SerializedName("display_text")
    private String displayText;

    @SerializedName("fee_type")
    private String feeType;

    @SerializedName("long_description")
    private String longDescription;

    @SerializedName("note")
    private String note;

    @SerializedName("original_fee_value")
    private String originalFeeValue;

    @SerializedName("ui_label")
    private String uiLabel;

    @SerializedName("user_visible")
    private boolean userVisible;

    public String getCategoryName() {
        return categoryName;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getFeeType() {
        return feeType;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getNote() {
        return note;
    }

    public String getOriginalFeeValue() {
        return originalFeeValue;
    }

    public String getUiLabel() {
        return uiLabel;
    }

    public boolean isUserVisible() {
        return userVisible;
    }

    /**
     * The amount stays the raw string from original_fee_value; nothing here parses it to a number.
     */
    public String getAmount() {
        return originalFeeValue;
    }

    public String getTitle() {
        return uiLabel;
    }

    public String getHeaderName() {
        return categoryName;
    }

    public String getValue() {
        return displayText;
    }

    /**
     * getCode and getKey both return fee_type, the same as getFeeType.
     */
    public String getCode() {
        return feeType;
    }

    public String getKey() {
        return feeType;
    }

    public String getLabel() {
        return uiLabel;
    }
}
