/*
 * Pairs an account key with an account number; with no @SerializedName, Gson matches the JSON keys
 * accountKey and accountNumber.
 */
package apipayload;

public final class AccountKeyInfo {

    private String accountKey;
    private String accountNumber;

    public final String getAccountKey() {
        return this.accountKey;
    }

    public final String getAccountNumber() {
        return this.accountNumber;
    }
}
