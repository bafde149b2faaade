package app.callback4;

/**
 * The onboarding pager's host: moves the pager to the given page.
 */
public interface OnboardingInterface {
    void goToPageIndex(int page);
}
