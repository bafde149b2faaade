/*
 * Gson model holding an account key, a customer consent token and a nested SdkMetadata object;
 * only the two strings have getters.
 */
package apipayload;

import com.google.gson.annotations.SerializedName;

public final class ConsentToken {

    @SerializedName(value = "accountKey")
    private String accountKey;

    @SerializedName(value = "customerConsentToken")
    private String customerConsentToken;

    @SerializedName(value = "metadata")
    private SdkMetadata metadata;

    public final String getAccountKey() {
        return this.accountKey;
    }

    public final String getCustomerConsentToken() {
        return this.customerConsentToken;
    }
}
