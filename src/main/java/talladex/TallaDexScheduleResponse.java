package talladex;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps the TallaDexDatesResponse found under the JSON key data.
 */
public final class TallaDexScheduleResponse {

    @SerializedName("data")
    private TallaDexDatesResponse tallaDexScheduleDataResponse;

    public final TallaDexDatesResponse getTallaDexScheduleDataResponse() {
        return this.tallaDexScheduleDataResponse;
    }
}
