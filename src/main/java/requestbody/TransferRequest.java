package requestbody;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the transfer-list request: the date whose transfers are asked for.
 */
public class TransferRequest {

    @SerializedName("date")
    private String date;

    public void setDate(String date) {
        this.date = date;
    }
}
