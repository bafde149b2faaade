/*
 * Parses security questions, each with its id, text, hint, its own status flag and timestamps. The
 * list can be read through either getData or getQuestions, which return the same data field. The
 * top-level flag can be read through either getStatus or isStatus.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class SecurityQuestionsResponse {
    @SerializedName("status") private boolean status;
    @SerializedName("type") private String type;
    @SerializedName("data") private List<SecurityQuestion> data;

    public final List<SecurityQuestion> getData() { return data; }
    public final boolean getStatus() { return status; }

    public static final class SecurityQuestion {
        @SerializedName("security_questions_id") private String securityQuestionsId;
        @SerializedName("question") private String question;
        @SerializedName("hint") private String hint;
        /**
         * This status belongs to each question and is separate from the reply's top-level status.
         */
        @SerializedName("status") private boolean status;
        @SerializedName("created_at") private String createdAt;
        @SerializedName("updated_at") private String updatedAt;

        public final String getQuestion() { return question; }

        /**
         * Same value as getSecurityQuestionsId.
         */
        public final String getId() {
            return securityQuestionsId;
        }

        public final String getSecurityQuestionsId() {
            return securityQuestionsId;
        }
    }

    public final List<SecurityQuestion> getQuestions() {
        return data;
    }

    public final boolean isStatus() {
        return status;
    }
}
