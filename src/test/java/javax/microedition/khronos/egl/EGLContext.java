package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

/**
 * The host has no GPU. Android's EGLContext reaches EGL through native code that the host lacks, and the JVM loads it
 * outside Robolectric's reach; this one, first on the test class path, hands out an EGL that offers none of EGL10's
 * calls, as a device without a display would, so callers (the image cropper sizing its textures) fail over to their
 * defaults.
 */
public abstract class EGLContext {
    private static final EGL NO_EGL = new EGL() {
    };

    public static EGL getEGL() {
        return NO_EGL;
    }

    public abstract GL getGL();
}
