/*
 * Parses a list of security questions, each a question_id and question_text pair, under a status
 * flag and a type. getData returns the parsed list itself, which is null when data is absent.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class SecurityQuestionsListResponse {
    @SerializedName("status") private boolean status;
    @SerializedName("type") private String type;
    @SerializedName("data") private List<SecurityQuestionItem> data;

    public final List<SecurityQuestionItem> getData() { return data; }
    public final boolean getStatus() { return status; }


    public static final class SecurityQuestionItem {
        /**
         * Kept as a String, matching the JSON value as it was sent.
         */
        @SerializedName("question_id") private String questionId;
        @SerializedName("question_text") private String questionText;

        public final String getQuestionId() {
            return questionId;
        }

        public final String getQuestionText() {
            return questionText;
        }
    }
}
