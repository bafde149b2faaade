/*
 * Holds one integer under "value", left at 0 when the key is absent.
 */
package response2;

import com.google.gson.annotations.SerializedName;

public final class ValueData {

    @SerializedName("value")
    private int value;

    public final int getValue() {
        return value;
    }

}
