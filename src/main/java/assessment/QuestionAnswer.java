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

    /** The chosen option's key. */
    @Expose
    @SerializedName("key")
    private String key;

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
        return key;
    }

    public String getText() {
        return answer;
    }
}
