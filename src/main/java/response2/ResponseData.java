/*
 * Envelope that exposes the ValueData found under the "data" key.
 */
package response2;

import com.google.gson.annotations.SerializedName;

public final class ResponseData {

    @SerializedName("data")
    private ValueData data;

    public final ValueData getData() {
        return data;
    }

}
