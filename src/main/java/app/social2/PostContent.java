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
