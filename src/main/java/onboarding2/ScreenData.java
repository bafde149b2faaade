package onboarding2;

/**
 * Payload of a screen request; the app never fills it, so it is sent as null.
 */
public class ScreenData {
}
