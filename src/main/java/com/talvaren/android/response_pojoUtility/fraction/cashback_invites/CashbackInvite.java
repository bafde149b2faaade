/*
 * One cashback invite as parsed from JSON. It ties together timing strings, the cashback status,
 * an instrument list, the inviter profile, a tracker id, a portfolio id and the user's association
 * with the invite. Nested objects are CashbackInstrument, InviterUserData, CashbackAssociation,
 * Promotion and CashbackMetric, and all readable fields are exposed only through getters.
 */
package com.talvaren.android.response_pojoUtility.fraction.cashback_invites;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CashbackInvite {
    @SerializedName("current_time")
    private String currentTime;

    /**
     * Maps the is_expired key and is read back through isExpired(). The times stay as raw strings,
     * so nothing here recomputes expiry from current_time and expires_at.
     */
    @SerializedName("is_expired")
    private boolean isExpired;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("expires_at")
    private String expiresAt;

    @SerializedName("cashback_status")
    private String cashbackStatus;

    @SerializedName("instruments")
    private List<CashbackInstrument> instruments;

    @SerializedName("inviter_user_data")
    private InviterUserData inviterUserData;

    @SerializedName("tracker_uuid")
    private String trackerUuid;

    @SerializedName("portfolio_id")
    private String portfolioId;

    @SerializedName("association")
    private CashbackAssociation association;

    /**
     * From here down, the fields have no SerializedName. Under Gson's default naming, they match
     * only JSON keys spelled exactly like the field names, such as promotion and orderId.
     */
    private Promotion promotion;

    private String orderId;

    private CashbackMetric metric;

    /**
     * isMine, userUuid and expiryDayCount have no getter. The primitives default to false and 0
     * when their keys are absent.
     */
    private boolean isMine;

    private String userUuid;

    private int expiryDayCount;


    public final CashbackAssociation getAssociation() {
        return association;
    }

    public final String getCashbackStatus() {
        return cashbackStatus;
    }

    public final String getCreatedAt() {
        return createdAt;
    }

    public final String getCurrentTime() {
        return currentTime;
    }

    public final String getExpiresAt() {
        return expiresAt;
    }

    public final List<CashbackInstrument> getInstruments() {
        return instruments;
    }

    public final InviterUserData getInviterUserData() {
        return inviterUserData;
    }

    public final CashbackMetric getMetric() {
        return metric;
    }

    public final String getOrderId() {
        return orderId;
    }

    public final String getPortfolioId() {
        return portfolioId;
    }

    public final Promotion getPromotion() {
        return promotion;
    }

    public final String getTrackerUuid() {
        return trackerUuid;
    }

    public final boolean isExpired() {
        return isExpired;
    }

}
