/*
 * Gson envelope holding the KycComponent list under data, plus a Boolean status that callers may
 * overwrite through setStatus.
 */
package kyc2;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class KycComponentsResponse
{

    public final List<KycComponent> getData()
    {
        return this.data;
    }

    public final Boolean getStatus()
    {
        return this.status;
    }

    public final void setStatus(Boolean status)
    {
        this.status = status;
    }

    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * Stays null when data is absent, so getData may return null; getStatus can likewise return
     * null.
     */
    @Expose
    @SerializedName("data")
    private List<KycComponent> data = null;
}
