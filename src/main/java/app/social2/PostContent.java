package app.social2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PostContent {

    /**
     * No SerializedName, so this binds to the "instruments" key by its field name. Renaming it
     * breaks parsing.
     */
    private List<Instrument> instruments;

    @SerializedName("invite")
    private Invite invite;

    @SerializedName("portfolio_id")
    private String portfolio_id;

    @SerializedName("transaction_type")
    private String transaction_type;
    /**
     * The sharer's note on the post: when it was shared and the message written with it.
     */
    @SerializedName("share_info")
    private ShareInfo shareInfo;

    public static final class ShareInfo {
        @SerializedName("created_at")
        private String createdAt;

        @SerializedName("message")
        private String message;

        public String getCreatedAt() {
            return createdAt;
        }

        public String getMessage() {
            return message;
        }
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    /**
     * A post about a basket carries the basket's portfolio id; the feed shows every instrument of
     * such a post.
     */
    public String getGroupType() {
        return portfolio_id;
    }

    /**
     * The post's meta line is its transaction type (buy or sell), handed to SharePost as such.
     */
    public String getPostMeta() {
        return transaction_type;
    }

    public List<Instrument> getInstruments() {
        return instruments;
    }

    public Invite getInvite() {
        return invite;
    }

    public String getPortfolioId() {
        return portfolio_id;
    }

    public String getTransactionType() {
        return transaction_type;
    }
}
