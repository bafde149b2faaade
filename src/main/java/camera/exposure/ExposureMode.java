/*
 * Names the two exposure lock states, each printing as its lowercase text through toString.
 */
package camera.exposure;

/**
 * Describes the camera's exposure lock state.
 */
public enum ExposureMode {
    auto("auto"),
    locked("locked");

    private final String strValue;

    ExposureMode(String strValue) {
        this.strValue = strValue;
    }

    @Override
    public String toString() {
        return strValue;
    }
}
