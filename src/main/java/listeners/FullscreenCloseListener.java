package listeners;

/**
 * Type of CommonOnBoardingActivity.closeFullscreenVideo. Nothing in the app assigns or calls it,
 * so it declares no methods.
 */
public interface FullscreenCloseListener {
}
