package app.promotion.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * A list is null, not empty, when its key is missing from the payload.
 */
public final class OfferAvailability {

    @SerializedName("availed_list")
    private List<OrderEvent> availedList;

    @SerializedName("un_availed_list")
    private List<OrderEvent> unAvailedList;

    public final List<OrderEvent> getAvailedList() {
        return availedList;
    }

    public final List<OrderEvent> getUnAvailedList() {
        return unAvailedList;
    }

    /** The promotions not yet availed (un_availed_list), as the rewards and coupon screens name them. */
    public final List<OrderEvent> getPromotions() {
        return unAvailedList;
    }

    /** The availed promotions (availed_list); only these carry an order id. */
    public final List<OrderEvent> getAvailedPromotions() {
        return availedList;
    }
}
