/*
 * Gson model of a statement reply whose data holds a link and statement id; getStatus and
 * isSuccess both return the one status flag.
 */
package dranenia;

import com.google.gson.annotations.SerializedName;

public final class StatementResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    @SerializedName("type")
    private String type;

    @SerializedName("data")
    private StatementLink data;


    public final StatementLink getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }

    public final boolean getStatus() {
        return status;
    }

    /**
     * Also false when "status" is absent from the reply.
     */
    public boolean isSuccess() {
        return status;
    }
}
