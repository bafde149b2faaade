/*
 * Gson model holding an attempt count, a request id and a list of SecurityQuestion objects.
 */
package app.forgotpassword;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SecurityQuestionsData implements Serializable {
    @Expose
    @SerializedName("attempt")
    private int attempt;
    @SerializedName("request_id")
    private String requestId;
    @SerializedName("security_questions")
    private List<SecurityQuestion> security_questions;

    public final int getAttempt() {
        return this.attempt;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final List<SecurityQuestion> getSecurityQuestions() {
        return this.security_questions;
    }
}
