/*
 * Carries a statement link and its id from JSON; getLink and getRedirectUrl return the same value.
 */
package dranenia;

import com.google.gson.annotations.SerializedName;

public final class StatementLink {

    @SerializedName("link")
    private String link;

    @SerializedName("statement_id")
    private String statementId;

    public final String getLink() {
        return link;
    }

    public final String getStatementId() {
        return statementId;
    }

    public String getRedirectUrl() {
        return link;
    }
}
