package onboarding;

import com.google.gson.annotations.SerializedName;

public final class OnboardingSkipRequest {
    @SerializedName("user_id")
    private String userId;
    @SerializedName("skip_onboarding")
    private boolean skipOnboarding;

    /**
     * Only ever sets the flag; nothing here can reset it to false.
     */
    public final void markOnboardingSkipped() {
        skipOnboarding = true;
    }

    /** Same as markOnboardingSkipped; the sign-up OTP screen calls it by this name. */
    public final void setSkip() {
        markOnboardingSkipped();
    }
}
