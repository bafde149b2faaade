/*
 * Bare wrapper mapping the miniStatement key to MiniStatementDetails, the same shape as that field
 * inside MiniStatementEnvelope.
 */
package ministatement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MiniStatementResponse {

    @Expose
    @SerializedName("miniStatement")
    private MiniStatementDetails miniStatement;

    public final MiniStatementDetails getMiniStatement() {
        return miniStatement;
    }
}
