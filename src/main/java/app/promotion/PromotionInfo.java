/*
 * Holds a promotion's metadata: id, creator, version, dates and call identifier as plain strings.
 * Its content sits under promotion_object as a PromotionDetails.
 */
package app.promotion;

import com.google.gson.annotations.SerializedName;

public final class PromotionInfo {
    @SerializedName(value = "created_date")
    private String createdDate;
    @SerializedName(value = "creator_id")
    private String creatorId;
    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "promotion_object")
    private PromotionDetails promotionObject;
    @SerializedName(value = "promotion_version")
    private String promotionVersion;
    @SerializedName(value = "system_call_identifier")
    private String systemCallIdentifier;
    @SerializedName(value = "updated_date")
    private String updatedDate;
}
