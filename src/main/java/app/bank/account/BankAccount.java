/*
 * Holds one bank account record that Gson reads from JSON, filling the private fields by
 * reflection under their @SerializedName keys, so the getters return what the payload carried.
 * After parsing, the mutator methods overwrite single fields, either with fixed literals or with
 * caller values. Every field carries @Expose, so the class parses the same whether or not Gson is
 * set to skip fields without that annotation.
 */
package app.bank.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class BankAccount {

    /**
     * Gson gives untyped elements their JSON shape: an object becomes a map, an array a list, a
     * number a Double. If the key is missing, the field stays null from its initializer.
     */
    @Expose
    @SerializedName("vpa_used")
    private List<Object> vpaUsed = null;
    @Expose
    @SerializedName("account_details")
    private String accountDetails;
    @Expose
    @SerializedName("account_type")
    private String accountType;
    @Expose
    @SerializedName("bank_account_type")
    private String bankAccountType;
    @Expose
    @SerializedName("bank_name")
    private String bankName;
    @Expose
    @SerializedName("branch_details")
    private BankBranchDetails branchDetails;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    /**
     * Primitive, so an absent "default" key reads as false, not null.
     */
    @Expose
    @SerializedName("default")
    private boolean defaultValue;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("ifsc_code")
    private String ifscCode;
    @Expose
    @SerializedName("image_url")
    private String imageUrl;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("user_id")
    private String userId;

    public String getAccountDetails() {
        return accountDetails;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getBankAccountType() {
        return bankAccountType;
    }

    public String getBankName() {
        return bankName;
    }

    public String getId() {
        return id;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isDefaultValue() {
        return defaultValue;
    }

    /**
     * Overwrites the parsed details with a fixed label instead of clearing them. resetAccountType,
     * resetId and resetImageUrl follow the same pattern with their own literals.
     */
    public void resetAccountDetails() {
        this.accountDetails = "Current balance:";
    }

    public void resetAccountType() {
        this.accountType = "wallet";
    }

    public void clearBankAccountType() {
        this.bankAccountType = "";
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * The clear methods write an empty string, not null, so the key stays present if the object is
     * serialized again.
     */
    public void clearCreatedAt() {
        this.createdAt = "";
    }

    public void markAsDefault() {
        this.defaultValue = true;
    }

    public void resetId() {
        this.id = "0";
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public void resetImageUrl() {
        this.imageUrl = "image";
    }

    public void clearUpdatedAt() {
        this.updatedAt = "";
    }

    public void clearUserId() {
        this.userId = "";
    }
}
