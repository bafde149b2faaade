/*
 * Gson-mapped reply with a status flag, a message and an untyped data list. Only the list has a
 * getter.
 */
package api.response;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class ApiResponse implements Serializable {
    @SerializedName("data")
    private List<Object> data;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private boolean status;

    /**
     * Gson fills each element with a generic type. For example, a JSON object becomes a map and
     * the number 5 becomes Double 5.0.
     */
    public final List<Object> getData() {
        return this.data;
    }
}
