package app.documents;

import java.io.Serializable;

import ri.c_2;

/**
 * Dates, ttl and ids are kept as unparsed Strings. Only created date, name and presigned URL are
 * exposed.
 */
public final class Document implements Serializable {

    @c_2("completed_at")
    private String completed_at;

    @c_2("created_date")
    private String created_date;

    @c_2("doc_name")
    private String doc_name;

    @c_2("doc_type_id")
    private String doc_type_id;

    @c_2("id")
    private String id;

    @c_2("is_deleted")
    private boolean is_deleted;

    @c_2("pdf_status")
    private boolean pdf_status;

    @c_2("presigned_url")
    private String presigned_url;

    @c_2("s3_bucket_name")
    private String s3_bucket_name;

    @c_2("ttl")
    private String ttl;

    @c_2("updated_date")
    private String updated_date;

    @c_2("url_created_at")
    private String url_created_at;

    @c_2("user_id")
    private String user_id;

    public final String getCreatedDate() {
        return this.created_date;
    }

    public final String getDocName() {
        return this.doc_name;
    }

    /**
     * Returned as stored; nothing here checks it against ttl or url_created_at.
     */
    public final String getPresignedUrl() {
        return this.presigned_url;
    }
}
