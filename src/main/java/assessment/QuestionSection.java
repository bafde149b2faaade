/*
 * Gson model read only through getters; RiskAssessmentResponse holds a list of these sections, and
 * each section holds its QuestionItem list.
 */
package assessment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One section of the risk assessment and its questions, in display order.
 */
public class QuestionSection implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("questions")
    private List<QuestionItem> questions;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the list exactly as Gson filled it, so it is null when the reply has no questions
     * key.
     */
    public List<QuestionItem> getQuestions() {
        return questions;
    }
}
