/*
 * Gson model for a distributor and its agent, read from JSON and then read only through getters.
 * Each of the fifteen string fields binds to the snake_case key in its annotation. Five fields
 * describe the agent, seven describe the distributor, and dob, pan_number and profile make up the
 * rest. Only eight fields have getters, and getProfile and getDigitalIdImage read the same field.
 */
package app.distributor;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DistributorDetails implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java-serialized copies readable across compatible class
     * changes, instead of relying on a computed default.
     */
    private static final long serialVersionUID = -6138735974934035834L;
    @Expose
    @SerializedName("agent_code")
    private String agentCode;
    @Expose
    @SerializedName("agent_email")
    private String agentEmail;
    @Expose
    @SerializedName("agent_id")
    private String agentId;
    @Expose
    @SerializedName("agent_mobile")
    private String agentMobile;
    @Expose
    @SerializedName("agent_name")
    private String agentName;
    @Expose
    @SerializedName("distributor_address")
    private String distributorAddress;
    @Expose
    @SerializedName("distributor_company")
    private String distributorCompany;
    @Expose
    @SerializedName("distributor_email")
    private String distributorEmail;
    @Expose
    @SerializedName("distributor_id")
    private String distributorId;
    @Expose
    @SerializedName("distributor_logo")
    private String distributorLogo;
    @Expose
    @SerializedName("distributor_mobile")
    private String distributorMobile;
    @Expose
    @SerializedName("distributor_name")
    private String distributorName;
    @Expose
    @SerializedName("dob")
    private String dob;
    @Expose
    @SerializedName("pan_number")
    private String panNumber;
    /**
     * Backs both getProfile and getDigitalIdImage; no separate image key is read.
     */
    @Expose
    @SerializedName("profile")
    private String profile;

    public final String getAgentCode() {
        return this.agentCode;
    }

    public final String getAgentMobile() {
        return this.agentMobile;
    }

    public final String getAgentName() {
        return this.agentName;
    }

    public final String getDistributorLogo() {
        return this.distributorLogo;
    }

    public final String getDistributorName() {
        return this.distributorName;
    }

    public final String getDob() {
        return this.dob;
    }

    public final String getPanNumber() {
        return this.panNumber;
    }

    public final String getProfile() {
        return this.profile;
    }

    /**
     * Returns the same profile value as getProfile, so changing one changes what both report.
     */
    public final String getDigitalIdImage() {
        return profile;
    }
}
