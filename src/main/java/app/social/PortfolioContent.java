/*
 * Body of a portfolio post: the portfolio id, the transaction type, an invite and the listed
 * instruments.
 */
package app.social;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class PortfolioContent {
    private List<Instrument> instruments;

    @SerializedName("invite")
    private Invite invite;

    @SerializedName("portfolio_id")
    private String portfolio_id;

    @SerializedName("transaction_type")
    private String transaction_type;

    public final List<Instrument> getInstruments() {
        return this.instruments;
    }

    public final Invite getInvite() {
        return this.invite;
    }

    public final String getPortfolioId() {
        return this.portfolio_id;
    }

    public final String getTransactionType() {
        return this.transaction_type;
    }
}
