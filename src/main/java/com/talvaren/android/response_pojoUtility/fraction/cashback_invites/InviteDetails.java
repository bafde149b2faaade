/*
 * Flat holder for one invite's display data. It is filled all at once by the 21-argument
 * constructor, or left empty by the no-argument one. It joins stock fields, timing strings, metric
 * counts and reward and share copy. Getters cover most fields, but logo, ric, appreciate_id,
 * reward_total, order_id, created_at and profileImage have none. Only the accepted and view totals
 * can change after construction.
 */
package com.talvaren.android.response_pojoUtility.fraction.cashback_invites;

import java.util.ArrayList;

public final class InviteDetails {


    String logo;
    String stock_name;
    String Stock_description;
    String ric;
    String appreciate_id;

    String current_time;
    int view_total;

    String expires_at;
    String tracker_uuid;
    int reward_total;
    String order_id;
    int accepted_total;
    int declined_total;
    boolean is_expired;
    String created_at;
    String profileImage;
    String cashBackStatus;
    String rewardCashbackText;
    ArrayList<String> imageList;
    String socialShareText;
    String rewardsLongDescription;

    /**
     * Leaves every string and the list null, every count 0 and is_expired false.
     */
    public InviteDetails() {
    }

    public final int getAcceptedTotal() {
        return accepted_total;
    }

    public final String getCashBackStatus() {
        return cashBackStatus;
    }

    public final String getCurrentTime() {
        return current_time;
    }

    public final int getDeclinedTotal() {
        return declined_total;
    }

    /**
     * getAcceptedCount and getDeclinedCount read the same fields as getAcceptedTotal and
     * getDeclinedTotal, so each pair returns identical values.
     */
    public final int getAcceptedCount() {
        return accepted_total;
    }

    public final int getDeclinedCount() {
        return declined_total;
    }

    public final String getExpiresAt() {
        return expires_at;
    }

    /**
     * Returns the stored list itself, so changes made through it by the caller are also seen by
     * later callers.
     */
    public final ArrayList<String> getImageList() {
        return imageList;
    }

    public final String getRewardCashbackText() {
        return rewardCashbackText;
    }

    public final String getRewardsLongDescription() {
        return rewardsLongDescription;
    }

    public final String getSocialShareText() {
        return socialShareText;
    }

    public final String getStockDescription() {
        return Stock_description;
    }

    public final String getStockName() {
        return stock_name;
    }

    public final String getTrackerUuid() {
        return tracker_uuid;
    }

    public final int getViewTotal() {
        return view_total;
    }

    public final boolean isExpired() {
        return is_expired;
    }

    public final void setAcceptedTotal(int accepted_total) {
        this.accepted_total = accepted_total;
    }

    public final void setViewTotal(int view_total) {
        this.view_total = view_total;
    }


    /**
     * The arguments are positional and mostly strings, so swapping two of them still compiles.
     * Note that imageList comes before profileImage and rewardCashbackText comes before
     * cashBackStatus, unlike the field order.
     */
    public InviteDetails(String logo, String stockName, String stockDescription, String ric, String appreciateId, String currentTime, int viewTotal, String expiresAt, String trackerUuid, int rewardTotal, String orderId, int acceptedTotal, int declinedTotal, boolean isExpired, String createdAt, ArrayList<String> imageList, String profileImage, String rewardCashbackText, String cashBackStatus, String socialShareText, String rewardsLongDescription) {
        this.logo = logo;
        this.stock_name = stockName;
        this.Stock_description = stockDescription;
        this.ric = ric;
        this.appreciate_id = appreciateId;
        this.current_time = currentTime;
        this.view_total = viewTotal;
        this.expires_at = expiresAt;
        this.tracker_uuid = trackerUuid;
        this.reward_total = rewardTotal;
        this.order_id = orderId;
        this.accepted_total = acceptedTotal;
        this.declined_total = declinedTotal;
        this.is_expired = isExpired;
        this.created_at = createdAt;
        this.imageList = imageList;
        this.profileImage = profileImage;
        this.rewardCashbackText = rewardCashbackText;
        this.cashBackStatus = cashBackStatus;
        this.socialShareText = socialShareText;
        this.rewardsLongDescription = rewardsLongDescription;

    }


}
