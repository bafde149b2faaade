/*
 * Gson reply listing EmployedWith options. status is a primitive, so a missing key reads as false,
 * and data may be null.
 */
package employment;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class EmployedWithResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private List<EmployedWith> data;

    public final boolean isStatus() {
        return status;
    }

    public final List<EmployedWith> getData() {
        return data;
    }
}
