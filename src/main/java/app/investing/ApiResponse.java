/*
 * Response envelope that Gson parses: a type, a success status and a message around a portfolio
 * payload, of which only the payload and status are exposed.
 */
package app.investing;

import com.google.gson.annotations.SerializedName;

public final class ApiResponse {
    @SerializedName("type") private String type;
    @SerializedName("status") private boolean status;
    @SerializedName("message") private String message;
    @SerializedName("data") private PortfolioData data;

    public PortfolioData getData() {
        return data;
    }

    public boolean getStatus() { return status; }
}
