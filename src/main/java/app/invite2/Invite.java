package app.invite2;

import ri.a_2;
import ri.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * Times stay as Strings, so comparing createdAt, currentTime or expiresAt needs parsing by the
 * caller.
 */
public final class Invite implements Serializable {
    /**
     * association and baseUrl carry no annotation, unlike the fields below.
     */
    private Association association;

    private String baseUrl;

    @c_2("created_at")
    private String createdAt;

    @c_2("current_time")
    private String currentTime;

    @c_2("expires_at")
    private String expiresAt;

    @c_2("expiry_day_count")
    private int expiryDayCount;

    /**
     * The stored flag only; nothing here derives it from expiresAt or currentTime.
     */
    @c_2("is_expired")
    private boolean isExpired;

    @c_2("is_mine")
    private boolean isMine;

    @c_2("instruments")
    private List<Instrument> instruments;

    @c_2("inviter_user_data")
    private InviterUser inviterUserData;

    @c_2("metric")
    private Metric metric;

    @a_2
    @c_2("portfolio_id")
    private String portfolioId;

    @c_2("promotion")
    private Promotion promotion;

    @c_2("order_id")
    private String orderId;

    @c_2("user_uuid")
    private String userUuid;

    @c_2("tracker_uuid")
    private String trackerUuid;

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
    
    /**
     * Returns the stored list itself, so changes made by callers alter this Invite.
     */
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
}
