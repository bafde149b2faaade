/*
 * Gson reply holding the EarningsEntry list. getData and getEarnings return the same list, which
 * may be null.
 */
package earnings;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class EarningsResponse {

    @SerializedName("data")
    private List<EarningsEntry> data;

    public final List<EarningsEntry> getData() {
        return data;
    }

    public final List<EarningsEntry> getEarnings() {
        return data;
    }
}
