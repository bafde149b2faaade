package social;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SocialAccountsResponse {

    /** The user's linked social accounts; the dashboard checks only whether any is present. */
    @SerializedName("data")
    private List<app.model.SocialAccount> data;

    public List<app.model.SocialAccount> getData() {
        return data;
    }
}
