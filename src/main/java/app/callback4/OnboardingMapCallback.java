package app.callback4;

/**
 * The onboarding pager's host: opens the info sheet named by a slide, or jumps to a page.
 */
public interface OnboardingMapCallback {
    void showInfoSheet(String type);

    void goToPage(int page);
}
