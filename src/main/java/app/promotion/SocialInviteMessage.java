/*
 * Payload of a promotion reply: the trade order, the social invite and a text. getOrder and
 * getOrderDetails return the same TradeOrder field, so either can be used.
 */
package app.promotion;

import com.google.gson.annotations.SerializedName;

public final class SocialInviteMessage {
    public final TradeOrder getOrder() {
        return this.order;
    }
    public final TradeOrder getOrderDetails() {
        return this.order;
    }
    @SerializedName(value = "order")
    private TradeOrder order;
    public final SocialInvite getSocialInviteId() {
        return this.socialInviteId;
    }
    @SerializedName(value = "social_invite_id")
    private SocialInvite socialInviteId;
    public final String getText() {
        return this.text;
    }
    @SerializedName(value = "text")
    private String text;
}
