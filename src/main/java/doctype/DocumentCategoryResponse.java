package doctype;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of "v1/doc_type": the document categories whose names key the "v1/pdf-generate" data.
 * status is a primitive, so a missing key reads as false; data may be null.
 */
public final class DocumentCategoryResponse {
    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private ArrayList<DocumentCategory> data;

    public final boolean getStatus() {
        return status;
    }

    public final ArrayList<DocumentCategory> getData() {
        return data;
    }
}
