/*
 * Stage data: a next_stage string plus next_step and vkyc_link, both read as ints.
 */
package vkyc.stage;

import com.google.gson.annotations.SerializedName;

public final class VkycStage {
    @SerializedName("next_stage")
    private String nextStage;
    @SerializedName("next_step")
    private int nextStep;
    /**
     * As an int, a non-numeric JSON value here makes Gson throw JsonSyntaxException for the whole
     * reply.
     */
    @SerializedName("vkyc_link")
    private int vkycLink;
}
