/*
 * Gson envelope for personal details: the PersonalDetails payload under data and a message can be
 * read, while type and status are mapped without getters.
 */
package personaldetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PersonalDetailsResponse {

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("status")
    private Boolean status;

    @Expose
    @SerializedName("data")
    private PersonalDetails data;

    public final PersonalDetails getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }
}
