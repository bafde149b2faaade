/*
 * Distributor and agent contact details that Gson fills from the data object of
 * DistributorResponse and that callers read through getters only.
 */
package distributor;

import com.google.gson.annotations.SerializedName;

public final class DistributorInfo
{

    public final String getAddress()
    {
        return address;
    }

    public final String getAgentMobile()
    {
        return agentMobile;
    }

    public final String getAgentName()
    {
        return agentName;
    }

    public final String getDistributorEmail()
    {
        return distributorEmail;
    }

    public final String getDistributorMobile()
    {
        return distributorMobile;
    }

    public final String getDistributorName()
    {
        return distributorName;
    }

    /**
     * Field declaration order does not matter to Gson, which binds each field by its
     * SerializedName key, so these fields may sit below the getters.
     */
    @SerializedName("distributor_address")
    private String address;

    @SerializedName("agent_mobile")
    private String agentMobile;

    @SerializedName("agent_name")
    private String agentName;

    /**
     * distributor_company here and distributor_id below are parsed from JSON, but no getter
     * returns either of them.
     */
    @SerializedName("distributor_company")
    private String distributorCompany;

    @SerializedName("distributor_email")
    private String distributorEmail;

    @SerializedName("distributor_id")
    private String distributorId;

    @SerializedName("distributor_mobile")
    private String distributorMobile;

    @SerializedName("distributor_name")
    private String distributorName;
}
