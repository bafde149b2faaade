package assessment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An answer given earlier: the chosen option's id and its text.
 */
public class QuestionAnswer implements Serializable {

    @Expose
    @SerializedName("option_id")
    private String optionId;

    @Expose
    @SerializedName("answer")
    private String answer;

    public String getOptionId() {
        return optionId;
    }

    public String getAnswer() {
        return answer;
    }

    public String getId() {
        return optionId;
    }

    public String getKey() {
        return optionId;
    }

    public String getText() {
        return answer;
    }
}
