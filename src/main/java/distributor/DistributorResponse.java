/*
 * Envelope for the distributor lookup reply: isStatus and getMessage report the outcome, and
 * getDataDistributor returns the DistributorInfo, or null when data is absent.
 */
package distributor;

import com.google.gson.annotations.SerializedName;

public final class DistributorResponse
{

    public final DistributorInfo getDataDistributor()
    {
        return dataDistributor;
    }

    public final String getMessage()
    {
        return message;
    }

    public final boolean isStatus()
    {
        return status;
    }

    @SerializedName("data")
    private DistributorInfo dataDistributor;

    @SerializedName("message")
    private String message;

    @SerializedName("type")
    private String type;

    @SerializedName("status")
    private boolean status;
}
