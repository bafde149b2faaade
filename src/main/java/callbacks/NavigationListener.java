package callbacks;

/**
 * Implemented by CommonOnBoardingActivity, the host of the home tabs. Nothing in the app calls
 * through it, so it declares no methods.
 */
public interface NavigationListener {
}
