/*
 * Invite read from an invite API reply, linking the inviter, the instruments, a promotion and
 * timing fields. Alias getters return the same fields under other names. association and baseUrl
 * carry no @SerializedName, so Gson matches them by field name. Each nested invite2 type is also
 * Serializable, so the invite can be written with Java serialization.
 */
package app.invite2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Invite implements Serializable {
    private Association association;

    private String baseUrl;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("current_time")
    private String currentTime;

    @SerializedName("expires_at")
    private String expiresAt;

    @SerializedName("expiry_day_count")
    private int expiryDayCount;

    /**
     * Primitive flags default to false when their keys are missing, so a reply without is_expired
     * reads as not expired.
     */
    @SerializedName("is_expired")
    private boolean isExpired;

    @SerializedName("is_mine")
    private boolean isMine;

    @SerializedName("instruments")
    private List<Instrument> instruments;

    @SerializedName("inviter_user_data")
    private InviterUser inviterUserData;

    @SerializedName("metric")
    private Metric metric;

    @Expose
    @SerializedName("portfolio_id")
    private String portfolioId;

    @SerializedName("promotion")
    private Promotion promotion;

    @SerializedName("order_id")
    private String orderId;

    @SerializedName("user_uuid")
    private String userUuid;

    @SerializedName("tracker_uuid")
    private String trackerUuid;

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }

    public Invite() {
        // Default constructor
    }
    
    public Association getAssociation() {
        return association;
    }
    
    public String getTrackerUuid() {
        return trackerUuid;
    }
    
    public InviterUser getInviterUserData() {
        return inviterUserData;
    }
    
    public String getCreatedAt() {
        return createdAt;
    }
    
    public List<Instrument> getInstruments() {
        return instruments;
    }
    
    public Promotion getPromotion() {
        return promotion;
    }
    
    public boolean isExpired() {
        return isExpired;
    }

    public String getExpiresAt() {
        return expiresAt;
    }
    
    public String getPortfolioId() {
        return portfolioId;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    /** The inviting user. */
    public InviterUser getInviter() {
        return inviterUserData;
    }

    /** The companies (instruments) the invite is for. */
    public List<Instrument> getCompanies() {
        return instruments;
    }

    /** The invite's validity runs from the server's current time to its expiry. */
    public String getStartTime() {
        return currentTime;
    }

    /**
     * Returns the same value as getExpiresAt, just as getStartTime returns current_time. Both are
     * the server's strings, unparsed.
     */
    public String getEndTime() {
        return expiresAt;
    }
}
