/*
 * Models a target-value reply that Gson reads from JSON and whose instances can also go through
 * Java serialization. Gson binds the annotated fields, including a nested TargetResponse under
 * suggestion, and the Expose marks matter when the Gson instance includes only exposed fields.
 * Java serialization first writes the fields named in serialPersistentFields by default, then
 * writes the two JsonElement fields as JSON text. readObject must read them back in that same
 * order.
 */
package app.target;

import app.model.dataresponse.DataResponse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;

public final class TargetResponse implements Serializable {
    @SerializedName(value = "data")
    @Expose
    private JsonElement data;
    @SerializedName(value = "error_status")
    @Expose
    private JsonElement error_status;

    /**
     * Declares which fields defaultWriteObject and defaultReadObject handle. The names must match
     * the Java field names rather than the JSON keys, so minimumTargetValueResponse is used
     * instead of minimum_target_value. data and error_status are not listed here and are handled
     * by hand below.
     */
    private static final ObjectStreamField[] serialPersistentFields = {
            new ObjectStreamField("error_message", String.class),
            new ObjectStreamField("error", boolean.class),
            new ObjectStreamField("minimumTargetValueResponse", DataResponse.class),
            new ObjectStreamField("values", JsonObject.class),
            new ObjectStreamField("payload", JsonObject.class),
            new ObjectStreamField("result", JsonObject.class),
            new ObjectStreamField("details", JsonObject.class),
            new ObjectStreamField("suggestion", TargetResponse.class),
            new ObjectStreamField("disabled", boolean.class),
            new ObjectStreamField("belowMinimum", boolean.class),
            new ObjectStreamField("overLimit", boolean.class)
    };

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // Writes data as its JSON text after the default fields, and writes a null element as null
        // so that readObject can restore null.
        out.writeObject(data == null ? null : data.toString());
        out.writeObject(error_status == null ? null : error_status.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // This must run first, mirroring writeObject, so that the two trailing strings are read
        // from the right stream position.
        in.defaultReadObject();
        // data is read before error_status because writeObject wrote them in that order, and
        // swapping either side would put each value into the other field.
        data = parseJson((String) in.readObject());
        error_status = parseJson((String) in.readObject());
    }

    private static JsonElement parseJson(String json) {
        // Turns stored text back into a tree, so the text {"a":1} gives a JsonObject holding a =
        // 1, while null stays null.
        return json == null ? null : new JsonParser().parse(json);
    }
    @SerializedName(value = "error_message")
    @Expose
    private String error_message;
    @SerializedName(value = "error")
    @Expose
    private boolean error;
    @SerializedName(value = "minimum_target_value")
    @Expose
    private DataResponse minimumTargetValueResponse;

    public final DataResponse getMinimumTargetValueResponse() {
        return minimumTargetValueResponse;
    }

    public final JsonElement getData() {
        return data;
    }

    public final boolean isError() {
        return error;
    }

    @SerializedName("values")
    @Expose
    private JsonObject values;

    @SerializedName("payload")
    @Expose
    private JsonObject payload;

    @SerializedName("result")
    @Expose
    private JsonObject result;

    @SerializedName("details")
    @Expose
    private JsonObject details;

    /**
     * Has the same type as its parent, so a suggestion can hold its own suggestion, and the chain
     * goes on until one is null.
     */
    @SerializedName("suggestion")
    @Expose
    private TargetResponse suggestion;

    /**
     * These three flags stay false when their keys are missing.
     */
    @SerializedName("disabled")
    @Expose
    private boolean disabled;

    @SerializedName("below_minimum")
    @Expose
    private boolean belowMinimum;

    @SerializedName("over_limit")
    @Expose
    private boolean overLimit;

    public final JsonObject getValues() {
        return values;
    }

    public final JsonObject getPayload() {
        return payload;
    }

    public final JsonObject getResult() {
        return result;
    }

    public final JsonObject getDetails() {
        return details;
    }

    public final TargetResponse getSuggestion() {
        return suggestion;
    }

    public final boolean isDisabled() {
        return disabled;
    }

    public final boolean isBelowMinimum() {
        return belowMinimum;
    }

    public final boolean isOverLimit() {
        return overLimit;
    }
}
