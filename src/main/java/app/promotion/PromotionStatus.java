/*
 * Carries a single status string, which InviteDetails holds as its association.
 */
package app.promotion;

import com.google.gson.annotations.SerializedName;

public final class PromotionStatus {
    @SerializedName(value = "status")
    private String status;
}
