/*
 * Gson model for one security question: a question_id and its question_text, both strings.
 */
package app.forgotpassword;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class SecurityQuestion implements Serializable {
    /**
     * Serves as the element type of SecurityQuestionsData's list, one object per entry in the
     * "security_questions" array.
     */
    @SerializedName("question_id")
    private String questionId;
    @SerializedName("question_text")
    private String questionText;

    public final String getQuestionId() {
        return this.questionId;
    }

    public final String getQuestionText() {
        return this.questionText;
    }
}
