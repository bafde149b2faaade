/*
 * Gson reply that nests the account list one level down, under data.accounts. Either level is null
 * when its key is absent.
 */
package drivewealth;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class DriveWealthAccountsResponse {

    @SerializedName("data")
    private AccountsData data;

    public final AccountsData getData() {
        return data;
    }

    public static final class AccountsData {

        @SerializedName("accounts")
        private List<DriveWealthAccount> accounts;

        public final List<DriveWealthAccount> getAccounts() {
            return accounts;
        }
    }
}
