package androidx.activity;

import org.xml.sax.Attributes;

/**
 * The member of the R8-merged class b_2 that reaches an internal of the SVG library (an obfuscated,
 * package-private enum no served version has). It can't compile, so it stays out of the build; nothing in
 * the app calls it.
 */
final class b_2LeftOut {
    /**
     * Returns an ordinal, which shifts if the enum constants are reordered.
     */
    public static int b(Attributes attributes, int index) {
        return com.caverock.androidsvg.k_2.g_2.f(attributes.getLocalName(index)).ordinal();
    }
}
