/*
 * Gson-mapped terms record: identifying and display strings, the content with its content type,
 * and two primitive flags for status and whether the user must agree. Several getters alias one
 * field. getUrl, getContent and getTermsContent each return terms_content, and getType returns
 * what getTermsContentType returns. terms_code, terms_of and terms_type have no getters.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class TermsData {

    @SerializedName(value = "terms_code")
    private String terms_code;

    @SerializedName(value = "terms_id")
    private String terms_id;

    @SerializedName(value = "terms_title")
    private String terms_title;

    @SerializedName(value = "terms_text")
    private String terms_text;

    @SerializedName(value = "terms_content")
    private String terms_content;

    @SerializedName(value = "terms_content_type")
    private String terms_content_type;

    @SerializedName(value = "terms_of")
    private String terms_of;

    @SerializedName(value = "terms_type")
    private String terms_type;

    @SerializedName(value = "status")
    private boolean status;

    /**
     * Primitive boolean, so a reply without need_user_agreement reads as false, the same as an
     * explicit false.
     */
    @SerializedName(value = "need_user_agreement")
    private boolean need_user_agreement;

    public String getTermsId() {
        return terms_id;
    }

    public String getTermsContent() {
        return terms_content;
    }

    public String getTermsContentType() {
        return terms_content_type;
    }

    public String getTermsText() {
        return terms_text;
    }

    public String getTermsTitle() {
        return terms_title;
    }

    public boolean isStatus() {
        return status;
    }

    public boolean isNeedUserAgreement() {
        return need_user_agreement;
    }

    public String getUrl() {
        return terms_content;
    }

    public String getType() {
        return terms_content_type;
    }

    public String getContent() {
        return terms_content;
    }
}
