package vkyc.stage;

import ri.c_2;

/**
 * No getters, so all three fields, vkycLink included, stay internal.
 */
public final class VkycStage {
    @c_2("next_stage")
    private String nextStage;
    @c_2("next_step")
    private int nextStep;
    @c_2("vkyc_link")
    private int vkycLink;
}
