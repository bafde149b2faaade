/*
 * Request body that Gson writes as a single code key holding the distributor id.
 */
package distributor;

import com.google.gson.annotations.SerializedName;

public final class DistributorIdRequest
{

    @SerializedName("code")
    private String distributorId;

    public final void setDistributorId(String str)
    {
        distributorId = str;
    }
}
