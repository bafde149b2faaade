/*
 * Holds one stored document record decoded by Gson from JSON, with each field bound to its
 * snake_case key through @SerializedName. Only the creation date, display name and presigned URL
 * have getters; the other fields are filled by Gson reflection and have no accessors in this
 * class.
 */
package app.documents;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class Document implements Serializable {

    @SerializedName("completed_at")
    private String completed_at;

    @SerializedName("created_date")
    private String created_date;

    @SerializedName("doc_name")
    private String doc_name;

    @SerializedName("doc_type_id")
    private String doc_type_id;

    @SerializedName("id")
    private String id;

    @SerializedName("is_deleted")
    private boolean is_deleted;

    @SerializedName("pdf_status")
    private boolean pdf_status;

    @SerializedName("presigned_url")
    private String presigned_url;

    @SerializedName("s3_bucket_name")
    private String s3_bucket_name;

    @SerializedName("ttl")
    private String ttl;

    @SerializedName("updated_date")
    private String updated_date;

    @SerializedName("url_created_at")
    private String url_created_at;

    @SerializedName("user_id")
    private String user_id;

    public final String getCreatedDate() {
        return this.created_date;
    }

    public final String getDocName() {
        return this.doc_name;
    }

    /**
     * Returns null when the JSON has no presigned_url key, because Gson leaves fields for absent
     * keys at their default.
     */
    public final String getPresignedUrl() {
        return this.presigned_url;
    }
}
