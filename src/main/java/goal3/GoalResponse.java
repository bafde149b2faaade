/*
 * Top-level goals reply: data carries the CategorywiseGoals, status and type sit beside it, and
 * getData is the only way in.
 */
package goal3;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class GoalResponse implements Serializable {

    @SerializedName("data")
    private CategorywiseGoals data;

    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    public final CategorywiseGoals getData() {
        return data;
    }
}
