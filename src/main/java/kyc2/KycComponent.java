/*
 * One KYC component as Gson reads it. Only id and kyc_component_name have getters; the timestamps,
 * description, order, status and verification flag are parsed but not exposed.
 */
package kyc2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class KycComponent
{

    public final String getId()
    {
        return id;
    }

    public final String getKycComponentName()
    {
        return kycComponentName;
    }

    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("kyc_component_name")
    private String kycComponentName;
    /**
     * The boxed Integer here and the boxed Boolean below keep absent values as null instead of 0
     * or false.
     */
    @Expose
    @SerializedName("order")
    private Integer order;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("verification_needed")
    private Boolean verificationNeeded;
}
