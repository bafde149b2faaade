/*
 * Wraps a list of instruments with a message and a status flag; data is null when its key is
 * absent.
 */
package app.pojo.toppicks;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class InstrumentListResponse {

    @SerializedName("data")
    private List<Instrument> data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private boolean status;

    public List<Instrument> getData() {
        return data;
    }

    public boolean isStatus() {
        return status;
    }

    /**
     * Stores the caller's list object itself, so later changes to that list show through getData.
     */
    public void setData(ArrayList<Instrument> data) {
        this.data = data;
    }
}
