package assessment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One question: its title, its options and the answers the user gave before (empty on a first run).
 */
public class QuestionItem implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("options")
    private List<QuestionOption> options;

    @Expose
    @SerializedName("answers")
    private List<QuestionAnswer> answers;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<QuestionOption> getOptions() {
        return options;
    }

    public List<QuestionAnswer> getAnswers() {
        return answers;
    }

    public String getQuestion() {
        return title;
    }
}
