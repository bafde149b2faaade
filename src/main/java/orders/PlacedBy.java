/*
 * Gson model of who placed something: a type and a name, each read from the JSON key of the same
 * name and null when that key is absent; Serializable.
 */
package orders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlacedBy implements Serializable {

    @SerializedName("type")
    private String type;

    @SerializedName("name")
    private String name;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
