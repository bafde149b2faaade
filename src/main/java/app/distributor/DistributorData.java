/*
 * Gson model for the object under the "Distributor Details" key. Its getAgentCode reaches through
 * to the nested DistributorDetails.
 */
package app.distributor;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DistributorData implements Serializable {
    private static final long serialVersionUID = 3377597318499381879L;
    @Expose
    @SerializedName("Distributor Details")
    private DistributorDetails distributorDetails;

    /**
     * Delegates without a null check, so it throws NullPointerException when the reply lacked the
     * "Distributor Details" key.
     */
    public final String getAgentCode() {
        return distributorDetails.getAgentCode();
    }

    public final DistributorDetails getDistributorDetails() {
        return this.distributorDetails;
    }
}
