package com.talvaren.android.common_for_app;

/*
 * The default arm of the R8-merged DialogClickHandler.onClick calls an obfuscated member of the
 * Flutter local_auth plugin (io.flutter.plugins.localauth.a_2), which is not served, so it stays
 * out of the build. Moved verbatim from DialogClickHandler.onClick (the arm there is now empty).
 */
final class DialogClickHandlerLeftOut {
    public final Object target;

    DialogClickHandlerLeftOut(Object target) {
        this.target = target;
    }

    public void onClick() {
                io.flutter.plugins.localauth.a_2.q(((io.flutter.plugins.localauth.a_2) target));
    }
}
