package assessment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of GET v1/risk_assessment/ (and of the POST that submits answers): the question sections,
 * each question with its options and the answers already given, plus the resulting risk profile.
 */
public class RiskAssessmentResponse implements Serializable {

    @Expose
    @SerializedName("status")
    private boolean status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private List<QuestionSection> data;

    @Expose
    @SerializedName("risk_profile")
    private String riskProfile;

    public boolean isSuccess() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<QuestionSection> getData() {
        return data;
    }

    public String getRiskProfile() {
        return riskProfile;
    }
}
